/*
 * Lists the dolls of one topic in a two-column grid. start passes the topic id and the title as
 * extras. initData sets the title, builds a MachineAdapter with an empty-state layout and a
 * load-more listener, and lays it out in a 2-span grid. It then loads the first page with refresh
 * set. request asks getTopicList for adapter.getNextPage() with 20 per page, so paging state lives
 * in the adapter.
 */
package com.talrera.module.main;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.leeyee.cwbl.R;
import com.shenzhen.ukaka.module.base.BaseKtActivity;
import com.talrera.bean.main.TopicListBean;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.common.adapter.SpanSize;
import com.talrera.module.home.MachineAdapter;
import com.talrera.net.DollService;
import com.talrera.voicebroadcast.databinding.AcListBinding;

/**
 * The dolls of one home topic in a two-column grid, 20 per page; a doll opens like on the home grid.
 */
public class HomeTopicActivity extends BaseKtActivity<AcListBinding> {

    private MachineAdapter adapter;
    /**
     * Read once from the extras and sent with every page request.
     */
    private String thematicId;

    public static void start(Context context, String thematicId, String title) {
        Intent intent = new Intent(context, HomeTopicActivity.class);
        intent.putExtra("thematicId", thematicId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        thematicId = getIntent().getStringExtra("thematicId");
        setTitle(getIntent().getStringExtra("title"));
        adapter = new MachineAdapter(this);
        adapter.setEmptyResource(R.layout.fy);
        adapter.setOnLoadMoreListener(() -> {
            // Later loads run with refresh false; only the first load, in initData, sets it to
            // true.
            adapter.setRefresh(false);
            request();
        });
        GridLayoutManager glm = new GridLayoutManager(this, 2);
        // The lookup gets the same span count of 2 as the manager, so the two must change
        // together.
        glm.setSpanSizeLookup(new SpanSize(adapter, 2));
        getViewBinding().rvList.setLayoutManager(glm);
        getViewBinding().rvList.setAdapter(adapter);
        adapter.setRefresh(true);
        request();
    }

    private void request() {
        // Page size 20 is fixed; the page number comes from the adapter on each call.
        App.retrofit.create(DollService.class).getTopicList(thematicId, adapter.getNextPage(), 20)
                .enqueue(new Tcallback<BaseEntity<TopicListBean>>() {
                    @Override
                    public void onCallback(BaseEntity<TopicListBean> entity, int code) {
                        if (code > 0) {
                            // Passes the topic's doll list and the reply's more value to the
                            // adapter; any code of 0 or below goes to onLoadError instead.
                            adapter.onLoadSuccess(entity.data.getThematicDollList(), entity.data.more);
                        } else {
                            adapter.onLoadError();
                        }
                    }
                });
    }
}
