/*
 * Wraps Glide loads into image views and plain bitmap downloads. Most calls first check their
 * host: a null, finishing or destroyed activity, or a fragment without a context, returns without
 * loading, and addresses starting with // get https. Views get the shared glideOptions, a circle
 * crop, rounded corners or no options; downloads go through one CustomTarget that hands a bitmap
 * or a failure to a DownOnlyListener. Two helpers decode a drawable resource and paint a coin-shop
 * gradient.
 */
package com.talrera.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.leeyee.cwbl.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picture loading through Glide. loadImg takes (host, view, picture), loadInto (context,
 * picture, view).
 */
public class ImageUtil {

    /** The app's usual options: launcher icon while loading and on failure. */
    public static RequestOptions glideOptions = new RequestOptions()
            .placeholder(R.drawable.app_launcher)
            .error(R.drawable.app_launcher);

    /**
     * Receives the result of loadOnly and loadOnlyForHtmlSupport.
     */
    public interface DownOnlyListener {
        void success(Bitmap bitmap);

        void failed();
    }

    /** A protocol-relative address gets https (as APPUtils.getImgUrl). */
    private static String imgUrl(String url) {
        if (url == null) return "";
        return url.startsWith("//") ? "https:" + url : url;
    }

    private static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * Non-activity contexts always count as alive; a destroyed activity is skipped because
     * Glide.with rejects it.
     */
    private static boolean gone(Context context) {
        if (context == null) return true;
        if (context instanceof android.app.Activity) {
            android.app.Activity a = (android.app.Activity) context;
            return a.isFinishing() || a.isDestroyed();
        }
        return false;
    }

    public static void loadImg(Context context, ImageView view, String url) {
        if (gone(context) || view == null) return;
        with(context).load(imgUrl(url)).apply(glideOptions).into(view);
    }

    public static void loadImg(Context context, ImageView view, Integer res) {
        if (gone(context) || view == null) return;
        with(context).load(res).apply(glideOptions).into(view);
    }

    /**
     * Tying the request to the fragment lets Glide pause and clear it with the fragment's
     * lifecycle; a fragment with no context is not attached.
     */
    public static void loadImg(Fragment fragment, ImageView view, String url) {
        if (fragment == null || fragment.getContext() == null || view == null) return;
        Glide.with(fragment).load(imgUrl(url)).apply(glideOptions).into(view);
    }

    public static void loadImg(Fragment fragment, ImageView view, Integer res) {
        if (fragment == null || fragment.getContext() == null || view == null) return;
        Glide.with(fragment).load(res).apply(glideOptions).into(view);
    }

    /** Loads the picture as it is, without placeholder. */
    public static void loadInto(Context context, String url, ImageView view) {
        if (gone(context) || view == null) return;
        with(context).load(imgUrl(url)).into(view);
    }

    /** A file on the device. */
    public static void loadLocal(Context context, String path, ImageView view) {
        if (gone(context) || view == null) return;
        // path is wrapped as a File, so it must be a filesystem path, not a content URI.
        with(context).load(new java.io.File(path)).into(view);
    }

    /** Round picture (avatars). */
    public static void loadRoundImg(Context context, ImageView view, String url) {
        if (gone(context) || view == null) return;
        with(context).load(imgUrl(url)).apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.app_launcher).error(R.drawable.app_launcher)).into(view);
    }

    /** Picture with rounded corners of radius pixels. */
    public static void loadConnerImg(Context context, ImageView view, String url, int radius) {
        if (gone(context) || view == null) return;
        // CenterCrop runs first so the corners are cut from the cropped picture; radius is raised
        // to at least 1 because RoundedCorners rejects zero or less.
        with(context).load(imgUrl(url))
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius))).into(view);
    }

    /** Downloads the picture and hands over the bitmap (on the main thread). */
    public static void loadOnly(Context context, String url, DownOnlyListener listener) {
        // When the activity is gone, neither listener callback runs.
        if (gone(context)) return;
        download(with(context).asBitmap().load(imgUrl(url)), listener);
    }

    public static void loadOnly(Fragment fragment, String url, DownOnlyListener listener) {
        if (fragment == null || fragment.getContext() == null) return;
        download(Glide.with(fragment).asBitmap().load(imgUrl(url)), listener);
    }

    /** loadOnly for pictures inside HTML text; the application context keeps it alive. */
    public static void loadOnlyForHtmlSupport(Context context, String url, DownOnlyListener listener) {
        // Uses App.mContext when context is null, otherwise the application context, so no
        // activity or fragment lifecycle cancels the load.
        Context ctx = context == null ? com.talrera.module.app.App.mContext : context.getApplicationContext();
        download(Glide.with(ctx).asBitmap().load(imgUrl(url)), listener);
    }

    /**
     * A CustomTarget without size asks for the original-size bitmap; a null listener drops the
     * result.
     */
    private static void download(RequestBuilder<Bitmap> request, DownOnlyListener listener) {
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) listener.success(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) listener.failed();
            }

            // Nothing is held here, so nothing needs releasing; a listener that stores the bitmap
            // should stop using it once Glide clears it.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** A drawable resource as a bitmap, decoded at its own size. */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Asks for 2 bytes per pixel without alpha; the decoder may still choose another config.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // openRawResource gives the file's bytes without density scaling, hence the picture's own
        // size.
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            // The stream is closed whether decoding succeeds or throws; a failing close is
            // ignored.
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Top and bottom gradient colours per card, as ARGB.
     */
    private static final int[][] BUY_COIN_BG = {
            {0xffffe3d6, 0xffffc2a8}, {0xffe0efff, 0xffb9d9ff}, {0xfffff4cf, 0xffffe08a},
            {0xffe6f9e8, 0xffbfeec5}, {0xfff1e6ff, 0xffd9c2ff}, {0xffffe4ef, 0xffffc0d8}};

    /** One of six card backgrounds of the coin shop, by index 0 to 5. */
    public static void setBuyCoinIvBg(int index, View view) {
        // Any index wraps: 7 gives entry 1, -2 gives entry 2.
        int[] colors = BUY_COIN_BG[Math.abs(index) % BUY_COIN_BG.length];
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // 12 dp in pixels, so 36 px at density 3.
        bg.setCornerRadius(12 * view.getResources().getDisplayMetrics().density);
        view.setBackground(bg);
    }
}
