/*
 * Feeds a vertically paged headline ticker in the same endless way as the banner pager: a
 * non-empty list reports Integer.MAX_VALUE pages, and position modulo the list size picks the
 * headline. Each page inflates item_home_vertical_pager and fills its title and content texts with
 * the headline's name and code fields.
 */
package com.jk.jingkehui.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.HeadLinesEntity;

import java.util.ArrayList;

public class HomeVerticalPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<HeadLinesEntity> headLines;
    /**
     * Fixed at construction from the list size; zero makes getCount return 0.
     */
    private int count=0;
    public HomeVerticalPagerAdapter(Context context, ArrayList<HeadLinesEntity> headLines) {
        this.headLines = headLines;
        this.context = context;
        if (headLines!=null){
            count =headLines.size();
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
            // With 4 headlines, position 10 maps to 10 % 4 = 2, the third headline.
            HeadLinesEntity headLine=headLines.get(position%count);
            // Inflated without a parent, so layout parameters on the layout's root element are not
            // applied here.
            View view=LayoutInflater.from(context).inflate(R.layout.item_home_vertical_pager,null);
            TextView title_tv=view.findViewById(R.id.title_tv);
            TextView content_tv=view.findViewById(R.id.content_tv);
            title_tv.setText(headLine.getAd_name());
            content_tv.setText(headLine.getAd_code());
            container.addView(view);
            return view;
        }
    }
}
