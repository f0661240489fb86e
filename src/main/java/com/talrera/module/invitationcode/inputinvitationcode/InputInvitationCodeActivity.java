/*
 * Screen where the user enters an invitation code or skips it, and then goes to the home screen.
 * initData asks the presenter whether a code was already entered, and handleAlreadyInput shows
 * either the entry form or the empty frame. Each onStart pre-fills the field from a matching
 * clipboard clip, and onDestroy clears the clipboard once it has been read. Submitting sends the
 * code through the presenter, and the reply comes back in handleResult. The skip button and the
 * back key both open a confirmation dialog that leads home.
 */
package com.talrera.module.invitationcode.inputinvitationcode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.BaseBean;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.main.HomeActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 填写邀请码
 */

public class InputInvitationCodeActivity extends BaseActivity<IInputInvitationCodeMVP.Model, InputInvitationCodePresenter> implements IInputInvitationCodeMVP.View {


    @BindView(R.id.k1)
    EditText etCode;
    @BindView(R.id.a_t)
    TextView tvCommit;
    @BindView(R.id.ack)
    TextView tvInviteFriend;
    @BindView(R.id.hi)
    View contentFrame;
    @BindView(R.id.jk)
    View emptyFrame;
    @BindView(R.id.acn)
    TextView tvJump;
    /**
     * Fetched lazily by readClipboard, so it stays null until the first onStart and onDestroy
     * clears the clipboard only after it has been obtained.
     */
    private ClipboardManager clipboardManager;

    @Override
    protected int getContentView() {

        return R.layout.c5;
    }

    @Override
    protected void initData() {
        // Uses the session id from the shared account; the reply reaches handleAlreadyInput only
        // when the query returns body code 200.
        mPresenter.queryInvitaion(App.myAccount.data.sessionId);
    }

    /**
     * A clipboard clip counts only if it contains ":talrera"; the first 7-digit run is taken,
     * otherwise the first 6-digit run.
     */
    private void readClipboard() {

        if (null == clipboardManager) clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Stays empty when there is no clip or reading it throws, such as when the first item has
        // no text, and then nothing is filled below.
        String pasteContent = "";
        try {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (null != primaryClip) pasteContent = primaryClip.getItemAt(0).getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(pasteContent) && pasteContent.contains(":talrera")) {
            Pattern p7 = Pattern.compile("(\\d{7})");
            Matcher m7 = p7.matcher(pasteContent);

            Pattern p6 = Pattern.compile("(\\d{6})");
            Matcher m6 = p6.matcher(pasteContent);

            // Seven digits are tried first, so "1234567:talrera" fills "1234567" rather than
            // "123456".
            if (m7.find()) {
                etCode.setText(m7.group());
                // Puts the cursor after the last digit so further typing appends.
                etCode.setSelection(m7.group().length());
            } else if (m6.find()) {
                etCode.setText(m6.group());
                etCode.setSelection(m6.group().length());
            }
        }
    }

    /**
     * 查询邀请结果
     */
    @Override
    public void handleAlreadyInput(boolean hasInput) {

        // When a code was already entered, the form is hidden, the empty frame is shown and no
        // keyboard is raised.
        if (hasInput) {
            hideView(contentFrame);
            showView(emptyFrame);
        } else {
            showView(contentFrame);
            hideView(emptyFrame);

            // Raised only in the form case, so the keyboard opens on the code field.
            APPUtils.showSoftInput(etCode);
        }
    }

    public static void start(Context context) {

        Intent it = new Intent(context, InputInvitationCodeActivity.class);
        context.startActivity(it);
    }

    @OnClick({R.id.a_t, R.id.acn})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.a_t:
                String code = etCode.getText().toString();

                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(this, R.string.f5);
                } else {
                    // Without a session id the click does nothing: no progress is shown and no
                    // request is sent.
                    if (!TextUtils.isEmpty(App.myAccount.data.sessionId)) {

                        // The progress is dismissed through hideLoading, which the presenter calls
                        // when the request's callback runs.
                        showLoadingProgress();
                        mPresenter.inputInvitationCode(App.myAccount.data.sessionId, code);
                    }
                }

                break;
            case R.id.acn:
                // Skipping needs confirmation; the dialog's click handler calls onSkipConfirmed,
                // which opens home without a code.
                MessageDialog.newCleanIns().setMsg("跳过即放弃填写，跳过后将无法\n再次填写邀请码")
                        .showClose(false)
                        .setOnClickListener(v -> onSkipConfirmed(v))
                        .showAllowingLoss(getSupportFragmentManager(), null);
                break;
            default:
                break;
        }
    }

    /**
     * 返回填写邀请码结果
     */
    @Override
    public void handleResult(BaseBean result) {

        // result.code is the code in the body; the presenter forwards only replies whose response
        // code is 200.
        switch (result.code) {
            case 200:
                goHome();
                break;

            // Body code 500 is handled silently: no toast is shown and the screen stays open.
            case 500:
                break;

            default:
                ToastUtil.showToast(this, result.msg);

                switch (result.code) {
                    case 702:
                    case 704:
                    case 705:
                        // For 702, 704 and 705 the toast is shown first and home opens 1000 ms
                        // later, so the message stays visible; the Handler posts to the thread
                        // that created it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goHome();
                            }
                        }, 1000);
                        break;
                    default:

                        break;
                }
                break;
        }
    }

    @Override
    public void hideLoading() {

        dismissLoadingProgress();
    }

    @Override
    public void onBackPressed() {

        // Back does not close the screen directly; it opens the same skip confirmation as the jump
        // button.
        onViewClicked(tvJump);
    }

    private void goHome() {
        // Opens home with 0 as the second argument and finishes this screen, so it leaves the back
        // stack.
        HomeActivity.start(this, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        // 清除剪贴板里的复制的口令
        ClipData clip = ClipData.newPlainText("", "");
        if (clipboardManager != null) clipboardManager.setPrimaryClip(clip);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Runs on every start, so coming back to the app reads the clipboard again and can
        // overwrite typed text with a matching code.
        readClipboard();
        super.onStart();
    }

    private void onSkipConfirmed(View view) {
        HomeActivity.start(this, 0);
        finish();
    }
}
