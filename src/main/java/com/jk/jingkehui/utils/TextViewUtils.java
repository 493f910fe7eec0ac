/*
 * Small TextView helpers: a centred grey placeholder installed as a BaseQuickAdapter's empty view,
 * a size span set straight onto a TextView through SpannableUtils, and the pixel width of a string
 * measured at 14sp.
 */
package com.jk.jingkehui.utils;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk.jingkehui.R;
import com.jk.jingkehui.app.MyApplication;

/**
 * 文字相关：列表的空白提示、部分字号、文字宽度
 */
public class TextViewUtils {

    /**
     * 给列表的适配器设置空白提示，先隐藏，数据返回后再显示
     */
    public static void setEmptyView(RecyclerView recyclerView, String text) {
        // The RecyclerView must already have a BaseQuickAdapter set, or the cast below fails.
        TextView textView = new TextView(recyclerView.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(recyclerView.getContext(), R.color.colorGreyMedium));
        textView.setText(text);
        textView.setVisibility(View.GONE);
        ((BaseQuickAdapter) recyclerView.getAdapter()).setEmptyView(textView);
    }

    public static void seTextSizeSpan(TextView textView, String text, int dimenRes, int start, int end) {
        // Arguments are reordered here: this method takes the resource before the range,
        // SpannableUtils.textSizeSpan takes it after.
        textView.setText(SpannableUtils.textSizeSpan(text, start, end, dimenRes));
    }

    /**
     * 默认字号（14sp）下文字的宽度
     */
    public static int getPintTextWidth(String text) {
        Paint paint = new Paint();
        // 14sp is turned into pixels with the current display metrics; at a scaled density of 2
        // the text size is 28px, and the measured width is truncated to an int.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                MyApplication.getContext().getResources().getDisplayMetrics()));
        return (int) paint.measureText(text);
    }
}
