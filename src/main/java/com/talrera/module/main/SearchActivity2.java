/*
 * Search screen for dolls. The history panel lists up to ten past keywords as tags, read from and
 * written back to the default MMKV as a JSON string array. Submitting from the keyboard, or
 * tapping a tag, sets keyword and calls refresh. refresh and load-more both go through
 * requestData, which asks the API for the adapter's next page. A successful reply swaps the
 * history panel for the two-column result grid, and clearing the input swaps them back. The tag
 * adapter shares the searchHistory list object, so history changes are made in place and followed
 * by notifyDataChanged.
 */
package com.talrera.module.main;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.leeyee.cwbl.R;
import com.talrera.bean.main.MainBaseDolls;
import com.talrera.bean.main.MainDolls;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.adapter.OnLoadMoreListener;
import com.talrera.module.common.adapter.SpanSize;
import com.talrera.module.home.MachineAdapter;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.AutoToolbar;
import com.tencent.mmkv.MMKV;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity2 extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.a8o)
    AutoToolbar toolbar;
    @BindView(R.id.kc)
    EditText etSerarch;
    @BindView(R.id.a2u)
    RecyclerView rvSearchContent;

    @BindView(R.id.a_9)
    TextView tvCancel;
    @BindView(R.id.rs)
    ImageView ivSearchTip;
    @BindView(R.id.ol)
    ImageView ivClearContent;
    @BindView(R.id.a1o)
    RelativeLayout rlSearchTitle;
    @BindView(R.id.af7)
    TextView tvSearchRecordTip;
    @BindView(R.id.oy)
    ImageView ivDeleteAll;
    @BindView(R.id.a0t)
    RelativeLayout rl1;
    @BindView(R.id.l9)
    TagFlowLayout flowlayout;
    @BindView(R.id.uo)
    LinearLayout llSearchChoice;


    /**
     * initData replaces this with the stored list (an empty one when nothing is stored).
     */
    private List<String> searchHistory = new ArrayList<>();
    private MachineAdapter adapter;
    /**
     * The last submitted keyword; load-more reuses it, so later pages belong to the same search.
     */
    private String keyword = "";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");


    @Override
    protected int getContentView() {
        return R.layout.b6;
    }


    /**
     * Builds a two-column grid; SpanSize gets the adapter and the column count 2, and the screen
     * itself handles the adapter's load-more requests.
     */
    private void initAdapter() {
        adapter = new MachineAdapter(this);
        adapter.setFromSearch(true);
        adapter.setEmptyResource(R.layout.g0);
        adapter.setOnLoadMoreListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new SpanSize(adapter, 2));
        rvSearchContent.setLayoutManager(layoutManager);
        rvSearchContent.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        searchHistory = JSON.parseArray(MMKV.defaultMMKV().decodeString("save_search_dolls_list"), String.class);
        // The tag adapter keeps this list object, so it must exist before the first search.
        if (searchHistory == null) searchHistory = new ArrayList<>();
        // initFlowLayout runs after the null check, so the tag adapter gets the same list that
        // addHistory and onClearHistoryClick change later.
        initFlowLayout();
        initAdapter();
        // Tapping a tag runs that keyword again but does not add it to history again, so the tag
        // order stays the same.
        flowlayout.setOnTagClickListener((view, position, parent) -> {
            adapter.setRefresh(true);
            etSerarch.setText(searchHistory.get(position));
            etSerarch.setSelection(etSerarch.getText().toString().length());//焦点放到文本结尾
            keyword = etSerarch.getText().toString().trim();
            refresh();
            return true;
        });

        //取消
        tvCancel.setOnClickListener(this::onCancelClick);

        //清除输入内容
        ivClearContent.setOnClickListener(this::onClearClick);

        //搜索
        etSerarch.setOnEditorActionListener(this::onSearchAction);

        etSerarch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only shows the clear icon. Results go away only when the box becomes
                // empty, and then the history panel comes back.
                if (s.length() > 0) {
                    ivClearContent.setVisibility(View.VISIBLE);
                } else {
                    ivClearContent.setVisibility(View.GONE);
                    rvSearchContent.setVisibility(View.GONE);
                    llSearchChoice.setVisibility(View.VISIBLE);
                }
            }
        });

        //删除所有历史记录
        ivDeleteAll.setOnClickListener(this::onClearHistoryClick);

    }

    /**
     * Clears the shared list in place rather than replacing it, so the tag adapter still sees the
     * same object; saveHistory then stores "[]" and redraws.
     */
    private void onClearHistoryClick(View view) {
        if (searchHistory != null) {
            searchHistory.clear();
            saveHistory();
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // false marks this as a follow-on page rather than a new search before the same keyword is
        // requested.
        adapter.setRefresh(false);
        requestData();
    }


    /**
     * 删除etSerarch内容值
     */
    private void onClearClick(View view) {
        etSerarch.setText("");
        etSerarch.setHint("请输入需要搜索的娃娃名称");
        rvSearchContent.setVisibility(View.GONE);
        llSearchChoice.setVisibility(View.VISIBLE);
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key is handled. An empty or all-space input shows a toast and returns
        // false. Other editor actions return true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = etSerarch.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.showToast(SearchActivity2.this, "请输入搜索内容哦");
                return false;
            } else {
                // The keyword joins history only after a request has been sent, and only through
                // the keyboard path.
                refresh();
                addHistory(keyword);
                return true;
            }
        }
        return true;
    }

    /**
     * 关闭查询页面
     */
    private void onCancelClick(View view) {
        finish();
    }



    private void initFlowLayout() {
        // This local adapter is the tag adapter, not the result-grid field; it keeps the
        // searchHistory reference and inflates one tag view per entry.
        TagAdapter adapter = new TagAdapter<String>(searchHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                View view = LayoutInflater.from(SearchActivity2.this).inflate(R.layout.j7, flowlayout, false);
                TextView tv = view.findViewById(R.id.aes);
                tv.setText(s);
                return view;
            }
        };

        flowlayout.setAdapter(adapter);


    }

    private void refresh() {
        // Hides the keyboard and shows the loading indicator before a first-page request.
        APPUtils.hideInputMethod(this);
        showLoadingProgress();
        adapter.setRefresh(true);
        requestData();
    }

    private void requestData() {
        //搜索
        getApi().reqMainSearchList(adapter.getNextPage(), adapter.getPageSize(), keyword).enqueue(new Tcallback<BaseEntity<MainBaseDolls>>() {
            @Override
            public void onCallback(BaseEntity<MainBaseDolls> baseEntity, int i) {
                // The loading indicator is dismissed on both success and failure.
                dismissLoadingProgress();
                // A positive code counts as success: the grid replaces the history panel and the
                // dolls go to the adapter; any other code goes to onLoadError.
                if (i > 0) {
                    List<MainDolls> dolls = baseEntity.data.getDolls();
                    showView(rvSearchContent);
                    hideView(llSearchChoice);
                    adapter.onLoadSuccess(dolls);
                } else {
                    adapter.onLoadError();
                }
            }
        });
    }

    /**
     * 保存历史搜索记录
     */
    private void saveHistory() {
        String jsonString = JSON.toJSONString(searchHistory);
        // Uses the same key that initData reads, so the stored list comes back on the next launch.
        MMKV.defaultMMKV().encode("save_search_dolls_list", jsonString);
        flowlayout.getAdapter().notifyDataChanged();
    }


    private void addHistory(String keyword) {
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        // Holds at most ten entries, newest first: with ten stored, the last one (index 9) is
        // dropped and the new keyword goes in at index 0, leaving ten. Duplicates are not checked,
        // so the same keyword searched twice is listed twice.
        if (searchHistory.size() >= 10) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        searchHistory.add(0, keyword);
        saveHistory();
    }


}
