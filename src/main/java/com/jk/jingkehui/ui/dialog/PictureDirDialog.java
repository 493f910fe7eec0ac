/*
 * Bottom dialog that lists image folders and reports the tapped row to a Handler. The constructor
 * sizes the window to full width and 60% of the screen height. It then fills a RecyclerView whose
 * adapter gets the folder list and the selected index. A tap sends a Message whose arg1 is the row
 * position, then closes the dialog.
 */
package com.jk.jingkehui.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.ImageDirEntity;
import com.jk.jingkehui.ui.adapter.PictureDirAdapter;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.WindowManagerUtil;

import java.util.ArrayList;

public class PictureDirDialog extends BaseBottomDialog {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ArrayList<ImageDirEntity> dirs;

    private int selectedIndex;

    private Handler resultHandler;

    public PictureDirDialog(Context context, ArrayList<ImageDirEntity> dirs, int selectedIndex, Handler resultHandler) {
        super(context, R.layout.dialog_picture_dir);

        this.dirs = dirs;
        this.selectedIndex = selectedIndex;
        this.resultHandler = resultHandler;

        ButterKnife.bind(this);
        setWidth(WindowManagerUtil.getWindowWidth());
        // For example, a 1920-pixel-high window gives 1152.
        int height = (int) (WindowManagerUtil.getWindowHeight() * 0.6f);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = height;
        window.setAttributes(params);
        setBottomLayout();

        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1,R.color.colorLine));
        recyclerView.setAdapter(new PictureDirAdapter(this.dirs, this.selectedIndex));
        // The item-touch listener reports the adapter position of the tapped row.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The caller's Handler reads the position from arg1; what, arg2 and obj are left
                // unset.
                Message message = new Message();
                message.arg1 = position;
                resultHandler.sendMessage(message);
                dismiss();
            }
        });
    }
}
