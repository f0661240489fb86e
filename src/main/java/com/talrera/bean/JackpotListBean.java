/*
 * Holds a lottery theme's picture, name, count, id, price and more flag, plus a list of room
 * entries with ids, theme number, theme count and an int status.
 */
package com.talrera.bean;

import java.util.List;

public class JackpotListBean {

    public String picture;
    public String lotteryName;
    public int lotteryCount;
    public String lotteryThemeId;
    public String price;
    public boolean more;
    public List<JackpotInfo> roomList;

    public static class JackpotInfo {
        public String picture;
        public String lotteryId;
        public String roomId;
        public int themeNumber;
        public int themeCount;
        public int status;


    }
}
