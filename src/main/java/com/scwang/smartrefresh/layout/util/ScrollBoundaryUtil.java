/*
 * Decides whether a pull may start a refresh or a load-more by asking the view under the finger
 * whether it can still scroll up or down. canRefresh and canLoadMore walk down the view tree. A
 * view that can't scroll that way, or isn't visible, hands the decision to the visible child under
 * the touch point, found by isTransformedTouchPointInView, with the point moved into that child's
 * coordinates. canScrollUp and canScrollDown use canScrollVertically from Ice Cream Sandwich on
 * and older checks before it.
 */
package com.scwang.smartrefresh.layout.util;

import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public final class ScrollBoundaryUtil {

    /**
     * 判断触摸点所在的视图是否已不能向上滚动
     */
    public static boolean canRefresh(@NonNull View view, PointF eventPoint) {
        // A visible view that can still scroll up blocks the refresh, whatever its children are.
        if (!canScrollUp(view) || view.getVisibility() != View.VISIBLE) {
            if (view instanceof ViewGroup && eventPoint != null) {
                ViewGroup group = (ViewGroup) view;
                int count = group.getChildCount();
                PointF point = new PointF();
                // Children are tried from the last, which is drawn on top, so the topmost view
                // under the finger decides.
                for (int index = count; index > 0; index--) {
                    View child = group.getChildAt(index - 1);
                    if (isTransformedTouchPointInView(group, child, eventPoint.x, eventPoint.y, point)) {
                        // eventPoint belongs to the caller; it is shifted into child coordinates
                        // for the recursive call and shifted back before returning.
                        eventPoint.offset(point.x, point.y);
                        boolean result = canRefresh(child, eventPoint);
                        eventPoint.offset(-point.x, -point.y);
                        return result;
                    }
                }
            }
        } else {
            return false;
        }
        // Reached when there is no point or no visible child under it: nothing below blocks the
        // refresh.
        return true;
    }

    /**
     * 判断触摸点所在的视图是否已不能向下滚动
     */
    public static boolean canLoadMore(@NonNull View view, PointF eventPoint, boolean fallback) {
        if (!canScrollDown(view) || view.getVisibility() != View.VISIBLE) {
            if (view instanceof ViewGroup && eventPoint != null) {
                ViewGroup group = (ViewGroup) view;
                int count = group.getChildCount();
                PointF point = new PointF();
                // Unlike canRefresh, children are tried from the first.
                for (int index = 0; index < count; index++) {
                    View child = group.getChildAt(index);
                    if (isTransformedTouchPointInView(group, child, eventPoint.x, eventPoint.y, point)) {
                        eventPoint.offset(point.x, point.y);
                        boolean result = canLoadMore(child, eventPoint, fallback);
                        eventPoint.offset(-point.x, -point.y);
                        return result;
                    }
                }
            }
        } else {
            return false;
        }
        // At the deepest view, load-more is allowed when fallback is set; otherwise only if the
        // view can scroll up, so content too short to scroll at all gives false.
        return fallback || canScrollUp(view);
    }

    /**
     * 判断View是否可以在垂直方向滚动（能否向上滚动）
     * Can it scroll up vertically
     */
    public static boolean canScrollUp(@NonNull View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                ViewGroup viewGroup = (ViewGroup) view;
                AbsListView absListView = (AbsListView) view;
                // A list can scroll up when it has rows and either the first visible one is past
                // position 0 or the top row starts above the top padding.
                return viewGroup.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0
                        || viewGroup.getChildAt(0).getTop() < view.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            // -1 asks about scrolling toward the top.
            return view.canScrollVertically(-1);
        }

    }

    /**
     * 判断View是否可以在垂直方向滚动（能否向下滚动）
     * Can it scroll down vertically
     */
    public static boolean canScrollDown(@NonNull View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                ViewGroup viewGroup = (ViewGroup) view;
                final AbsListView absListView = (AbsListView) view;
                final int count = viewGroup.getChildCount();
                return count > 0 && (absListView.getLastVisiblePosition() < count - 1
                        || viewGroup.getChildAt(count - 1).getBottom() > view.getPaddingBottom());
            } else {
                return view.getScrollY() < 0;
            }
        } else {
            return view.canScrollVertically(1);
        }
    }

    /**
     * 判断点是否落在子视图内，若是则把坐标偏移写入 point
     */
    public static boolean isTransformedTouchPointInView(@NonNull View group, @NonNull View child, float x, float y, PointF point) {
        if (child.getVisibility() == View.VISIBLE) {
            float[] localPoint = new float[]{x, y};
            // The point is moved into the child's coordinates: x 100 with group scrollX 0 and
            // child left 40 gives 60, which is inside when 60 is below the child's width.
            localPoint[0] += group.getScrollX() - child.getLeft();
            localPoint[1] += group.getScrollY() - child.getTop();
            boolean isInView = localPoint[0] >= 0 && localPoint[1] >= 0 && localPoint[0] < child.getWidth() && localPoint[1] < child.getHeight();
            if (isInView) {
                // point receives the shift, -40 in that example, which callers add to eventPoint
                // to reach the child's coordinates.
                point.set(localPoint[0] - x, localPoint[1] - y);
            }
            return isInView;
        }
        return false;
    }
}
