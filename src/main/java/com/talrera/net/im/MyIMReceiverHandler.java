package com.talrera.net.im;

import android.text.TextUtils;

import com.talrera.bean.im.ChanelIq;
import com.talrera.bean.im.ControlIq;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.bean.im.MachineErrorIq;
import com.talrera.bean.im.Message;
import com.talrera.bean.im.MiniPaySuccess;
import com.talrera.bean.im.NameSpace;
import com.talrera.bean.im.OnePutWawa;
import com.talrera.bean.im.ReceiveBenefitsIq;
import com.talrera.bean.im.TaskFinishIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.GameStatusIq;
import com.talrera.bean.live.GashaponResultIq;
import com.talrera.bean.live.NextDollChangeIq;
import com.talrera.bean.live.RedPacketIq;
import com.talrera.bean.live.RefreshRoomInfoIq;
import com.talrera.bean.live.RewardWindow;
import com.talrera.bean.live.ShutUpIq;
import com.talrera.bean.live.StartNoticeIq;
import com.talrera.bean.wwjlive.GameStartSendIq;
import com.talrera.compose.bean.IMSignalInfo;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMUtils;
import com.talrera.compose.im.ImCallback;
import com.talrera.compose.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

/**
 * Turns each incoming IM stanza into the event its screens subscribe to: an iq by the xmlns of
 * its query, matched to the stanza bean whose @NameSpace names it; a message as a chat Message.
 * The bean is read from the whole stanza and posted on EventBus. A message of an inbox kind
 * (systemMessageType) is also kept in the local store for the inbox.
 */
public class MyIMReceiverHandler implements ImCallback {
    private static final Pattern ROOT = Pattern.compile("^\\s*<([A-Za-z_][\\w.-]*)");
    private static final Pattern XMLNS = Pattern.compile("<query[^>]*\\sxmlns=\"([^\"]*)\"");

    /** The stanza beans that arrive over IM. */
    private static final Class<?>[] STANZAS = {
            ChanelIq.class, TaskFinishIq.class, ControlIq.class, MachineErrorIq.class, OnePutWawa.class,
            MiniPaySuccess.class, ReceiveBenefitsIq.class, HoldMachineContent.class,
            GameResultIq.class, NextDollChangeIq.class, StartNoticeIq.class, GameStatusIq.class,
            ShutUpIq.class, RefreshRoomInfoIq.class, RedPacketIq.class, GashaponResultIq.class,
            RewardWindow.class, GameStartSendIq.class, IMSignalInfo.class,
    };
    private static final Map<String, List<Class<?>>> BY_NAMESPACE = new HashMap<>();

    static {
        for (Class<?> c : STANZAS) {
            NameSpace ns = c.getAnnotation(NameSpace.class);
            if (ns == null) continue;
            List<Class<?>> list = BY_NAMESPACE.get(ns.desc());
            if (list == null) BY_NAMESPACE.put(ns.desc(), list = new ArrayList<>());
            list.add(c);
        }
    }

    public MyIMReceiverHandler() {
    }

    @Override
    public void onReceive(String stanza) {
        Matcher root = ROOT.matcher(stanza);
        if (!root.find()) return;
        String name = root.group(1);
        if ("message".equals(name)) {
            Message message = IMUtils.parseXml(stanza, Message.class);
            if (message == null) return;
            if (!TextUtils.isEmpty(message.systemMessageType)) {
                // An inbox message (notice, activity, order): kept in the local store, and the
                // open inbox reloads.
                message.save();
                EventBus.getDefault().post(MsgEvent.obtain(1011));
            }
            EventBus.getDefault().post(message);
        } else if ("iq".equals(name)) {
            Matcher ns = XMLNS.matcher(stanza);
            List<Class<?>> classes = ns.find() ? BY_NAMESPACE.get(ns.group(1)) : null;
            if (classes == null) {
                LogUtil.d("IM: no receiver for " + stanza);
                return;
            }
            for (Class<?> c : classes) post(stanza, c);
        }
    }

    private static void post(String stanza, Class<?> cls) {
        Object event = IMUtils.parseXml(stanza, cls);
        if (event != null) EventBus.getDefault().post(event);
    }
}
