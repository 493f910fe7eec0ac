/*
 * Full-screen image viewer that takes a list of image paths, or a single path, from the launching
 * intent and pages through them in a ViewPager backed by PhotoAdapter. initComponents fills
 * pictures, startIndex and pictureCount, and initViews reads all three to build the pager and the
 * "n / total" counter. onPageSelected keeps the counter in step as the user swipes. Leaving with
 * back plays a slide-fade exit animation.
 */
package com.jk.jingkehui.ui.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.adapter.PhotoAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

/**
 * 图片全屏预览
 */
public class PhotoActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.index_tv)
    TextView indexTv;
    private ArrayList<String> pictures;
    private PhotoAdapter photoAdapter;
    private int pictureCount;
    private int startIndex;

    @Override
    protected final void initComponents() {
        pictures = new ArrayList<>();
        ArrayList<String> paths=getIntent().getStringArrayListExtra("pictures");
        String path=getIntent().getStringExtra("picture");
        // A non-empty "pictures" list wins over the single "picture" extra. If neither is present,
        // pictures stays empty and pictureCount is 0, so the counter reads "1 / 0".
        if(paths!=null&&paths.size()>0){
            pictures.addAll(paths);
            // pictures already holds its own copy from addAll, so clearing paths leaves it intact.
            paths.clear();
        }else if(!TextUtils.isEmpty(path)){
            pictures.add(path);
        }
        // Defaults to 0 when no "index" extra is sent, and the value goes to the pager as it is.
        startIndex=getIntent().getIntExtra("index",0);
        pictureCount=pictures.size();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_photo);
        viewPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);  //全屏显示
        photoAdapter=new PhotoAdapter(this,pictures);
        viewPager.setAdapter(photoAdapter);
        // The start page is set before the listener is added, so this jump does not reach
        // onPageSelected; that is why the counter is written directly below.
        viewPager.setCurrentItem(startIndex);
        viewPager.addOnPageChangeListener(this);
        viewPager.setPageMargin(DensityUtil.dp2px(10));  //横向间距
        // Positions are 0-based but shown 1-based. For example, startIndex 2 with 5 pictures shows
        // "3 / 5".
        indexTv.setText((startIndex+1)+" / "+pictureCount);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        indexTv.setText((position+1)+" / "+pictureCount);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has finished the activity: 0 means no enter animation for the screen
        // beneath, and slide_fade_out animates this one away.
        overridePendingTransition(0,R.anim.slide_fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
