/*
 * Shows a title and an image view. A long press on the image captures what the view currently
 * draws and saves it as a PNG through FileUtil, then shows a toast chosen by whether a path came
 * back.
 */
package com.talrera.module.myinfo.about;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.FileUtil;
import com.talrera.util.ToastUtil;
import com.talrera.view.TitleBar;

@SuppressWarnings("ALL")
public class WXPublicNumActivity extends BaseActivity {

    @BindView(R.id.a8k)
    TitleBar mTitlebar;
    @BindView(R.id.rb)
    ImageView mIvQrcode;

    @Override
    protected int getContentView() {
        return R.layout.ci;
    }

    @Override
    protected void initData() {
        mTitlebar.setTitle(getResources().getString(R.string.ms));
        mIvQrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The bitmap takes the image view's laid-out size, which createBitmap needs to be
                // above zero; drawing v into it copies the rendered view.
                Bitmap bit = Bitmap.createBitmap(mIvQrcode.getWidth(), mIvQrcode.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas cas = new Canvas(bit);
                v.draw(cas);
                FileUtil.saveBitmap(WXPublicNumActivity.this, bit, Bitmap.CompressFormat.PNG, new FileUtil.FilePathListener() {
                    @Override
                    public void getPath(String path) {
                        // A non-empty path counts as success; a null or empty one gives the
                        // failure message.
                        if (!TextUtils.isEmpty(path)) {
                            ToastUtil.showToast(WXPublicNumActivity.this, R.string.l5);
                        } else {
                            ToastUtil.showToast(WXPublicNumActivity.this, R.string.l4);
                        }
                    }
                });
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
    }
}
