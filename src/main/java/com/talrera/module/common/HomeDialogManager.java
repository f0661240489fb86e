/*
 * Queues the pop-ups shown on the home screen and displays them one at a time. Callers push
 * DialogModel entries and call run. run looks at the head of the queue and shows the matching
 * dialog, and each dismissal calls runNext, which reposts run after 200 ms. A token entry holds a
 * place in the order until fillToken supplies its data or clearToken releases it. Update versions
 * that arrive as sticky EventBus events join the same queue.
 */
package com.talrera.module.common;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.ExposedDialogFragment;

import com.talrera.bean.ActInfo;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.ExpireCoupon;
import com.talrera.bean.GameRestoreMode;
import com.talrera.bean.MainActBaseInfo;
import com.talrera.bean.NewUserRegisterInfo;
import com.talrera.bean.NewUserSignBean;
import com.talrera.bean.xml.Version;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.NewSignDialog;
import com.talrera.module.main.NewYearAnimationDialog;
import com.talrera.module.main.RegisterPurchaseDialog;
import com.talrera.module.myinfo.userdolls.BackHomeDialog;
import com.talrera.module.young.YoungModeDialog;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.Queue;

public class HomeDialogManager implements Runnable {
    /**
     * winType codes read by the switch in run. A model whose code matches no case shows nothing,
     * and the queue moves on.
     */
    public static final int Activiy = 0;//活动
    public static final int Coupon = 1;//优惠券
    public static final int Share = 2;//分享
    public static final int Charge = 3;//充值购买
    public static final int CouponSend = 4;//优惠券赠送
    public static final int InviteAward = 5;//邀请有奖
    public static final int BackHome = 6;//回归有礼
    public static final int NewUserSign = 7;//新用户签到
    public static final int XinrenRegisterGift = 9;//新人礼包
    public static final int Youth = 10;//青少年
    public static final int NewYearAnimation = 11;//新年动画
    public static final int AddWxWelfare = 12;//添加微信福利
    public static final int GameRestore = 13;//恢复游戏

    /**
     * One queue entry, whose obj must match the cast that its winType case makes in run. When
     * isToken is true the entry is a placeholder: while shouldWait is also true run keeps
     * rechecking it, and once shouldWait is false it is discarded.
     */
    public static class DialogModel {
        public Object obj;
        public boolean shouldWait;
        public boolean isToken;
        public int winType;//弹窗类型

        /**
         * winType defaults to 0, the Activiy code. A Version obj is handled before the switch, so
         * its winType does not matter.
         */
        public DialogModel(Object obj) {
            this(obj, false, false, 0);
        }

        public DialogModel(Object obj, int winType) {
            this(obj, false, false, winType);
        }

        public DialogModel(Object obj, boolean shouldWait, boolean isToken, int winType) {
            this.obj = obj;
            this.shouldWait = shouldWait;
            this.isToken = isToken;
            this.winType = winType;
        }


        @Override
        public String toString() {
            return "DialogModel{" +
                    "obj=" + obj +
                    ", shouldWait=" + shouldWait +
                    ", isToken=" + isToken +
                    ", winType=" + winType +
                    '}';
        }
    }

    private Queue<DialogModel> dialogQueue = new LinkedList<>();

    private boolean running = false;
    private boolean stopped = false;
    private boolean updateShowing = false;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the manager, and run executes on that thread.
     */
    private Handler handler = new Handler();
    private HomeActivity activity;

    public HomeDialogManager(HomeActivity activity) {
        this.activity = activity;
        // registerSticky delivers the latest sticky MsgEvent at once, so an update result posted
        // before the manager exists still reaches onEventMainThread.
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * Releases the first token of exactly class clf with this winType without giving it data, and
     * run then drops it instead of waiting.
     */
    public void clearToken(Class clf, int winType) {
        for (DialogModel dialogModel : dialogQueue) {
            if (dialogModel.isToken && dialogModel.obj.getClass().equals(clf)
                    && dialogModel.winType == winType) {
                dialogModel.shouldWait = false;
                break;
            }
        }
    }

    /**
     * Removes pending run callbacks and stops receiving events. Call it when the activity goes
     * away.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Puts result into the first token whose obj has the same runtime class and winType, turning
     * it into a normal entry that run will show. The token's obj must be an instance of that exact
     * class: a subclass or a different winType leaves the token untouched.
     */
    public void fillToken(Object result, int winType) {
        for (DialogModel dialogModel : dialogQueue) {
            if (dialogModel.isToken && dialogModel.obj.getClass().equals(result.getClass())
                    && dialogModel.winType == winType) {
                dialogModel.obj = result;
                dialogModel.isToken = false;
                break;
            }
        }
    }

    public void onEventMainThread(MsgEvent event) {
        if (event.what == 1008) {
            // Removing the sticky event keeps a later registration from handling the same version
            // again.
            EventBus.getDefault().removeStickyEvent(event);
            Version version = (Version) event.obj;
            if (TextUtils.isEmpty(version.newestVersion)) {
                return;
            }

            String oldVer = MMKV.defaultMMKV().decodeString("latest_ver", "");
            Boolean passUpdate = MMKV.defaultMMKV().decodeBool("pass_update", false);

            // An update dialog is queued only when APPUtils.needUpdate accepts newestVersion and
            // pass_update is not set. run is called at once so the dialog shows if the queue is
            // idle.
            if (APPUtils.needUpdate(version.newestVersion) && !passUpdate) {
                push(new DialogModel(version));
                run();
            }

            // Download details are saved whenever the reported version differs from the stored
            // one, even when no dialog is queued.
            if (!TextUtils.equals(version.newestVersion, oldVer)) {
                MMKV.defaultMMKV().encode("latest_ver", version.newestVersion);
                MMKV.defaultMMKV().encode("apk_url", version.downloadAddr);
                MMKV.defaultMMKV().encode("alwefjinfo", version.verIntro);
                MMKV.defaultMMKV().encode("versionDot", true);
            }
        }
    }

    @Override
    public void run() {
        // running stays true from the assignment below until runNext resets it, so calls that
        // arrive while a dialog is open return here.
        if (stopped || running) return;
        if (dialogQueue.isEmpty()) return;
        if (updateShowing) {
            return;
        }
        DialogModel dialogModel = dialogQueue.peek();
        running = true;

        // A token that is still waiting stays at the head and is rechecked every 300 ms, which
        // holds back every entry behind it. A released token is removed.
        if (dialogModel.isToken) {
            if (dialogModel.shouldWait) {
                running = false;
                handler.postDelayed(this, 300);
            } else {
                dialogQueue.poll();
                runNext();
            }
            return;
        }

        DialogModel model = dialogQueue.poll();
        Object result = model.obj;
        LogUtil.i(String.format("弹窗队列管理： 获取到一条数据显示弹窗,数据%s", model.toString()));
        if (result instanceof Version) {
            if (activity == null) {
                runNext();
                return;
            }
            // updateShowing blocks run until the update dialog's own dismiss listener clears it.
            updateShowing = true;
            UpdateDialog.newInstance((Version) result).setOnDismissListening(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    updateShowing = false;
                    runNext();
                }
            }).showAllowingLoss(activity.getSupportFragmentManager(), "update");
            return;
        }

