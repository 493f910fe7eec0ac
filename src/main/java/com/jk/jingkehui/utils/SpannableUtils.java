/*
 * Builds single-span SpannableStrings: an absolute text size or a foreground color over a
 * half-open range, or an image over the first character. Size and color are resolved through the
 * application context, the drawable through the given context.
 */
package com.jk.jingkehui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.jk.jingkehui.app.MyApplication;

/**
 * 富文本：[start,end)内的字号、颜色，开头空格换成图片
 */
public class SpannableUtils {

    public static CharSequence textSizeSpan(String text, int start, int end, int dimenRes) {
        SpannableString spannable = new SpannableString(text);
        int size = MyApplication.getContext().getResources().getDimensionPixelSize(dimenRes);
        // start and end must lie within text or setSpan throws IndexOutOfBoundsException; the
        // dimension resource has already been turned into pixels.
        spannable.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static CharSequence colorSpan(String text, int start, int end, int colorRes) {
        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(MyApplication.getContext(), colorRes);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static CharSequence setImageSpan(Context context, String text, int drawableRes) {
        SpannableString spannable = new SpannableString(text);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // Empty text has no first character to replace, so it comes back plain, as it also does
        // when the drawable can't be found.
        if (drawable != null && text.length() > 0) {
            // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic
            // size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
