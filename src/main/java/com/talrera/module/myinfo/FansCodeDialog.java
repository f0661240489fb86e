/*
 * Shows a fans-code card with a title, an optional WeChat line and a code image downloaded from
 * info.url. Tapping save renders the card layout into a bitmap on the main thread, then writes it
 * to a file on a disk I/O thread. The resulting path comes back through a Handler, which shows a
 * success or failure toast. Two flags gate saving: imageReady stays false until the image has
 * loaded, and saving blocks a second save while one is running. newInstance stores info and
 * activity in plain fields, not in the arguments Bundle, so an instance recreated by the system
 * has a null info and dismisses itself.
 */
package com.talrera.module.myinfo;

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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.FansCodeInfo;
import com.talrera.module.app.App;
import com.talrera.repository.AppExecutors;
import com.talrera.util.FileUtil;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;

public class FansCodeDialog extends ExposedDialogFragment {
    @BindView(R.id.gp)
    ConstraintLayout clPic;
    @BindView(R.id.h4)
    ImageView close;
    @BindView(R.id.oo)
    ImageView ivCode;
    @BindView(R.id.af4)
    TextView tvSave;
    @BindView(R.id.adm)
    TextView tvNick;
    @BindView(R.id.ahn)
    TextView tvWx;

    private FansCodeInfo info;
    private Activity activity;
    /**
     * imageReady is set only in the image loader's success callback. saving is true from the start
     * of a save until the handler receives the result.
     */
    private boolean imageReady = false, saving = false;

    /**
     * Both guards return early with a toast. For example, a tap before the code image arrives
     * shows the "still composing" message and writes nothing.
     */
    private void saveImage2() {
        if (!imageReady) {
            ToastUtil.showToast(getContext(), "二维码图片正在合成中,请稍候保存");
            return;
        }
        if (saving) {
            ToastUtil.showToast(getContext(), "正在保存图片,请稍候");
            return;
        }
        saving = true;
        // The bitmap matches clPic's current on-screen size. RGB_565 uses 2 bytes per pixel, so a
        // 600x800 card takes 960,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(clPic.getWidth(), clPic.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Drawing the view hierarchy stays on the UI thread; only the file write is moved off it.
        clPic.draw(canvas);

        AppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The path callback may run off the main thread, so the result is forwarded as a
                // message instead of touching the UI or the saving flag here.
                FileUtil.saveBitmap(activity, bitmap, Bitmap.CompressFormat.PNG, new FileUtil.FilePathListener() {
                    @Override
                    public void getPath(String path) {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = path;
                        handler.sendMessage(msg);
                    }
                });
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog, so
     * handleMessage runs there and can safely show toasts and reset saving.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://保存图片结果回调
                    // saving is cleared on both outcomes so the user can retry after a failure.
                    saving = false;
                    String fileName = (String) msg.obj;
                    // A null path is treated as a failed save; any non-null path counts as
                    // success.
                    if (fileName != null) {
                        ToastUtil.showToast(activity, R.string.l5);
                    } else {
                        ToastUtil.showToast(activity, R.string.l4);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The args Bundle stays empty. info and activity live only in fields of this instance and are
     * lost if the fragment is recreated.
     */
    public static FansCodeDialog newInstance(Activity activity, FansCodeInfo info) {
        Bundle args = new Bundle();

        FansCodeDialog fragment = new FansCodeDialog();
        fragment.setArguments(args);
        fragment.info = info;
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.g_);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.g3, container, false);
        // Binding must happen here, before onViewCreated reads the @BindView fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (info == null) {
            // Recreated by the system without it: the dialog closes.
            dismissAllowingStateLoss();
            return;
        }
        tvNick.setText(info.title);
        // INVISIBLE rather than GONE keeps the line's space, so the card layout does not shift
        // when there is no WeChat id.
        if (TextUtils.isEmpty(info.wechat)) {
            tvWx.setVisibility(View.INVISIBLE);
        } else {
            tvWx.setText(App.mContext.getString(R.string.mr, info.wechat));
        }
        // If loading fails, nothing happens and imageReady stays false, so every save attempt
        // shows the "composing" toast.
        ImageUtil.loadOnly(getContext(), info.url, new ImageUtil.DownOnlyListener() {
            @Override
            public void success(Bitmap bmp) {
                ivCode.setImageBitmap(bmp);
                imageReady = true;
            }

            @Override
            public void failed() {

            }
        });
    }

    @OnClick({R.id.af4})
    public void onViewClicked(View view) {
        // Only the save button is routed here; the close view is bound but has no click handler in
        // this binding.
        switch (view.getId()) {
            case R.id.af4:
                saveImage2();
                break;
            default:
                break;
        }
    }
}
