/*
 * Feeds a ViewPager carousel of product pictures that can be swiped without end. With any pictures
 * the page count is Integer.MAX_VALUE, and each page position maps back to a picture through
 * position % count. Each page is a new ImageView loaded through Glide. Tapping a page collects
 * every picture URL and opens PhotoActivity at that picture's index through WindowManagerUtil.
 */
package com.jk.jingkehui.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.CommodityDetailsEntity;
import com.jk.jingkehui.ui.activity.PhotoActivity;
import com.jk.jingkehui.utils.WindowManagerUtil;

import java.util.ArrayList;

/**
 * 商品详情
 * viewPager轮播图适配器
 */

public class DetailsPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Snapshot of pictures.size() taken in the constructor, and 0 when the list is null. It is
     * never updated afterwards.
     */
    private int count;
    private ArrayList<CommodityDetailsEntity.PicturesData> pictures;
    /**
     * Kept across taps and refilled from pictures on every tap.
     */
    private ArrayList<String> imageUrls;

    public DetailsPagerAdapter(Context context, ArrayList<CommodityDetailsEntity.PicturesData> pictures) {
        this.pictures = pictures;
        this.context = context;
        if (this.pictures != null) {
            count = this.pictures.size();
        }
    }

    @Override
    public int getCount() {
        // With no pictures the pager reports 0 pages. Otherwise it reports Integer.MAX_VALUE so
        // the user can keep swiping in either direction.
        return count == 0 ? 0 : Integer.MAX_VALUE;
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
    public Object instantiateItem(ViewGroup container, final int position) {
        // Guards the modulo below against division by zero when there are no pictures.
        if (count == 0) {
            return container;
        }
        // Maps the virtual page back to a real picture. With 3 pictures, position 7 gives 7 % 3 =
        // 1, which is the second picture.
        final CommodityDetailsEntity.PicturesData picturesData = pictures.get(position % count);
        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.item_view_pager_img);
        ((GlideRequests) Glide.with(context)).load(picturesData.getImg_url()).centerCrop().into(imageView);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL list is rebuilt from the current pictures on each tap. The index sent is
                // the same position % count as the picture shown, so the viewer opens on it.
                if (imageUrls == null) {
                    imageUrls = new ArrayList<>();
                } else {
                    imageUrls.clear();
                }
                for (CommodityDetailsEntity.PicturesData picture : pictures) {
                    imageUrls.add(picture.getImg_url());
                }
                Intent intent = new Intent(context, PhotoActivity.class);
                intent.putExtra("pictures", imageUrls).putExtra("index", position % count);
                WindowManagerUtil.startActivityCompatPhoto(context, v, intent);
            }
        });
        return imageView;
    }
}
