/*
 * Lists the user's dolls that still await a style choice, in a two-column grid. The activity only
 * sets its title and places InnerFragment in its container. The fragment owns a paging adapter,
 * fetches pages with reqMixDolls, and reloads from the start on pull refresh or when an EventBus
 * message with what 1014 arrives. Tapping a cell opens ChooseStyledDollAct with that doll.
 */
package com.talrera.module.dolls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.bean.DollWrap;
import com.talrera.bean.UserDollsEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.GridDivider;
import com.talrera.module.common.adapter.OnLoadMoreListener;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.common.adapter.SpanSize;
import com.talrera.util.APPUtils;
import com.talrera.util.T;
import com.talrera.util.TransitionTime;

import de.greenrobot.event.EventBus;

public class UnStyledDollsActivity extends BaseActivity{

    @Override
    protected int getContentView() {
        return R.layout.ni;
    }

    @Override
    protected void initData() {
        setTitle("待选款列表");

        // commit is asynchronous, so the fragment is attached after initData returns, not during
        // it.
        getSupportFragmentManager().beginTransaction().replace(R.id.lg, new InnerFragment()).commit();
    }

    public static class InnerFragment extends RefreshFragment implements OnLoadMoreListener {

        RecyclerAdapter<UserDollsEntity.Dolls> adapter;


        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            (adapter = new RecyclerAdapter<UserDollsEntity.Dolls>(getContext(), R.layout.jb) {
                @Override
                protected void convert(BaseViewHolder holder, UserDollsEntity.Dolls dolls) {
                    holder.setText(R.id.ab1, dolls.dollName);
                    holder.setImageUrl(R.id.p_, dolls.dollImage);
                    // catchTime is treated as seconds. The 1000L literal makes the product a long,
                    // because any value above about 2,147,483 would overflow an int once
                    // multiplied by 1000.
                    holder.setText(R.id.aal, T.formatDate(1000L * dolls.catchTime));

                    // The expiry label is filled only when time is left and cleared otherwise. Zero
                    // or less days rounds to the "expiring soon" text.
                    if(dolls.leftTime > 0){
                        final int daysEnd = TransitionTime.getDaysEnd(dolls.leftTime);
                        holder.setText(R.id.abi, daysEnd <= 0 ? "即将过期" : daysEnd+"天后过期");
                    } else {
                        holder.setText(R.id.abi, "");
                    }
                    // The listener is rebound on every bind, so a recycled cell always opens the
                    // doll it currently shows.
                    holder.setOnItemClickListener(v -> onItemClick(dolls, v));
                }

                @Override
                protected void convertEmpty(BaseViewHolder holder) {
                    // The empty layout hides its R.id.dr view and shows only the text message.
                    holder.setVisible(R.id.dr, false);
                    holder.setText(R.id.ab9, "还没有待选款的娃娃");
                }

                private void onItemClick(UserDollsEntity.Dolls item, View v) {
                    openStyledDoll(item);
                }
            }).setOnLoadMoreListener(this);

            // Registration lasts from onCreate to the matching unregister in onDestroy. A refresh
            // event can therefore arrive while no view exists, and it only touches the adapter.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }

        @Override
        public void onEventMainThread(MsgEvent event) {
            // Only what 1014 triggers a reload; every other event is ignored here.
            if(event.what == 1014){
                onRefresh();
            }
        }

        @Override
        public void onLoadMoreRequested() {
            // The flag is set before request() so it is already in place when getNextPage is read
            // and when the response is handed to onLoadSuccess.
            adapter.setRefresh(false);
            request();
        }

        @Override
        public void onRefresh() {
            // Setting true before request() makes this load a refresh rather than a load-more.
            adapter.setRefresh(true);
            request();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            adapter.setEmptyResource(R.layout.fx);
            RecyclerView rv = view.findViewById(R.id.a03);

            rv.addItemDecoration(new GridDivider(18, 20, 20, 20));
            GridLayoutManager lm = new GridLayoutManager(getContext(), 2);
            // SpanSize gets the same adapter and the same span count 2 as the layout manager, so
            // the two counts must be changed together.
            lm.setSpanSizeLookup(new SpanSize(adapter, 2));
            rv.setLayoutManager(lm);
            rv.setAdapter(adapter);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(R.layout.nj, container, false);
        }

        protected void request() {
            int page = adapter.getNextPage();
            int pageSize = adapter.getPageSize();
            getApi().reqMixDolls(page, pageSize).enqueue(new Tcallback<BaseEntity<DollWrap>>(this){
                @Override
                public void onCallback(BaseEntity<DollWrap> entity, int code) {
                    // A positive code counts as success and passes entity.data.list to the
                    // adapter; zero or negative marks the load as failed.
                    if(code > 0) {
                        adapter.onLoadSuccess(entity.data.list);
                    } else {
                        adapter.onLoadError();
                    }

                    // finishRefresh runs on both branches, so the refresh indicator stops whether
                    // the request succeeded or not.
                    finishRefresh();
                }
            });
        }

        private void openStyledDoll(UserDollsEntity.Dolls o) {
            Bundle b = new Bundle();
            b.putSerializable("data", o);
            // The doll goes into the bundle under "data" for ChooseStyledDollAct to read.
            APPUtils.startActivity(getContext(), ChooseStyledDollAct.class, b);
        }
    }
}
