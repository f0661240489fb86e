/*
 * Hosts a live claw-machine room screen. initData reads the EnterRoomInfo extra, sizes the video
 * area and puts a WaWaFragment tagged "wawa" into the video container, and most later steps look
 * that fragment up by its tag to read its game fields. Chat text is captured by a text-change
 * callback into chatMessage, filtered, and then sent through IMClient and EventBus. A back press
 * shows a toast, shows one of three confirm dialogs or exits, depending on room type, the shared
 * MyContext.gameState and a once-per-day MMKV flag; onDestroy tells the server the user left and
 * resets the shared game state.
 */
package com.talrera.module.wawajiLive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.leeyee.cwbl.R;
import com.talrera.bean.EventTypes;
import com.talrera.bean.SoftBean;
import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.account.Account;
import com.talrera.bean.im.Message;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.StatusBarUtil;
import com.talrera.module.dolls.DollsTabFragment;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.welcome.QuietLoginRunner;
import com.talrera.net.DollService;
import com.talrera.repository.AppExecutors;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.SensitiveWordsUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.TransitionTime;
import com.talrera.view.SoftInputHelper;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WaWaLiveRoomActivity extends BaseActivity {

    @BindView(R.id.k0)
    EditText etChat;

    @BindView(R.id.tz)
    LinearLayout llChatBottom;

    @BindView(R.id.xt)
    NestedScrollView obScrollView;
    @BindView(R.id.co)
    View base;
    @BindView(R.id.im)
    FrameLayout detailContainer;
    private Handler handler = new Handler();
    
    /**
     * Static, so it is shared by every instance. It is false in full-screen video mode, where the
     * scroll view's touch listener consumes all touches; leaveRoom sets it back to true.
     */
    public static boolean canScroll = true;
    /**
     * Trimmed current text of the chat box, kept in sync by afterTextChanged; when it is null or
     * empty, nothing is sent.
     */
    private String chatMessage;
    /**
     * Room entry data taken from the launch intent, from onNewIntent or from a saved bundle; most
     * methods read info.roomInfo directly, so it must be set before they run.
     */
    public EnterRoomInfo info;
    /**
     * Set from SoftBean events, and cleared when a message is sent or the scroll view is touched
     * while scrolling is allowed.
     */
    public boolean isChatClose;
    /**
     * Restored from the saved bundle in onCreate; onSaveInstanceState writes it from the
     * fragment's bajiStartTime.
     */
    public long startBajiTime = 0;
    public MessageDialog messageDialog;
    /**
     * If this or gameState.hasReceiveChangeDollIq is set, leaveRoom posts event 1000.
     */
    boolean dollChangePending = false;
    @BindView(R.id.ajs)
    FrameLayout videoContainer;

    @Override
    protected int getStatusColor() {
        return Color.TRANSPARENT;
    }

    /**
     * videoType 3 selects full-screen mode, which hides the detail container and locks scrolling.
     * Any other value shows the detail container, sets the video container's height to wrap
     * content and allows scrolling. info must be set before this is called.
     */
    private void updateVideoLayout() {
        ViewGroup.LayoutParams lp = videoContainer.getLayoutParams();
        
        boolean isFullScreen = info.roomInfo.videoType == 3;
        
        if (isFullScreen) {
            hideView(detailContainer);
            
            base.setBackgroundColor(0xFFA69B61);
            // In full-screen mode the height change is queued on the scroll view and applied on a
            // later UI-thread turn, not immediately.
            obScrollView.post(() -> {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            });
            canScroll = false;
        } else {
            showView(detailContainer);
            
            base.setBackgroundResource(R.drawable.s1);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            canScroll = true;
        }
    }

    /**
     * The analytics event is recorded after every send attempt, including attempts that validation
     * rejects.
     */
    @OnClick(R.id.afd)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.afd) {
            sendChatMessage();
            if (AppConfig.ENABLE_DATA_DOT) {
                MobclickAgent.onEvent(this, "room_news");
            }
        }
    }
    
    /**
     * Checks run in order: empty text, then the user's nickname, then the message body, both
     * against the sensitive-word list. The first failure shows a toast and sends nothing. A null
     * nickname is checked as an empty string.
     */
    private void sendChatMessage() {
        if (TextUtils.isEmpty(chatMessage)) {
            ToastUtil.showToast(this, R.string.by);
            return;
        }
        //用户昵称敏感词过滤
        String userNick = App.myAccount.data.getNick();
        if (SensitiveWordsUtils.contains(userNick == null ? "" : userNick)) {
            ToastUtil.showToast(this, "昵称包含垃圾信息");
            return;
        }
        //发送消息敏感词过滤
        if (SensitiveWordsUtils.contains(chatMessage)) {
            ToastUtil.showToast(this, "聊天内容包含垃圾信息");
            return;
        }
        // Builds a group-chat message for the current room. message_id is 8 random characters, and
        // exceptUser carries the sender's own id.
        Message message = new Message();
        message.from = App.myAccount.data.userId + "@mk";
        message.to = "live_route.mk";
        message.message_id = APPUtils.getRandomCharAndNumr(8);
        message.body = chatMessage;
        message.nick = App.myAccount.data.nick;
        message.newstype = "text";
        message.type = "groupchat";
        message.roomid = info.roomInfo.roomId;
        message.exceptUser = App.myAccount.data.userId;
        IMClient.getIns().sendMessageV2(message);
        // Also posted on EventBus, so subscribers in this process receive the same message object.
        EventBus.getDefault().post(message);

        // Once the message is sent, the cached text and the box are cleared, and the input bar is
        // hidden together with the keyboard.
        chatMessage = "";
        etChat.setText("");
        isChatClose = false;
        APPUtils.hideInputMethod(WaWaLiveRoomActivity.this);
        llChatBottom.setVisibility(View.GONE);
    }
    /**
     * Exit button of the countdown dialog: calls giveUpForNull on the fragment before this screen
     * finishes.
     */
    private void onExitConfirmed(WaWaFragment wawaFragment, View cancelView) {
        wawaFragment.giveUpForNull();
        finish();
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击退出");
    }

    private void onExitCancelled(View cancelView) {
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击取消");
    }

    private void onExitDialogClosed(View closeView) {
        LogService.writeLog(this, "游戏中退出房间提示弹窗：点击关闭");
    }
    /**
     * Branches are tried in order. (1) roomType > 0 and the game at least in PLAY: shows a toast
     * and stays. (2) roomType > 0 and the stGkDjs view visible: asks whether to give up and exit.
     * (3) A game in progress: asks whether to drop the claw and exit. (4) Today's flag still true,
     * a current flow set and no reconnect under way: suggests staying. Otherwise the room is
     * exited.
     */
    @Override
    public void onBackPressed() {
        String todayDate = TransitionTime.formartTime(System.currentTimeMillis());
        // Key is "user_exit_room" plus the uid plus the formatted date, and the value defaults to
        // true. As a result, branch 4 fires at most once per user per day once it stores false.
        boolean userOutRoom = MMKV.defaultMMKV().decodeBool(("user_exit_room" + Account.curUid()).toString() + todayDate, true);
        // The branches below read this fragment's fields directly, so the fragment added in
        // initData must still be present.
        WaWaFragment wawaFragment = (WaWaFragment) getSupportFragmentManager().findFragmentByTag("wawa");
        if(info.roomInfo.roomType > 0 && MyContext.gameState.isAtLeast(GameState.GameStatus.PLAY)){
            ToastUtil.show("为了不影响结果判定，抓取和等待过程不能点击");
        }else if(wawaFragment.room.roomType > 0 && wawaFragment.stGkDjs != null && wawaFragment.stGkDjs.getVisibility() == View.VISIBLE){
            messageDialog = MessageDialog.newCleanIns()
                    .setMsg("是否放弃继续抓取，退出房间？")
                    .setButton("取消","退出")
                    .setOnCancelListener(this::onExitCancelled)
                    .setOnClickListener(v -> onExitConfirmed(wawaFragment, v))
                    .setOnCancelListener(this::onExitDialogClosed);
            messageDialog.showAllowingLoss(getSupportFragmentManager(), null);
        }else if(MyContext.gameState.isPlaying()){
            LogUtil.dx("弹出游戏中退出房间提示弹窗");

            MessageDialog messageDialog = MessageDialog
                    .newInstance()
                    .setType(MessageDialog.MessageType.PLAYING_OUT)
                    .setImageSrc(R.drawable.a5t)
                    .setMsg("游戏中退出会直接下抓哦")
                    .setButton("下抓并退出", "继续游戏")

                    .setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // finishCatch runs only while the fragment's timer is set. The game
                            // log with code 20 is sent in either case before the room is exited.
                            if (wawaFragment.timer != null) {
                                wawaFragment.finishCatch(true);
                            }
                            APPUtils.sendGameLog(wawaFragment.currentFlow, 20, "");

                            exitRoom();
                        }
                    });
            messageDialog.showAllowingLoss(getSupportFragmentManager(), null);

        } else if (userOutRoom && !TextUtils.isEmpty(wawaFragment.currentFlow) && !wawaFragment.isReconnecting) {
            LogUtil.dx("在同一个房间连续抓取更容易抓中～要不再试试？");
            // false is stored before the dialog opens, so this prompt is not shown again today
            // even if the user stays.
            MMKV.defaultMMKV().encode("user_exit_room" + Account.curUid() + todayDate, false);
            MessageDialog messageDialog = MessageDialog
                    .newInstance()
                    .setLayoutRes(R.layout.e1)
                    .setMsg("在同一个房间连续抓取更容易抓中～要不再试试？")
                    .setButton("退出房间", "继续抓取")
                    .setOnCancelListener(this::onStayExitConfirmed);
            messageDialog.showAllowingLoss(getSupportFragmentManager(), null);
        } else {
            LogService.writeLogx("点击返回按钮并返回");
            exitRoom();
        }
    }

    /**
     * Cancel listener of the stay prompt; it leaves through exitRoom.
     */
    private void onStayExitConfirmed(View view) {
        exitRoom();
    }


    /**
     * When recreated from a saved bundle, restores info, copies its room and doll ids into the
     * shared game state, and restores the account before calling super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getSerializable("info") != null) {
            info = (EnterRoomInfo) savedInstanceState.getSerializable("info");
            MyContext.gameState.roomId = info.roomInfo.roomId;
            MyContext.gameState.dollId = info.roomInfo.dollId;
            
            App.myAccount = (Account) savedInstanceState.getSerializable("Account");

            startBajiTime = savedInstanceState.getLong("startBajiTime");
            LogService.writeLogx("channel 直播间重建");
            
            // One second later on the main thread, posts event 2099 and restarts IM using
            // QuietLoginRunner.lock.
            AppExecutors.mainThread().post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(MsgEvent.obtain(2099));
                    ComposeManager.restartIM(QuietLoginRunner.lock);
                }
            }, 1000L);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.bg;
    }


    /**
     * Called from onDestroy. Releases the fragment's media player, sends outRoom with info's room
     * and doll ids (the reply is ignored) and re-enables scrolling. The doll-change flag is
     * checked before resetRoom runs, and event 1003 is posted last.
     */
    private void leaveRoom() {
        WaWaFragment fg = (WaWaFragment) getSupportFragmentManager().findFragmentByTag("wawa");
        if (fg != null) {
            fg.handleMediaPlayerRelease();
        }

        IWawaMVP.Model apiModel = App.retrofit.create(IWawaMVP.Model.class);
        apiModel.outRoom(info.roomInfo.roomId, info.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<String>>() {
            @Override
            public void onCallback(BaseEntity<String> o, int id) {

            }
        });

        canScroll = true;

        if (MyContext.gameState.hasReceiveChangeDollIq || dollChangePending) {
            EventBus.getDefault().post(MsgEvent.obtain(1000));
        }

        MyContext.gameState.resetRoom();
        EventBus.getDefault().post(MsgEvent.obtain(1003));
    }

    /**
     * When the room was entered with fromType 1 and H5NewWelfare is configured, that web page
     * opens before this screen finishes.
     */
    private void exitRoom() {
        if (info != null && info.fromType == 1 && !TextUtils.isEmpty(AppConfig.H5NewWelfare)) {
            WebViewActivity.toWebView(WaWaLiveRoomActivity.this, AppConfig.H5NewWelfare);
        }
        finish();
    }

    /**
     * Replaces whatever is in the video container with a new WaWaFragment tagged "wawa";
     * commitAllowingStateLoss lets the commit go through even after state has been saved.
     */
    @Override
    protected void initData() {
        info = (EnterRoomInfo) getIntent().getSerializableExtra("info");
        updateVideoLayout();
        WaWaFragment f = WaWaFragment.newInstance(info);
        getSupportFragmentManager().beginTransaction().replace(R.id.ajs, f, "wawa").commitAllowingStateLoss();

        // While canScroll is true, a touch closes the chat bar and keyboard and returns false, so
        // the scroll view still scrolls. In full-screen mode it returns true, which consumes the
        // touch.
        obScrollView.setOnTouchListener((view, motionEvent) -> {
            if (canScroll) {
                isChatClose = false;
                if (llChatBottom.getVisibility() == View.VISIBLE) {
                    APPUtils.hideInputMethod(WaWaLiveRoomActivity.this);
                    llChatBottom.setVisibility(View.GONE);
                }
                return false;
            } else {
                return true;
            }
        });
    }

    /**
     * An intent whose "open" extra is true keeps the current room. Any other intent loads its info
     * and rebuilds the fragment the same way initData does.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean isOpen = intent.getBooleanExtra("open", false);
        if(!isOpen){
            info = (EnterRoomInfo) intent.getSerializableExtra("info");
            updateVideoLayout();
            WaWaFragment f = WaWaFragment.newInstance(info);
            getSupportFragmentManager().beginTransaction().replace(R.id.ajs, f, "wawa").commitAllowingStateLoss();
        }
    }

    /**
     * Only action 1005 is handled. It scrolls the page to the bottom on a later UI-thread turn.
     */
    public void onEventMainThread(Integer actionId) {
        switch (actionId) {
            case 1005:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        obScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                break;
        }
    }

    /**
     * isShow false opens the chat bar and keyboard, and true closes them; either way isChatClose
     * ends up as !isShow.
     */
    public void onEventMainThread(SoftBean softBean) {
        if (softBean != null) {
            boolean isShow = softBean.isShow();
            if (!isShow) {
                llChatBottom.setVisibility(View.VISIBLE);
                showChatInput(etChat);
                isChatClose = !isShow;
            } else {
                isChatClose = !isShow;
                APPUtils.hideInputMethod(WaWaLiveRoomActivity.this);
                llChatBottom.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Only the newest helper is kept. showChatInput clears the old one before creating another,
     * and onDestroy clears the last one.
     */
    private SoftInputHelper softInputHelper;
    private void showChatInput(EditText etChat) {
        etChat.setFocusable(true);
        etChat.setFocusableInTouchMode(true);
        etChat.requestFocus();
        if (softInputHelper != null) {
            softInputHelper.clear();
        }
        softInputHelper = new SoftInputHelper(this);
        softInputHelper.setKeyboardListener(new SoftInputHelper.OnKeyboardListener() {
            @Override
            public void onKeyboard(boolean open, int keyboardHeight) {
                if (open) {
                    // When the keyboard opens, the bar jumps up by the keyboard's height with zero
                    // duration. When it closes, the bar animates back to 0 with the default
                    // duration.
                    llChatBottom.animate().translationY(-keyboardHeight).setDuration(0).start();
                } else {
                    llChatBottom.animate().translationY(0).start();
                }
            }
        });
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etChat, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Puts a DollsTabFragment tagged "tab" into the detail container, sized to APPUtils.getHeight.
     */
    public void addFooter(final EnterRoomInfo.RoomInfo roomInfo, ITwoBtnClick2Listener listener) {
        DollsTabFragment f = DollsTabFragment.newInstance(roomInfo, listener);

        // 计算要overlap主播视频的高度
        WaWaFragment wawaFragment = (WaWaFragment) getSupportFragmentManager().findFragmentByTag("wawa");

        int height = APPUtils.getHeight(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        if (wawaFragment != null) {
            // If the fragment's base is taller than vBgBottom's bottom edge, the difference
            // becomes a negative top margin so the tabs overlap the video. Example: base height
            // 1200 and bottom 1000 give topMargin -200; a difference of 0 or less leaves the
            // margin at 0.
            int overlapHeight = wawaFragment.base.getHeight() - wawaFragment.vBgBottom.getBottom();
            if (overlapHeight > 0) {
                lp.topMargin = -Math.abs(overlapHeight);
            }
        }
        detailContainer.setLayoutParams(lp);

        getSupportFragmentManager().beginTransaction().replace(R.id.im, f, "tab").commitAllowingStateLoss();
    }

    /**
     * Writes info and bajiStartTime, which onCreate reads back on recreation; any exception thrown
     * here is caught and ignored.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            outState.putSerializable("info", info);
            WaWaFragment wawaFragment = (WaWaFragment) getSupportFragmentManager().findFragmentByTag("wawa");
            outState.putLong("startBajiTime", wawaFragment.bajiStartTime);
            super.onSaveInstanceState(outState);
        } catch (Exception ignored){}
    }

    /**
     * leaveRoom runs before super.onDestroy, while the "wawa" fragment can still be found by its
     * tag.
     */
    @Override
    protected void onDestroy() {
        // 退出房间
        leaveRoom();
        if (softInputHelper != null) {
            softInputHelper.clear();
        }
        if(BaseActivity.expireCoupon != null){
            EventBus.getDefault().post(new EventTypes.ShowInviteDialog());
        }
        // Removes the translucent-navigation flag that onStart adds.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        StatusBarUtil.setStatusBarTextColor(getWindow(), true);

        // With sound on, background music is told to stop while this screen is visible; onStop
        // tells it to resume.
        if (App.isSound) {
            EventTypes.MusicBackground mb = new EventTypes.MusicBackground();
            mb.open = false;
            EventBus.getDefault().post(mb);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (App.isSound) {
            EventTypes.MusicBackground mb = new EventTypes.MusicBackground();
            mb.open = true;
            EventBus.getDefault().post(mb);
        }
    }

    /**
     * Bound to each text change of the chat box, not to the after-change callback. It stores the
     * trimmed text that sendChatMessage reads.
     */
    @OnTextChanged(value = R.id.k0, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        chatMessage = editable.toString().trim();
    }

    /**
     * Unless IgnoreFastClick is set, a click within 500 ms of the previous one is dropped before
     * any request is made.
     */
    public static void start(Context context, final WaWaListInfo listInfo) {
        if (!listInfo.IgnoreFastClick && NoFastClickUtils.isFastClickNoDelay(500)) return;
        List<Integer> ignoredCodes = new ArrayList<>();
        ignoredCodes.add(1317);
        // Only a successful entry reply (id > 0) starts this activity, with autoStart and fromType
        // from the list item copied into the reply.
        App.retrofit.create(DollService.class).reqEnterRoom("" + listInfo.dollId, listInfo.roomId).enqueue(new Tcallback<BaseEntity<EnterRoomInfo>>() {
            @Override
            public void onCallback(BaseEntity<EnterRoomInfo> o, int id) {
                if (id > 0) {
                    o.data.autoStart = listInfo.autoStart;
                    o.data.fromType = listInfo.fromType;
                    Intent intent = new Intent(context, WaWaLiveRoomActivity.class);
                    intent.putExtra("info", o.data);
                    context.startActivity(intent);
                }else {
                    // Code 1317, which is passed to setIgnoreCode, shows the reservation dialog
                    // when the context is a BaseActivity, and then posts event 1000.
                    if (o != null && o.code == 1317) {
                        // 显示预约dialog
                        if (context instanceof BaseActivity) {
                            // True when the caller is already a live room; the same value is
                            // passed for both dialog flags.
                            boolean isCurrentLiveRoom = ((BaseActivity) context).getClass().equals(WaWaLiveRoomActivity.class);
                            ((BaseActivity) context).showReserveCannotPlayDialog(null, isCurrentLiveRoom, isCurrentLiveRoom);
                        }
                        EventBus.getDefault().post(MsgEvent.obtain(1000));
                    }
                }
            }
        }.setIgnoreCode(ignoredCodes));
    }
}
