/*
 * A ViewPager made to page vertically. Each touch it intercepts or handles is copied, has its X
 * and Y swapped and rescaled to the view size, and is then fed to the stock horizontal paging
 * logic. A FixedSpeedScroller is placed into ViewPager's private mScroller field by reflection.
 * During a gesture, the parent is asked not to intercept and an optional parentView is disabled;
 * both are restored on up or cancel. A GestureDetector on the touch listener turns confirmed
 * single taps into item clicks carrying the current page index.
 */
package com.jk.jingkehui.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jk.jingkehui.utils.DefaultTransformer;
import com.jk.jingkehui.utils.FixedSpeedScroller;

import java.lang.reflect.Field;

public class MyVerticalViewPager extends ViewPager
{
    private FixedSpeedScroller scroller;
    private View parentView;

    private OnItemClickListener2 itemClickListener;

    public MyVerticalViewPager(Context context) {
        this(context, null);
    }

    public MyVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        setPageTransformer(true, new DefaultTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER); // 防止拖拽滑回弹性效果

        scroller = new FixedSpeedScroller(getContext());
        try {
            // If the reflective lookup or assignment fails, the stack trace is printed and
            // ViewPager keeps its own scroller.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new SingleTapListener());
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so every event still reaches onTouchEvent; the detector only
                // observes.
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // Example: in a 1080×1920 view, a touch at (540, 960) gives swappedX = 960 / 1920 × 1080 =
        // 540 and swappedY = 540 / 1080 × 1920 = 960, which is then scaled to 288.
        float swappedX = (ev.getY() / height) * width;
        float swappedY = (ev.getX() / width) * height;

        // 交换横纵坐标，使纵向滑动驱动翻页，横向位移按0.3缩小
        ev.setLocation(swappedX, swappedY * 0.3f);
        return ev;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down and move lock the parent, and up and cancel release it. Other actions pass through
        // without changing parent state.
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_MOVE:
                setParentEnabled(false);
                break;
            case MotionEvent.ACTION_DOWN:
                setParentEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
                setParentEnabled(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                setParentEnabled(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setParentEnabled(boolean enable)
    {
        if (parentView != null)
            parentView.setEnabled(enable);
        if(enable)
            getParent().requestDisallowInterceptTouchEvent(false);
        else
            getParent().requestDisallowInterceptTouchEvent(true);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // swapXY changes the event it is given, so a copy is used and the caller's event keeps its
        // real coordinates.
        MotionEvent intercepted = MotionEvent.obtain(ev);
        boolean intercept = super.onInterceptTouchEvent(swapXY(intercepted));
        intercepted.recycle();
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MotionEvent tempEvent = MotionEvent.obtain(ev);
        boolean handled = super.onTouchEvent(swapXY(tempEvent));
        tempEvent.recycle();
        return handled;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll)
    {
        // Example: a jump from page 0 to page 3 runs with the scroller's no-duration flag set, and
        // the flag is cleared right after. A step to an adjacent page runs with the flag off.
        if (Math.abs(getCurrentItem() - item) > 1) {
            scroller.setNoDuration(true);
            super.setCurrentItem(item, smoothScroll);
            scroller.setNoDuration(false);
        } else {
            scroller.setNoDuration(false);
            super.setCurrentItem(item, smoothScroll);
        }
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }

    private final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getCurrentItem());
            }
            return true;
        }
    }
}
