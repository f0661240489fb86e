/*
 * Holds the room-entry data as one serializable object graph: room settings in RoomInfo, the
 * caller's own game state in RoomUser, the current player in RoomGamers, and compliance popup
 * texts in ComplianceInfo, which hangs off RoomInfo. The outer class combines autoStart with
 * RoomUser.status to decide whether a game is running. RoomInfo derives two mixed-doll flags from
 * three int fields. Every nested type implements Serializable so the whole graph can be written
 * out; adding a field whose type is not serializable would make writing it throw
 * NotSerializableException.
 */
package com.talrera.bean.other;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class EnterRoomInfo implements Serializable {
    /**
     * fromType 终端调用类型；合法值有1:首页
     */

    public int fromType;
    /**
     * When true, isGaming reports a running game without looking at user at all.
     */
    public boolean autoStart;

    public RoomInfo roomInfo;
    public RoomUser user;
    public RoomGamers gamers;

    /**
     * 是否正在游戏中
     */
    public boolean isGaming() {
        // autoStart is checked first, so user may be null only while autoStart is true; otherwise
        // user.status is read and a null user throws NullPointerException.
        if (autoStart) {
            return true;
        } else {
            // Only status 3, 4 and 5 count as gaming: status 2 gives false, 5 gives true and 6
            // gives false.
            return user.status > 2 && user.status < 6;
        }
    }

    /**
     * Its two mixed-doll checks repeat the rules of EnterRoom in EnterRoomBaseInfo, so a change to
     * one pair should be made to the other as well.
     */
    public static class RoomInfo implements Serializable {

        /**
         * True only when isMix is 1 and either roomAutoSelect is 0 or roomSupportSelect is 1; for
         * example isMix 1, roomAutoSelect 1, roomSupportSelect 0 gives false.
         */
        public boolean isMixDoll(){
            return isMix == 1 && (roomAutoSelect==0||roomSupportSelect == 1);
        }

        /**
         * Its condition is a subset of isMixDoll's, so whenever this returns true isMixDoll does
         * too; isMix 1 with roomAutoSelect 1 and roomSupportSelect 1 is mixed but returns false
         * here.
         */
        public boolean isShowMixDollGuide() {
            return isMix == 1 && roomAutoSelect == 0;
        }

        public int cameraSwitch;
        public int callLeftTime;
        public int callLimitTime;

        public int catchType;
        public String machineId;
        public String machineType;
        public String dollId;
        public int dollType;
        public String anchorId;
        public String name;
        public String rename;
        public String dollCover;
        public String icon;
        public String price;
        public String sid2;
        public int roomType;
        public String sid1;
        public String roomId;
        public int shakePaws;
        /**
         * 衣服分
         */
        public int isMix;
        /**
         * Tested only against 0 by the two mixed-doll checks; any non-zero value counts the same.
         */
        public int roomAutoSelect;
        /**
         * Tested only against 1; every other value fails that test.
         */
        public int roomSupportSelect;
        public String mixDollNum;
        public String fullBottomImg;
        public String fragmentScore;
        public String clickNum;
        public String score;
        public String gameSid;
        public int lightEyeType;
        public String chargeIcon;
        public int videoType;
        public int hitAward;//本次抓取是否为中奖次数
        public int consecutiveCount;//已连续不中奖次数
        public int postageNum; // 始终不送的娃娃数量

        /**
         * 1、栏目介绍，
         * 2、上场规则
         */
        public String anchorTitle;
        public int welfarePutDoll;//是否可以罚抓抓中即送

        // 试玩房的单独处理
        /**
         * 总试玩次数
         */
        public int totalTradingValue;
        /**
         * 当前可试玩次数
         */
        public int currentTradingValue;
        /**
         * 当天试玩次数
         */
        public int dayTrialNum;
        /**
         * 试玩次数上限
         */
        public int trialLimitNum;
        public String resetTip;
        public String userAddrNotice;//地址瓶盖提醒
        public String welfareTip;//瓶盖玩法说明
        public boolean collectionDoll;//是否已经在珍品堂收藏
        public List<String> message;
        public int isGrab; //0无权游戏 1有权游戏
        public boolean shutUp;//是否禁言
        public int dollToDoll;//是否支持娃娃币兑换或者事件币兑换
        public int isPutDoll;//1预下抓中提醒
        public String tips;
        public int roomFirstCatchShareAwardNumber;//是否是分享房间
        public int shareFreePlay;

        /**
         * Stays null unless the source supplies it, so read its texts only after a null check.
         */
        public ComplianceInfo complianceInfo;//合规信息

        public String tencentSign;//腾讯云签名

        public int themeNumber;
        public int themeCount;

        public String guaranteedDisplayPosition;

        /**
         * Never returns null: a null or empty stored value comes back as an empty string, while
         * the field itself keeps whatever was set.
         */
        public String getGuaranteedDisplayPosition() {
            return TextUtils.isEmpty(guaranteedDisplayPosition) ? "" : guaranteedDisplayPosition;
        }

        public void setGuaranteedDisplayPosition(String guaranteedDisplayPosition) {
            this.guaranteedDisplayPosition = guaranteedDisplayPosition;
        }
    }

    /**
     * status here is the int that isGaming reads; lastResult starts at 0 when nothing assigns it.
     */
    public static class RoomUser implements Serializable {
        /**
         * flow : 00000
         * amount : 52.0
         * userType : 0
         * orderId :
         * lastResult : 0
         * status : 0
         */
        public String flow;
        public String amount;
        public String orderId;
        public int lastResult = 0;  // 上次开奖结果 0-失败 1-成功 2-超时
        public int status;
        public boolean muted;
        public int leftTime;  // 当前抓取剩余时间，单位：秒
        public int callCheck;  //是否需要对时。0无需对时，1需要对时
        public int subscribeRank;
        public int subscribeNum;

        public int reviveAmount;
        public int mutePermission;
        public int holdMachineType;

    }

    public static class RoomGamers implements Serializable {

        public String avatar;
        public String nick;
        public String username;
    }

    public static class ComplianceInfo implements Serializable {


        /**
         * firstPopTxt : 首次进入直播间的纯文本弹窗，字数不超过100个字
         * frequency : 每播放到下一条时，USER以该方式播放N次
         * popePic : 弹窗图片
         * protocolName：《游戏规则》链接名
         * protocolUrl：游戏规则说明
         * prizePoolDetail：奖池明细
         */

        public String firstPopTxt;
        public String frequency;
        public String popePic;
        public String protocolName;
        public String protocolUrl;
        public String prizePoolDetail;

    }

}
