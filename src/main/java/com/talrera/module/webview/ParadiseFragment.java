/*
 * Sets up the shared web fragment for the paradise page and starts a frame animation in its
 * layout.
 */
package com.talrera.module.webview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.module.app.AppConfig;
import com.talrera.view.FrameAnimiImage;

public class ParadiseFragment extends WebFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // url, layoutRes and ready are set in onCreate, which runs before the fragment's view is
        // created.
        super.onCreate(savedInstanceState);
        this.url = AppConfig.H5_PARADISE;
        this.layoutRes = R.layout.of;
        this.ready = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout chosen in onCreate must contain R.id.qh, or findViewById returns null and
        // this call fails.
        FrameAnimiImage frameAnimiImage = view.findViewById(R.id.qh);
        frameAnimiImage.startAnimation();
    }
}
