/*
 * Holds the game state that the room screens share: the current phase, the round being played, the
 * live room being watched, and a map from room id to that round's flow key. Phase checks rely on
 * the order of the enum constants. resetRoom restores the room fields but leaves gameInfo,
 * liveInfo, appealedFlow and the flows unchanged.
 */
package com.talrera.module.wawajiLive;

import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.live.GameResultIq;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏状态：当前房间、本局信息和本局所处阶段（MyContext.gameState 全局一份，房间页 mState 同一对象）
 */
public class GameState {

    /** 阶段，按先后排列：isAtLeast 比较的就是这个顺序（WATCH 是别人在玩，排在自己的一局之前） */
    public enum GameStatus {
        IDLE, WATCH, START, PLAY, CATCHING, RESULT, BAJI, BAJIRESULT
    }

    public enum ScreenType {
        SMALL
    }

    public GameStatus status = GameStatus.IDLE;
    /** 本局（自己正在玩的）信息 */
    public WaWaListInfo gameInfo = new WaWaListInfo();
    /** 正在看的直播房间，可为空 */
    public WaWaListInfo liveInfo;
    public String roomId;
    public String dollId;
    public ScreenType screenType = ScreenType.SMALL;
    public boolean hasReceiveChangeDollIq;
    /** 已申诉过的一局 */
    public String appealedFlow;

    /** 房间 -> 本局 flow */
    private final Map<String, String> flows = new HashMap<>();

    public void setStatus(GameStatus status) {
        this.status = status;
    }

    public boolean isAtLeast(GameStatus s) {
        // Compares enum ordinals, so with status PLAY, isAtLeast(START) is true and
        // isAtLeast(RESULT) is false. Adding or reordering constants changes every such check.
        return status.compareTo(s) >= 0;
    }

    public boolean isIdle() {
        return status == GameStatus.IDLE;
    }

    public boolean isWatching() {
        return status == GameStatus.WATCH;
    }

    /** 点了开始，还在等服务器应答 */
    public boolean isClickStarting() {
        return status == GameStatus.START;
    }

    public boolean isJustClickStarting() {
        return status == GameStatus.START;
    }

    /** 控制爪子中（含下抓） */
    public boolean isPlaying() {
        return status == GameStatus.PLAY || status == GameStatus.CATCHING;
    }

    public boolean isCatching() {
        return status == GameStatus.CATCHING;
    }

    /** 自己的一局从点开始到结果、霸机都算 */
    public boolean isWholePlaying() {
        return isAtLeast(GameStatus.START);
    }

    public String getFlowKey(WaWaListInfo info) {
        // Returns null for a null info, or for a room with no flow stored.
        return info == null ? null : flows.get(info.roomId);
    }

    public String getFlowKey(GameResultIq iq) {
        // Looks up by the hit's roomid, so a result with no hit yields null.
        return iq == null || iq.hit == null ? null : flows.get(iq.hit.roomid);
    }

    public void setFlowKey(WaWaListInfo info, String flow) {
        if (info != null) flows.put(info.roomId, flow);
    }

    public void clearGameInfo() {
        // Must run before gameInfo is replaced, because the key comes from the old round's roomId.
        flows.remove(gameInfo.roomId);
        gameInfo = new WaWaListInfo();
    }

    public void clearLocalGameInfo() {
        clearGameInfo();
    }

    public void clearLiveInfo() {
        liveInfo = null;
    }

    /** 离开房间 */
    public void resetRoom() {
        roomId = null;
        dollId = null;
        hasReceiveChangeDollIq = false;
        status = GameStatus.IDLE;
        screenType = ScreenType.SMALL;
    }
}
