package com.talrera.bean;

import androidx.annotation.NonNull;

import com.talrera.util.APPUtils;

import java.util.List;

public class Announcement {
    public static final String Coin = "app://myWallet";
    public static final String CommitOrder = "app://submitOrderPage";

    private List<Bean> list;

    /**
     * Scans in list order and returns the first bean whose display page equals key, so among
     * duplicates the earliest wins; a null list gives null, and key must not be null because
     * key.equals is called on it.
     */
    public static Bean getAnnounce(String key, @NonNull  List<Bean> announcements) {
        if(announcements!=null){
            for (Bean announcement : announcements) {
                if(key.equals(announcement.getDisplay_page()))
                    return announcement;
            }
        }
        return null;

    }

    /**
     * Same first-match test as getAnnounce but yields only true or false; the APPUtils emptiness
     * check decides the early false before any key comparison runs.
     */
    public static boolean hasAnnounce(String key, List<Bean> announcements) {
        if(APPUtils.isListEmpty(announcements)){
            return false;
        }
        for (Bean announcement : announcements) {
            if(key.equals(announcement.getDisplay_page()))
                return true;
        }
        return false;
    }

    public List<Bean> getBulletinList() {
        return list;
    }

    public void setBulletinList(List<Bean> bulletin_list) {
        this.list = bulletin_list;
    }

    public static class Bean {
        /**
         *           "bulletin_id": 1,
         *             "title": "试验111",
         *             "message": "在购买以下项目时，请更新您的应用程序 - 周末和假期豆链",
         *             "display_page": "app://myWallet"
         */

        private int bulletinId;
        private String displayPage;
        private String message;
        private String title;

        public int getBulletin_id() {
            return bulletinId;
        }

        public String getDisplay_page() {
            return displayPage;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public void setBulletin_id(int bulletin_id) {
            this.bulletinId = bulletin_id;
        }

        public void setDisplay_page(String display_page) {
            this.displayPage = display_page;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
