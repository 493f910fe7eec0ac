/*
 * Builds an expandable filter panel for a commodity list. Each group is one filter, optionally led
 * by a brand group, and each group's single child is a grid of choices. Group headers show the
 * filter name, the current choice and an up or down arrow. The inner FilterGridAdapter reads and
 * writes the "selected" flags directly on the shared CommodityEntity. A tap on a grid cell clears
 * the group's other flags and marks the tapped cell "1"; for attributes it also copies the cell's
 * value and id into selected_name and selected_id. The group is then collapsed and re-expanded so
 * its header is bound again from the entity. hasBrands is fixed in the constructor and decides
 * both the group count and how group positions map onto attribute indexes.
 */
package com.jk.jingkehui.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.CommodityEntity;

import java.util.List;

public final class CommodityFilterAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private Resources resources;
    private CommodityEntity entity;
    private Context context;
    /**
     * Computed once in the constructor. If the entity's brands change later, the group layout does
     * not follow.
     */
    private boolean hasBrands;
    private ExpandableListView listView;

    public CommodityFilterAdapter(Context context, CommodityEntity entity, ExpandableListView listView) {
        this.entity = entity;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.listView = listView;
        // A brand group exists only when the brand list is non-null and holds at least one brand.
        if(entity.getBrands()!=null && entity.getBrands().size()>0){
            hasBrands = true;
        }
    }

    /**
     * Registration is ignored, so the expandable list never hears notifyDataSetChanged from this
     * adapter. Views are refreshed only when the list rebinds them, which collapsing and expanding
     * a group causes.
     */
    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public final int getGroupCount() {
        // With brands, group 0 is the brand group and attribute i sits at group i + 1. For
        // example, three attributes plus brands give four groups.
        if(hasBrands){
            return entity.getFilter_attr_list().size() + 1;
        }
        // filter_attr_list must be non-null, even when it is empty.
        return entity.getFilter_attr_list().size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Every group has exactly one child: the whole grid of choices.
        return 1;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        // Groups and children carry no item objects, and all ids are 0. The list works from
        // positions alone.
        return null;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return null;
    }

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
        FilterViewHolder holder;
        if (null == convertView) {
            holder = new FilterViewHolder();
            convertView = inflater.inflate(R.layout.item_filter_commodity_group, null);
            holder.nameView = convertView.findViewById(R.id.item_filter_commodity_name);
            holder.desView = convertView.findViewById(R.id.item_filter_commodity_des);
            holder.rightView = convertView.findViewById(R.id.item_filter_commodity_right);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }
        
        // The description takes the brand_name of the last brand whose selected is "1", and is
        // empty when none is. getSelected() must not be null here.
        if(hasBrands && groupPosition == 0){
            // The header label is a fixed string, not taken from the entity.
            holder.nameView.setText("品牌");
            holder.desView.setText("");
            for (CommodityEntity.BrandsData data : entity.getBrands()) {
                if(data.getSelected().equals("1")){
                    holder.desView.setText(data.getBrand_name());
                }
            }
        }else if(hasBrands) {
            // The position is shifted back past the brand group. For example, group 2 reads
            // attribute index 1.
            holder.nameView.setText(entity.getFilter_attr_list().get(groupPosition - 1).getFilter_attr_name());
            holder.desView.setText(entity.getFilter_attr_list().get(groupPosition - 1).getSelected_name());
        }else {
            holder.nameView.setText(entity.getFilter_attr_list().get(groupPosition).getFilter_attr_name());
            holder.desView.setText(entity.getFilter_attr_list().get(groupPosition).getSelected_name());
        }

        // The arrow follows the expansion state passed in, so the collapse and re-expand done
        // after a tap redraws it too.
        if(isExpanded) {
            holder.rightView.setText(resources.getString(R.string.string_top_arrow_icon));
        }else{
            holder.rightView.setText(resources.getString(R.string.string_bottom_arrow_icon));
        }
        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FilterViewHolder holder;
        if (null == convertView) {
            holder = new FilterViewHolder();
            convertView = inflater.inflate(R.layout.item_filter_commodity_child, null);
            holder.gridView = convertView.findViewById(R.id.item_grid_view);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }
        // A fresh FilterGridAdapter is built on every bind. The brand grid gets the brands with no
        // filter and index 0. An attribute grid gets its filter with no brands, plus the group
        // position rather than the attribute index, so that collapse and expand target the right
        // group.
        if(hasBrands && groupPosition == 0){
            holder.gridView.setAdapter(new FilterGridAdapter(entity.getBrands(),null,0));
        }else if(hasBrands){
            holder.gridView.setAdapter(new FilterGridAdapter(null, entity.getFilter_attr_list().get(groupPosition - 1), groupPosition));
        }else {
            holder.gridView.setAdapter(new FilterGridAdapter(null, entity.getFilter_attr_list().get(groupPosition), groupPosition));
        }
        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, but choices are handled by the click listeners on the grid
        // cells.
        return true;
    }

    /**
     * Expansion callbacks do nothing. No per-group state is kept here.
     */
    @Override
    public final void onGroupExpanded(int groupPosition) {

    }

    @Override
    public final void onGroupCollapsed(int groupPosition) {

    }

    /**
     * Combined ids are all 0, in line with hasStableIds returning false.
     */
    @Override
    public final long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public final long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * isEmpty reports false even when there are no groups.
     */
    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    /**
     * Shared by group and child views. Group rows fill only the three TextViews and child rows
     * fill only gridView, so the fields for the other kind stay null.
     */
    private final class FilterViewHolder {
        GridView gridView;
        TextView nameView;
        TextView desView;
        TextView rightView;
    }


    /**
     * Exactly one of brands or filter is expected to be non-null, and brands wins when set.
     * getCount and getView both branch on it.
     */
    private final class FilterGridAdapter extends BaseAdapter {
        private List<CommodityEntity.BrandsData> brands;
        private CommodityEntity.FilterData filter;
        /**
         * The position of the owning group in the expandable list. It is used to collapse and
         * re-expand that group after a choice.
         */
        private int groupIndex;

        public FilterGridAdapter(List<CommodityEntity.BrandsData> brands, CommodityEntity.FilterData filter,int groupIndex) {
            this.brands = brands;
            this.filter = filter;
            this.groupIndex = groupIndex;
        }

        @Override
        public final int getCount() {
            // With no brands, filter and its attribute list must be non-null.
            if(brands!=null){
                return brands.size();
            }
            return filter.getAttr_list().size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            final FilterItemHolder holder;
            if(null == convertView){
                holder = new FilterItemHolder();
                convertView = inflater.inflate(R.layout.item_filter_commodity_child_grid,null);
                holder.nameView = convertView.findViewById(R.id.item_name);
                convertView.setTag(holder);
            }else{
                holder = (FilterItemHolder) convertView.getTag();
            }

            // A chosen cell ("1") is coloured red and any other is coloured black. getSelected
            // must return non-null for every entry.
            if(brands!=null){
                holder.nameView.setText(brands.get(position).getBrand_name());
                if(brands.get(position).getSelected().equals("1")){
                    holder.nameView.setTextColor(resources.getColor(R.color.colorRed));
                }else{
                    holder.nameView.setTextColor(resources.getColor(R.color.colorBlack));
                }
            } else {
                holder.nameView.setText(filter.getAttr_list().get(position).getAttr_value());
                if (filter.getAttr_list().get(position).getSelected().equals("1")) {
                    holder.nameView.setTextColor(resources.getColor(R.color.colorRed));
                } else {
                    holder.nameView.setTextColor(resources.getColor(R.color.colorBlack));
                }
            }

            // The choice within a group is single. For example, with attributes A = "1", B = "0"
            // and C = "0", tapping C leaves A = "0" and C = "1" and sets selected_name to C's
            // value. Brand taps only change the flags; the header finds the chosen brand again
            // from them.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(brands!=null){
                        for(int i = 0; i<brands.size(); i++){
                            if(brands.get(i).getSelected().equals("1")){
                                brands.get(i).setSelected("0");
                            }
                        }
                        brands.get(position).setSelected("1");
                    }else {
                        for (int i = 0; i < filter.getAttr_list().size(); i++) {
                            if (filter.getAttr_list().get(i).getSelected().equals("1")) {
                                filter.getAttr_list().get(i).setSelected("0");
                            }
                        }
                        filter.getAttr_list().get(position).setSelected("1");
                        filter.setSelected_name(filter.getAttr_list().get(position).getAttr_value());
                        filter.setSelected_id(filter.getAttr_list().get(position).getAttr_id());
                    }
                    // Collapse and re-expand the group so its header shows the new selection
                    listView.collapseGroup(groupIndex);
                    // Expanding again rebinds the group header and child, so the header shows the
                    // selected_name just written.
                    listView.expandGroup(groupIndex);
                    // Recolours this grid's own cells from the updated flags.
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        /**
         * Holds the single label of a grid cell.
         */
        private final class FilterItemHolder {
            private TextView nameView;
        }
    }
}
