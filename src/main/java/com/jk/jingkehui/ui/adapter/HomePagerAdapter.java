/*
 * Feeds a banner carousel that appears endless: getCount reports Integer.MAX_VALUE whenever there
 * is at least one banner, and each page position maps back onto the list by remainder. Each page
 * is a new ImageView that Glide fills, center-cropped, from the banner's image address, and a tap
 * hands the banner's app link to WebJavaScriptUtil. Pages are added to the container when created
 * and removed when destroyed, and the page view itself serves as the key object.
 */
package com.jk.jingkehui.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.BannerEntity;
import com.jk.jingkehui.utils.WebJavaScriptUtil;

import java.util.ArrayList;

public class HomePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<BannerEntity> banners;
    /**
     * Taken once from the list size at construction; later changes to the list are not seen by the
     * pager.
     */
    private int count=0;
    public HomePagerAdapter(Context context, ArrayList<BannerEntity> banners) {
        this.banners = banners;
        this.context = context;
        if (banners!=null){
            count =banners.size();
        }
    }

    @Override
    public int getCount() {
        //无数次循环滑动成为可能
        return count==0?0:Integer.MAX_VALUE;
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
        if (count==0){
            return container;
        }else{
            // With 3 banners, position 7 gives 7 % 3 = 1, the second banner.
            final BannerEntity banner=banners.get(position%count);
            ImageView img=new ImageView(context);
            img.setId(R.id.item_view_pager_img);
            ((GlideRequests) Glide.with(context)).load(banner.getAd_code()).centerCrop().into(img);
            container.addView(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new WebJavaScriptUtil(v.getContext()).AppLinkIntent(banner.getApp_link());
                }
            });
            return img;
        }
    }
}
