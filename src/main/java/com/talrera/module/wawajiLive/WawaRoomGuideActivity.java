/*
 * Full-screen walkthrough that shows guide images one at a time and advances on each tap. initData
 * picks the image set from the type extra, stores a per-user flag in MMKV and shows the first
 * image. onGuideClick steps through the rest and, after the last one, closes the screen and posts
 * an event. Only one decoded bitmap is kept, and it is recycled before it is replaced and on
 * destroy.
 */
package com.talrera.module.wawajiLive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.image.ImageUtil;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

public class WawaRoomGuideActivity extends BaseActivity {

    /**
     * Values for the type extra; WAWA_GUIDE keeps the default two-image set.
     */
    public static final int WAWA_GUIDE = 0, AGROA_GUIDE = 1;

    @BindView(R.id.pt)
    ImageView ivGuide;

    private int[] guideImages = new int[]{R.drawable.t1, R.drawable.t2};

    private Bitmap guideBitmap;
    /**
     * Index into guideImages of the image now on screen.
     */
    int guideIndex = 0;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WawaRoomGuideActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getStatusColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected int getContentView() {
        return R.layout.cf;
    }

    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("type", 0);

        MMKV mmkv = MMKV.defaultMMKV();
        // Key is the user id plus a suffix: type 0 uses is_show_guide, any other type uses
        // agroa_live_guide. False is stored before any image is shown, so it is written even if
        // the screen closes early.
        String key = App.myAccount.data.userId + (type == 0 ? "is_show_guide" : "agroa_live_guide");
        mmkv.encode(key, false);


        // Only AGROA_GUIDE swaps in three images, picked by whether the phone is full-screen.
        if (type == AGROA_GUIDE) {
            if (App.isFullScreenPhone) {
                guideImages = new int[]{R.drawable.a5x, R.drawable.a5z, R.drawable.a61};
            } else
                guideImages = new int[]{R.drawable.a5w, R.drawable.a5y, R.drawable.a60};
        }

        showGuide(guideImages[0]);
        ivGuide.setOnClickListener(this::onGuideClick);
    }


    private void onGuideClick(View view) {
        // With three images, taps at index 0 and 1 advance and the tap at index 2 finishes.
        if (guideIndex >= guideImages.length - 1) {
            finish();
            // Posts the Integer 2027 on the default EventBus so subscribers can react to the guide
            // closing.
            EventBus.getDefault().post(2027);
            return;
        }

        guideIndex++;
        showGuide(guideImages[guideIndex]);
    }

    private void showGuide(int resId) {

        // Recycling the old bitmap before decoding the next keeps at most one guide bitmap alive.
        if (guideBitmap != null && !guideBitmap.isRecycled()) guideBitmap.recycle();


        guideBitmap = ImageUtil.readBitMap(this, resId);
        ivGuide.setImageBitmap(guideBitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before any image was decoded.
        if (guideBitmap != null && !guideBitmap.isRecycled()) {
            guideBitmap.recycle();
            guideBitmap = null;
        }
    }
}
