/*
 * Groups small static nested classes that serve as distinct message types. Several have no fields,
 * so only their class tells them apart, while others carry one or two public values such as a
 * room, an order id or a flag.
 */
package com.talrera.bean;

import com.talrera.bean.live.LiveRoomBean;

public class EventTypes {

    public static class PaySuccess {
        public int type;
    }

    public static class RequestMyGoldEvent {
    }

    public static class JumpCatchDoll {
    }

    public static class SendGameLog {
        public int logType;
    }

    public static class AudienceClose {
        public LiveRoomBean liveRoomBean;
    }

    public static class ShrinkData {
        public String roomId;
        public String avatar;
    }

    public static class DissmissProgressDialog {
    }

    public static class ClearOtherLive {
    }

    public static class UpdateSubscriStatuEvent {
        //是否处于预约成功状态
        public boolean isSubscrition;
    }

    /**
     * The only class here with a getter; orderId and isH5 are public as well.
     */
    public static class WeiXinPaySuccess {
        public String orderId;
        public boolean isH5;

        public String getOrderId() {
            return orderId;
        }
    }

    public static class ALPaySuccess {
    }

    public static class TopCamera {
    }

    public static class UpdateCountDown {
        public long time;
    }

    public static class GiveUpKeep {
        public int giveUpType;
    }

    public static class AllPaySuccess {
    }

    public static class SendShareToServer {
        /**
         * shareType is a plain int, so values other than the two noted ones are not rejected here.
         */
        public int shareType;// 0:微信；1:朋友圈
    }

    public static class MusicBackground {
        public boolean open;
    }

    public static class ShowInviteDialog {
    }

    public static class BindPhone {
    }

    public static class SendBajiLog {
    }

    public static class GiftDismiss {
    }

    public static class ClearNavigation {
    }

    public static class CatchDismiss {
        public boolean isBegin;
    }

    /**
     * success is false unless it is set.
     */
    public static class INQUIRE {
        public boolean success;
    }
}
