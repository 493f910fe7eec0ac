/*
 * Shows one specification's values as tappable labels and keeps a single selection among them. For
 * the "qiujing" and "zhujing" categories, a label not found in the matching option list is greyed
 * out and cannot be tapped; other categories only show the selected or unselected style. A Boolean
 * tag on each label carries that enabled state from convert to its click handler. A tap on an
 * enabled, unselected label moves the selection, writes the choice into the specifications entry
 * at index position, and reports through the listener. resetData swaps all of this state together
 * with the data.
 */
package com.jk.jingkehui.ui.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.CommodityDetailsEntity;
import com.jk.jingkehui.net.entity.CommodityOptionsEntity;
import com.jk.jingkehui.ui.callback.BooleanListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class HRecyclerAdapter extends BaseQuickAdapter<CommodityDetailsEntity.SpecifiValueData,BaseViewHolder> {
    /**
     * Compared with equals in convert, so it must not be null; only "qiujing" and "zhujing" turn
     * on option filtering.
     */
    private String category;
    private CommodityOptionsEntity options;
    private Resources resources;
    List<CommodityDetailsEntity.SpecificationData> specifications;
    BooleanListener listener;
    /**
     * Index into specifications where a tap stores the chosen label, id, row and left edge; it
     * must be a valid index when a label is tapped.
     */
    int position;
    public HRecyclerAdapter(List<CommodityDetailsEntity.SpecifiValueData> data,String category,CommodityOptionsEntity options, List<CommodityDetailsEntity.SpecificationData> specifications,BooleanListener listener,int position) {
        super(R.layout.item_h_recycler, data);
        this.category=category;
        this.options=options;
        this.specifications=specifications;
        this.listener=listener;
        this.position=position;
    }




    @Override
    protected void convert(final BaseViewHolder holder, final CommodityDetailsEntity.SpecifiValueData item) {
        // Cached on the first bind and reused for every later color lookup.
        if (resources==null){
            resources=mContext.getResources();
        }
        final TextView view=holder.getView(R.id.item_name);
        view.setText(item.getLabel());
        // Defaults to enabled, and updateItemStyle may overwrite it with false, so this must run
        // before the option loops.
        view.setTag(true);
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.topMargin= DensityUtil.dp2px(30);
        if (category.equals("qiujing")&&options!=null&&options.getQiujing_options()!=null){
            // Each option that differs greys the label and blocks taps; the first equal option
            // restores the normal style and tag and ends the loop. With options A, B and label B,
            // A greys it and then B re-enables it; with label C it stays grey.
            for (String option:options.getQiujing_options()){
                 if (updateItemStyle(option,item,view)){
                     break;
                 }
            }
        }else if (category.equals("zhujing")&&options!=null&&options.getZhujing_options()!=null){
            for (String option:options.getZhujing_options()){
                if (updateItemStyle(option,item,view)){
                    break;
                }
            }
        }else {
            // Reached when the category is not filtered or its option list is null; only selection
            // decides the style.
            if (item.isClickde()){
                view.setTextColor(resources.getColor(R.color.colorBlue));
                view.setBackgroundResource(R.drawable.corners_blue_line2);
            }else {
                view.setTextColor(resources.getColor(R.color.colorBlack));
                view.setBackgroundResource(R.drawable.corners_black_line);
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Greyed labels carry false and ignore taps; tapping the label that is already
                // selected also does nothing.
                if ((boolean)v.getTag()){
                    if (!item.isClickde()){
                        // Clears only the first selected value found, which is enough while at
                        // most one value is selected at a time.
                        for (CommodityDetailsEntity.SpecifiValueData value:getData()) {
                            if (value.isClickde()){
                                value.setClickde(false);
                                break;
                            }
                        }
                        item.setClickde(true);
                        specifications.get(position).setChooseStr(item.getLabel());
                        specifications.get(position).setChooseId(item.getId());
                        specifications.get(position).setLastPosition(holder.getAdapterPosition());
                        int[] location=new int[2];
                        // Fills location with the label's x and y in window coordinates; only x is
                        // kept as the last left edge.
                        v.getLocationInWindow(location);
                        specifications.get(position).setLastLeft(location[0]);
                        // The adapter does not redraw its own rows here, so the new styles appear
                        // only after a rebind.
                        if (listener!=null){
                            listener.onResult(true);
                        }
                    }
                }
            }
        });

    }

    /**
     * Styles view for option and returns whether option equals the item's label. A non-matching
     * option greys the label out and disables taps.
     */
    private boolean updateItemStyle(String option,CommodityDetailsEntity.SpecifiValueData item,TextView view) {
        if (option.equals(item.getLabel())) {
            if (item.isClickde()) {
                view.setTextColor(resources.getColor(R.color.colorBlue));
                view.setBackgroundResource(R.drawable.corners_blue_line2);
            } else {
                view.setTextColor(resources.getColor(R.color.colorBlack));
                view.setBackgroundResource(R.drawable.corners_black_line);
            }
            view.setTag(true);
            return true;
        }else {
            view.setTextColor(resources.getColor(R.color.colorGreyLight));
            view.setBackgroundResource(R.drawable.corners_light_grey_line);
            view.setTag(false);
            return false;
        }
    }

    /**
     * Sets every field before setNewData so the rows it rebinds use the new category, options and
     * target index.
     */
    public final void resetData(List<CommodityDetailsEntity.SpecifiValueData> data,String category,CommodityOptionsEntity options, List<CommodityDetailsEntity.SpecificationData> specifications,BooleanListener listener,int position){
        this.category=category;
        this.options=options;
        this.specifications=specifications;
        this.listener=listener;
        this.position=position;
        setNewData(data);
    }

}
