/*
 * Binds each specification of a commodity dialog in one of two ways. A specification with values
 * gets a horizontal list of values to choose from; one with no values gets a free text field. The
 * nested HRecyclerAdapter receives the values, the attribute type, the options, the getData()
 * list, the listener and the row position. The text watcher writes chooseStr and chooseId straight
 * into the row's entry and then calls onResult(false). Options reach nested adapters only when a
 * row binds, so they should be set before rows bind.
 */
package com.jk.jingkehui.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.CommodityDetailsEntity;
import com.jk.jingkehui.net.entity.CommodityOptionsEntity;
import com.jk.jingkehui.ui.callback.BooleanListener;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CommodityDialogAdapter extends BaseQuickAdapter<CommodityDetailsEntity.SpecificationData, BaseViewHolder> {

    /**
     * Passed on to each nested value list when a row binds or rebinds, so a later change affects
     * only rows bound after it.
     */
    private CommodityOptionsEntity options;
    BooleanListener listener;
    /**
     * The pixel width of the text "0.00", measured once and used to centre that value in a
     * "qiujing" list.
     */
    private int priceWidth;

    public final void setOptions(CommodityOptionsEntity options) {
        this.options = options;
    }

    public CommodityDialogAdapter(List<CommodityDetailsEntity.SpecificationData> data, BooleanListener listener) {
        super(R.layout.item_dialog_commodity, data);
        this.listener = listener;
        priceWidth = TextViewUtils.getPintTextWidth("0.00");
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailsEntity.SpecificationData item) {
        helper.setText(R.id.item_name, item.getName());
        final EditText editText = helper.getView(R.id.item_edit);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A recycled row keeps its layout manager and decoration, so both are added only on first
        // use. Adding the decoration on every bind would stack the spacing.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(10f), Color.WHITE));
            recyclerView.setLayoutManager(manager);
        }
        if (item.getValues().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // The nested adapter is created once per view. After that it is reset with the new
            // row's values and position, so it points at the row now on screen.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(new HRecyclerAdapter(item.getValues(), item.getAttr_type(), options, getData(), listener, helper.getAdapterPosition()));
            } else {
                HRecyclerAdapter adapter = (HRecyclerAdapter) recyclerView.getAdapter();
                adapter.resetData(item.getValues(), item.getAttr_type(), options, getData(), listener, helper.getAdapterPosition());
            }
            if (TextUtils.isEmpty(item.getChooseStr())) {
                // With nothing chosen yet, a "qiujing" list scrolls so that "0.00" sits near the
                // window middle. The offset is half the window width, less DensityUtil.dp2px(30f), less half the
                // width of "0.00".
                if (item.getAttr_type().equals("qiujing")) {
                    for (int i = 0; i < item.getValues().size(); i++) {
                        if (item.getValues().get(i).getLabel().equals("0.00")) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            // For example, a 1080 px window, 90 px for the 30 dp term and a 60 px
                            // price width give an offset of 540 − 90 − 30 = 420 px.
                            layoutManager.scrollToPositionWithOffset(i, WindowManagerUtil.getWindowWidth() / 2 - DensityUtil.dp2px(30f) - priceWidth / 2);
                            break;
                        }
                    }
                }
            } else {
                // Once a value has been chosen, the list returns to the position and left offset
                // saved on the entry, so a rebind brings back the same scroll.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(item.getLastPosition(), item.getLastLeft());
            }
            editText.setVisibility(View.GONE);
        } else {
            editText.setVisibility(View.VISIBLE);
            // The plain tag holds the spec id and the keyed tag holds the current row position.
            // The watcher reads both on every change, so a recycled field writes to the row it
            // shows now. Both are set before the text, which the watcher sees too.
            boolean watched = editText.getTag(R.id.edit_tag_position) != null;
            editText.setTag(item.getId());
            editText.setTag(R.id.edit_tag_position, helper.getAdapterPosition());
            editText.setText(item.getChooseStr());
            editText.setHint("请输入" + item.getName());
            // The field can grow to at most half the window width.
            editText.setMaxWidth(WindowManagerUtil.getWindowWidth() / 2);
            // A field gets its one watcher on its first bind.
            if (!watched) {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Text that the row already holds, as setText above gives it, is skipped,
                        // so it causes no write and no callback.
                        String saved = getData().get((Integer) editText.getTag(R.id.edit_tag_position)).getChooseStr();
                        if (!s.toString().equals(saved == null ? "" : saved)) {
                            getData().get((Integer) editText.getTag(R.id.edit_tag_position)).setChooseStr(s.toString());
                            // The spec id comes from the plain tag, which was set from
                            // item.getId() on the latest bind.
                            getData().get((Integer) editText.getTag(R.id.edit_tag_position)).setChooseId(editText.getTag().toString());
                            if (listener != null) {
                                listener.onResult(false);
                            }
                        }
                    }
                });
            }
            recyclerView.setVisibility(View.GONE);

        }

    }

}
