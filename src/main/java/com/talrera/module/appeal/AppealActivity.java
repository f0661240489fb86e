/*
 * Shows the appeal for one game record and lets the user pick a reason, attach one picture or
 * video, and submit. initData sets up the reason list and fetches any existing appeal.
 * showMyAppeal then fills the header, status, attached media and reason catalogue, or shows the
 * empty view. Choosing a reason enables submit. Submitting first uploads any local media, then
 * sends the appeal through submitAppeal2 with the returned address. The submitting flag,
 * selectedMedia and mediaPath are shared by the click handler, the picker result and the network
 * callbacks, so the order in which they change matters.
 */
package com.talrera.module.appeal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.leeyee.cwbl.R;
import com.talrera.bean.AppealEntity;
import com.talrera.bean.AppealGameRecord;
import com.talrera.bean.AppealListInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.customerService.DollsRecordNewActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.APPUtils;
import com.talrera.util.PictureSelectorConfig;
import com.talrera.util.ToastUtil;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CusImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Serves as the MVP view for AppealPresenter and as the reason list's item click listener, so
 * reason taps arrive in onItemClick.
 */
public class AppealActivity extends BaseActivity<IAppealMVP.Model, AppealPresenter> implements IAppealMVP.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.u2)
    LinearLayout llData;
    @BindView(R.id.g3)
    CusImageView civVideo;
    @BindView(R.id.adz)
    TextView tvOtherRecord;
    @BindView(R.id.a23)
    RecyclerView rv;
    @BindView(R.id.ag1)
    TextView tvSubmit;
    @BindView(R.id.si)
    ImageView ivVideoPlay;
    @BindView(R.id.sh)
    ImageView ivVideoDel;
    @BindView(R.id.ah3)
    TextView tvVideoTip2;
    @BindView(R.id.ah2)
    TextView tvVideoTip;
    @BindView(R.id.dr)
    TextView bnJump;
    @BindView(R.id.a_x)
    TextView tvContent;
    @BindView(R.id.a3b)
    ScrollView scrollView;
    @BindView(R.id.a9o)
    TextView tvAppealTip1;
    @BindView(R.id.ait)
    RelativeLayout vEmpty;
    @BindView(R.id.sl)
    ImageView ivWawa;
    @BindView(R.id.adi)
    TextView tvName;
    @BindView(R.id.aga)
    TextView tvTime;
    @BindView(R.id.adv)
    TextView tvOrder;
    @BindView(R.id.aft)
    TextView tvStatus;
    @BindView(R.id.title)
    TextView title;

    /**
     * Record whose appeal is shown and submitted. It starts from the intent, then is replaced by
     * the server's gameId in showMyAppeal or by an event string in onEventMainThread.
     */
    private String gameRecordId;
    private String roomId;
    private String machineId;
    private String reasonId;
    private String reasonName;
    /**
     * Reason id already chosen on the server. While it is non-empty, onItemClick ignores taps and
     * the submit button shows the status text.
     */
    private String selectedId;
    /**
     * Server status of the appeal. Values 1 to 5 map to status strings, and any value above zero
     * marks the appeal as already sent.
     */
    private int appealStatus;

    private List<AppealListInfo> catalogList;
    private AppealListAdapter appealAdapter;
    private AppealGameRecord appealRecord;
    private String appealCaption;
    /**
     * Index in catalogList of the tapped reason. The submit handler reads the caption and word
     * minimum from this entry.
     */
    private int selectedPosition;
    /**
     * Holds the local path of a picked file before upload, the uploaded address after a successful
     * upload, or the remote URL of an existing appeal's file. A failed submit resets it to the
     * local path.
     */
    private String mediaPath;
    /**
     * 选中的图片或视频列表
     */
    private List<LocalMedia> selectedMedia = new ArrayList<LocalMedia>();
    /**
     * Created on the activity's thread and used to finish the screen one second after a successful
     * submit.
     */
    private Handler handler = new Handler();

    @Override
    protected int getContentView() {
        return R.layout.a6;
    }

    @Override
    protected void initData() {
        // These are the intent extras written by start(); roomId and machineId are both read from
        // the machineId extra.
        gameRecordId = getIntent().getStringExtra("gameRecordId");
        roomId = getIntent().getStringExtra("machineId");
        machineId = getIntent().getStringExtra("machineId");
        catalogList = new ArrayList<>();
        appealAdapter = new AppealListAdapter(R.layout.a7, catalogList);
        // The reason list sits inside the ScrollView, so its own vertical scrolling is turned off
        // and the outer view scrolls everything.
        rv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(appealAdapter);
        appealAdapter.setOnItemClickListener(this);
        // Submit stays disabled until a reason is tapped, so the submit handler reads an entry
        // that onItemClick has marked.
        tvSubmit.setEnabled(false);
        loadAppealDetail();
    }

    private void loadAppealDetail() {
        DollService api = App.retrofit.create(DollService.class);
        // The callback is configured to accept null data without a toast; showMyAppeal turns a
        // reply whose data is null into the empty state.
        api.reqAppeal(gameRecordId).enqueue(new Tcallback<BaseEntity<AppealEntity>>() {
            @Override
            public void onCallback(BaseEntity<AppealEntity> ret, int code) {
                showMyAppeal(ret, code);
            }
        }.acceptNullData(true).showToast(false));
    }

    @Override
    public void showMyAppeal(BaseEntity<AppealEntity> ret, int code) {
        AppealEntity appealEntity = ret.data;
        if (appealEntity == null) {
            showEmptyState();
        } else {
            appealRecord = appealEntity.appealInfoInfoVo;
            if (appealRecord == null) {
                showEmptyState();
            } else {
                vEmpty.setVisibility(View.GONE);
                llData.setVisibility(View.VISIBLE);
                selectedId = appealRecord.selectedId;
                appealAdapter.setSelectedId(selectedId);
                appealAdapter.setOtherContent(appealRecord.appealReason);
                // The server's game id replaces the one from the intent, so a later submit sends
                // it.
                gameRecordId = appealRecord.gameId;
                ImageUtil.loadImg(AppealActivity.this, ivWawa, appealRecord.icon);
                tvName.setText(appealRecord.dollName);
                tvTime.setText(Html.fromHtml(getString(R.string.hv, TransitionTime.formartAppealTime(appealRecord.time))));
                tvOrder.setText(Html.fromHtml(getString(R.string.ht, appealRecord.machineId)));
                appealStatus = appealRecord.status;
                String status = getStatusText(appealStatus);
                // Any status above zero tells the adapter an appeal already exists; zero or below
                // leaves it editable.
                appealAdapter.setHasAppeal(appealStatus > 0);
                tvStatus.setText(Html.fromHtml(getString(R.string.hu, status)));
                // When a reason is already chosen, the button label becomes the status text, which
                // is empty for an unknown status.
                if (!TextUtils.isEmpty(selectedId)) {
                    tvSubmit.setText(status);
                } else {
                    tvSubmit.setText("提交申诉");
                }
                String fileIds = appealRecord.fileIds;
                if (!TextUtils.isEmpty(fileIds)) {
                    // A file id ending in mp4 is treated as video: the play icon is shown and
                    // Glide loads the full URL, centre-cropped. Any other id is loaded as an
                    // image.
                    boolean isMp4 = fileIds.endsWith("mp4");
                    if (isMp4) {
                        showView(ivVideoPlay);
                        Glide.with(AppealActivity.this).load(APPUtils.getImgUrl(appealRecord.fileIds)).
                                centerCrop().
                                into(civVideo);
                    } else {
                        ImageUtil.loadInto(AppealActivity.this, appealRecord.fileIds, civVideo);
                    }
                }
                // For a sent appeal with media, a LocalMedia carrying only a mime type is stored
                // so a preview tap opens the matching viewer on mediaPath. For example, "a.mp4"
                // gives video/mp4 and opens LargeVideoActivity. With no media the preview is
                // disabled.
                if (appealStatus > 0) {
                    if (TextUtils.isEmpty(fileIds)) {
                        civVideo.setEnabled(false);
                    } else {
                        LocalMedia localMedia = new LocalMedia();
                        boolean isMp4 = fileIds.endsWith("mp4");
                        localMedia.setMimeType(isMp4 ? "video/mp4" : "image/jpeg");
                        mediaPath = APPUtils.getImgUrl(appealRecord.fileIds);
                        selectedMedia = new ArrayList<>();
                        selectedMedia.add(localMedia);
                    }
                }
                List<AppealListInfo> catalog = appealEntity.appealCatalog;
                // The list is cleared in place because the adapter holds this same instance; a
                // null or empty catalogue leaves it empty but still redraws.
                catalogList.clear();
                if (catalog == null || catalog.isEmpty()) {
                    appealAdapter.notifyDataSetChanged();
                    return;
                }
                catalogList.addAll(catalog);
                appealAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showSendAppealResult(String result) {
        ToastUtil.show(result);
    }

    /**
     * Shows the empty view and titles the page with the machine id from the intent.
     */
    private void showEmptyState() {
        vEmpty.setVisibility(View.VISIBLE);
        llData.setVisibility(View.GONE);
        title.setText(machineId + "房间游戏申诉");
    }

    /**
     * Maps statuses 1 to 5 to their strings; any other value, including 0, gives an empty string.
     */
    private String getStatusText(int status) {
        switch (status) {
            case 1:
                return getString(R.string.ax);
            case 2:
                return getString(R.string.ay);
            case 3:
                return getString(R.string.az);
            case 4:
                return getString(R.string.b0);
            case 5:
                return getString(R.string.b1);
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled picks are ignored.
        if (resultCode != -1) {
            return;
        }
        // Only request code 188 is handled. The picker's list replaces selectedMedia, and only its
        // first entry is used.
        if (188 == requestCode) {
            selectedMedia = PictureSelector.obtainSelectorList(data);
            if (selectedMedia == null || selectedMedia.isEmpty()) {
                return;
            }
            LocalMedia localMedia = selectedMedia.get(0);
            // From API 29 the sandbox copy is used, below it the original path. submitAppeal2
            // repeats this choice to restore the local path after a failed submit.
            if (Build.VERSION.SDK_INT >= 29) {
                mediaPath = localMedia.getSandboxPath();
            } else {
                mediaPath = localMedia.getPath();
            }
            // Images load as local files; anything else is treated as video and gets the play
            // overlay. The delete button appears in both cases.
            boolean isImg = PictureMimeType.isHasImage(localMedia.getMimeType());
            if (isImg) {
                ImageUtil.loadLocal(this, mediaPath, civVideo);
            } else {
                Glide.with(this).load(mediaPath).centerCrop().into(civVideo);
                showView(ivVideoPlay);
            }
            showView(ivVideoDel);
        }
    }

    @Override
    public void onBackPressed() {
        APPUtils.hideInputMethod(this);
        super.onBackPressed();
    }

    @Override
    public void onEventMainThread(String str) {
        gameRecordId = str;
        tvSubmit.setEnabled(false);
        mPresenter.requestMyAppeal(App.myAccount.data.sessionId, str, roomId);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!TextUtils.isEmpty(selectedId)) return;
        selectedPosition = position;
        for (int i = 0; i < catalogList.size(); i++) {
            if (i == position) {
                catalogList.get(i).isSelceted = true;
                reasonName = catalogList.get(i).reasonName;
                continue;
            }
            catalogList.get(i).isSelceted = false;
        }
        reasonId = catalogList.get(position).reasonId;
        appealAdapter.notifyDataSetChanged();
        tvSubmit.setEnabled(true);
    }

    @OnClick({R.id.dr, R.id.zt, R.id.adz, R.id.ag1, R.id.g3, R.id.sh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zt:
                WebViewActivity.toWebView(this, AppConfig.QUESTION_URL);
                break;
            // Setting both fields to null makes the next preview tap open the picker and lets a
            // submit skip the upload.
            case R.id.sh:
                mediaPath = null;
                selectedMedia = null;
                civVideo.setImageResource(R.drawable.nr);
                hideView(ivVideoDel, ivVideoPlay);
                break;
            case R.id.g3:
                // With no media, a tap starts the pick flow through the tips dialog. With media,
                // it opens a full-screen image or video viewer, chosen by the first item's mime
                // type.
                if (selectedMedia == null || selectedMedia.isEmpty()) {
                    APPUtils.showShareTipsDialog(this, this::pickMediaFromDialog);
                } else {
                    boolean isImg = PictureMimeType.isHasImage(selectedMedia.get(0).getMimeType());
                    if (isImg) {
                        LargeAppealPicActivity.start(this, mediaPath);
                    } else {
                        LargeVideoActivity.start(this, mediaPath);
                    }
                }
                break;
            case R.id.dr:
                finish();
                break;
            case R.id.ag1:
                // Blocks a second submit while one is in flight. The flag is cleared again when the
                // submit fails.
                if (submitting) return;
                // The caption comes from the selected entry. When wordMinNumber is above zero, the
                // caption must be non-empty and at least that long. For example, a minimum of 10
                // with a 6-character caption shows the too-short toast and stops before submitting
                // is set.
                appealCaption = catalogList.get(selectedPosition).caption;
                int wordMinNumber = catalogList.get(selectedPosition).wordMinNumber;
                if (wordMinNumber > 0) {
                    if (TextUtils.isEmpty(appealCaption)) {
                        ToastUtil.showToast(this, getString(R.string.b6));
                        return;
                    } else if (appealCaption.length() < wordMinNumber) {
                        ToastUtil.showToast(this, getString(R.string.b4, wordMinNumber));
                        return;
                    }
                }
                // Set before branching, so a second tap is blocked during both the upload and the
                // submit.
                submitting = true;
                showLoadingProgress();
                if (selectedMedia == null || selectedMedia.isEmpty()) {
                    submitAppeal2();
                    return;
                } else {
                    // A picked file must still exist on disk; otherwise the flag and loading
                    // dialog are reset and a failure toast is shown.
                    if (!TextUtils.isEmpty(mediaPath)) {
                        File file = new File(mediaPath);
                        if (!file.exists()) {
                            submitting = false;
                            dismissLoadingProgress();
                            ToastUtil.showToast(this, "选择图片或者视频失败！");
                            return;
                        }
                        // The upload suffix is png for any image and mp4 otherwise. On success the
                        // returned string replaces mediaPath before submitAppeal2 runs; on failure
                        // the flag and dialog are reset.
                        boolean isImg = PictureMimeType.isHasImage(selectedMedia.get(0).getMimeType());
                        String suffix = "mp4";
                        if (isImg) suffix = "png";
                        String url = App.qiNiuUploadUrl;
                        ComposeManager.upload(this, new UploadType(url, "PhotoServlet", suffix, "imeach",
                                file.getAbsolutePath()), new HttpAdapter() {
                            @Override
                            public void onHttpFail(@Nullable Throwable t) {
                                super.onHttpFail(t);
                                ToastUtil.show("上传失败");
                                submitting = false;
                                dismissLoadingProgress();
                            }

                            @Override
                            public void onHttpSuccess(@Nullable String string) {
                                super.onHttpSuccess(string);
                                mediaPath = string;
                                submitAppeal2();
                            }
                        });
                    }
                }
                break;
            case R.id.adz:
                // Opens the game record selector for the current room.
                DollsRecordNewActivity.startDollsSelectorActivity(this, 1, roomId);
                break;
        }
    }

    private void pickMediaFromDialog() {
        requestStoragePermissionAndPick();
    }

    /**
     * Asks for both storage permissions, and the picker opens only when all are granted. Granted
     * and denied outcomes both post MsgEvent 2048 on EventBus.
     */
    private void requestStoragePermissionAndPick() {
        OnPermissionCallback permissionCallback = new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean isAll) {
                if (isAll) {
                    PictureSelectorConfig.startSingleVideoOrPicture(AppealActivity.this);
                } else {
                    ToastUtil.show("读取权限被拒绝,无法使用该功能!");
                }
                EventBus.getDefault().post(MsgEvent.obtain(2048));
            }

            @Override
            public void onDenied(List<String> denied, boolean quick) {
                ToastUtil.show("读取权限被拒绝,无法使用该功能!");
                EventBus.getDefault().post(MsgEvent.obtain(2048));
            }
        };
        XXPermissions.with(this).
                permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).
                request(permissionCallback);
    }

    /**
     * Guards against double submits. It is set in the submit click and cleared on upload failure,
     * on a missing file, or on a submit reply with a code of zero or below.
     */
    private boolean submitting;

    /**
     * Sends gameRecordId, caption, reason id and whatever mediaPath currently holds, which is null
     * when media was deleted.
     */
    private void submitAppeal2() {
        getApi().submitAppeal(gameRecordId, appealCaption, reasonId, mediaPath).
                enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<JSONObject> ret, int code) {
                        dismissLoadingProgress();
                        // A positive code counts as success, but the screen acts only when the
                        // reply carries a message. It then saves the account if needed, shows the
                        // message, posts 2009 on EventBus and finishes one second later;
                        // submitting stays true, so the button remains blocked.
                        if (code > 0) {
                            if (!TextUtils.isEmpty(ret.msg)) {
                                saveAccountIfAppealValid();
                                ToastUtil.show(ret.msg);
                                handler.postDelayed(this::finishActivity, 1000);
                                EventBus.getDefault().post(2009);
                            }
                        } else {
                            // On failure, mediaPath returns from the uploaded address to the local
                            // path, so a retry uploads the file again.
                            submitting = false;
                            if (selectedMedia == null || selectedMedia.isEmpty()) {
                                return;
                            }
                            LocalMedia localMedia = selectedMedia.get(0);
                            if (Build.VERSION.SDK_INT >= 29) {
                                mediaPath = localMedia.getSandboxPath();
                            } else {
                                mediaPath = localMedia.getPath();
                            }
                        }
                    }

                    private void finishActivity() {
                        finish();
                    }
                }.acceptNullData(true));
    }

    /**
     * 申诉记录时间不早于账号当前时间时，更新并保存账号数据
     */
    private void saveAccountIfAppealValid() {
        // Skips when no appeal record was loaded or its time is earlier than the account's
        // nowTime. Otherwise the save runs on a new single-thread executor, off the main thread.
        AppealGameRecord p = appealRecord;
        if (p == null || p.time < App.myAccount.data.nowTime) return;
        Executors.newSingleThreadExecutor().submit(AppealActivity::saveAccountAndUploadLog);
    }

    private static void saveAccountAndUploadLog() {
        // nowTime is stored in seconds by dividing the millisecond clock by 1000, so 12345678 ms
        // becomes 12345. The whole account is then serialised with fastjson into the default MMKV
        // store before the log upload.
        App.myAccount.data.nowTime = System.currentTimeMillis() / 1000;
        MMKV.defaultMMKV().encode("save_my_account_data", JSON.toJSONString(App.myAccount));
        LogService.uploadLog(App.mContext);
    }

    /**
     * Puts the two extras that initData reads into the intent.
     */
    public static void start(Context context, String gameRecordId, String machineId) {
        Intent intent = new Intent(context, AppealActivity.class);
        intent.putExtra("gameRecordId", gameRecordId);
        intent.putExtra("machineId", machineId);
        context.startActivity(intent);
    }

    /**
     * Moves the ScrollView up when the keyboard shows, to keep the submit button visible, and back
     * to zero when it hides.
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardListener = () -> {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The keyboard counts as shown when the hidden height, screen height minus visible bottom,
        // exceeds a third of the screen. For example, a 1920 screen with visible bottom 1100 gives
        // 820, which is more than 640.
        int visibleHeight = r.bottom;
        //若不可视区域高度大于屏幕高度的1/3，说明键盘弹起了
        int screenHeight = ALDisplayMetricsManager.getScreenHeight(App.mContext);
        boolean visible = screenHeight - visibleHeight > ALDisplayMetricsManager.getScreenHeight(App.mContext) / 3;
        if (visible) {
            //求得键盘高度
            int offset = screenHeight - visibleHeight;
            int submitBottom = tvSubmit.getBottom();
            int pdBottom = ALDisplayMetricsManager.getScreenHeight(App.mContext) - submitBottom;
            offset -= pdBottom;
            offset += tvSubmit.getHeight();
            offset += r.top;
            scrollView.animate().translationY(-offset).setDuration(0).start();
        } else {
            scrollView.animate().translationY(0).start();
        }
    };
}
