/*
 * Builds a horizontal row of icon-font star glyphs, either as a tappable rating control through
 * setLength or as a fixed five-star display through setScore. In tappable mode each star carries
 * its zero-based index as a view tag. A tap stores that index in selectedIndex and repaints the
 * star and all stars before it as filled red, and the rest as outlined grey. getNowIndex turns the
 * stored index into a one-based score.
 */
package com.jk.jingkehui.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk.jingkehui.R;

/**
 * 自定义星星评价view
 */
public class EvaluateView extends LinearLayout
{

    private Context context;

    /**
     * Zero-based index of the last filled star. It starts at 4, so getNowIndex reports 5 before
     * any tap.
     */
    private int selectedIndex = 4;

    /**
     * Number of stars the tap handler repaints, set by setLength.
     */
    private int count;


    public EvaluateView(Context context)
    {
        this(context, null);
    }

    public EvaluateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.setOrientation(HORIZONTAL);
    }

    /**
     * Appends length stars, each drawn filled at first, and keeps any views already present.
     */
    public void setLength(int length)
    {
        count = length;
        for (int i = 0; i < length; i++)
        {
            IconTextView star = new IconTextView(context);
            star.setTextSize(32);
            star.setText(context.getResources().getString(R.string.star_star_ok_icon));
            star.setTextColor(context.getResources().getColor(R.color.colorRed));
            star.setTag(i);
            star.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Example: in a row of five, tapping the third star (tag 2) fills tags 0 to 2
                    // and empties tags 3 and 4, and getNowIndex then returns 3.
                    selectedIndex = (int) star.getTag();
                    for(int j = 0; j < count; j++)
                    {
                        // Looks up each star by its Integer tag among this view and its children,
                        // and skips any index that has no matching view.
                        TextView textView = findViewWithTag(j);
                        if (textView == null)
                            continue;
                        if (j <= selectedIndex)
                        {
                            textView.setText(context.getResources().getString(R.string.star_star_ok_icon));
                            textView.setTextColor(context.getResources().getColor(R.color.colorRed));
                        }
                        else
                        {
                            textView.setText(context.getResources().getString(R.string.star_star_no_icon));
                            textView.setTextColor(context.getResources().getColor(R.color.colorGreyMedium));
                        }
                    }
                }
            });
            this.addView(star);
        }
    }

    /**
     * Replaces all children with five smaller stars that have no click handling, with the first
     * score stars filled. A score of 0 or less gives five empty stars, and 5 or more gives five
     * filled. selectedIndex is left unchanged.
     */
    public final void setScore(int score) {
        this.removeAllViews();
        for (int i = 0; i < 5; i++) {
            IconTextView star = new IconTextView(this.context);
            star.setTextSize(15.0F);
            if (i < score) {
                star.setText(this.context.getResources().getString(R.string.star_star_ok_icon));
                star.setTextColor(this.context.getResources().getColor(R.color.colorRed));
            } else {
                star.setText(this.context.getResources().getString(R.string.star_star_no_icon));
                star.setTextColor(this.context.getResources().getColor(R.color.colorGreyMedium));
            }
            this.addView(star);
        }
    }


    /**
     * Converts the zero-based selectedIndex into a one-based rating.
     */
    public int getNowIndex()
    {
        return selectedIndex + 1;
    }
}
