/*
 * Shows one long-pressed room chat message as "nick：body" and lets the user report its sender or,
 * when opened with mute set, mute that sender for MUTE_MS. newInstance puts the flag and the
 * message straight on fields rather than in arguments, and the view setup closes the dialog when
 * message is null. Each action sends one DollService request built from the sender id that
 * APPUtils.getUserIdFrom takes from message.from and the message's roomid. It shows a toast on a
 * positive code and dismisses whatever the outcome.
 */
package com.talrera.module.guaka;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.bean.im.Message;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialog;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;

import org.json.JSONObject;

/**
 * 长按房间聊天消息：举报发言人；有禁言权限时还可禁言
 */
public class ReportDialog extends CompatDialog {

    /** 禁言时长 10 分钟 */
    private static final long MUTE_MS = 10 * 60 * 1000L;

    /**
     * Only decides whether the mute row is shown; the click listener is attached to it in both
     * cases, and a GONE view takes no clicks.
     */
    private boolean mute;
    private Message message;

    public static ReportDialog newInstance(boolean mute, Message message) {
        ReportDialog dialog = new ReportDialog();
        dialog.mute = mute;
        dialog.message = message;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_report;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every later step reads message fields, so the dialog closes before any view is filled or
        // wired.
        if (message == null) {
            dismissAllowingStateLoss();
            return;
        }
        ((TextView) view.findViewById(R.id.tv_message)).setText(message.nick + "：" + message.body);
        view.findViewById(R.id.tv_report).setOnClickListener(v -> report());
        View tvMute = view.findViewById(R.id.tv_mute);
        tvMute.setVisibility(mute ? View.VISIBLE : View.GONE);
        tvMute.setOnClickListener(v -> muteUser());
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void report() {
        // Sends the sender id, the room id, the fixed reason "不当发言", and the message body and id.
        // The callback dismisses on any code and toasts only when code > 0.
        App.retrofit.create(DollService.class).reportComment(APPUtils.getUserIdFrom(message.from), message.roomid,
                "不当发言", message.body, message.message_id).enqueue(new Tcallback<BaseEntity<JSONObject>>(this) {
            @Override
            public void onCallback(BaseEntity<JSONObject> entity, int code) {
                if (code > 0) ToastUtil.show("举报成功");
                dismissAllowingStateLoss();
            }
        }.acceptNullData(true));
    }

    private void muteUser() {
        // The caller's own user id goes first, then the sender id, 1, the room id and MUTE_MS,
        // which is 10 × 60 × 1000 = 600000 ms.
        App.retrofit.create(DollService.class).reqMuteUser(App.myAccount.data.userId, APPUtils.getUserIdFrom(message.from),
                1, message.roomid, MUTE_MS).enqueue(new Tcallback<BaseEntity<JSONObject>>(this) {
            @Override
            public void onCallback(BaseEntity<JSONObject> entity, int code) {
                if (code > 0) ToastUtil.show("已禁言");
                dismissAllowingStateLoss();
            }
        }.acceptNullData(true));
    }
}
