/*
 * Drives an ExpandableListView of sort categories, one group per category. A group's children come
 * from getCat_id() when that is non-null, otherwise from getChildren(), and otherwise there are
 * none. getChildrenCount, getChild and both view methods all follow that same choice. Rows reuse
 * convertView through a ButterKnife ViewHolder stored as the view's tag. Observers passed to
 * registerDataSetObserver are dropped, and every id this adapter returns is 0.
 */
package com.jk.jingkehui.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.SortCategoryEntity;
import com.jk.jingkehui.ui.view.IconTextView;

import java.util.List;

public final class FilterSortAdapter implements ExpandableListAdapter {

    /**
     * Held by reference, and read again on every call for group counts, names and children.
     */
    private List<SortCategoryEntity> categories;
    private Context context;
    private LayoutInflater inflater;

    public FilterSortAdapter(Context context, List<SortCategoryEntity> categories) {
        this.categories = categories;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The observer is not stored, so nothing is notified through this adapter when the data
     * changes.
     */
    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public final int getGroupCount() {
        return categories.size();
    }


    @Override
    public final int getChildrenCount(int groupPosition) {
        // getCat_id() wins whenever it is non-null, even when it is empty. In that case the count
        // is 0 even if getChildren() holds entries.
        if (categories.get(groupPosition).getCat_id() == null) {
            if (categories.get(groupPosition).getChildren() == null) {
                return 0;
            } else {
                return categories.get(groupPosition).getChildren().size();
            }
        } else {
            return categories.get(groupPosition).getCat_id().size();
        }
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Mirrors getChildrenCount. It returns null only when both lists are null, and then the
        // count is 0, so no child position is requested.
        if (categories.get(groupPosition).getCat_id() == null) {
            if (categories.get(groupPosition).getChildren() == null) {
                return null;
            } else {
                return categories.get(groupPosition).getChildren().get(childPosition);
            }
        } else {
            return categories.get(groupPosition).getCat_id().get(childPosition);
        }
    }

    /**
     * Every group and child id is 0 and hasStableIds is false, so the list cannot tell rows apart
     * by id.
     */
    @Override
    public final long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, so the root element's layout_ attributes are
            // not applied. The holder is created once per inflated view and kept as its tag.
            convertView = inflater.inflate(R.layout.item_filter_sort_group, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Counts the same list as getChildrenCount. A group with entries shows the down arrow, and
        // an empty one shows the right arrow.
        if (getChildrenCount(groupPosition) > 0) {
            holder.itemIconTv.setText(context.getResources().getString(R.string.string_bottom_arrow_icon));
        } else {
            holder.itemIconTv.setText(context.getResources().getString(R.string.string_right_fine_arrow_icon));
        }
        holder.itemNameTv.setText(categories.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_filter_sort_child, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Child text comes from the same list as getChildrenCount, through getChild.
        holder.itemNameTv.setText(((SortCategoryEntity) getChild(groupPosition, childPosition)).getName());
        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports as selectable, so child clicks are delivered for each one.
        return true;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        // Reports non-empty even when the category list has no entries.
        return false;
    }

    @Override
    public final void onGroupExpanded(int groupPosition) {

    }

    @Override
    public final void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public final long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public final long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * ButterKnife fills the two view fields from the row view in the constructor.
     */
    public class ViewHolder {

        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_icon_tv)
        IconTextView itemIconTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
