package com.talrera.bean.wwjlive;

/**
 * Charge data of a room entry (EnterRoomBaseInfo); nothing reads its content.
 */
public class ChargeInfo {
}
