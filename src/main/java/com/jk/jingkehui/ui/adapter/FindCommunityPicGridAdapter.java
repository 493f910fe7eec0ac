package com.jk.jingkehui.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.FindCommunityPicturesEntity;
import com.jk.jingkehui.ui.activity.PhotoActivity;
import com.jk.jingkehui.utils.WindowManagerUtil;

import java.util.ArrayList;

/**
 * Grid of community post pictures. It shows thumbnails and opens the full-size images in
 * PhotoActivity at the tapped index.
 */
public final class FindCommunityPicGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<FindCommunityPicturesEntity> pictures;
    private Context context;
    private ArrayList<String> imageUrls;

    public FindCommunityPicGridAdapter(Context context, ArrayList<FindCommunityPicturesEntity> pictures) {
        this.pictures = pictures;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public final void updatePictures(GridView gridView, ArrayList<FindCommunityPicturesEntity> pictures){
        this.pictures = pictures;
        notifyDataSetChanged();
        // Asks the grid to measure again, since a new list can change how many rows it needs.
        gridView.requestLayout();
    }
    @Override
    public final int getCount() {
        return pictures.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // No item objects or ids are given out; rows read pictures directly by position.
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        PictureHolder holder;
        if(null == convertView) {
            convertView = inflater.inflate(R.layout.item_find_community_grid, null);
            holder = new PictureHolder();
            holder.image = convertView.findViewById(R.id.item_img);
            convertView.setTag(holder);
        }
        else{
            holder = (PictureHolder) convertView.getTag();
        }
        ((GlideRequests) Glide.with(context)).load(pictures.get(position).getThumb_url()).centerCrop().into(holder.image);

        // Set again on each bind because a recycled cell can now hold a different position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The list is refilled from every picture on each tap, so the viewer can page
                // through all full-size URLs starting at "index".
                if(imageUrls == null){
                    imageUrls = new ArrayList<String>();
                }else {
                    imageUrls.clear();
                }
                for (FindCommunityPicturesEntity data : pictures) {
                    imageUrls.add(data.getImg_url());
                }
                Intent intent = new Intent(context, PhotoActivity.class);
                intent.putExtra("pictures",imageUrls)
                        .putExtra("index",position);
                WindowManagerUtil.startActivityCompatPhoto(context,v,intent);
            }
        });
        return convertView;
    }

    public final class PictureHolder {
        ImageView image;
    }
}