        ExposedDialogFragment dialog = null;
        switch (model.winType) {
            case Activiy:
                dialog = ActivitiesDialog.newInstance(((MainActBaseInfo) result).getActivity());
                break;
            case Coupon:
            case CouponSend:
                dialog = WelfareDialog.newInstance((ExpireCoupon) result);
                break;
            case Share:
                activity.showShareDialog((ActInfo) result);
                break;
            case Charge:
                dialog = BuyPurchaseDialog.newInstance((ActInfo) result);
                break;
            case InviteAward:
                dialog = InviteRewardDialog.newInstance((ExpireCoupon) result);
                break;
            case BackHome: {
                NewUserRegisterInfo info = (NewUserRegisterInfo) result;
                if (info.awardType == 2 && info.purchaseFavor != null) {
                    dialog = RegisterPurchaseDialog.newInstance(info, 1);
                } else {
                    dialog = BackHomeDialog.newInstance(info);
                }
                break;
            }
            case NewUserSign:
                dialog = NewSignDialog.newInstance((NewUserSignBean) result);
                break;
            case XinrenRegisterGift: {
                NewUserRegisterInfo info = (NewUserRegisterInfo) result;
                if (info.awardType == 2 && info.purchaseFavor != null) {
                    dialog = RegisterPurchaseDialog.newInstance(info, 0);
                } else {
                    dialog = NewUserRegisterDialog.newInstance(info);
                }
                break;
            }
            case Youth:
                dialog = YoungModeDialog.newInstance();
                break;
            case NewYearAnimation:
                dialog = NewYearAnimationDialog.newInstance();
                break;
            case AddWxWelfare:
                dialog = AddWxWelfareDialog.newInstance((AdServiceInfo.AdServiceInnerInfo) result);
                break;
            case GameRestore:
                dialog = GameRestoreDialog.newInstance((GameRestoreMode) result);
                break;
            default:
                break;
        }

        // A built dialog is shown only while the activity is not finishing, and its dismissal
        // calls runNext. Example: a GameRestore entry is added under the tag "GameRestore" and a
        // Charge entry under "3".
        if (dialog != null && !activity.isFinishing()) {
            dialog.setOnDismissListening(this::onDialogDismissed);
            if (model.winType == GameRestore) {
                dialog.showAllowingLoss(activity.getSupportFragmentManager(), "GameRestore");
            } else {
                dialog.showAllowingLoss(activity.getSupportFragmentManager(), "" + model.winType);
            }
        } else if (model.winType != Share) {
            // Nothing shown (the share dialog advances the queue from its own dismiss listener).
            runNext();
        }
    }

    /**
     * Frees the queue for the next entry and schedules run after 200 ms instead of calling it
     * directly.
     */
    public void runNext() {
        running = false;
        handler.postDelayed(this, 200);
        LogUtil.i(String.format("弹窗队列管理： 弹窗队列数据：%s", dialogQueue.toString()));
    }

    /**
     * Drops all pending entries and blocks run until setIsStop(false). Callbacks already posted
     * still fire but return at once.
     */
    public void stop() {
        stopped = true;
        dialogQueue.clear();
        running = false;
    }

    private void onDialogDismissed(DialogInterface dialog) {
        runNext();
    }

    public boolean isShowUpdate() {
        return updateShowing;
    }

    /**
     * Only appends the entry, so the caller must call run if the queue is idle.
     */
    public void push(DialogModel model) {
        dialogQueue.add(model);
    }

    public void setIsStop(boolean stopped) {
        this.stopped = stopped;
    }
}
