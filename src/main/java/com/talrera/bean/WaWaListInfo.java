/*
 * Represents one room entry in a list, combining room, anchor and doll details, and it is both
 * Serializable and Cloneable. Several private fields have non-null defaults, so their getters
 * return "0" or "" before anything sets them. isAvailable ties an entry to the current game
 * session by comparing the device uptime clock with a start time held in MyContext.
 */
package com.talrera.bean;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.talrera.module.base.MyContext;

import java.io.Serializable;

public class WaWaListInfo implements Serializable, Cloneable {
    /**
     * Defaults to the string "0", not null. dollName and dollImage default to empty strings.
     */
    private String price = "0";
    public String anchorId;
    public int anchorUserId;
    public String roomId;//直播房间Id
    private String dollName = "";
    private String dollImage = "";

    public String getDollId() {
        return dollId;
    }

    public void setDollId(String dollId) {
        this.dollId = dollId;
    }

    /**
     * Gson accepts either roomImg or roomImage from JSON for this field.
     */
    @SerializedName(alternate = "roomImage", value = "roomImg")
    public String roomImg;
    public int fromType;

    public String orderId;
    public String dollId;
    public String machineId;
    public String anchorImage;
    public String audienceNum;
    public String anchorName;
    public int subscribeStatus;
    public int isLiveShow;
    public String roomName;
    public long startTime;
    public String sceneId;
    public int reserveFull;//预约已满 1:预约已满 0:预约未满
    @Deprecated
    public int restoreStatus;
    public int roomFirstCatchShareAwardNumber;//直播首抓分享获币数量
    public long bajiLeftTime;
    public String dollDescImages;//娃娃说明图片路径
    public int tradingNum;//挂单数量
    public String logFlow;//ART上报数据
    public String flow;//ART上报数据
    public boolean autoStart;
    public boolean IgnoreFastClick;

    /**
     * True only when less than 60000 ms have passed since MyContext.gameState.gameInfo.startTime
     * and roomId is non-empty. startTime must come from SystemClock.elapsedRealtime for the
     * difference to be meaningful. Example: with start 100000 and now 150000 the gap is 50000 <
     * 60000, so roomId decides the result. At now 160000 the gap equals 60000 and the method
     * returns false.
     */
    public boolean isAvailable() {//MyContext.gameState.gameInfo.startTime是当前进入游戏的时间
        return SystemClock.elapsedRealtime() - MyContext.gameState.gameInfo.startTime < 60000L && !TextUtils.isEmpty(roomId);
    }

    @Nullable
    @Override
    public WaWaListInfo clone() throws CloneNotSupportedException {
        return (WaWaListInfo) super.clone();
    }

    /**
     * audience defaults to "0" and orderd to "". icon, cover, sid1, sid2 and game_sid stay null
     * until set.
     */
    private String audience = "0";
    private String orderd = "";
    private String icon;
    private String cover;
    private String sid1;
    private String sid2;
    private String game_sid;
    private int status;

    public String getDollName() {
        return dollName;
    }

    public void setDollName(String dollName) {
        this.dollName = dollName;
    }

    public String getAudience() {
        return this.audience;
    }

    public String getCover() {
        return this.cover;
    }

    public String getDollImage() {
        return this.dollImage;
    }

    public String getGame_sid() {
        return this.game_sid;
    }


    public String getIcon() {
        return this.icon;
    }

    public String getMachineId() {
        return this.machineId;
    }

    public String getOrderd() {
        return this.orderd;
    }

    public String getPrice() {
        return this.price;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getSid1() {
        return this.sid1;
    }

    public String getSid2() {
        return this.sid2;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * True only for status 0. An entry whose status was never set also has 0, so it returns true.
     */
    public boolean isAdvanceNotice() {
        return status == 0;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDollImage(String dollImage) {
        this.dollImage = dollImage;
    }

    public void setGame_sid(String game_sid) {
        this.game_sid = game_sid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setOrderd(String orderd) {
        this.orderd = orderd;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSid1(String sid1) {
        this.sid1 = sid1;
    }

    public void setSid2(String sid2) {
        this.sid2 = sid2;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
