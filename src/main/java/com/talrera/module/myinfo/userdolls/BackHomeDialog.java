/*
 * Shows a dialog that lists at most three rewards from the NewUserRegisterInfo in its arguments
 * and lets the user claim them with one button. A click sends the info's id to getJiangli. A
 * positive code restyles and disables the button, then enterFreeRoom asks for a free room and
 * opens WaWaLiveRoomActivity with it before dismissing. A non-positive code from either request
 * only dismisses. The info must come through newInstance, because onViewCreated reads it back from
 * the arguments under the same key.
 */
package com.talrera.module.myinfo.userdolls;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.FreeRoomInfo;
import com.talrera.bean.NewUserRegisterInfo;
import com.talrera.bean.WaWaListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.myinfo.act.IActCenterModel;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.net.DollService;

import org.json.JSONObject;

import java.util.ArrayList;

public class BackHomeDialog extends ExposedDialogFragment {

    @BindView(R.id.dd)
    TextView bn_commit;
    @BindView(R.id.a2r)
    RecyclerView rv_reason;
    private BaseQuickAdapter<NewUserRegisterInfo.RewardInfo, BaseViewHolder> adapter;
    private NewUserRegisterInfo info;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stores info in the arguments bundle under "BackHomeBean", the key onViewCreated reads.
     * Unlike plain fields, arguments are kept by the framework when the fragment is recreated.
     */
    public static BackHomeDialog newInstance(NewUserRegisterInfo info) {

        Bundle bundle = new Bundle();

        BackHomeDialog fragment = new BackHomeDialog();
        bundle.putSerializable("BackHomeBean", info);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is built in onCreateDialog, so it is applied
        // here rather than in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.g_);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.de, container, false);
        // Fills bn_commit and rv_reason from v through BackHomeDialog_ViewBinding, which throws if
        // either id is missing from the layout.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        // Drops everything still queued on the main-thread handler so none of it runs after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is non-null only for instances built by newInstance, and the cast assumes
        // the stored object is a NewUserRegisterInfo.
        info = (NewUserRegisterInfo) getArguments().getSerializable("BackHomeBean");


        adapter = new BaseQuickAdapter<NewUserRegisterInfo.RewardInfo, BaseViewHolder>(R.layout.hr) {
            @Override
            protected void convert(BaseViewHolder helper, NewUserRegisterInfo.RewardInfo item) {
                // Type 0 shows the a_p view and the numeric amount. Types 1 to 4 hide a_p, blank
                // the amount and show a fixed label instead; for example, type 3 with count 2
                // shows "包邮券" and "x2". Any other type leaves these three views unchanged, while
                // the condition and count texts below are set for every type.
                if (item.type == 0) {
                    helper.getView(R.id.a_p).setVisibility(View.VISIBLE);
                    helper.setText(R.id.a_o, item.num + "");
                    helper.setText(R.id.aa8, "");
                } else if (item.type == 1) {
                    helper.getView(R.id.a_p).setVisibility(View.GONE);
                    helper.setText(R.id.a_o, "");
                    helper.setText(R.id.aa8, "乐币卡");
                } else if (item.type == 2) {
                    helper.getView(R.id.a_p).setVisibility(View.GONE);
                    helper.setText(R.id.a_o, "");
                    helper.setText(R.id.aa8, "充值加成券");
                } else if (item.type == 3) {
                    helper.getView(R.id.a_p).setVisibility(View.GONE);
                    helper.setText(R.id.a_o, "");
                    helper.setText(R.id.aa8, "包邮券");
                } else if (item.type == 4) {
                    helper.getView(R.id.a_p).setVisibility(View.GONE);
                    helper.setText(R.id.a_o, "");
                    helper.setText(R.id.aa8, "畅玩卡");
                }
                helper.setText(R.id.aar, item.useCondition);
                helper.setText(R.id.a5m, "x" + item.count);

            }

        };

        // At most three rewards are shown. A copy of the first three replaces the field.
        if (info.rewardList != null && info.rewardList.size() > 3) {
            info.rewardList = new ArrayList<>(info.rewardList.subList(0, 3));
        }
        adapter.setNewData(info.rewardList);
        rv_reason.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_reason.setAdapter(adapter);

        bn_commit.setOnClickListener(v -> {
            App.retrofit.create(IActCenterModel.class).getJiangli(info.id).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                @Override
                public void onCallback(BaseEntity<JSONObject> item, int code) {
                    // A positive code counts as success: the button gets the y5 background and
                    // stops accepting clicks so the claim is not resent from it, then the free
                    // room is requested. Otherwise the dialog just closes.
                    if (code > 0) {
                        bn_commit.setBackground(ContextCompat.getDrawable(bn_commit.getContext(), R.drawable.y5));
                        bn_commit.setClickable(false);
                        bn_commit.setText("领取成功");
                        enterFreeRoom();
                    } else
                        dismissAllowingStateLoss();
                }
            }.acceptNullData(true));
        });
    }

    /**
     * Requests the free room and, on a positive code, copies roomId and dollId (as text) into a
     * WaWaListInfo with fromType 1 and opens the live room. The activity starts only while the
     * fragment still has a context, since requireContext would throw once it is detached.
     */
    private void enterFreeRoom() {
        App.retrofit.create(DollService.class).reqNewUserFreeRoom().enqueue(new Tcallback<BaseEntity<FreeRoomInfo>>() {

            @Override
            public void onCallback(BaseEntity<FreeRoomInfo> item, int code) {
                if (code > 0) {
                    WaWaListInfo listInfo = new WaWaListInfo();
                    listInfo.roomId = item.data.roomId;
                    listInfo.dollId = item.data.dollId + "";
                    listInfo.fromType = 1;
                    if (getContext() != null)
                        WaWaLiveRoomActivity.start(requireContext(), listInfo);
                }
                // Runs on success and failure alike. The state-loss variant avoids the exception
                // dismiss() throws when the callback arrives after the host has saved its state.
                dismissAllowingStateLoss();
            }
        });
    }


}
