// Stand-in for the push module's com.shenzhen.push.MixPushManager (it picks a vendor push SDK on
// a real phone; none is present here). It reports no push channel and no token (empty strings, as
// they go into the login request), and holds the app's MessageClickAdapter for notification taps.
package com.shenzhen.push;

public class MixPushManager {

    private static final MixPushManager INSTANCE = new MixPushManager();

    private MessageClickAdapter adapter;

    private MixPushManager() {
    }

    public static MixPushManager getInstance() {
        return INSTANCE;
    }

    /** Name of the vendor push channel in use; empty when there is none. */
    public String getPushType() {
        return "";
    }

    /** This device's token on that channel; empty when there is none. */
    public String getPushToken() {
        return "";
    }

    public void setAdapter(MessageClickAdapter adapter) {
        this.adapter = adapter;
    }

    public MessageClickAdapter getAdapter() {
        return adapter;
    }
}
