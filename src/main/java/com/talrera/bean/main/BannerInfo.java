package com.talrera.bean.main;

/**
 * A home banner: its image (fileid) and link. Kept as JSON by fastjson, hence the setters.
 */
public class BannerInfo {
    private String fileid;
    private String url;

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
