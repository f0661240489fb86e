/*
 * Shows a room's play description, given as HTML, in a dialog with a close button.
 */
package com.talrera.module.wawajiLive;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.module.base.CompatDialog;

/**
 * 玩法说明（房间的 describe，HTML）
 */
public class LivePlayShowDialog extends CompatDialog {

    public static LivePlayShowDialog newInstance(String describe) {
        Bundle args = new Bundle();
        // Stored in the arguments bundle so the text is still there when the fragment manager
        // recreates the dialog.
        args.putString("describe", describe);
        LivePlayShowDialog dialog = new LivePlayShowDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_play_show;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty default is used when the key is absent or holds null, so Html.fromHtml never
        // receives null.
        String describe = requireArguments().getString("describe", "");
        ((TextView) view.findViewById(R.id.tv_describe)).setText(Html.fromHtml(describe));
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
