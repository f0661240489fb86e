/*
 * Shows a dialog with a code image loaded from codeInfo.url and an optional WeChat id, and lets
 * the user save a picture of one layout or copy the id. newInstance puts codeInfo and the activity
 * straight into fields. onViewCreated fills the id texts and loads the same URL twice: once into
 * the visible image, and once into iv_code_save, which also sets imageLoaded. saveImage draws
 * cl_pic_save into a bitmap on the calling thread and writes it as PNG on the disk executor. The
 * write result comes back through handler message 0, which clears saving and shows a toast, so
 * imageLoaded and saving together decide whether a save may start.
 */
package com.talrera.module.myinfo.userdolls;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.FansCodeInfo;
import com.talrera.repository.AppExecutors;
import com.talrera.util.FileUtil;
import com.talrera.util.FormatUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;

public class FansEarnCodeDialog extends ExposedDialogFragment {

    /**
     * Set only by newInstance and never written to the arguments bundle, so it is null whenever
     * the fragment is built without newInstance.
     */
    private FansCodeInfo codeInfo;

    @BindView(R.id.h4)
    ImageView close;

    @BindView(R.id.oo)
    ImageView ivCode;

    @BindView(R.id.op)
    ImageView iv_code_save;

    @BindView(R.id.af4)
    TextView tvSave;

    @BindView(R.id.ahn)
    TextView tvWx;

    @BindView(R.id.aho)
    TextView tv_wx_code;

    @BindView(R.id.ahp)
    TextView tv_wx_code_save;

    @BindView(R.id.ahq)
    TextView tv_wx_copy;

    @BindView(R.id.gp)
    ConstraintLayout clPic;

    /**
     * The view that saveImage renders; its current width and height become the saved bitmap's
     * size.
     */
    @BindView(R.id.gq)
    ConstraintLayout cl_pic_save;


    /**
     * Context used for the file write and for the result toasts posted by handler.
     */
    private Activity activity;


    /**
     * Only one save runs at a time: the image check comes first, then the in-progress check, and
     * only then is saving raised.
     */
    private void saveImage() {
        if (!imageLoaded) {
            ToastUtil.showToast(getContext(), "二维码图片正在合成中,请稍候保存");
            return;
        }
        if (saving) {
            ToastUtil.showToast(getContext(), "正在保存图片,请稍候");
            return;
        }
        // Raised before the bitmap is drawn, so a second tap during the disk write gets the wait
        // toast. Only handler message 0 lowers it again.
        saving = true;
        // RGB_565 keeps no alpha and uses 2 bytes per pixel, so a 600 by 800 layout makes a
        // 960,000 byte bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cl_pic_save.getWidth(), cl_pic_save.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        cl_pic_save.draw(canvas);

        // Only the file write leaves the calling thread; the view was already drawn before this
        // point.
        AppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                FileUtil.saveBitmap(activity, bitmap, Bitmap.CompressFormat.PNG, new FileUtil.FilePathListener() {
                    @Override
                    public void getPath(String path) {
                        // The listener may not run on the main thread, so the path travels as
                        // message 0 to handler, which then touches saving and shows a toast.
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = path;
                        handler.sendMessage(msg);
                    }
                });
            }
        });
    }

    private boolean imageLoaded = false;
    private boolean saving = false;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0: {
                    saving = false;
                    // A non-null path shows string l5 and a null path shows l4.
                    if (msg.obj != null) {
                        ToastUtil.showToast(activity, R.string.l5);
                    } else {
                        ToastUtil.showToast(activity, R.string.l4);
                    }
                    break;
                }
            }
        }
    };

    /**
     * The arguments bundle stays empty, so codeInfo and activity survive only as long as this
     * instance does.
     */
    public static FansEarnCodeDialog newInstance(Activity activity, FansCodeInfo codeInfo) {
        Bundle args = new Bundle();
        FansEarnCodeDialog fragment = new FansEarnCodeDialog();
        fragment.setArguments(args);
        fragment.codeInfo = codeInfo;
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.g_);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.g5, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.af4, R.id.ahq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.af4:
                saveImage();
                break;
            case R.id.ahq:
                // tv_wx_code is checked but tv_wx_code_save is copied; onViewCreated sets both to
                // the same codeInfo.wechat.
                if (!TextUtils.isEmpty(tv_wx_code.getText())) {
                    FormatUtils.copyText(getActivity(), tv_wx_code_save.getText().toString());
                } else {
                    ToastUtil.showToast(getActivity(), "复制异常");
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (codeInfo == null) {
            // Recreated by the system without it: the dialog closes.
            dismissAllowingStateLoss();
            return;
        }
        // With no id, the label, the copy button and the visible id are hidden; tv_wx_code_save
        // keeps its layout text.
        if (TextUtils.isEmpty(codeInfo.wechat)) {
            tvWx.setVisibility(View.GONE);
            tv_wx_copy.setVisibility(View.GONE);
            tv_wx_code.setVisibility(View.GONE);
        } else {
            tv_wx_code.setText(codeInfo.wechat);
            tv_wx_code_save.setText(codeInfo.wechat);
        }
        // Fills only the visible image and leaves imageLoaded alone; a failure is ignored.
        ImageUtil.loadOnly(this, codeInfo.url, new ImageUtil.DownOnlyListener() {
            @Override
            public void failed() {

            }

            @Override
            public void success(Bitmap bitmap) {
                ivCode.setImageBitmap(bitmap);
            }
        });
        // the hidden save layout only becomes savable once its copy of the code is loaded
        ImageUtil.loadOnly(this, codeInfo.url, new ImageUtil.DownOnlyListener() {
            @Override
            public void success(Bitmap bitmap) {
                iv_code_save.setImageBitmap(bitmap);
                // The only place imageLoaded becomes true. If this load fails, every save attempt
                // shows the wait toast.
                imageLoaded = true;
            }

            @Override
            public void failed() {

            }
        });
    }
}
