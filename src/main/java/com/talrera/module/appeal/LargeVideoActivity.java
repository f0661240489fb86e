/*
 * Plays the video at the path passed to start in a full-width VideoView, centred on a black frame,
 * with the standard media controls. The activity finishes when playback completes and pauses the
 * video when it leaves the foreground.
 */
package com.talrera.module.appeal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.talrera.module.base.BaseActivity;

/**
 * Plays the appeal's video evidence full screen: a local file just picked or the address of the
 * video already sent.
 */
public class LargeVideoActivity extends BaseActivity {

    private VideoView videoView;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, LargeVideoActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected View getRoot() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the video spans the full width, its
        // height comes from the video itself, and it is centred.
        root.addView(videoView, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        return root;
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initData() {
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("path")));
        // Finishing on completion closes the screen after one play-through instead of leaving the
        // last frame on screen.
        videoView.setOnCompletionListener(mp -> finish());
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }
}
