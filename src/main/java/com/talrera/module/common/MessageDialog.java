/*
 * Builds a configurable message dialog fragment. Callers create it with a newInstance variant,
 * chain setters that only store values, and then show it. onCreateView picks the layout, and
 * onViewCreated applies the stored text, colors, images and visibility to whichever of those views
 * the layout contains. The cancel button, confirm button and close view all go to onClick, which
 * runs the matching listener, dismisses the dialog and logs a line built from typeTitle. An
 * optional countdown counts down the confirm label every second and, when it expires, acts like a
 * cancel. Setters take effect only if called before the view is created.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import com.leeyee.cwbl.R;
import com.talrera.module.app.App;
import com.talrera.module.base.MyContext;
import com.talrera.service.LogService;

public class MessageDialog extends ExposedDialogFragment implements View.OnClickListener {

    /**
     * message starts as an empty string rather than null, because onViewCreated calls
     * message.toString() for type OTHER.
     */
    private CharSequence message = "", negButtonText, posButtonText, title;
    private float lineMultiple = 1;
    private View.OnClickListener clickListener, cancelListener;
    /**
     * Integer lets null mean "not set". A null imageTitle also selects the default layout without
     * a title image.
     */
    private Integer imageSrc;
    private Integer imageTitle;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in seconds, where a value of 0 or less means no countdown. onTick
     * overwrites it with the whole seconds left, so getTime reports the remaining time while the
     * countdown runs.
     */
    private long time;
    /**
     * background is a resource id, and 0 keeps the layout's own background. The two button colors
     * are color values passed to setTextColor, not resource ids, and 0 keeps the layout's own
     * color.
     */
    private int background;
    private int posButtonColor;
    private int negButtonColor;
    /**
     * Layout override where 0 means unset. A non-zero value beats both the layout argument and the
     * default choice.
     */
    private int layoutRes = 0;
    private boolean showClose = true;
    private boolean posButtonShow = true;
    private boolean negButtonShow = true;

    public static final String NewGameConfirm = "MD_1";

    private String typeTitle;
    public MessageType type = MessageType.OTHER;

    public static MessageDialog newInstance() {
        return newInstance(0);
    }

    @Override
    public void onClick(View v) {
        String log = "";
        // The three ids are the cancel button, the confirm button and the close view wired in
        // onViewCreated. Any other id only dismisses.
        switch (v.getId()) {
            case R.id.xd:// 取消
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                // PAY and PLAYING_OUT log fixed suffixes, and PLAYING_OUT logs the same text for
                // both buttons. Other types log the button's text if it has any.
                if (type == MessageType.PAY) {
                    log = typeTitle + "：点击邀请好友";
                } else if (type == MessageType.PLAYING_OUT) {
                    log = typeTitle + "：下抓并退出";
                } else if (!TextUtils.isEmpty(negButtonText)) {
                    log = typeTitle + "：" + negButtonText.toString();
                }
                break;
            case R.id.yo:// 确定
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                if (type == MessageType.PAY) {
                    log = typeTitle + "：点击立即充值";
                } else if (type == MessageType.SETDOLL) {
                    log = typeTitle + "：点击召唤小哥哥";
                } else if (type == MessageType.PLAYING_OUT) {
                    log = typeTitle + "：下抓并退出";
                } else if (!TextUtils.isEmpty(posButtonText)) {
                    log = typeTitle + "：" + posButtonText.toString();
                }
                break;
            case R.id.om:
                // Closing a dialog of type OTHER writes no log.
                if (type != MessageType.OTHER) {
                    log = typeTitle + "：点击关闭";
                }
                break;
            default:

                break;
        }
        // Every click routed here dismisses the dialog, even with no listener set, and it does so
        // after the listener has run. The allowing-state-loss variant avoids an exception when the
        // host has already saved its state.
        dismissAllowingStateLoss();
        if (!TextUtils.isEmpty(log)) {
            LogService.writeLog(App.mContext, log);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = R.style.ft;
        setStyle(STYLE_NO_TITLE, theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Relies on the arguments Bundle that newInstance sets.
        int layout = args.getInt("layout");

        // Layout choice order is layoutRes, then the layout argument, then a default that depends
        // on imageTitle. For example, newInstance(0).setImageTitle(x) inflates R.layout.eq, and
        // newConfirm().setLayoutRes(y) inflates y.
        if (layoutRes != 0) {
            layout = layoutRes;
        } else {
            if (layout == 0) {
                if (imageTitle == null) {
                    layout = R.layout.el;
                } else {
                    layout = R.layout.eq;
                }
            }
        }

        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from firing the cancel listener and dismissing after the
        // fragment has been destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This shared flag is cleared whenever a dialog view is created and set to true only when
        // a countdown expires.
        MyContext.isBjRestoreTimeOut = false;
        // R.id.co is looked up without a null check, so a layout must contain it whenever a
        // background is set. Likewise, R.id.w7 must exist when the message is non-empty.
        View llContent = view.findViewById(R.id.co);
        if (background != 0) {
            llContent.setBackgroundResource(background);
        }
        TextView tvMsg = view.findViewById(R.id.w7);
        if (!TextUtils.isEmpty(message)) {
            tvMsg.setText(message);

            // The line-spacing multiplier applies only when there is a message to show.
            tvMsg.setLineSpacing(0, lineMultiple);
        }

        // The null checks let one body serve layouts that lack a title, a close view or either
        // button.
        TextView tvTitle = view.findViewById(R.id.title);
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        ImageView ivTitle = view.findViewById(R.id.sb);
        if (ivTitle != null && imageTitle != null) {
            ivTitle.setImageResource(imageTitle);
        }

        View tvClose = view.findViewById(R.id.om);
        if (tvClose != null) {
            tvClose.setOnClickListener(this);
            tvClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
        }

        TextView tvCancel = view.findViewById(R.id.xd);
        TextView tvOkay = view.findViewById(R.id.yo);

        if (tvCancel != null) {
            // Only non-zero values are applied; the default 0 keeps the layout's text color.
            if (negButtonColor != 0) {
                tvCancel.setTextColor(negButtonColor);
            }

            if (!TextUtils.isEmpty(negButtonText)) {
                tvCancel.setText(negButtonText);
            }

            tvCancel.setOnClickListener(this);

            tvCancel.setVisibility(negButtonShow ? View.VISIBLE : View.GONE);
        }

        if (tvOkay != null) {
            tvOkay.setOnClickListener(this);
            if (posButtonColor != 0) {
                tvOkay.setTextColor(posButtonColor);
            }

            if (!TextUtils.isEmpty(posButtonText)) {
                tvOkay.setText(posButtonText);
            }

            tvOkay.setVisibility(posButtonShow ? View.VISIBLE : View.GONE);
        }

        if (imageSrc != null) {
            // There is no null check here, so setting imageSrc requires a layout with R.id.pu.
            ImageView imageView = view.findViewById(R.id.pu);
            imageView.setImageResource(imageSrc);
        }

        // tvOkay is used without a check, so a countdown needs a layout that has the confirm
        // button.
        if (time > 0) {
            tvOkay.setText(String.format("%s（%ds）", posButtonText, time));
            // Ticks come every 1000 ms, and the label shows the remaining milliseconds divided by
            // 1000. For example, with time 5 the label starts at 5s, and a tick reporting 3999 ms
            // sets time to 3.
            countDownTimer = new CountDownTimer(time * 1000L, 1000) {
                @Override
                public void onTick(long l) {
                    time = l / 1000;
                    tvOkay.setText(String.format("%s（%ds）", posButtonText, time));
                }

                @Override
                public void onFinish() {
                    // Expiry is treated as a cancel: the flag is set, and the cancel listener
                    // receives tvCancel, which is null if the layout has no cancel button.
                    MyContext.isBjRestoreTimeOut = true;
                    if (cancelListener != null) {
                        cancelListener.onClick(tvCancel);
                    }
                    dismissAllowingStateLoss();
                }
            };
            countDownTimer.start();
        }
        // For OTHER the message text itself becomes typeTitle, so an empty message writes no open
        // log and leaves onClick's log lines with an empty prefix.
        typeTitle = "";
        switch (type) {
            case OTHER:
                typeTitle = message.toString();
                break;
            case PAY:
                typeTitle = "乐币不足充值弹窗";
                break;
            case SETDOLL:
                typeTitle = "召唤摆娃娃弹窗";
                break;
            case PLAYING_OUT:
                typeTitle = "游戏中退出房间提示弹窗";
                break;
            default:
                break;
        }
        if(!TextUtils.isEmpty(typeTitle)){
            LogService.writeLog(App.mContext, "弹出" + typeTitle);
        }
    }

    public MessageDialog setButton(CharSequence negButton, CharSequence posButton) {
        this.negButtonText = negButton;
        this.posButtonText = posButton;
        return this;
    }

    /**
     * The arguments are negative then positive, matching setButton.
     */
    public MessageDialog setButtonColor(int negButton, int posButton) {
        this.posButtonColor = posButton;
        this.negButtonColor = negButton;

        return this;
    }

    /**
     * The argument order is positive then negative, which is the reverse of setButton and
     * setButtonColor.
     */
    public MessageDialog setButtonShow(boolean posButton, boolean negButton) {
        this.posButtonShow = posButton;
        this.negButtonShow = negButton;

        return this;
    }

    /**
     * The layout goes into the arguments Bundle, and 0 leaves the choice to onCreateView's
     * default.
     */
    public static MessageDialog newInstance(int layout) {
        Bundle params = new Bundle();
        params.putInt("layout", layout);
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setArguments(params);
        return messageDialog;
    }

    /**
     * Each of these three factories presets a fixed layout through newInstance.
     */
    public static MessageDialog newCleanIns() {
        return newInstance(R.layout.em);
    }

    public static MessageDialog newComposeDoll() {
        return newInstance(R.layout.dt);
    }

    public static MessageDialog newConfirm() {
        return newInstance(R.layout.eo);
    }

    public Integer getImageTitle() {
        return imageTitle;
    }

    public long getTime() {
        return time;
    }

    public MessageDialog hideNegButton() {
        this.negButtonShow = false;
        return this;
    }

    public MessageDialog setBackground(int background) {
        this.background = background;
        return this;
    }

    public MessageDialog setImageSrc(int imageSrc) {
        this.imageSrc = imageSrc;
        return this;
    }

    public MessageDialog setImageTitle(Integer imageTitle) {
        this.imageTitle = imageTitle;
        return this;
    }

    public MessageDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public MessageDialog setLineMultiple(float lineMultiple) {
        this.lineMultiple = lineMultiple;
        return this;
    }

    public MessageDialog setMsg(CharSequence message) {
        this.message = message;
        return this;
    }

    public MessageDialog setOnCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public MessageDialog setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * A value in seconds. Zero or a negative value disables the countdown.
     */
    public MessageDialog setTime(long time) {
        this.time = time;
        return this;
    }

    public MessageDialog setTitle(CharSequence msg) {
        this.title = msg;
        return this;
    }

    public MessageDialog setType(MessageType type) {
        this.type = type;
        return this;
    }

    public MessageDialog showClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public enum MessageType {
        /**
         * OTHER is the default, and its log lines use the message text instead of a fixed label.
         */
        PAY, SETDOLL, PLAYING_OUT, OTHER
    }
}
