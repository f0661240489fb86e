/*
 * Provides the shared base for the app's screens. onCreate fixes portrait orientation and window
 * flags, sets the layout, binds views, and adds the activity to App's activity list and to the
 * EventBus. For BaseView subclasses it also builds a Retrofit model and a presenter before calling
 * the subclass's initData. Lifecycle hooks keep process-wide state in step: onPause and onResume
 * report to MyContext, onResume runs queued tasks, the instance-state hooks carry App.myAccount,
 * and onDestroy undoes the registrations. The onEventMainThread overloads react to bus events such
 * as share results, game results, restore checks, IM signals and login errors. Several of them act
 * only when this instance is the current or top activity, so the other live activities ignore the
 * event.
 */
package com.talrera.module.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.leeyee.cwbl.R;
import com.talrera.bean.ErrorCode;
import com.talrera.bean.EventTypes;
import com.talrera.bean.ExpireCoupon;
import com.talrera.bean.GameRestoreMode;
import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.account.Account;
import com.talrera.bean.live.BajiRestoreIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.NextDollChangeIq;
import com.talrera.bean.live.NextUserIq;
import com.talrera.bean.live.RewardWindow;
import com.talrera.bean.wwjlive.GiveUpKeepEntity;
import com.talrera.compose.bean.AliPayH5Resp;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.IMSignalInfo;
import com.talrera.compose.bean.LogInfo;
import com.shenzhen.push.MixPushManager;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.module.app.App;
import com.talrera.module.common.GameRestoreDialog;
import com.talrera.module.common.InviteRewardDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.home.DollGoalNoticeFragment;
import com.talrera.module.main.FanShangSuccessDialog;
import com.talrera.module.wawajiLive.GameState;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.module.welcome.QuietLoginRunner;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.InstanceUtil;
import com.talrera.util.LogUtil;
import com.talrera.util.ToastUtil;
import com.talrera.view.dialog.EasyDialog;
import com.talrera.view.dialog.handledialog.FanSuccessFailDialog;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.ITwoBtnClickListener;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;

/**
 * M is the type that buildM hands to App.retrofit.create, so it must be a Retrofit service
 * interface. P is the presenter that receives this activity and the model through setMV.
 */
public abstract class BaseActivity<M, P extends BasePresenter> extends AppCompatActivity implements IUiListener {
    /**
     * Written in every onPause from SystemClock.elapsedRealtime, which counts from boot and
     * ignores wall-clock changes. It is static, so it holds the pause time of whichever activity
     * paused last.
     */
    private static long LastPauseTime;
    public static long AdInterval;
    /**
     * Static, so the coupon is shared by all activities. RewardWindow events fill it, and
     * showInviteDialog hands it to the dialog and then sets it back to null.
     */
    public static ExpireCoupon expireCoupon;
    /**
     * Holds the dialog opened by showOtherChange, and its dismiss listener resets it to null.
     */
    public MessageDialog nextDollChangeDialog;

    private EasyDialog progressDialog;
    private Animation operatingAnim1;
    private Animation operatingAnim2;
    private ImageView iv_loading1;
    private ImageView iv_loading2;
    private TextView mTextView;
    protected M mModel;//V & M 的桥梁
    /**
     * Stays null for activities that are not BaseView. Otherwise it comes from
     * InstanceUtil.getInstance(this, 1).
     */
    protected P mPresenter;

    /**
     * Created lazily by addPengingTask and stays null until the first task is queued. onResume
     * runs the tasks and empties the list.
     */
    private List<Runnable> mPengingTask;

    /**
     * Cached by getApi, so each activity creates at most one DollService proxy.
     */
    private DollService mDollService;

    private boolean isLogin = false;

    static {
        // A tapped push notification (OppoPushActivity) opens its link; logged out, the push
        // screen opens the welcome screen instead.
        MixPushManager.getInstance().setAdapter((context, url, needLogin) -> {
            // When needLogin is true nothing happens here.
            if (!needLogin) APPUtils.jumpUrl(context, url);
        });
    }

