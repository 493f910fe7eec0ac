/*
 * Shows a ShopFragment in frame_layout, giving it an empty argument Bundle.
 */
package com.jk.jingkehui.ui.activity.shop;

import android.os.Bundle;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.activity.BaseFragmentActivity;
import com.jk.jingkehui.ui.fragment.ShopFragment;

/**
 * 商城页面
 */
public class ShopActivity extends BaseFragmentActivity {

  @Override protected final void initViews() {
    setContentView(R.layout.activity_shop);
    ShopFragment fragment = new ShopFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    // replace removes any fragment already in the container before adding this one.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.frame_layout, fragment)
        .commit();
  }
}
