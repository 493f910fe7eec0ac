/*
 * Adds spacing around RecyclerView items and can paint that spacing with a color resource.
 * getItemOffsets picks the rule from the layout manager: grids split each gap between neighbouring
 * columns, and horizontal lists pad on the right. Vertical lists, and any other or missing
 * manager, pad on the bottom, and includeEdge adds the outer edges. onDraw then fills, for each
 * child on screen, the band between its bounds and its decorated bounds.
 */
package com.jk.jingkehui.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的条目间距（列表、网格、横向列表）
 * color为颜色资源id时用它填充间距，为-1（Color.WHITE）时不填充
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int color;
    //是否在外边缘也留出间距
    private boolean includeEdge;
    private Paint paint;

    public SpacesItemDecoration(int space, int color) {
        this(space, color, false);
    }

    public SpacesItemDecoration(int space, int color, boolean includeEdge) {
        this.space = space;
        this.color = color;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items being removed have no adapter position; they keep the offsets RecyclerView passed
        // in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            // The column assumes every item takes exactly one span.
            int column = position % spanCount;
            if (includeEdge) {
                // With space 30 and three columns the left/right pairs are 30/10, 20/20 and 10/30,
                // so each column gets 40 and every gap between columns is 30.
                outRect.left = space - column * space / spanCount;
                outRect.right = (column + 1) * space / spanCount;
                outRect.top = position < spanCount ? space : 0;
                outRect.bottom = space;
            } else {
                // With space 30 and three columns the pairs are 0/20, 10/10 and 20/0: outer edges
                // get nothing and each inner gap is 30.
                outRect.left = column * space / spanCount;
                outRect.right = space - (column + 1) * space / spanCount;
                outRect.top = position >= spanCount ? space : 0;
            }
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.left = includeEdge && position == 0 ? space : 0;
            // count comes from the state so the last item gets no trailing space unless
            // includeEdge is set.
            outRect.right = includeEdge || position < count - 1 ? space : 0;
        } else {
            outRect.top = includeEdge && position == 0 ? space : 0;
            outRect.bottom = includeEdge || position < count - 1 ? space : 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (color == Color.WHITE || manager == null) {
            return;
        }
        if (paint == null) {
            // The Paint is built on the first draw, when a context is at hand, and the color
            // resource is resolved only then.
            paint = new Paint();
            paint.setColor(ContextCompat.getColor(parent.getContext(), color));
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = manager.getDecoratedLeft(child), top = manager.getDecoratedTop(child);
            int right = manager.getDecoratedRight(child), bottom = manager.getDecoratedBottom(child);
            // The four rectangles cover the top, bottom, left and right bands of the offset area
            // around the child.
            c.drawRect(left, top, right, child.getTop(), paint);
            c.drawRect(left, child.getBottom(), right, bottom, paint);
            c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
        }
    }
}
