/*
 * Carries the parameters for a share action: title and text fields, link, picture and image URLs,
 * a list of share targets, and flags for closing the web view, sharing to all and a special type.
 * Every field is reached through a getter and setter except videoUrl, which is public. No method
 * validates or combines values, and isPic, rmb and personCount stay strings.
 */
package com.talrera.bean;

import java.util.ArrayList;
import java.util.List;

public class WebShareParam {
    /**
     * Starts as an empty ArrayList, so getSharelist returns a list rather than null until
     * setSharelist replaces it, possibly with null. The getter returns this same list, so adding
     * to it changes this object.
     */
    private List<String> sharelist = new ArrayList<>();
    private String content;
    private String title;
    private String linkurl;
    private String picurl;
    private boolean specialType; // 分享给够币明星的类型
    private String imageUrl;
    private String rmb;
    private String personCount;
    private String text;
    private boolean closeWeb;
    /**
     * The accessors drop the is prefix: setShareAll writes this field and isShareAll() reads it.
     */
    private boolean isShareAll;
    private String isPic;

    public String videoUrl;//url 可能是视频, videoUrl   可能是图片,二选一

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsPic() {
        return isPic;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getPersonCount() {
        return personCount;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getRmb() {
        return rmb;
    }

    public List<String> getSharelist() {
        return sharelist;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCloseWeb() {
        return closeWeb;
    }

    public boolean isShareAll() {
        return isShareAll;
    }

    public boolean isSpecialType() {
        return specialType;
    }

    public void setCloseWeb(boolean closeWeb) {
        this.closeWeb = closeWeb;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsPic(String isPic) {
        this.isPic = isPic;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setPersonCount(String personCount) {
        this.personCount = personCount;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public void setShareAll(boolean shareAll) {
        isShareAll = shareAll;
    }

    public void setSharelist(List<String> sharelist) {
        this.sharelist = sharelist;
    }

    public void setSpecialType(boolean specialType) {
        this.specialType = specialType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
