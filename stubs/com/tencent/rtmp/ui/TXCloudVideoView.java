// Stand-in for com.tencent.rtmp.ui.TXCloudVideoView, the render view of Tencent's LiteAV live
// player SDK (its player API is replaced here; see com.tencent.live2). A plain FrameLayout: the
// stand-in player draws nothing into it.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the view when its screen goes away. */
    public void onDestroy() {
        removeAllViews();
    }
}
