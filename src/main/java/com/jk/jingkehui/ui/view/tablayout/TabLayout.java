/*
 * A horizontally scrolling tab bar whose tabs sit in one LinearLayout strip and share its width
 * equally. The selected index drives three things: the text colours, a scroll that centres the
 * selected tab, and an underline that dispatchDraw paints as wide as that tab's text. Tabs come
 * from newTab and addTab, and a click on a tab goes through Tab.select to selectTab.
 * setupWithViewPager rebuilds the tabs from the adapter's page titles and links the bar and the
 * pager both ways; the early return on an unchanged position in selectTab stops the two from
 * calling each other in a loop. Listeners hear about clicks and page changes, but never about the
 * initial selection.
 */
package com.jk.jingkehui.ui.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签栏：标签平分宽度，选中标签文字变色，下方指示线与文字同宽
 */
public class TabLayout extends HorizontalScrollView {

    /**
     * Text colours for unselected and selected tabs; the selected colour is also used for the
     * underline paint.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");

    /**
     * The only child of the scroll view. Its children are in the same order as tabs, so
     * strip.getChildAt(selectedPosition) is the selected tab's view.
     */
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final float density;
    /**
     * -1 means nothing is selected. The first addTab sets it to 0, and removeAllTabs sets it back
     * to -1.
     */
    private int selectedPosition = -1;
    private ViewPager viewPager;
    /**
     * Kept so that the next setupWithViewPager can detach it from the previous pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Used by dispatchDraw to turn the underline's 2dp height into pixels.
        density = getResources().getDisplayMetrics().density;
        // Fill-viewport stretches the strip to the full visible width when the tabs fit, so the
        // weight-1 children split that width equally.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    public Tab newTab() {
        return new Tab();
    }

    /**
     * Adds the tab at the end; the first tab added is selected without telling the listeners.
     */
    public void addTab(final Tab tab) {
        // The position is the index in both tabs and strip. Tabs are only removed all at once, so
        // positions stay contiguous from 0.
        tab.position = tabs.size();
        tabs.add(tab);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.select();
            }
        });
        // A width of 0 with weight 1 gives every tab an equal share of the strip.
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // The first tab added is selected directly rather than through selectTab, so no listener
        // is called and no pager is moved.
        if (selectedPosition < 0) {
            selectedPosition = 0;
            updateTabViews();
        }
    }

    public Tab getTabAt(int index) {
        // Returns null when the index is out of range, including -1 when nothing is selected;
        // dispatchDraw relies on this to skip the underline.
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // A listener that is already registered is not added again.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    private void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        // Listeners are kept. Resetting the selection lets the next addTab select tab 0 again.
        selectedPosition = -1;
    }

    /**
     * One tab per page titled by getPageTitle; a tap pages the pager, paging selects the tab.
     */
    public void setupWithViewPager(final ViewPager pager) {
        // Detaches the old listener first, so a previously linked pager no longer drives this bar.
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager = pager;
        // Clearing first means the first rebuilt tab becomes selected at 0, before the bar syncs
        // to the pager's current page.
        removeAllTabs();
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
            // Syncs to the pager's page without notifying listeners. If the current page is 0,
            // selectTab returns early because 0 is already selected. The bound check keeps the
            // index within the rebuilt tabs.
            if (pager.getCurrentItem() < tabs.size()) selectTab(pager.getCurrentItem(), false);
        }
        // Swipes and setCurrentItem calls both arrive here. When a click calls setCurrentItem(p),
        // this callback calls selectTab(p) again, which returns at once, so listeners are told
        // only once.
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position, true);
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
    }

    private void selectTab(int position, boolean notify) {
        // Reselecting the current tab does nothing and calls no listener. This return is also what
        // ends the round trip through the pager.
        if (position == selectedPosition) return;
        selectedPosition = position;
        updateTabViews();
        // The pager is moved only when it is on a different page. When the change came from a
        // swipe, the pager already matches.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        if (notify) {
            // Iterates over a copy, so a listener can register further listeners while being
            // called.
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabSelected(tabs.get(position));
            }
        }
    }

    private void updateTabViews() {
        for (Tab tab : tabs) {
            tab.view.setTextColor(tab.position == selectedPosition ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // getChildAt returns null for an index past the last child, which skips the scroll.
        View selected = selectedPosition >= 0 ? strip.getChildAt(selectedPosition) : null;
        if (selected != null) {
            // Scrolls so the tab sits in the middle of the bar. For a tab with left 600 and width
            // 200 in a bar 1000 wide, the target is 600 - (1000 - 200) / 2 = 200, which puts the
            // tab at 400–600 on screen. smoothScrollTo clamps targets outside the scroll range.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
        // Triggers a redraw, so the underline moves to the new tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the underline ends up on top of them.
        super.dispatchDraw(canvas);
        Tab tab = getTabAt(selectedPosition);
        // A width of 0 means the tab has not been laid out yet, so there is no position to draw
        // under.
        if (tab == null || tab.view.getWidth() == 0) return;
        TextView view = tab.view;
        // The text is measured with the tab's own paint, so the line matches the drawn text width
        // rather than the tab width.
        float textWidth = view.getPaint().measureText(String.valueOf(view.getText()));
        float center = view.getLeft() + view.getWidth() / 2f;
        // Draws a bar 2dp high along the bottom edge, centred on the tab. With density 3 and a
        // height of 120, it spans y 114 to 120.
        canvas.drawRect(center - textWidth / 2, getHeight() - 2 * density,
                center + textWidth / 2, getHeight(), indicatorPaint);
    }

    /**
     * 标签
     */
    public class Tab {
        /**
         * Each Tab owns its TextView; addTab puts that view into the strip and sets its click
         * handler.
         */
        private final TextView view;
        private Object tag;
        /**
         * Stays -1 until addTab runs, and select() ignores tabs that have not been added.
         */
        private int position = -1;

        Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(COLOR_NORMAL);
            // Single-line text keeps the width from measureText equal to what is actually drawn.
            view.setSingleLine();
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            // Redraws the bar, so the underline width follows a text change on the selected tab.
            invalidate();
            return this;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public void select() {
            // Goes through selectTab with notification, so a linked pager also moves to this page.
            if (position >= 0) selectTab(position, true);
        }
    }

    /**
     * Called after the colours are updated and any linked pager has been moved.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }
}
