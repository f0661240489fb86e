/*
 * Shows a play type's guide image and description in the same layout as the play description
 * dialog, with a close button.
 */
package com.talrera.module.wawajiLive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.bean.PlayTypeEntity;
import com.talrera.module.base.CompatDialog;
import com.talrera.util.image.ImageUtil;

/**
 * 首次进入某玩法房间时的玩法引导：引导大图和玩法说明
 */
public class PlayRoomGuideDialog extends CompatDialog {

    /**
     * Set only through newInstance and not stored in the arguments, so a recreated dialog has none
     * and dismisses itself.
     */
    private PlayTypeEntity playType;

    public static PlayRoomGuideDialog newInstance(PlayTypeEntity playType) {
        PlayRoomGuideDialog dialog = new PlayRoomGuideDialog();
        dialog.playType = playType;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_play_show;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (playType == null) {
            dismissAllowingStateLoss();
            return;
        }
        ImageView ivGuide = view.findViewById(R.id.iv_guide);
        // The image is loaded and shown only when bigGuideImg is non-empty. Otherwise the view
        // keeps the visibility the layout gives it.
        if (!TextUtils.isEmpty(playType.bigGuideImg)) {
            ivGuide.setVisibility(View.VISIBLE);
            ImageUtil.loadImg(this, ivGuide, playType.bigGuideImg);
        }
        ((TextView) view.findViewById(R.id.tv_describe)).setText(playType.describe);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
