/*
 * Home page payload holding three lists: navigation entries, lines of past catches and featured
 * items. Each list has its own nested class whose private fields are reached only through plain
 * getters and setters, with no checks or conversion. Every list field stays null until its setter
 * runs, so a reader gets null, not an empty list, for any part that was never filled.
 */
package com.talrera.bean;

import java.util.List;

public class HomeBean {

    private List<HomeNavsBean> homeNavs;
    private List<CatchedLine> catchHistoryList;
    private List<PopularDoll> homePopDolls;


    /**
     * Returns the stored reference, not a copy.
     */
    public List<CatchedLine> getCatchHistoryList() {
        return catchHistoryList;
    }

    public List<HomeNavsBean> getHomeNavs() {
        return homeNavs;
    }

    public List<PopularDoll> getHomePopDolls() {
        return homePopDolls;
    }

    /**
     * Stores the given list as is; passing null returns it to the unset state.
     */
    public void setCatchHistoryList(List<CatchedLine> catchHistoryList) {
        this.catchHistoryList = catchHistoryList;
    }

    public void setHomeNavs(List<HomeNavsBean> homeNavs) {
        this.homeNavs = homeNavs;
    }

    public void setHomePopDolls(List<PopularDoll> homePopDolls) {
        this.homePopDolls = homePopDolls;
    }

    /**
     * One navigation entry: an icon, the label text desci, a target url and two ints, message and
     * activityId, each 0 when unset.
     */
    public static class HomeNavsBean {
        /**
         * desci : 签到
         */

        private String icon;
        private String desci;
        private String url;
        /**
         * message holds an int value, not a string.
         */
        private int message;
        private int activityId;

        public int getActivityId() {
            return activityId;
        }

        public String getDesci() {
            return desci;
        }

        public String getIcon() {
            return icon;
        }

        public int getMessage() {
            return message;
        }

        public String getUrl() {
            return url;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setDesci(String desci) {
            this.desci = desci;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMessage(int message) {
            this.message = message;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One featured item with a position index, an item id, an image and a market icon and url,
     * both market values being empty in the example.
     */
    public static class PopularDoll {
        /**
         * index : 1
         * dollId : 11
         * market_icon :
         * marketUrl :
         */

        private int index;
        private String dollId;
        private String dollImage;
        /**
         * market_icon keeps snake_case in its field and accessor names, unlike marketUrl beside
         * it.
         */
        private String market_icon;
        private String marketUrl;

        public String getDollId() {
            return dollId;
        }

        public String getDollImage() {
            return dollImage;
        }

        public int getIndex() {
            return index;
        }

        public String getMarketUrl() {
            return marketUrl;
        }

        public String getMarket_icon() {
            return market_icon;
        }

        public void setDollId(String dollId) {
            this.dollId = dollId;
        }

        public void setDollImage(String dollImage) {
            this.dollImage = dollImage;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setMarketUrl(String marketUrl) {
            this.marketUrl = marketUrl;
        }

        public void setMarket_icon(String market_icon) {
            this.market_icon = market_icon;
        }
    }

    /**
     * One line of catch history with user details (username, nick, avatar), item details
     * (doll_name, icon, dollId), the roomId, an id and a time.
     */
    public static class CatchedLine {

        private String username;
        private String nick;
        private String doll_name;
        private String icon;
        /**
         * time is an int, so its largest value is 2147483647.
         */
        private int time;
        private String avatar;
        private String id;
        private String roomId;
        private String dollId;

        public String getAvatar() {
            return avatar;
        }

        public String getDollId() {
            return dollId;
        }

        /**
         * The accessor keeps the snake_case name doll_name.
         */
        public String getDoll_name() {
            return doll_name;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * id is a String here, while index in PopularDoll and activityId in HomeNavsBean are ints.
         */
        public String getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        public String getRoomId() {
            return roomId;
        }

        public int getTime() {
            return time;
        }

        public String getUsername() {
            return username;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDollId(String dollId) {
            this.dollId = dollId;
        }

        public void setDoll_name(String doll_name) {
            this.doll_name = doll_name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
