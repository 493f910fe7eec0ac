/*
 * Pages through a sequence of full-screen guide images given as URLs, one ImageView per page
 * loaded with Glide and cropped to the centre. The last page wraps its image in a RelativeLayout
 * with a rounded button pinned near the bottom. Tapping that button always finishes the hosting
 * activity, and it first starts LoginActivity unless mode is 1. Each page's view is added to the
 * container in instantiateItem, serves as its own key object, and is removed in destroyItem.
 */
package com.jk.jingkehui.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.activity.login.LoginActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

public class WelcomeAdapter extends PagerAdapter {
    private Activity activity;
    /**
     * 1 means the button only closes the guide. Any other value opens the login screen before
     * closing.
     */
    private int mode;
    private ArrayList<String> imageUrls;
    /**
     * Spacing base of 10dp converted to pixels. The button's margin and padding are multiples of
     * it.
     */
    private int unit;

    public WelcomeAdapter(Activity activity, int mode, ArrayList<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.mode = mode;
        unit = DensityUtil.dp2px(10.0F);
    }

    @Override
    public int getCount() {
        // An empty list gives no pages, and so no exit button.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is cast back to the View that instantiateItem added.
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        // The params are RelativeLayout ones so the image fills the wrapper on the last page.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ((GlideRequests) Glide.with(activity)).load(imageUrls.get(position)).centerCrop().into(imageView);

        View view;
        // The last page carries the button that leaves the guide
        if(position == (imageUrls.size() - 1)){
            // Only the last index gets the button. With a single URL, that first page is also the
            // last and carries the button.
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            relativeLayout.addView(imageView);

            TextView textView = new TextView(activity);
            RelativeLayout.LayoutParams textViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textViewLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Eight units, about 80dp above the bottom edge.
            textViewLP.bottomMargin = 8 * unit;
            textView.setLayoutParams(textViewLP);
            textView.setText("立即体验");
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(activity.getResources().getColor(R.color.colorWhite));
            textView.setBackgroundResource(R.drawable.corners_blue_bg);
            // About 20dp left and right. Top and bottom use unit / 2 with integer division, so an
            // odd unit rounds down, for example 15 px becomes 7 px.
            textView.setPadding(2 * unit, unit / 2, 2 * unit, unit / 2);
            // setElevation exists only from API 21, so older devices get no shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                textView.setElevation(DensityUtil.dp2px(5.0F));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guide always finishes on this tap. Only the extra login start depends on
                    // mode.
                    if(mode == 1){
                        activity.finish();
                    }else {
                        activity.startActivity(new Intent(activity,LoginActivity.class));
                        activity.finish();
                    }

                }
            });
            relativeLayout.addView(textView);
            view = relativeLayout;
            // Both branches add the page to the container before returning it, as the pager
            // expects.
            container.addView(view);
        }else {
            view = imageView;
            container.addView(view);
        }
        return view;
    }
}
