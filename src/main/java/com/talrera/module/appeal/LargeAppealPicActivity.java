package com.talrera.module.appeal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.image.ImageUtil;

/**
 * The appeal's picture evidence full screen (zoom and pan); a tap closes it. The path is a local
 * file just picked or the address of the picture already sent.
 */
public class LargeAppealPicActivity extends BaseActivity {

    private PhotoView photoView;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, LargeAppealPicActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected View getRoot() {
        photoView = new PhotoView(this);
        photoView.setBackgroundColor(Color.BLACK);
        return photoView;
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("path");
        if (path != null && path.startsWith("http")) {
            ImageUtil.loadImg(this, photoView, path);
        } else {
            ImageUtil.loadLocal(this, path, photoView);
        }
        photoView.setOnClickListener(v -> finish());
    }
}
