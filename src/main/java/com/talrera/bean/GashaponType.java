/*
 * Wraps a list of category entries, each with an id, name, description, icon and banner image, all
 * strings with snake_case field and accessor names. The list field is null until setEggCateList is
 * called.
 */
package com.talrera.bean;

import java.util.List;

public class GashaponType {
    private List<ListBean> eggCateList;


    /**
     * Returns the field itself, so a caller that changes the list changes this object's list too.
     */
    public List<ListBean> getEggCateList() {
        return eggCateList;
    }

    public void setEggCateList(List<ListBean> eggCateList) {
        this.eggCateList = eggCateList;
    }

    /**
     * category_icon and banner_img have no example in the comment; they are set and read the same
     * way as the other three fields.
     */
    public static class ListBean {
        /**
         * "id": 1,
         "category_name": "积分专区",
         "category_desc": "邀请好友且购买即可获得超多积分！",
         */

        private String id;
        private String category_name;
        private String category_desc;
        private String category_icon;
        private String banner_img;

        public String getBanner_img() {
            return banner_img;
        }

        public String getCategory_desc() {
            return category_desc;
        }

        public String getCategory_icon() {
            return category_icon;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getId() {
            return id;
        }

        public void setBanner_img(String banner_img) {
            this.banner_img = banner_img;
        }

        public void setCategory_desc(String category_desc) {
            this.category_desc = category_desc;
        }

        public void setCategory_icon(String category_icon) {
            this.category_icon = category_icon;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
