/*
 * Shows the pictures attached to a commodity evaluation as a grid of thumbnails, and opens a
 * full-size photo viewer when one is tapped. getView reuses a recycled cell through the ViewHolder
 * stored in its tag and loads the picture's thumb URL with Glide, cropped to the centre. The click
 * listener rebuilds the shared imageUrls list from every picture's full image URL, then starts
 * PhotoActivity with that list and the tapped position. updatePictures swaps in a new list and
 * asks the hosting GridView to lay out again.
 */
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
import com.jk.jingkehui.net.entity.CommodityEvaluateEntity;
import com.jk.jingkehui.ui.activity.PhotoActivity;
import com.jk.jingkehui.utils.WindowManagerUtil;

import java.util.ArrayList;

public final class CommodityEvaluateGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<CommodityEvaluateEntity.PicturesData> pictures;
    private Context context;
    /**
     * Full-size URLs handed to PhotoActivity. The list is created on the first tap and refilled on
     * every later tap.
     */
    private ArrayList<String> imageUrls;
    
    public CommodityEvaluateGridAdapter(Context context, ArrayList<CommodityEvaluateEntity.PicturesData> pictures) {
        this.pictures = pictures;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list rather than merging. The grid is re-laid out so it can follow a
     * changed number of pictures.
     */
    public final void updatePictures(GridView gridView, ArrayList<CommodityEvaluateEntity.PicturesData> pictures){
        this.pictures = pictures;
        notifyDataSetChanged();
        gridView.requestLayout();
    }
    
    @Override
    public final int getCount() {
        // pictures must not be null, or the grid cannot even count its cells.
        return pictures.size();
    }

    @Override
    public final Object getItem(int position) {
        // Items and ids are not used. Each cell works only from its position.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(null == convertView) {
            // Inflated with no parent, so the layout params of the XML root are not applied.
            convertView = inflater.inflate(R.layout.item_find_community_grid, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.item_img);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }
        ((GlideRequests) Glide.with(context)).load(pictures.get(position).getThumb_url()).centerCrop().into(holder.image);

        // A new listener is set on every bind, so a recycled cell always opens the viewer at its
        // current position, not a stale one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Clearing before refilling keeps repeat taps from piling up URLs. For example,
                // with three pictures, two taps still send exactly three URLs.
                if(imageUrls == null){
                    imageUrls = new ArrayList<String>();
                }else {
                    imageUrls.clear();
                }
                for (CommodityEvaluateEntity.PicturesData data : pictures) {
                    imageUrls.add(data.getImg_url());
                }
                Intent intent = new Intent(context, PhotoActivity.class);
                // The index matches the URL list because that list is built in the same order as
                // pictures.
                intent.putExtra("pictures",imageUrls)
                        .putExtra("index",position);
                WindowManagerUtil.startActivityCompatPhoto(context,v,intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the cell's ImageView so that findViewById runs only when a cell is first inflated.
     */
    public final class ViewHolder {
        ImageView image;
    }
}
