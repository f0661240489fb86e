/*
 * Runs an appeal dialog for a game flow. It loads appeal reasons from the server into a selectable
 * list, can take a free-text explanation, and submits the chosen reason. The flow id travels in
 * the arguments Bundle and is read in onCreate, where the reason adapter is also built;
 * onViewCreated then attaches that adapter and requests the reasons. Choosing a reason updates the
 * text box and enables commit. Committing checks the input, posts the appeal and dismisses when
 * the reply arrives. The view slides up while the soft keyboard is shown.
 */
package com.talrera.module.common;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leeyee.cwbl.R;
import com.talrera.bean.AppealEntity;
import com.talrera.bean.AppealListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.ToastUtil;
import com.talrera.view.SoftInputHelper;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONObject;

public class AppealDialog extends ExposedDialogFragment {

    @BindView(R.id.a2r)
    RecyclerView rvReason;
    @BindView(R.id.dd)
    View bnCommit;
    @BindView(R.id.kb)
    EditText etReason;
    @BindView(R.id.hi)
    View cFrame;

    /**
     * The empty default is replaced in onCreate by the "flow" argument, which is null if
     * newInstance was given null.
     */
    private String flow = "";

    private RecyclerAdapter<AppealListInfo> reasonAdapter;

    private String logTag;

    Unbinder unbinder;

    private SoftInputHelper softInputHelper;

    public static AppealDialog newInstance(String flow) {
        Bundle args = new Bundle();
        args.putString("flow", flow);
        AppealDialog fragment = new AppealDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.g_);
        flow = getArguments().getString("flow");

        reasonAdapter = new RecyclerAdapter<AppealListInfo>(getContext(), R.layout.k0) {

            @Override
            protected void convert(BaseViewHolder holder, AppealListInfo item) {
                holder.getView(R.id.og).setSelected(item.isSelected());
                holder.setText(R.id.a_x, item.reasonName);
                // Rebound on every convert, so the lambda always refers to the item now shown by
                // this holder.
                holder.setOnItemClickListener(v -> onReasonSelected(item, v));
            }

            private void onReasonSelected(AppealListInfo item, View v) {
                // notifyDataSetChanged after setSelectItem redraws each row's selected state.
                setSelectItem(item);
                notifyDataSetChanged();
                int minWord = item.wordMinNumber;
                // The hint follows the minimum word count: 0 gives the up-to-100 wording, and a
                // minWord of 20, for example, formats "请输入20-100字的说明".
                if (minWord == 0) {
                    etReason.setHint("请输入100字以内的说明");
                } else {
                    etReason.setHint(String.format("请输入%d-100字的说明", minWord));
                }
                // Only the reason named "其他" shows the text box; for any other reason it is
                // hidden, but text already typed is still sent on commit.
                boolean requireInput = "其他".equals(item.reasonName);
                bnCommit.setEnabled(true);
                etReason.setVisibility(requireInput ? View.VISIBLE : View.GONE);
                etReason.requestFocus();
            }

        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dd, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Because the dialog is not cancelable, back presses and outside taps do not close it; the
        // close button or a completed submission must dismiss it.
        setCancelable(false);
        softInputHelper=new SoftInputHelper(getActivity());
        softInputHelper.setKeyboardListener(new SoftInputHelper.OnKeyboardListener() {
            @Override
            public void onKeyboard(boolean show, int keyboardHeight) {
                View view=getView();
                if(view==null){
                    return;
                }
                ObjectAnimator animator;
                if(show){
                    // When the keyboard shows, the root view's Y animates from 0 to minus the
                    // R.dimen.uj dimension over 200 ms. When it hides, Y returns from its current
                    // value to 0 over 150 ms, so an interrupted slide still ends at 0.
                    animator = ObjectAnimator.ofFloat(view, View.Y, 0, -view.getContext().getResources().getDimension(R.dimen.uj));
                    animator.setDuration(200);
                }else{
                    animator=ObjectAnimator.ofFloat(view, View.Y,view.getY(),0);
                    animator.setDuration(150);
                }
                animator.start();
            }
        });
        return view;
    }

    @OnClick({R.id.om, R.id.dd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.om:
                LogService.writeLog(App.mContext, logTag + "：点击关闭");
                dismissAllowingStateLoss();
                break;
            case R.id.dd:
                // Commit needs a selected reason. For "其他" it also needs text that is non-empty
                // after trimming; other reasons accept empty text.
                if (reasonAdapter.getSelectItem() == null) {
                    ToastUtil.show("请选择申诉理由");
                    return;
                }
                AppealListInfo item = reasonAdapter.getSelectItem();
                if ("其他".equals(item.reasonName) && etReason.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("提交内容不能为空");
                    return;
                }
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showLoadingProgress();
                }
                LogService.writeLog(App.mContext, logTag + "：点击提交申诉");
                // The text is sent untrimmed, together with the flow and the selected reasonId.
                App.retrofit.create(DollService.class)
                        .submitAppeal(flow, etReason.getText().toString(), item.reasonId, null)
                        .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                            @Override
                            public void onCallback(BaseEntity<JSONObject> bean, int code) {
                                if (getActivity() instanceof BaseActivity) {
                                    ((BaseActivity) getActivity()).dismissLoadingProgress();
                                }
                                // Only a positive code marks this flow as appealed in the shared
                                // game state and shows the server message. Any code hides the
                                // loading indicator and dismisses the dialog.
                                if (code > 0) {
                                    MyContext.gameState.appealedFlow = flow;
                                    ToastUtil.show(bean.msg);
                                }
                                dismissAllowingStateLoss();
                            }
                        }.acceptNullData(true));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvReason.setAdapter(reasonAdapter);
        rvReason.setNestedScrollingEnabled(false);
        rvReason.setNestedScrollingEnabled(false);
        rvReason.setLayoutManager(new LinearLayoutManager(getContext()));
        rvReason.addItemDecoration(new LinearDivider(0, UIUtil.dip2px(getContext(), 13.0)));

        // Reasons arrive asynchronously after the adapter is attached, so the list starts empty;
        // on a positive code the adapter is refreshed with appealCatalog.
        App.retrofit.create(DollService.class).reqAppeal(flow).enqueue(new Tcallback<BaseEntity<AppealEntity>>() {
            @Override
            public void onCallback(BaseEntity<AppealEntity> bean, int code) {
                if (code > 0) {
                    reasonAdapter.setRefresh(true);
                    reasonAdapter.onLoadSuccess(bean.data.appealCatalog, false);
                }
            }
        });

        // logTag is set here and read by the click handlers, so it stays null until onViewCreated
        // runs.
        logTag = "游戏中申诉弹窗";
        LogService.writeLog(App.mContext, "弹出" + logTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the keyboard helper that onCreateView created, so its lifetime ends with the
        // view.
        softInputHelper.clear();
    }


}
