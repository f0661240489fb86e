/*
 * Shows a dialog with a code image and an optional text code, and lets the user save a rendered
 * picture or copy the text. newInstance puts its values into fields rather than the arguments
 * bundle, so they exist only on that instance. The image URL is loaded twice, into ivCode and into
 * the save layout, and only the second load sets imageLoaded. Saving draws cl_pic_save into a
 * bitmap, writes it as PNG on the disk executor, and reports back through saveHandler, which
 * clears saving and shows a toast.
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
import com.talrera.bean.im.ReceiveBenefitsIq;
import com.talrera.repository.AppExecutors;
import com.talrera.util.FileUtil;
import com.talrera.util.FormatUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;

public class FansBuyEarnCodeDialog extends ExposedDialogFragment {
    @BindView(R.id.h4)
    ImageView close;
    @BindView(R.id.af4)
    TextView tvSave;
    @BindView(R.id.ahn)
    TextView tvWx;

    @BindView(R.id.gp)
    ConstraintLayout clPic;
    @BindView(R.id.gq)
    ConstraintLayout cl_pic_save;

    @BindView(R.id.oo)
    ImageView ivCode;
    @BindView(R.id.ahq)
    TextView tv_wx_copy;
    @BindView(R.id.aho)
    TextView tv_wx_code;
    @BindView(R.id.ahp)
    TextView tv_wx_code_save;
    @BindView(R.id.op)
    ImageView iv_code_save;

    private FansCodeInfo codeInfo = new FansCodeInfo();

    private boolean imageLoaded = false;
    private Activity activity;
    private boolean saving = false;
    /**
     * Created with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that constructs the fragment; handleMessage runs there and updates saving and shows the
     * toasts.
     */
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //处理子线程给我们发送的消息。
            switch (msg.what) {
                case 0:
                    saving = false;
                    String path = (String) msg.obj;
                    if (path != null) {
                        ToastUtil.showToast(activity, R.string.l5);
                    } else {
                        ToastUtil.showToast(activity, R.string.l4);
                    }
                default:
                    break;
            }

        }
    };

    public static FansBuyEarnCodeDialog newInstance(Activity activity, ReceiveBenefitsIq iq) {

        Bundle bundle = new Bundle();

        FansBuyEarnCodeDialog fragment = new FansBuyEarnCodeDialog();
        fragment.setArguments(bundle);

        // coupon_name becomes the displayed text code and coupon_type the image URL loaded in
        // onViewCreated.
        fragment.codeInfo.wechat = iq.coupon_name;
        fragment.codeInfo.url = iq.coupon_type;
        // Kept for the toasts and for FileUtil.saveBitmap, which both run after the dialog's views
        // are set up.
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
        View v = inflater.inflate(R.layout.g4, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no text code, the label, the copy button and the code view are hidden, and
        // tv_wx_code_save is left as the layout defines it.
        if (TextUtils.isEmpty(codeInfo.wechat)) {
            tvWx.setVisibility(View.GONE);
            tv_wx_copy.setVisibility(View.GONE);
            tv_wx_code.setVisibility(View.GONE);
        } else {
            tv_wx_code.setText(codeInfo.wechat);
            tv_wx_code_save.setText(codeInfo.wechat);
        }
        ImageUtil.loadOnly(this, codeInfo.url, new ImageUtil.DownOnlyListener() {
            @Override
            public void failed() {
            }

            @Override
            public void success(Bitmap bitmap) {
                ivCode.setImageBitmap(bitmap);
            }
        });
        // Only this load sets imageLoaded, which saveCodeImage checks. A failure of the first load
        // does not block saving, but a failure of this one keeps imageLoaded false.
        ImageUtil.loadOnly(this, codeInfo.url, new ImageUtil.DownOnlyListener() {
            @Override
            public void success(Bitmap bitmap) {
                iv_code_save.setImageBitmap(bitmap);
                imageLoaded = true;
            }

            @Override
            public void failed() {
            }
        });
    }

    private void saveCodeImage() {
        if (!imageLoaded) {
            ToastUtil.showToast(getContext(), "二维码图片正在合成中,请稍候保存");
            return;
        }
        if (saving) {
            ToastUtil.showToast(getContext(), "正在保存图片,请稍候");
            return;
        }
        // Set before the work starts and cleared only when saveHandler handles the what=0 message,
        // so a second tap in the meantime is refused.
        saving = true;
        // The bitmap takes cl_pic_save's current size, so the view must already be laid out,
        // because createBitmap throws on zero width or height. RGB_565 uses two bytes per pixel;
        // for example, 720×1280 needs 1,843,200 bytes.
        Bitmap bitmap = Bitmap.createBitmap(cl_pic_save.getWidth(), cl_pic_save.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        cl_pic_save.draw(canvas);
        // Only the file write moves to the disk executor; the drawing above stays on the UI
        // thread, where views are drawn.
        AppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {

                FileUtil.saveBitmap(activity, bitmap, Bitmap.CompressFormat.PNG, new FileUtil.FilePathListener() {
                    @Override
                    public void getPath(String path) {
                        // what=0 matches the only case saveHandler acts on, and obj carries the
                        // path it tests for null.
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = path;
                        saveHandler.sendMessage(msg);
                    }
                });
            }
        });

    }


    @OnClick({R.id.af4, R.id.ahq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.af4:
                saveCodeImage();
                break;
            case R.id.ahq:
                // The check reads tv_wx_code but the copy reads tv_wx_code_save; onViewCreated
                // sets both to the same value.
                if (!TextUtils.isEmpty(tv_wx_code.getText())) {
                    FormatUtils.copyText(getActivity(), tv_wx_code_save.getText().toString());
                } else {
                    ToastUtil.showToast(getActivity(), "复制异常");
                }
                break;
        }
    }

}
