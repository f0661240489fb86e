/*
 * Searches the user's caught dolls by keyword and keeps a history of up to ten search terms,
 * stored as a JSON string array in MMKV and shown as tags. A search starts from the keyboard
 * action or from a tapped history tag. Results load page by page, using the catchId of the last
 * result together with the adapter's page numbers. While results are shown, the list takes the
 * place of the history panel; clearing the text brings the history panel back.
 */
package com.talrera.module.dolls;

import android.content.Intent;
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.leeyee.cwbl.R;
import com.talrera.bean.UserDollsEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.OnLoadMoreListener;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.myinfo.userdolls.WawaDetailsActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.AutoToolbar;
import com.tencent.mmkv.MMKV;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DollSearchActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.rs)
    ImageView ivSearchTip;
    @BindView(R.id.kc)
    EditText etSerarch;

    @BindView(R.id.l9)
    TagFlowLayout flowlayout;

    @BindView(R.id.ol)
    ImageView ivClearContent;
    @BindView(R.id.a0t)
    RelativeLayout rl1;
    @BindView(R.id.a8o)
    AutoToolbar toolbar;

    @BindView(R.id.a_9)
    TextView tvCancel;

    @BindView(R.id.a1o)
    RelativeLayout rlSearchTitle;
    @BindView(R.id.uo)
    LinearLayout llSearchChoice;

    @BindView(R.id.af7)
    TextView tvSearchRecordTip;
    @BindView(R.id.oy)
    ImageView ivDeleteAll;

    @BindView(R.id.a2u)
    RecyclerView rvSearchContent;

    /**
     * Newest term first, at most 10 entries. It is replaced by the parsed MMKV value in initData,
     * and addHistory rebuilds it if it is null.
     */
    private List<String> searchHistory = new ArrayList<>();
    private String keyword = "";
    private UserDollsEntity userDollsEntity;

    /**
     * Paging cursor: the catchId of the last result in the most recent non-empty page.
     */
    private String lastCatchId;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    private RecyclerAdapter<UserDollsEntity.Dolls> adapter;

    private void initAdapter() {
        adapter = new RecyclerAdapter<UserDollsEntity.Dolls>(getContext(), R.layout.j6) {
            @Override
            protected void convert(BaseViewHolder helper, final UserDollsEntity.Dolls item) {
                helper.setText(R.id.ab1, item.dollName);
                ImageView iv = (ImageView) helper.getView(R.id.p_);
                if (!TextUtils.isEmpty(item.dollImage)) {
                    ImageUtil.loadImg(mContext, iv, item.dollImage);
                } else {
                    ImageUtil.loadImg(mContext, iv, R.drawable.app_launcher);
                }
                helper.setText(R.id.aal, dateFormat.format(new Date(item.catchTime * 1000L)));
                helper.setText(R.id.aft, UserDollsEntity.getStatusString(item.status));

                helper.setOnItemClickListener((v) -> onItemClick(item, v));
            }

            @Override
            protected void convertEmpty(BaseViewHolder helper) {
                helper.setText(R.id.ab9, "你还没有抓到相关娃娃哦～");
                helper.setImageResource(R.id.pb, R.drawable.og);
                helper.setOnClickListener(R.id.dr, v -> gotoHome(v));
            }

            private void onItemClick(UserDollsEntity.Dolls item, View v) {
                gotoDetail(item);
            }

            private void gotoHome(View v) {
                mContext.startActivity(new Intent(mContext, HomeActivity.class));
            }
        };
        // The empty layout shows the no-results text and a button to HomeActivity, set in
        // convertEmpty.
        adapter.setEmptyResource(R.layout.fx);
        adapter.setOnLoadMoreListener(this);
        rvSearchContent.setAdapter(adapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.ac;
    }

    /**
     * Clearing the text also fires afterTextChanged with an empty text, which applies the same
     * panel swap.
     */
    private void onClearContent(View v) {
        etSerarch.setText("");
        etSerarch.setHint("请输入需要搜索的娃娃名称");
        rvSearchContent.setVisibility(View.GONE);
        llSearchChoice.setVisibility(View.VISIBLE);
    }

    private void onDeleteAll(View v) {
        if (searchHistory != null) {
            searchHistory.clear();
            saveHistory();
        }
    }

    /**
     * Every history change goes through here: the whole list is re-serialised and stored, then the
     * tag view is rebuilt so it shows the new list.
     */
    private void saveHistory() {
        String json = JSON.toJSONString(searchHistory);
        MMKV.defaultMMKV().encode("save_search_dolls_record_list", json);
        initTagAdapter();
        flowlayout.onChanged();
    }

    private void addHistory(String keyword) {
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        // At 10 entries the oldest (last) term is dropped before the new one goes in front, so the
        // size stays 10. Repeated terms are not merged: searching "cat" twice stores it twice.
        if (searchHistory.size() >= 10) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        searchHistory.add(0, keyword);
        saveHistory();
    }

    @Override
    protected void initData() {
        userDollsEntity = new UserDollsEntity();
        //初始化数据
        String string = MMKV.defaultMMKV().decodeString("save_search_dolls_record_list");
        // The history must be loaded before initTagAdapter, which shows this list.
        searchHistory = JSON.parseArray(string, String.class);
        initTagAdapter();
        initAdapter();
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag search starts from the first page but neither adds the term to history nor
                // shows the loading progress.
                adapter.setRefresh(true);
                etSerarch.setText(searchHistory.get(position));
                etSerarch.setSelection(etSerarch.getText().toString().length());
                keyword = etSerarch.getText().toString().trim();
                requestData();
                return true;
            }
        });

        tvCancel.setOnClickListener(v -> onCancel(v));
        ivClearContent.setOnClickListener(v -> onClearContent(v));
        etSerarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME_NULL action starts a search; other editor actions fall through and
                // return false.
                if (actionId == EditorInfo.IME_NULL) {
                    keyword = etSerarch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtil.showToast(DollSearchActivity.this, "请输入搜索内容哦");
                        return false;
                    }
                    // A blank or whitespace-only keyword was rejected above with a toast, before
                    // any request.
                    APPUtils.hideInputMethod(DollSearchActivity.this);

                    showLoadingProgress();
                    adapter.setRefresh(true);

                    requestData();

                    // The term is saved right after the request is sent, whatever the request
                    // later returns.
                    addHistory(keyword);
                }
                return false;
            }
        });
        etSerarch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box hides the results and shows the history panel again, without
                // clearing the adapter's data.
                if (s.length() > 0) {
                    ivClearContent.setVisibility(View.VISIBLE);
                } else {
                    ivClearContent.setVisibility(View.GONE);
                    rvSearchContent.setVisibility(View.GONE);
                    llSearchChoice.setVisibility(View.VISIBLE);
                }
            }
        });
        ivDeleteAll.setOnClickListener(v -> onDeleteAll(v));
    }

    @Override
    public void onLoadMoreRequested() {
        // Turning refresh mode off makes requestData send lastCatchId instead of "0".
        adapter.setRefresh(false);
        requestData();
    }

    private void onCancel(View v) {
        finish();
    }

    private void requestData() {
        // Sends "0" as the cursor on a refresh, otherwise lastCatchId, together with the adapter's
        // next page number and page size.
        getApi().reqAllUserDolls(adapter.isRefreshing() ? "0" : lastCatchId, keyword, adapter.getNextPage(), adapter.getPageSize()).enqueue(new Tcallback<BaseEntity<UserDollsEntity>>() {
            @Override
            public void onCallback(BaseEntity<UserDollsEntity> response, int code) {
                // Dismissed on every response, including tag searches that never showed the
                // progress.
                dismissLoadingProgress();
                // Only codes above 0 count as success here.
                if (code > 0) {
                    userDollsEntity = response.data;

                    List<UserDollsEntity.Dolls> list = response.data.list;
                    // Any successful response, even an empty one, swaps the history panel out for
                    // the results list.
                    showView(rvSearchContent);
                    hideView(llSearchChoice);
                    adapter.onLoadSuccess(list);
                    if (list != null && !list.isEmpty()) {
                        // An empty or null page keeps the previous cursor.
                        lastCatchId = list.get(list.size() - 1).catchId;
                    }
                } else {
                    adapter.onLoadError();
                }
            }
        });
    }

    public void gotoDetail(UserDollsEntity.Dolls doll) {
        Intent intent = new Intent(getActivity(), WawaDetailsActivity.class);
        // Passes the entity from the latest response together with the tapped doll.
        intent.putExtra("dolls", userDollsEntity);
        intent.putExtra("doll", doll);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void initTagAdapter() {
        // The tag adapter reads searchHistory as it is now, which is why saveHistory builds a new
        // one after every change.
        flowlayout.setAdapter(new TagAdapter<String>(searchHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(DollSearchActivity.this).inflate(R.layout.j7, flowlayout, false);
                ((TextView) view.findViewById(R.id.aes)).setText(s);
                return view;
            }
        });
    }
}
