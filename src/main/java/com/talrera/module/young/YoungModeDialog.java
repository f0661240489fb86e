/*
 * Shows a dialog with two click targets: ivOk only dismisses it, and tvOpen opens
 * YoungSettingsActivity and then dismisses it. YoungModeDialog_ViewBinding fills the view fields
 * and routes clicks to onClick. Of those fields, only the two clickable views take part in any
 * behaviour here.
 */
package com.talrera.module.young;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.module.base.CompatDialog;
import com.talrera.util.APPUtils;

/**
 * 未开启青少年模式弹框
 */
public class YoungModeDialog extends CompatDialog {

    @BindView(R.id.co)
    ImageView base;
    @BindView(R.id.h4)
    ImageView close;
    @BindView(R.id.qu)
    ImageView ivOk;
    @BindView(R.id.adu)
    TextView tvOpen;
    @BindView(R.id.agi)
    TextView tvTips;
    @BindView(R.id.agj)
    TextView tvTitle;

    /**
     * Creates the dialog with an empty argument Bundle; this class reads no arguments.
     */
    public static YoungModeDialog newInstance() {
        Bundle args = new Bundle();
        YoungModeDialog fragment = new YoungModeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fq;
    }

    @OnClick({R.id.qu, R.id.adu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qu:
                dismissAllowingStateLoss();
                break;
            case R.id.adu:
                // Both buttons end with the same dismiss; only this one opens the settings screen
                // first.
                APPUtils.startActivity(getContext(), YoungSettingsActivity.class);
                dismissAllowingStateLoss();
                break;
        }
    }
}
