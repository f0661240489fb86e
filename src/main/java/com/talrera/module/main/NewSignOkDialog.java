/*
 * Shows the result of a new-user sign-in reward as a dialog that can sit on top of a
 * NewSignDialog. newInstance stores the reward bean in the fragment arguments, and onViewCreated
 * reads it back into signReturn to fill the reward line and the button text. The button opens the
 * bean's link, or the coin purchase screen when the link is empty. Either button dismisses this
 * dialog and also the parent passed through setNewSignDialog, if one was set.
 */
package com.talrera.module.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.NewUserSignReturnBean;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;
import com.talrera.util.APPUtils;

public class NewSignOkDialog extends ExposedDialogFragment {

    @BindView(R.id.agx)
    TextView tv_up;
    @BindView(R.id.ab6)
    TextView tv_down;
    @BindView(R.id.dd)
    TextView bn_commit;
    @BindView(R.id.om)
    ImageView iv_close;

    /**
     * Filled from the arguments in onViewCreated. The click handler reads buttonLink from it, so
     * clicks rely on the view having been created first.
     */
    NewUserSignReturnBean signReturn;

    /**
     * Optional parent dialog. It stays null when setNewSignDialog was never called, and every use
     * of it is null-checked.
     */
    NewSignDialog signDialog;

    public static NewSignOkDialog newInstance(NewUserSignReturnBean newSignReturnBean) {
        Bundle args = new Bundle();
        NewSignOkDialog fragment = new NewSignOkDialog();
        // Stored as Serializable under this key so the bean survives the fragment being
        // re-created. onViewCreated reads it back with the same key.
        args.putSerializable("NewUserSignReturnBean", newSignReturnBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.g_);  //设置style
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ff, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.dd, R.id.om})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.dd) {
            // A null or empty buttonLink falls back to the coin purchase screen.
            if (!TextUtils.isEmpty(signReturn.buttonLink)) {
                APPUtils.dealUrl(getActivity(), signReturn.buttonLink);
            } else {
                BuyCoinNewActivity.start(getActivity());
            }
            // The parent is dismissed before this dialog. Allowing state loss lets both dialogs
            // close even after the host has saved its instance state, instead of throwing.
            if (signDialog != null)
                signDialog.dismissAllowingStateLoss();
            dismissAllowingStateLoss();
        } else if (id == R.id.om) {
            if (signDialog != null)
                signDialog.dismissAllowingStateLoss();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        signReturn = (NewUserSignReturnBean) getArguments().getSerializable("NewUserSignReturnBean");
        // Example: rewardDesc1 "10" and rewardDesc2 "a card" give the text "10乐币+a card".
        tv_up.setText(signReturn.rewardDesc1 + "乐币+" + signReturn.rewardDesc2);
        if (TextUtils.isEmpty(signReturn.button)) {
            bn_commit.setText("立即领取");
        } else {
            bn_commit.setText(signReturn.button);
        }
        // setNewSignDialog should be called before the view is created; after a restore signDialog
        // may be null. The parent's content is hidden while this dialog is on top.
        if (signDialog != null)
            signDialog.content_frame.setVisibility(View.GONE);
    }

    public void setNewSignDialog(NewSignDialog newSignDialog) {
        this.signDialog = newSignDialog;
    }
}
