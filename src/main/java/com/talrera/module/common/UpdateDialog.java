package com.talrera.module.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.bean.xml.Version;
import com.talrera.module.base.CompatDialog;
import com.tencent.mmkv.MMKV;

/**
 * Offers the newest app version: "update" opens its download address, "later" closes and clears
 * the settings red dot.
 */
public class UpdateDialog extends CompatDialog {

    private Version version;

    public static UpdateDialog newInstance(Version version) {
        UpdateDialog dialog = new UpdateDialog();
        dialog.version = version;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_simple;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.home_dialog_title)).setText("发现新版本 V" + version.newestVersion);
        ((TextView) view.findViewById(R.id.home_dialog_message)).setText(version.verIntro);
        TextView ok = view.findViewById(R.id.home_dialog_ok);
        TextView cancel = view.findViewById(R.id.home_dialog_cancel);
        ok.setText("立即更新");
        cancel.setText("以后再说");
        ok.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(version.downloadAddr)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadAddr)));
            }
            dismissAllowingStateLoss();
        });
        cancel.setOnClickListener(v -> {
            MMKV.defaultMMKV().encode("versionDot", false);
            dismissAllowingStateLoss();
        });
    }
}
