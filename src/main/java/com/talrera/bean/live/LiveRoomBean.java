package com.talrera.bean.live;

/**
 * A live room, carried by EventTypes.AudienceClose; nothing reads its content.
 */
public class LiveRoomBean {
}
