/*
 * Builds the new-version popup from a Version stored as a Serializable in the fragment arguments,
 * so onViewCreated can read it back even after the system recreates the dialog. The title appends
 * newestVersion and the message is verIntro.
 */
package com.talrera.module.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.talrera.bean.xml.Version;
import com.tencent.mmkv.MMKV;

/**
 * Offers the newest app version: "update" opens its download address, "later" closes and clears
 * the settings red dot.
 */
public class UpdateDialog extends HomeSimpleDialog {

    private Version version;

    public static UpdateDialog newInstance(Version version) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        args.putSerializable("version", version);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        version = (Version) requireArguments().getSerializable("version");
        fill(view, "发现新版本 V" + version.newestVersion, version.verIntro, "立即更新", () -> {
            // With a null or empty downloadAddr the update button only closes the dialog.
            if (!TextUtils.isEmpty(version.downloadAddr)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadAddr)));
            }
        }, "以后再说", () -> MMKV.defaultMMKV().encode("versionDot", false));
    }
}
