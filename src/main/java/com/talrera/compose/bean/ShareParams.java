/*
 * Plain holder that the caller fills before a share. Nothing here checks which image source or
 * platform fields are set, so the sharing code decides which to read. Two fields are public and
 * set directly, and the rest go through getters and setters.
 */
package com.talrera.compose.bean;

import android.graphics.Bitmap;

/**
 * What to share and where: shareType "wx", "qq" or "sina"; flag 0 = friend, 1 = moments.
 */
public class ShareParams {
    public String shareType;
    /**
     * Separate from imageBitmap; the two are set and read independently.
     */
    public Bitmap bitmap;

    /**
     * Defaults to 0, the friend target, until setFlag is called.
     */
    private int flag;
    private String title;
    private String text;
    private String siteUrl;
    private String imageUrl;
    private String imagePath;
    /**
     * The setter stores the caller's array itself, so later changes to that array show here.
     */
    private byte[] imageData;
    private Bitmap imageBitmap;
    private String videoUrl;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
