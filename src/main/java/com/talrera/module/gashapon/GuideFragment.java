/*
 * A dialog that shows the rules from the given index onward, one per line, under a fixed title.
 * When it is dismissed it writes false to MMKV under the user id followed by a fixed suffix, so
 * the stored flag is kept per user.
 */
package com.talrera.module.gashapon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.leeyee.cwbl.R;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialog;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;

/**
 * 扭蛋规则, shown on the first visit from the given step on; closing it stores that this user has
 * seen it (MMKV uid + "is_show_niudan_guide" = false).
 */
public class GuideFragment extends CompatDialog {

    /**
     * Three steps; the step field picks where the text starts.
     */
    private static final String[] STEPS = {
            "1. 左侧旋钮：免费试玩，扭出的奖品仅供展示",
            "2. 右侧旋钮：每次消耗对应娃娃币，扭中的奖品存入我的奖品",
            "3. 点击奖品按钮可查看本台扭蛋机的全部奖品"};

    private int step;

    public static GuideFragment newInstance(int step) {
        GuideFragment fragment = new GuideFragment();
        fragment.step = step;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_title_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("扭蛋规则");
        TextView tvSteps = view.findViewById(R.id.tv_dialog_tip);
        // subList(step, 3) picks the lines: step 0 shows all three, step 2 only the last one and
        // step 3 an empty text. Any value outside 0 to 3 throws.
        tvSteps.setText(TextUtils.join("\n", Arrays.asList(STEPS).subList(step, STEPS.length)));
        showView(tvSteps);
        // The flag is written on dismiss rather than when the dialog is shown, so the rules count
        // as seen only once they are closed.
        setOnDismissListening(dialog -> MMKV.defaultMMKV().encode(App.myAccount.data.userId + "is_show_niudan_guide", false));
    }
}
