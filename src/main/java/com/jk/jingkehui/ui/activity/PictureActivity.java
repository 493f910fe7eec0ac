/*
 * Picture picker. It scans device albums through ScanningUtils, shows one album's images in a
 * three-column grid, and tracks a selection capped at maxSelectCount. The grid click handlers, the
 * album dialog's Handler and the three click actions all share imageDirs, currentDirIndex and
 * selectedPictures. Tapping an image opens PhotoActivity over the whole current album. Tapping its
 * select box toggles selection and renumbers the selected items. "完成" returns the selected paths
 * under "data" with RESULT_OK. Preview opens PhotoActivity on the selected paths only.
 */
package com.jk.jingkehui.ui.activity;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.ImageDirEntity;
import com.jk.jingkehui.net.entity.PictureEntity;
import com.jk.jingkehui.ui.adapter.PictureAdapter;
import com.jk.jingkehui.ui.dialog.PictureDirDialog;
import com.jk.jingkehui.utils.ScanningUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;

import java.util.ArrayList;

/**
 * 图片选择器
 */
public class PictureActivity extends BaseActivity {
    /**
     * Static, so a value set before launch applies to every instance of the picker.
     */
    public static int maxSelectCount=10;  //允许最多选择几张图片
    @BindView(R.id.title_bar_left_tv)
    TextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.title_bar_right_tv)
    TextView titleBarRightTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.dir_tv)
    TextView dirTv;
    @BindView(R.id.preview_tv)
    TextView previewTv;

    private PictureAdapter pictureAdapter;
    private ArrayList<ImageDirEntity> imageDirs;  //相册文件夹
    private ArrayList<PictureEntity> selectedPictures;  //已选择的图片
    /**
     * Index into imageDirs of the album shown in the grid; only dirHandler changes it.
     */
    private int currentDirIndex=0;

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_picture);
        titleBarCenterTv.setText("选择图片");
        setBackButton(titleBarLeftTv);
        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setText("完成");
        titleBarRightTv.setTextSize(16f);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        selectedPictures=new ArrayList<>();
        //扫描相册
        ScanningUtils.getInstance().scanningPicture(this, new Consumer() {
            @Override
            public void accept(Object dirs) throws Exception {
                imageDirs= (ArrayList<ImageDirEntity>) dirs;
                if (imageDirs.size() > currentDirIndex) {  //默认加载第一个文件夹中的图片
                    ImageDirEntity dir=imageDirs.get(currentDirIndex);
                    pictureAdapter = new PictureAdapter(dir.getList());
                    recyclerView.setAdapter(pictureAdapter);
                    dirTv.setText(dir.getName());
                }
            }
        });
        //点击图片查看大图，点击选择框选中或取消选中
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Read from the same album list the adapter was given, so toggling the entity's
                // flag here is what the grid redraws. Selected entities are the same objects that
                // sit in selectedPictures, so they keep their state across album switches.
                final PictureEntity entity= imageDirs.get(currentDirIndex).getList().get(position);
                switch (view.getId()) {
                    case R.id.select_relative:
                        if (entity.isSelect()) {  //如果已选中，再点击应该取消选中
                            entity.setSelect(false);
                            if (selectedPictures.contains(entity)) {  //如果已选列表中包含该实体则需要移除
                                selectedPictures.remove(entity);
                            }
                        } else {
                            // The cap is checked only when adding; deselecting is always allowed.
                            // With 10 already selected, an 11th tap shows the toast and returns
                            // before anything changes.
                            if (selectedPictures.size() >= maxSelectCount) {
                                ToastUtils.showShort("最多可选"+ maxSelectCount +"张");
                                return;
                            }
                            entity.setSelect(true);
                            if (!selectedPictures.contains(entity)) {
                                selectedPictures.add(entity);
                            }
                        }
                        // Numbers follow selection order. For example, with A, B and C selected,
                        // deselecting B leaves A as 1 and C as 2.
                        int size=selectedPictures.size();
                        //遍历选中的列表，设置下标
                        for (int i = 0; i<size; i++) {
                            selectedPictures.get(i).setIndex(i + 1);
                        }
                        // The whole grid is refreshed because renumbering can change the badges of
                        // cells other than the tapped one.
                        adapter.notifyDataSetChanged();
                        if (size == 0) {
                            titleBarRightTv.setText("完成");
                            previewTv.setTextColor(getResources().getColor(R.color.colorGreyMedium));
                        } else {
                            titleBarRightTv.setText("完成(" + size + ")");
                            previewTv.setTextColor(getResources().getColor(R.color.colorBlue));
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes every path in the current album plus the tapped position, so
                // PhotoActivity opens on that image and can swipe through the rest.
                ArrayList<String> paths=new ArrayList<>();
                for(PictureEntity entity: imageDirs.get(currentDirIndex).getList()){
                    paths.add(entity.getPath());
                }
                Intent intent=new Intent(PictureActivity.this,PhotoActivity.class);
                intent.putExtra("pictures",paths).putExtra("index",position);
                WindowManagerUtil.startActivityCompatPhoto(PictureActivity.this,view,intent);
            }
        });
    }

    //完成
    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        // Paths are returned in selection order, matching the numbers shown on the badges.
        if(selectedPictures.size()==0)ToastUtils.showShort("请选择图片");
        else {
            ArrayList<String> paths=new ArrayList<>();
            for(PictureEntity entity:selectedPictures){
                paths.add(entity.getPath());
            }
            Intent intent = new Intent();
            intent.putExtra("data", paths);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //目录
    @OnClick(R.id.dir_tv)
    public void dirClick() {
        // The dialog is offered only once the scan has produced albums; it reports the choice back
        // through dirHandler.
        if(imageDirs!=null&&imageDirs.size()>0){
            new PictureDirDialog(this, imageDirs, currentDirIndex, dirHandler).show();
        }
    }

    /**
     * 修改当前目录下标的值
     */
    private Handler dirHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.arg1!=currentDirIndex){
                currentDirIndex=msg.arg1;
                ImageDirEntity dir=imageDirs.get(currentDirIndex);
                pictureAdapter.setNewData(dir.getList());
                dirTv.setText(dir.getName());
                recyclerView.scrollToPosition(0);
            }
        }
    };

    //预览
    @OnClick(R.id.preview_tv)
    public void previewClick() {
        // Does nothing when nothing is selected. No "index" extra is sent, so PhotoActivity starts
        // at the first selected image.
        if(selectedPictures.size()==0)return;
        ArrayList<String> paths=new ArrayList<>();
        for(PictureEntity entity:selectedPictures){
            paths.add(entity.getPath());
        }
        openActivityWithIntent(new Intent().putExtra("pictures", paths), PhotoActivity.class);
    }
}
