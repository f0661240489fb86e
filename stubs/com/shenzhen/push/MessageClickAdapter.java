// Stand-in for the push module's com.shenzhen.push.MessageClickAdapter (vendor push SDKs are not
// part of this build): what to do when the user taps a push notification.
package com.shenzhen.push;

import android.content.Context;

public interface MessageClickAdapter {
    /** url is the notification's link; needLogin is true when no one is logged in. */
    void onNotificationMessageClicked(Context context, String url, boolean needLogin);
}
