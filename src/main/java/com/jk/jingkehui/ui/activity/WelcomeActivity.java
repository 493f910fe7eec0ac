/*
 * Shows server-supplied guide pages in a ViewPager, with a row of radio buttons as page
 * indicators. Opening it clears the "is_first" flag that StartPageActivity checks, so the guide
 * opens automatically only on a first launch. loadData fetches the image URLs; on success it
 * builds the adapter and one indicator per image, and on failure it opens LoginActivity. Page
 * changes arrive through onPageSelected, which checks the matching indicator.
 */
package com.jk.jingkehui.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.presenter.LoginPresenter;
import com.jk.jingkehui.ui.activity.login.LoginActivity;
import com.jk.jingkehui.ui.adapter.WelcomeAdapter;
import com.jk.jingkehui.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

/**
 * 欢迎页（引导页）
 */
public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    /**
     * From the "type" intent extra, 0 when absent; handed unchanged to WelcomeAdapter.
     */
    private int pageType;
    private LoginPresenter presenter;

    @Override
    protected final void initComponents() {
        pageType = getIntent().getIntExtra("type", 0);
        presenter = new LoginPresenter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_welcome);

        // Cleared as soon as the screen is built, even if the guide request later fails.
        SharedPreferencesUtils.setParam("is_first", false);

        viewPager.addOnPageChangeListener(this);
        // DensityUtil converts 2dp to pixels for the gap between pages.
        viewPager.setPageMargin(DensityUtil.dp2px(2.0F));
    }

    @Override
    protected final void loadData() {
        presenter.getGuidePagesApi(new RxView() {
            @Override
            @SuppressWarnings("all")
            public final void onResponse(boolean success, Object object, String msg) {
                ArrayList imgUrlList = (ArrayList) object;
                if (success) {
                    viewPager.setAdapter(new WelcomeAdapter(WelcomeActivity.this, pageType, imgUrlList));
                    // The offscreen limit equals the page count, so every page stays created while
                    // swiping; with 4 images, all 4 stay loaded.
                    viewPager.setOffscreenPageLimit(imgUrlList.size());

                    // Adds one indicator per image, with a 10px margin on each side; the first is
                    // checked to match page 0.
                    for (int i = 0; i < imgUrlList.size(); i++) {
                        RadioButton radioButton = new RadioButton(WelcomeActivity.this);
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 10, 0);
                        radioButton.setLayoutParams(params);
                        radioButton.setButtonDrawable(R.drawable.selector_radio_banner);
                        radioGroup.addView(radioButton);
                        if (i == 0) {
                            radioButton.setChecked(true);
                        }
                    }
                } else {
                    // Goes on to login without a guide; this activity is not finished here.
                    openActivity(LoginActivity.class);
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getChildAt returns null when there is no indicator at that position, and the check below
        // skips that case.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(position);
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a guide request still in flight.
        presenter.unSubscribe();
    }
}
