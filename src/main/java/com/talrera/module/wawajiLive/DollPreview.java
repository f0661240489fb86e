/*
 * Shows a room's doll cover image and name, then removes itself from its parent fragment manager
 * when tapped or after three seconds. The room is passed through newInstance and kept only in a
 * field, not in the arguments, so a view created without it removes the fragment at once. One
 * close runnable is posted for the timeout and cancelled in onDestroyView.
 */
package com.talrera.module.wawajiLive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.leeyee.cwbl.R;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.util.image.ImageUtil;

/**
 * 首次进房时盖在房间上的娃娃大图，点击或 3 秒后移除
 */
public class DollPreview extends Fragment {

    private static final long SHOW_MS = 3000;

    private EnterRoomInfo.RoomInfo room;
    /**
     * Kept as a single instance so that removeCallbacks in onDestroyView cancels exactly the
     * runnable that postDelayed queued.
     */
    private final Runnable close = this::close;

    public static DollPreview newInstance(EnterRoomInfo.RoomInfo room) {
        DollPreview preview = new DollPreview();
        preview.room = room;
        return preview;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_doll_preview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (room == null) {
            close();
            return;
        }
        // A null or empty dollCover falls back to the room icon.
        String cover = TextUtils.isEmpty(room.dollCover) ? room.icon : room.dollCover;
        ImageUtil.loadImg(this, (ImageView) view.findViewById(R.id.iv_cover), cover);
        ((TextView) view.findViewById(R.id.tv_name)).setText(room.name);
        view.setOnClickListener(v -> close());
        view.postDelayed(close, SHOW_MS);
    }

    @Override
    public void onDestroyView() {
        if (getView() != null) getView().removeCallbacks(close);
        super.onDestroyView();
    }

    private void close() {
        if (isAdded()) {
            // commitAllowingStateLoss lets the delayed close run after the host has saved its
            // state, where a plain commit would throw.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