    /**
     * The four IUiListener callbacks map the SDK outcome to a code for handleRespond: complete is
     * 1, cancel is 2, error is 3 and warning is 4. Warning reuses the text "cancel".
     */
    @Override
    public void onCancel() {
        handleRespond(2, "cancel");
    }

    @Override
    public void onComplete(Object obj) {
        handleRespond(1, obj.toString());
    }

    @Override
    public void onError(UiError error) {
        handleRespond(3, error.errorMessage);
    }

    @Override
    public void onWarning(int i) {
        handleRespond(4, "cancel");
    }

    /**
     * Reads the generic superclass of the runtime class and takes its first type argument. For
     * example, FooActivity extends BaseActivity<FooApi, FooPresenter> yields a Retrofit proxy for
     * FooApi. If the concrete class inherits through an intermediate non-generic subclass, the
     * superclass is not a ParameterizedType and the cast throws.
     */
    @SuppressWarnings({"unchecked"})
    public M buildM() {
        Type genType = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        return (M) App.retrofit.create((Class<?>) params[0]);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Defaults to transparent, and subclasses can override this hook.
     */
    protected int getStatusColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Asks ActivityManager for the single front task and tests whether its top activity's class
     * name contains this activity's simple name. This is a substring test: if the top class is
     * com.x.MyMainActivity, the check passes for an activity named MainActivity too.
     */
    public static boolean isTopActivity(Activity targActivity) {
        ActivityManager am = (ActivityManager) targActivity.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        String baseActivity = taskInfo.get(0).topActivity.getClassName();
        return baseActivity.contains(targActivity.getClass().getSimpleName());
    }

    /**
     * 如果当前activity没显示在手机界面，返回false；
     * 如果当前activity显示在手机，跟onResume显示一致，返回true。
     */
    public static boolean isTopMyActivity(Activity activity) {
        if (activity == null) {
            return false;
        }

        // Passes when the activity is the last entry of App.myActivities. An activity missing from
        // the list gives indexOf -1, which equals size minus one only when the list is empty.
        return App.myActivities.size() - 1 == App.myActivities.indexOf(activity);
    }

    /**
     * Tasks wait until the next onResume rather than running now, so a task queued while the
     * screen is visible waits for a later resume.
     */
    protected void addPengingTask(Runnable pengingTask) {
        if (mPengingTask == null) {
            mPengingTask = new ArrayList<>();
        }

        mPengingTask.add(pengingTask);
    }

    /**
     * 清除已经存在的Fragment
     */
    protected void clearExistFragments() {
        // Removes every fragment the manager holds except Glide's SupportRequestManagerFragment,
        // which Glide attaches to follow the activity lifecycle. An empty list skips the
        // transaction.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.isEmpty()) return;
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            if (!(f instanceof SupportRequestManagerFragment)) {
                t.remove(f);
            }
        }

        t.commit();
    }

    /**
     * 给定layout资源文件
     *
     * @return 返回 资 源 文 件
     */
    protected abstract int getContentView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * Passes only when activty is the last element of App.myActivities. An empty list gives false.
     */
    private boolean checkActivityIsOnTop(Activity activty) {
        if (App.myActivities.size() > 0) {
            for (int i = 0; i < App.myActivities.size(); i++) {
                if (App.myActivities.get(App.myActivities.size() - 1).equals(activty))
                    return true;
            }
        }
        return false;
    }

    /**
     * Runs from onCreate only when the activity is being recreated, and this happens before any
     * layout is set. It restores App.myAccount from the "Account" key written by
     * onSaveInstanceState and drops restored fragments so that screens build them afresh.
     */
    protected void onCreateWithSavedState(Bundle savedInstanceState) {
        LogService.writeLogx("channel " + "BaseActivity重建");
        // Registration is guarded because onCreate registers again later, and EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        App.myAccount = (Account) savedInstanceState.getSerializable("Account");
        clearExistFragments();
        App.mContext.onAfterHandler();
    }

