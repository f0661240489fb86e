/*
 * Shows an invitation reward built from the ExpireCoupon passed to newInstance. onViewCreated uses
 * getCondition and inviteCoin to choose between a two-item layout (coins plus a top-up bonus
 * coupon) and a single-item layout, then fills in the texts. The close button dismisses the
 * dialog. The invite-again button opens the invite web page and leaves the dialog open.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leeyee.cwbl.R;
import com.talrera.bean.ExpireCoupon;
import com.talrera.module.app.AppConfig;
import com.talrera.module.main.WebViewActivity;

public class InviteRewardDialog extends ExposedDialogFragment {
    private Unbinder unbinder;
    private ExpireCoupon coupon;
    @BindView(R.id.qc)
    ImageView ivLebi;
    @BindView(R.id.acs)
    TextView tvLebi;
    @BindView(R.id.om)
    ImageView ivClose;
    @BindView(R.id.a9i)
    TextView tvAgainInvite;
    @BindView(R.id.qd)
    ImageView ivLebi2;
    @BindView(R.id.rc)
    ImageView ivQuan;
    @BindView(R.id.aek)
    TextView tvQuan;
    @BindView(R.id.act)
    TextView tvLebi2;
    @BindView(R.id.o1)
    View ivBg;

    public static InviteRewardDialog newInstance(ExpireCoupon coupon) {
        Bundle args = new Bundle();
        InviteRewardDialog fragment = new InviteRewardDialog();
        fragment.coupon = coupon;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets each given view to GONE, while show below sets VISIBLE. Both need non-null views, so
     * they are called only after binding.
     */
    public void hide(View... vs) {
        for (View v : vs) {
            v.setVisibility(View.GONE);
        }
    }

    public void show(View... vs) {
        for (View v : vs) {
            v.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.g_);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hq, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, which clears the view fields.
        unbinder.unbind();
    }

    @OnClick({R.id.om, R.id.a9i})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.om:
                // dismissAllowingStateLoss lets the close button work even after the host has
                // saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.a9i:
                WebViewActivity.start(getContext(), AppConfig.H5_INVITE);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (coupon == null) {
            // Recreated by the system without it: the dialog closes.
            dismissAllowingStateLoss();
            return;
        }
        String lebiStr = coupon.inviteCoin + "乐币";
        // getExtra() is divided by 10 before the coupon label is built.
        String quanStr = coupon.getExtra() / 10 + "元充值加成券";

        // Two items need a positive condition and a non-empty inviteCoin. Otherwise one item
        // shows: condition 0 gives the coin text with drawable a3f, and any other condition gives
        // the coupon text with a3g. Example: condition 2 with an empty inviteCoin falls through to
        // the single coupon item.
        if (coupon.getCondition() > 0 && !TextUtils.isEmpty(coupon.inviteCoin)) {
            show(ivLebi2, tvLebi2, ivQuan, tvQuan);
            hide(ivLebi, tvLebi);
            tvLebi2.setText(lebiStr);
            tvQuan.setText(quanStr);
        } else {
            hide(ivLebi2, tvLebi2, ivQuan, tvQuan);
            show(ivLebi, tvLebi);
            if (coupon.getCondition() == 0) {
                ivLebi.setImageResource(R.drawable.a3f);
                tvLebi.setText(lebiStr);
            } else {
                ivLebi.setImageResource(R.drawable.a3g);
                tvLebi.setText(quanStr);
            }
        }
    }
}
