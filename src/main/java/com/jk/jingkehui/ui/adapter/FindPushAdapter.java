/*
 * Backs a grid of the pictures chosen for a new post, plus one trailing cell that acts as the add
 * button. Each picture cell loads its path with Glide and opens PhotoActivity at its index when
 * tapped. Each picture cell also shows a delete icon that removes its entry from imagePaths and
 * refreshes the grid. The list is the caller's own object, so removals here show in the caller's
 * list, and the caller's additions appear after notifyDataSetChanged.
 */
package com.jk.jingkehui.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.activity.PhotoActivity;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.SquareImageView;
import com.jk.jingkehui.ui.view.SquareTextView;
import com.jk.jingkehui.utils.WindowManagerUtil;

import java.util.ArrayList;

public final class FindPushAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller by reference and edited in place when a picture is deleted.
     */
    private ArrayList<String> imagePaths;
    /**
     * Supplied by the caller and attached to the trailing add cell each time that cell is bound.
     */
    private View.OnClickListener addClickListener;


    public FindPushAdapter(Context context, ArrayList<String> imagePaths, View.OnClickListener addClickListener) {
        this.context = context;
        this.imagePaths = imagePaths;
        inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    @Override
    public final int getCount() {
        // One cell per picture plus the add cell, so an empty list still yields one cell.
        return imagePaths.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        // No item object is returned for any position. Cell content is read from imagePaths by
        // position in getView.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_find_push, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions 0 to size-1 are pictures. With 2 paths, positions 0 and 1 show pictures and
        // position 2 is the add cell. Both branches set every visibility and the cell's click
        // listener, because a recycled view may have shown the other kind.
        if (position < imagePaths.size()) {
            holder.itemAddTv.setVisibility(View.GONE);
            holder.itemImg.setVisibility(View.VISIBLE);
            ((GlideRequests) Glide.with(context)).load(imagePaths.get(position)).centerCrop().into(holder.itemImg);
            holder.deleteTv.setVisibility(View.VISIBLE);
            holder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time. notifyDataSetChanged then
                    // rebinds the cells so their listeners capture fresh positions.
                    imagePaths.remove(position);
                    notifyDataSetChanged();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    // Passes the same list the grid shows, with the tapped position as the start
                    // index.
                    intent.putExtra("pictures", imagePaths).putExtra("index", position);
                    WindowManagerUtil.startActivityCompatPhoto(context, v, intent);
                }
            });
        } else {
            // The last cell is the "add picture" button
            holder.deleteTv.setVisibility(View.GONE);
            holder.itemImg.setVisibility(View.GONE);
            holder.itemAddTv.setVisibility(View.VISIBLE);
            convertView.setOnClickListener(addClickListener);
        }
        return convertView;
    }

    /**
     * Holds the three views bound by ButterKnife, created once per inflated cell and kept as its
     * tag.
     */
    public class ViewHolder {
        @BindView(R.id.item_img)
        SquareImageView itemImg;
        @BindView(R.id.item_add_tv)
        SquareTextView itemAddTv;
        @BindView(R.id.delete_tv)
        IconTextView deleteTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
