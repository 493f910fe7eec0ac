/*
 * Pages through a list of image URLs, creating a zoomable PhotoView for each page and loading it
 * with Glide. The view returned by instantiateItem is itself the page key, which is why
 * isViewFromObject compares by identity and destroyItem removes that same object from the
 * container. Tapping any photo closes the hosting activity.
 */
package com.jk.jingkehui.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;

import java.util.ArrayList;

public class PhotoAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<String> photoUrls;

    public PhotoAdapter(Activity activity, ArrayList<String> photoUrls) {
        this.activity = activity;
        this.photoUrls = photoUrls;
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        ((GlideRequests) Glide.with(activity)).load(photoUrls.get(position)).into(photoView);
        container.addView(photoView);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing first and then overriding the transition plays no enter animation (0)
                // and the slide_fade_out animation for the screen being closed.
                activity.finish();
                activity.overridePendingTransition(0, R.anim.slide_fade_out);
            }
        });
        return photoView;
    }
}
