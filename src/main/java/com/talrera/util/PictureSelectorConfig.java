/*
 * Opens the PictureSelector gallery for one picture or video, with a Glide-backed image engine for
 * every thumbnail and cover it draws; the chosen item reaches the activity's onActivityResult
 * under REQUEST_CODE.
 */
package com.talrera.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Opens the gallery picker; the result comes back to onActivityResult with request code 188.
 */
public class PictureSelectorConfig {

    /**
     * onActivityResult must compare against this same code to recognise the picker's result.
     */
    public static final int REQUEST_CODE = 188;

    /** One picture or one video. */
    public static void startSingleVideoOrPicture(Activity activity) {
        // ofAll lists pictures and videos together; SINGLE mode with both maxima at 1 keeps the
        // pick to one item of either kind.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(new GlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .setMaxVideoSelectNum(1)
                .isWithSelectVideoImage(false)
                .forResult(REQUEST_CODE);
    }

    /** The picker shows its thumbnails through Glide. */
    private static class GlideEngine implements ImageEngine {

        /**
         * The engine is created fresh for each picker launch and holds no state; each method
         * passes the context straight to Glide.with.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // override decodes at the bounds the picker asks for rather than at the full source
            // size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // Album covers load as a bitmap and are center-cropped to fill their tile.
            Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Pausing and resuming act on every request of the Glide manager for context.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }
}
