// Stand-in for com.tencent.live2.impl.V2TXLivePlayerImpl (Tencent LiteAV live player). It plays
// nothing: startLivePlay with a stream address reports onVideoPlaying, an empty address is refused,
// and a snapshot while playing is a blank picture the size of the render view. Callbacks arrive on
// the main thread.
package com.tencent.live2.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {

    private static final int OK = 0;
    private static final int ERROR_INVALID_PARAMETER = -2;
    private static final int ERROR_REFUSED = -3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView renderView;
    private boolean playing;
    private boolean videoPaused;
    /** Test hook: the stream last started (null once stopped). */
    public String url;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return OK;
    }

    /** Tuning keys such as maxNumberOfReconnection or clearLastImage; nothing here to tune. */
    @Override
    public int setProperty(String key, Object value) {
        if (key == null) {
            return ERROR_INVALID_PARAMETER;
        }
        return OK;
    }

    @Override
    public int startLivePlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return ERROR_INVALID_PARAMETER;
        }
        playing = true;
        videoPaused = false;
        this.url = url;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playing && observer != null) {
                    observer.onVideoPlaying(V2TXLivePlayerImpl.this, true, null);
                }
            }
        });
        return OK;
    }

    @Override
    public int stopPlay() {
        playing = false;
        url = null;
        videoPaused = false;
        mainHandler.removeCallbacksAndMessages(null);
        return OK;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int pauseVideo() {
        if (!playing) {
            return ERROR_REFUSED;
        }
        videoPaused = true;
        return OK;
    }

    @Override
    public int resumeVideo() {
        if (!playing) {
            return ERROR_REFUSED;
        }
        if (videoPaused) {
            videoPaused = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (playing && observer != null) {
                        observer.onVideoPlaying(V2TXLivePlayerImpl.this, false, null);
                    }
                }
            });
        }
        return OK;
    }

    @Override
    public int snapshot() {
        if (!playing) {
            return ERROR_REFUSED;
        }
        int width = renderView != null && renderView.getWidth() > 0 ? renderView.getWidth() : 1;
        int height = renderView != null && renderView.getHeight() > 0 ? renderView.getHeight() : 1;
        final Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLACK);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (observer != null) {
                    observer.onSnapshotComplete(V2TXLivePlayerImpl.this, image);
                }
            }
        });
        return OK;
    }
}
