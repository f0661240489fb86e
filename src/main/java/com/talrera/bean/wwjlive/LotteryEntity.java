package com.talrera.bean.wwjlive;

/**
 * Answer of DollService.reqRedPacket; nothing reads its content.
 */
public class LotteryEntity {
}
