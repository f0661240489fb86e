/*
 * Carries the next room id and doll id, both as strings.
 */
package com.talrera.bean.wwjlive;

public class NextRoomInfo {
    public String roomId; // 放弃保留成功前提下，返回下一房间的房间号
    public String dollId; //娃娃ID
}
