// Stand-in for com.tencent.live2.V2TXLivePlayer (Tencent LiteAV live player; the served SDK has no
// startLivePlay and its playback needs native code). Methods return 0 on success, below 0 on error.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class V2TXLivePlayer {

    public abstract void setObserver(V2TXLivePlayerObserver observer);

    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int setProperty(String key, Object value);

    public abstract int startLivePlay(String url);

    public abstract int stopPlay();

    /** 1 while playing, else 0. */
    public abstract int isPlaying();

    public abstract int pauseVideo();

    public abstract int resumeVideo();

    /** Takes a picture of the current frame; it arrives in onSnapshotComplete. */
    public abstract int snapshot();
}
