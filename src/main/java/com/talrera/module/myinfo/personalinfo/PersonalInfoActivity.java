/*
 * Builds the whole screen in code. getRoot supplies a padded vertical LinearLayout and
 * getContentView returns 0, then initData adds an avatar and three text rows. Values are read from
 * App.myAccount.data once, when the screen is created; nothing is fetched.
 */
package com.talrera.module.myinfo.personalinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrera.bean.Data;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.image.ImageUtil;

/**
 * Personal info (from the My tab's header arrow): the signed-in user's avatar, nick, id and
 * bound phone, as the account holds them.
 */
public class PersonalInfoActivity extends BaseActivity {

    private LinearLayout root;

    @Override
    protected View getRoot() {
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to pixels; at density 3.0 this is 48px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        return root;
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initData() {
        // No null check is made, so App.myAccount and its data must be set before this screen
        // opens.
        Data data = App.myAccount.data;
        ImageView avatar = new ImageView(this);
        // A 64dp square, for example 192px at density 3.0.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        root.addView(avatar, new LinearLayout.LayoutParams(size, size));
        if (!TextUtils.isEmpty(data.avatar)) {
            ImageUtil.loadRoundImg(this, avatar, data.avatar);
        }
        addRow("昵称：" + (data.nick == null ? "" : data.nick));
        addRow("ID：" + data.userId);
        // A null or empty phone shows 未绑定 instead.
        addRow("手机号：" + (TextUtils.isEmpty(data.phone) ? "未绑定" : data.phone));
    }

    private void addRow(String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(16);
        // This padding is in raw pixels, unlike the dp-based root padding.
        row.setPadding(0, 24, 0, 24);
        root.addView(row);
    }
}