    protected View getRoot() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-root activity started by a launcher MAIN intent means the app's task already
        // exists. It forwards any "url" extra to APPUtils.jumpUrl and finishes at once, so none of
        // the setup below runs.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                String url = intent.getStringExtra("url");
                if(!TextUtils.isEmpty(url)) {
                    APPUtils.jumpUrl(BaseActivity.this, url);
                }
                finish();
                return;
            }

        }

        // The saved account and fragment cleanup are applied before the layout, binding and
        // initData, so subclasses see the restored App.myAccount.
        if (savedInstanceState != null) {
            onCreateWithSavedState(savedInstanceState);
        }


        APPUtils.buildAccountIsNull();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // On devices for which APPUtils.isXiaoMi returns true a different visibility value is
        // applied.
        int systemUiVisibility = APPUtils.isXiaoMi() ? 5122 : 1024;
        getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        // On API 24 and above, reflection sets the platform DecorView's private
        // mSemiTransparentStatusBarColor to transparent. Any failure, such as a missing class or
        // field, is swallowed and leaves the default tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {
            }
        }
        // A view supplied by getRoot takes priority; getContentView's layout id is used only when
        // getRoot returns null.
        if (getRoot() != null) {
            setContentView(getRoot());
        } else {
            setContentView(getContentView());
        }

        MyContext.init(this);
        // Binding must follow setContentView because ButterKnife looks up the views in the layout
        // just set.
        ButterKnife.bind(this);
        // Adding the activity here is what lets isTopMyActivity and checkActivityIsOnTop find it.
        App.addActivity(BaseActivity.this);

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Only BaseView subclasses get a model and presenter. When InstanceUtil returns null the
        // presenter is skipped, but mModel is still set.
        if (this instanceof BaseView) {
            this.mModel = (M) buildM();
            this.mPresenter = (P) InstanceUtil.getInstance(BaseActivity.this, 1);
            if (mPresenter != null)
                mPresenter.setMV(this, mModel, this);
        }

        // The progress dialog is built before initData so subclasses may call showProgress from
        // it.
        initProgressDialog();
        initData();
        // The toolbar lookup runs after initData, and a found toolbar becomes the action bar with
        // its title text hidden.
        Toolbar toolbar = (Toolbar) findViewById(R.id.a8o);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        showDollCaughtNotice();
    }

    private void initProgressDialog() {
        // Each of the two images in the dialog layout gets its own animation with a linear
        // interpolator, which keeps the pace even through each run.
        progressDialog = new EasyDialog(this, R.layout.cl, false);
        iv_loading1 = (ImageView) progressDialog.getView(R.id.ql);
        //加载动画
        operatingAnim1 = AnimationUtils.loadAnimation(this, R.anim.ac);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim1.setInterpolator(lin);

        iv_loading2 = (ImageView) progressDialog.getView(R.id.qm);
        //加载动画
        operatingAnim2 = AnimationUtils.loadAnimation(this, R.anim.ad);
        LinearInterpolator lin2 = new LinearInterpolator();
        operatingAnim2.setInterpolator(lin2);
    }

    private void showDollCaughtNotice() {
        // Shows the notice only when MyContext.getHitInfo holds entries.
        if (!MyContext.getHitInfo().isEmpty()) {
            DollGoalNoticeFragment.showView(this);
        }
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before teardown so it is not left attached to a window that is
        // going away.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismissDialog();
        EventBus.getDefault().unregister(this);
        // Removal comes before super.onDestroy, so isTopMyActivity stops counting this activity at
        // once.
        App.remove(BaseActivity.this);

        super.onDestroy();
    }


    public void loadingImmediately() {

    }

    /**
     * The proxy is created on first call and reused afterwards.
     */
    public DollService getApi() {
        if (mDollService == null)
            mDollService = App.retrofit.create(DollService.class);

        return mDollService;
    }


    public Context getContext() {
        return this;
    }

    public View getView() {
        return getWindow().getDecorView();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * GONE also frees the views' layout space, unlike INVISIBLE.
     */
    public void hideView(View... v) {
        for (View vv : v) {
            vv.setVisibility(View.GONE);
        }
    }

    public void showView(View... v) {
        for (View vv : v) {
            vv.setVisibility(View.VISIBLE);
        }
    }

    public void setViewVisible(View v, boolean isShow) {
        v.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    public void showLoadingProgress() {
        showProgress();
    }

    public void dismissLoadingProgress() {
        dismissProgress();
    }

    /**
     * Home maps to onBackPressed. The method returns true for every item, so no selection reaches
     * other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recorded after super.onPause and before MyContext is told, so the timestamp is set
        // whenever MyContext sees the pause.
        LastPauseTime = SystemClock.elapsedRealtime();
        MyContext.onPause(BaseActivity.this);
        LogService.writeLog(this, getLocalClassName() + "->onPause");
        LogUtil.i(getClass().toString() + "-onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyContext.onResume(this);
        // Queued tasks run in insertion order, and each is removed through the iterator after it
        // runs, so each runs only once.
        if (mPengingTask != null) {
            ListIterator<Runnable> iterator = mPengingTask.listIterator();
            while (iterator.hasNext()) {
                Runnable next = iterator.next();
                next.run();
                iterator.remove();
            }
        }
        LogService.writeLog(this, getLocalClassName() + "->onResume");
        LogUtil.i(getClass().toString() + "-onResume");
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes the text into the view with id butterknife.R.id.title when that view is a
        // TextView. super is not called, so the window title itself is left unchanged.
        View titleView = findViewById(butterknife.R.id.title);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves under the same "Account" key that onCreateWithSavedState and
        // onRestoreInstanceState read. Exceptions are only printed.
        try {
            outState.putSerializable("Account", (App.myAccount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            App.myAccount = (Account) savedInstanceState.getSerializable("Account");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void giveUpGame() {
        // Uses the machine id of the game MyContext currently tracks.
        giveUpGame(MyContext.gameState.gameInfo.machineId);
    }

    public void giveUpGame(String machineId) {
        // A null or empty id sends no request. The response callback is empty, so the result is
        // ignored.
        if (TextUtils.isEmpty(machineId)) {
            return;
        }
        App.retrofit.create(DollService.class).giveUp(machineId).enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onCallback(BaseEntity<GiveUpKeepEntity> info, int id) {
            }
        });
    }


    public void onEventMainThread(NextDollChangeIq iq) {
    }

    /**
     * 显示分享结果
     */
    public void onEventMainThread(ShareRespond shareRespond) {
        if (shareRespond != null) {
            // Codes 1 to 5 each show a toast, with 4 and 5 sharing one message. Any other code
            // shows nothing.
            switch (shareRespond.code) {
                case 1://分享成功
                    com.talrera.compose.util.ToastUtil.show("分享成功");
                    break;
                case 2://分享取消
                    com.talrera.compose.util.ToastUtil.show("分享取消");
                    break;
                case 3://分享失败
                    com.talrera.compose.util.ToastUtil.show("分享失败");
                    break;
                case 4:
                case 5:
                    com.talrera.compose.util.ToastUtil.show("分享出现错误");

                    break;

            }
        }
    }

    public void handleRespond(int i, String data) {
        ShareRespond respond = new ShareRespond();
        String platform = "";
        // The platform comes from the last request code stored by onActivityResult: 10104 gives
        // "qq", and anything else gives "wx", including 10103 and the initial 0.
        if (qShareRequestCode == 10104) {
            platform = "qq";
        } else platform = "wx";

        respond.sharePlatform = platform;
        respond.code = i;
        respond.msg = data;
        // Handlers on the bus receive the result, including onEventMainThread(ShareRespond) above.
        EventBus.getDefault().post(respond);

    }


    public void onEventMainThread(ActivityCompat compat) {
    }

    public void onEventMainThread(MsgEvent event) {
        // Only what 2019 with obj true starts the check. No request is sent without a valid sid,
        // from an activity that is not current, or from the live room screen.
        if (event.what == 2019) {
            if (!(boolean) event.obj)
                return;

            if (Account.isSidInvalid() || !MyContext.isCurrentAct(this)
                    || this instanceof WaWaLiveRoomActivity) return;
            App.retrofit.create(DollService.class).reqGameRestore()
                    .enqueue(new Tcallback<BaseEntity<GameRestoreMode>>() {
                        @Override
                        public void onCallback(BaseEntity<GameRestoreMode> info, int id) {
                            // A positive id with status 3, 4, 5, 7 or 8 opens the restore dialog.
                            // For example, status 4 shows it and status 6 does nothing. The
                            // "GameRestore" tag lookup keeps a second dialog from stacking on the
                            // first.
                            if (id > 0) {

                                if (((info.data.status > 2 && info.data.status < 6)
                                        || (info.data.status == 7 || info.data.status == 8))) {


                                    if (getSupportFragmentManager()
                                            .findFragmentByTag("GameRestore") == null)
                                        GameRestoreDialog.newInstance(info.data)
                                                .showAllowingLoss(getSupportFragmentManager(),
                                                        "GameRestore");
                                }
                            }
                        }
                    });
        }
    }

    /**
     * IM状态信令处理
     */
    public void onEventMainThread(IMSignalInfo signalInfo) {
        // Only the top activity in App.myActivities acts, so one screen handles each signal.
        if (!isTopMyActivity(this)) return;

        if (signalInfo.code == 0) {
            // Code 0 ends the session, code 1 runs a QuietLoginRunner with the current sid on the
            // disk IO executor, and code 2 posts 1004 to the bus while a room id is set.
            handleKickOrInvalid("凭证已过期，请重新登录！");
        } else if (signalInfo.code == 1) {
            AppExecutors.diskIO().execute(new QuietLoginRunner(Account.curSid()));
        } else if (signalInfo.code == 2) {
            if (!TextUtils.isEmpty(MyContext.gameState.roomId)) {
                EventBus.getDefault().post(1004);
            }
        }
    }

    public void onEventMainThread(LogInfo info) {
        // Only the top activity writes, so a message is logged once rather than once per live
        // activity.
        if (isTopMyActivity(this)) {
            LogService.writeLog(this, info.message);
        }
    }

    public void onEventMainThread(RewardWindow rewardWindow) {
        // Copies the window's coupon fields into the static expireCoupon. In the live room screen
        // the coupon is kept without being shown, ready for a later ShowInviteDialog event.
        if (isTopActivity(this)) {
            expireCoupon = new ExpireCoupon();
            expireCoupon.setId(rewardWindow.wondow_id);
            expireCoupon.setCondition(rewardWindow.coupon_condition);
            expireCoupon.setCoupon_id(rewardWindow.coupon_id);
            expireCoupon.setEnd(rewardWindow.coupon_end);
            expireCoupon.setName(rewardWindow.coupon_name);
            expireCoupon.setType(rewardWindow.coupon_type);
            expireCoupon.inviteCoin = rewardWindow.invite_coin;
            expireCoupon.setExtra(rewardWindow.coupon_extra);

            if (!(this instanceof WaWaLiveRoomActivity)) {
                showInviteDialog();
            }
        }
    }

    public void onEventMainThread(EventTypes.ShowInviteDialog dialog) {
        // Shows whatever the static expireCoupon holds at that moment.
        if (isTopActivity(this)) {
            showInviteDialog();
        }
    }


    public void onEventMainThread(String out) {
    }

    public void onEventMainThread(EventTypes.ClearNavigation clearNavigation) {
        // When APPUtils.sdk(23) holds, it ORs the immersive-sticky and hide-navigation flags into
        // the current visibility, keeping earlier bits, and makes the navigation bar translucent.
        if (APPUtils.sdk(23)) {
            int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
            getWindow().getDecorView().setSystemUiVisibility(uiOptions
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }


    /**
     * 显示加载进度条
     */
    public void showProgress() {
        // progressDialog is built in onCreate, so this must not be called before onCreate has run.
        LogUtil.d("SSSSSStart " + progressDialog.isShowing());
        progressDialog.showDialog();
        // The animations start 50 ms after the dialog is shown. new Handler() binds to the calling
        // thread's looper, so this method belongs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (iv_loading2 != null) {
                    iv_loading2.startAnimation(operatingAnim2);
                }
                if (iv_loading1 != null) {
                    iv_loading1.startAnimation(operatingAnim1);
                }
            }
        }, 50);


    }

    /**
     * 销毁加载进度条
     */
    public void dismissProgress() {

        // Exceptions are only printed, so dismissing a dialog that is not showing does not crash.
        // The animations are cleared after the dismiss.
        try {
            progressDialog.dismissDialog();
            if (iv_loading1 != null) {
                iv_loading1.clearAnimation();
            }
            if (iv_loading2 != null) {
                iv_loading2.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    private void handleKickOrInvalid(String msg) {
        // Acts only when the system's front task shows this activity: it shows a toast and then
        // calls APPUtils.exitApp.
        if (isTopActivity(this)) {
            ToastUtil.showToast(this, msg);
            APPUtils.exitApp(this);
        }
    }

    public void onEventMainThread(ErrorCode errorCode) {
        if (errorCode == null) return;
        
        // Only code 304 is handled; every other code is ignored.
        if (errorCode.getCode() == 304) {
            handleKickOrInvalid("登录失效,请重新登录");
        }
    }

    public void showOtherChange(NextDollChangeIq iq, boolean toastMsg, boolean canReenterMsg) {
        // req 2 and unlisted values do nothing. req 4 or 5 opens the dialog only when toastMsg is
        // true.
        int req = iq.query.req;
        switch (req) {
            case 2:
                break;
            case 4:
            case 5:
                if (toastMsg) nextDollChangeDialog = showReserveCannotPlayDialog(iq, toastMsg, canReenterMsg);
                break;
        }


        // The dismiss listener is set only when a dialog exists. Only req 4 or 5 assigns it above.
        if (toastMsg && nextDollChangeDialog != null) nextDollChangeDialog.setOnDismissListening(dialog -> nextDollChangeDialog = null);
    }

    /**
     * 商品不可玩提示弹窗
     */
    public MessageDialog showReserveCannotPlayDialog(NextDollChangeIq iq, boolean play, boolean reenterNotice) {
        // The message is chosen from req: a null iq or req 5 gives the stock-shortage text, and
        // req 4 inserts dollName. Any other req leaves the message empty.
        String msg = "";
        if (iq == null) {
            msg = "当前房间的商品库存不足\n请选择其他房间继续游戏";
        } else {
            NextUserIq query = iq.query;
            switch (query.req) {
                case 4:
                    msg = String.format("娃娃都被抓光～别走开～\n%s即将上线", query.dollName);
                    break;
                case 5:
                    msg = "当前房间的商品库存不足\n请选择其他房间继续游戏";
                    break;
            }
        }

        MessageDialog messageDialog = MessageDialog.newCleanIns().setMsg(msg).setButton("", "我知道了")
                .showClose(false).hideNegButton()
                .setOnClickListener(view -> {
                    // This applies only when play is true. A null iq or any req other than 4
                    // finishes the activity; req 4 re-enters the room when reenterNotice is true.
                    // For example, req 4 with reenterNotice false does neither.
                    if (play) {
                        if (iq == null || iq.query.req != 4) {
                            finish();
                        } else if (reenterNotice) {
                            reEnterRoom(iq);
                        }
                    }
                });

        // showAllowingLoss lets the dialog open even after the activity's state was saved.
        messageDialog.showAllowingLoss(getSupportFragmentManager(), null);
        return messageDialog;
    }

    private void reEnterRoom(NextDollChangeIq iq) {
        // Builds a minimal WaWaListInfo holding only the room id and changeDollId and opens the
        // room screen; this activity stays open.
        WaWaListInfo gameInfo = new WaWaListInfo();
        gameInfo.setRoomId(iq.query.roomId);
        gameInfo.setDollId(iq.query.changeDollId);
        WaWaLiveRoomActivity.start(this, gameInfo);
    }


    /**
     * 显示邀请奖励弹窗
     */
    private void showInviteDialog() {
        // The coupon is read and then cleared, so each stored coupon is shown at most once through
        // this method.
        InviteRewardDialog.newInstance(expireCoupon).show(getSupportFragmentManager(), "");
        expireCoupon = null;
    }


    /**
     * 爪机结果显示弹窗
     *
     * @param gameResult 结果
     */
    private void showResultDialog(GameResultIq gameResult) {
        // It counts as a hit when tradingCatch is 1 or hit.ret is true. A miss with catch type 6
        // gets the two-button FanSuccessFailDialog, a hit with type 6 gets FanShangSuccessDialog,
        // and all other results get SuccessFailDialog.
        boolean isHit = gameResult.guaranteeCatch.tradingCatch == 1 || gameResult.hit.ret;
        if (!isHit && gameResult.hit.getCatchType() == 6)
        {
            FanSuccessFailDialog dialog = FanSuccessFailDialog.newInstance(gameResult, new ITwoBtnClick2Listener() {
                @Override
                public void onCLickRightBtn(int btnIndex, DialogFragment dialogFragment) {
                    onClickRight();
                }

                @Override
                public void onClickLeftBtn(int btnIndex, DialogFragment dialogFragment) {
                    onClickLeft(gameResult);
                }
            });
            dialog.setLeftTime(gameResult.leftTime);
            dialog.showAllowingLoss(getSupportFragmentManager(), null);
        } else if (gameResult.hit.getCatchType() == 6) {
            FanShangSuccessDialog dialog = FanShangSuccessDialog.newInstance(gameResult);
            dialog.setOutResult(true);
            dialog.setLeftTime(gameResult.leftTime);
            dialog.showAllowingLossFixed(dialog, getSupportFragmentManager(), null);
        } else {
            // The type is 1 for a miss, 11 for a hit through tradingCatch and 0 otherwise. For
            // example, ret false with tradingCatch 1 and catch type 3 counts as a hit and gives
            // 11.
            int type = !isHit ? 1 : gameResult.guaranteeCatch.tradingCatch == 1 ? 11 : 0;
            SuccessFailDialog dialog = SuccessFailDialog.newInstance(type, new ITwoBtnClickListener() {
                @Override
                public void onCLickRightBtn(int btnIndex, Dialog dialog) {
                    onClickRight();
                }

                @Override
                public void onClickLeftBtn(int btnIndex, Dialog dialog) {
                    onClickLeft(gameResult);
                }
            });

            dialog.setButton("休息一下，下次再来", "再战一局");
            dialog.setDollImage(gameResult.hit.dollicon);
            dialog.setCurCatchCount(gameResult.guaranteeCatch.currentTradingValue);
            dialog.setTotalCatchCount(gameResult.guaranteeCatch.totalTradingValue);
            dialog.setOutResult(true);
            dialog.showAllowingLoss(getSupportFragmentManager(), null);
            // 检查有木有之前的消息
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("MD_1");
            // After the result dialog is shown, any fragment tagged "MD_1" is removed with
            // commitAllowingStateLoss.
            if (fragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    private void onClickLeft(GameResultIq gameResult) {
        // giveUpGame reads gameInfo.machineId, so it must run before clearGameInfo wipes it.
        giveUpGame();
        MyContext.gameState.clearGameInfo();
    }

    private void onClickRight() {
        WaWaListInfo gameInfo = MyContext.gameState.gameInfo;
        // autoStart is set on the shared gameInfo before cloning so the clone carries it.
        // IgnoreFastClick is set only on the clone. If cloning fails, nothing starts and the game
        // state is kept.
        gameInfo.autoStart = true;
        try {
            WaWaListInfo ginfo = (WaWaListInfo) gameInfo.clone();
            ginfo.IgnoreFastClick = true;
            WaWaLiveRoomActivity.start(this, ginfo);
            MyContext.gameState.clearGameInfo();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理游戏结果
     */
    public void onEventMainThread(GameResultIq gameResult) {
        // Stops on a null result or hit, or when this is not MyContext's current activity.
        if (gameResult == null) return;
        GameResultIq.Hit hit = gameResult.hit;
        if (hit == null) return;
        if (!MyContext.isCurrentAct(this)) return;

        // This applies to the user's own live result, not a historyFloat one. A matching flow key
        // shows the result dialog and sets the state to IDLE, unless this is the room screen,
        // which returns here and so also skips the notice below. A different flow key gives up the
        // current machine.
        if (TextUtils.equals(hit.userid, App.myAccount.data.userId) && !gameResult.historyFloat) {
            if (TextUtils.equals(gameResult.flow, MyContext.gameState.getFlowKey(gameResult))) {
                // 房间页自己显示结果
                if (this.getClass().equals(WaWaLiveRoomActivity.class)) {
                    return;
                }
                MyContext.gameState.setStatus(GameState.GameStatus.IDLE);
                showResultDialog(gameResult);
            } else {
                giveUpGame();
            }
        }

        // Applies to any user's successful hit in another room or on another doll. For example,
        // with current room "A" and hit.roomid "B" and ret true, the goal notice is pushed.
        if (hit.ret && (!TextUtils.equals(MyContext.gameState.roomId, gameResult.hit.roomid)
                || !TextUtils.equals(MyContext.gameState.dollId, gameResult.hit.dollId))) {
            DollGoalNoticeFragment.pushAndShow(this, gameResult.hit);
        }
    }

    /**
     * Stays 0 until onActivityResult stores 10104 or 10103, and handleRespond reads it to pick the
     * platform label.
     */
    private int qShareRequestCode;

    // QQ分享结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10104 and 10103 are handed to Tencent.onActivityResultData with this
        // activity as the IUiListener, which leads to handleRespond. Code 9988 posts an empty
        // AliPayH5Resp to the bus.
        if (requestCode == 10104
                || requestCode == 10103) {
            qShareRequestCode = requestCode;
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        } else if (requestCode == 9988) {
            AliPayH5Resp resp = new AliPayH5Resp();
            EventBus.getDefault().post(resp);
        }

    }

    public void sendGameLog(BajiRestoreIq.RestoreGame restoreGame) {
        // An empty flow sends nothing.
        if (TextUtils.isEmpty(restoreGame.flow)) {
            return;
        }

        int bjLogEventType;
        // The log type comes from code and timeout: code 666 with a timeout gives 27, code 666
        // without gives 26, another code with a timeout gives 25, and otherwise 23.
        if (restoreGame.code == 666) {
            if (MyContext.isBjRestoreTimeOut) {
                bjLogEventType = 27;
                LogService.writeLogx("霸机恢复现场:霸机成功了，但是超时放弃了");
            } else {
                bjLogEventType = 26;
                LogService.writeLogx("霸机恢复现场:霸机成功了，但是主动放弃了");
            }
        } else {
            if (MyContext.isBjRestoreTimeOut) {
                bjLogEventType = 25;
                LogService.writeLogx("霸机恢复现场:没霸机成功，霸机超时");
            } else {
                bjLogEventType = 23;
                LogService.writeLogx("霸机恢复现场:霸机放弃");
            }
        }

        // Sent through App.gamehallRetrofit rather than App.retrofit. acceptNullData(true) is set
        // on the callback, and the response is ignored.
        App.gamehallRetrofit.create(DollService.class).sendGameLog(restoreGame.flow, bjLogEventType, "")
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<JSONObject> info, int id) {

                    }
                }.acceptNullData(true));
    }

    // 全屏显示
    protected void setFullScreen() {
        // Sets FLAG_FULLSCREEN only below API 24; on API 24 and above this does nothing.
        if (Build.VERSION.SDK_INT < 24) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
