package com.talrera.bean;

/**
 * An activity of the activity centre, home popups (activity, share, charge window).
 */
public class ActInfo {
    private String id;
    private String url;
    private String image;
    private String fileid;
    private String title;
    private String subtitle;
    private String btnText;
    private boolean expire;
    /** How often the popup may show (see TransitionTime.needShowAct). */
    private String frequency;
    /** Epoch seconds of the last show. */
    private String lastTime;
    /** The product a charge-window activity sells. */
    public String amountPriceId;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getFileid() {
        return fileid;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBtnText() {
        return btnText;
    }

    public boolean getExpire() {
        return expire;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
