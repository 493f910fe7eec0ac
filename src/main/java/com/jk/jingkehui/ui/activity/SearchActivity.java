/*
 * Search screen. It loads a history list stored as JSON in SharedPreferences and shows it in a
 * list. Tapping an entry, or pressing Enter in the search box, opens CommodityActivity with
 * "keywords" and finishes this screen. Enter also moves the term to the front of the history
 * without duplicates and saves the list. The clear action deletes the stored key and empties the
 * list in place.
 */
package com.jk.jingkehui.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.activity.sort.CommodityActivity;
import com.jk.jingkehui.ui.adapter.SearchAdapter;
import com.jk.jingkehui.utils.SharedPreferencesUtils;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.WindowManagerUtil;

import java.util.ArrayList;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements View.OnKeyListener {
    /**
     * SharedPreferences key under which the history is kept as a JSON string array.
     */
    private final String historyKey="search_data";

    @BindView(R.id.title_bar_search_edit)
    EditText titleBarSearchEdit;
    @BindView(R.id.title_bar_lin)
    LinearLayout titleBarLin;
    @BindView(R.id.so_tv)
    TextView soTv;
    @BindView(R.id.ls_lin)
    LinearLayout lsLin;
    @BindView(R.id.clear_tv)
    TextView clearTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_bar_right_tv)
    TextView titleBarRightTv;

    private SearchAdapter searchAdapter;
    private Gson gson;
    private ArrayList<String> searchHistory;

    @Override
    protected final void initComponents() {
        gson=new Gson();
        searchHistory=new ArrayList<>();
        searchAdapter=new SearchAdapter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_search);
        // The right-hand title text acts as the back button on this screen.
        setBackButton(titleBarRightTv);
        WindowManagerUtil.setStatusBarPaddingTop(titleBarLin,this);  //顶部留出状态栏高度
        if(SharedPreferencesUtils.contains(historyKey)){
            // Parsed with a raw ArrayList type, so each JSON string element comes back as a
            // String. The label shows the loaded count.
            searchHistory.addAll(gson.fromJson(SharedPreferencesUtils.getParam(historyKey,"").toString(),ArrayList.class));
            soTv.setText("搜索历史（"+searchHistory.size()+"条记录）");
        }else {
            soTv.setText("暂无搜索记录");
            clearTv.setVisibility(View.INVISIBLE);
        }
        titleBarSearchEdit.setOnKeyListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorLine));
        recyclerView.setAdapter(searchAdapter);
        // clearClick empties searchHistory and then only calls notifyDataSetChanged, so it expects
        // the adapter to show this same list instance.
        searchAdapter.setNewData(searchHistory);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(SearchActivity.this, CommodityActivity.class);
                intent.putExtra("keywords", searchAdapter.getItem(position));
                startActivity(intent);
                finish();
            }
        });
    }

    @OnClick(R.id.clear_tv)
    public void clearClick() {
        // Removes the stored key rather than saving an empty list. clearTv stays visible and the
        // label drops to 0.
        SharedPreferencesUtils.remove(historyKey);
        searchHistory.clear();
        searchAdapter.notifyDataSetChanged();
        soTv.setText("搜索历史（0条记录）");
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Acting only on Enter key-up keeps the down and up events from starting two searches; a
        // null event is ignored.
        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String content=titleBarSearchEdit.getText().toString();
            // Empty input is not saved to history, but the search below still starts with an empty
            // keyword.
            if(!TextUtils.isEmpty(content)){
                // Removes the first entry equal to the term and then puts the term at index 0. For
                // example, history [a, b, c] with a search for "b" becomes [b, a, c].
                for(int index=0;index<searchHistory.size();index++){
                    if(searchHistory.get(index).equals(content)){
                        searchHistory.remove(index);
                        break;
                    }
                }
                searchHistory.add(0,content);
                SharedPreferencesUtils.setParam(historyKey,gson.toJson(searchHistory));
            }
            Intent intent=new Intent(SearchActivity.this, CommodityActivity.class);
            intent.putExtra("keywords", content);
            startActivity(intent);
            finish();
            // Both paths return false, so the key event is never consumed here.
            return false;
        }
        return false;
    }
}
