package com.talrera.bean.wwjlive;

import java.util.List;

/**
 * Red-packet images of the live room, and when they were last fetched.
 */
public class RedPacketConfig {
    public List<Bean> redPackageList;
    /** A fetch is under way. */
    public boolean inRequesting;
    /** SystemClock.elapsedRealtime() of the last fetch. */
    public long lastTimeMillis;

    public static class Bean {
        public String catch_img;
        public String open_img_coin;
        public String open_img_express;
        public String open_img_charge;
        public String open_img_vip;
        public String open_img_unreward;
        /** Comma-separated urls. */
        public String red_img_touch;
        /** Comma-separated urls. */
        public String red_img_untouch;
    }
}
