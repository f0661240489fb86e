/*
 * Two lists of floating entries, one for the home page and one for the user page, sharing the Bean
 * type. Each Bean holds a picture, a position, a status, a url and a share picture, with status as
 * an int and position as a string.
 */
package com.talrera.bean;

import java.util.List;

public class HomeFloat {

    private List<Bean> homepage;
    private List<Bean> userpage;

    public List<Bean> getHomepage() {
        return homepage;
    }

    public List<Bean> getUserpage() {
        return userpage;
    }

    public void setHomepage(List<Bean> homepage) {
        this.homepage = homepage;
    }

    public void setUserpage(List<Bean> userpage) {
        this.userpage = userpage;
    }

    public static class Bean {

        /**
         * position : 1
         * status : 1
         * url :
         * share_pic :
         */

        private String pic;
        private String position;
        /**
         * status reads 0 until it is set, while the example uses 1.
         */
        private int status;
        private String url;
        /**
         * The field is sharePic, but its accessors are getShare_pic and setShare_pic, matching the
         * share_pic key in the example.
         */
        private String sharePic;

        public String getPic() {
            return pic;
        }

        public String getPosition() {
            return position;
        }

        public String getShare_pic() {
            return sharePic;
        }

        public int getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setShare_pic(String share_pic) {
            this.sharePic = share_pic;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
