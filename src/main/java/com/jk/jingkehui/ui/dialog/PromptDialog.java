/*
 * Confirmation dialog sized to 85% of the window width. Its title, content and buttons are filled
 * by chained setters that each return the dialog. The title and buttons are made visible only when
 * their setter is called. The left button only dismisses, while the right button runs an optional
 * listener and then dismisses.
 */
package com.jk.jingkehui.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jk.jingkehui.R;
import com.jk.jingkehui.utils.WindowManagerUtil;

/**
 * 二次确认Dialog
 */
public class PromptDialog extends BaseBottomDialog {

    public PromptDialog(Context context) {
        super(context, R.layout.dialog_prompt);
        // For example, a 1080 px wide window gives (int)(1080 × 0.85) = 918 px.
        setWidth((int) (WindowManagerUtil.getWindowWidth() * 0.85f));
        // Binding must follow the super constructor's setContentView, because the lookups search
        // that content.
        ButterKnife.bind(this);
    }

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.no_tv)
    TextView noTv;
    @BindView(R.id.ok_tv)
    TextView okTv;

    //标题显示
    public final PromptDialog showTitle(String title) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        return this;
    }

    //内容显示
    public final PromptDialog setContent(String content) {
        contentTv.setText(content);
        return this;
    }

    //显示左侧按钮及其文字
    public final PromptDialog showNoButton(String text) {
        noTv.setVisibility(View.VISIBLE);
        noTv.setText(text);
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return this;
    }

    //显示右侧按钮及其文字、点击监听
    public final PromptDialog showOkButton(String text, View.OnClickListener listener) {
        okTv.setVisibility(View.VISIBLE);
        okTv.setText(text);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it still sees the dialog showing. A null
                // listener makes this button simply close the dialog.
                if (listener != null)
                    listener.onClick(view);
                dismiss();
            }
        });
        return this;
    }

}
