/*
 * Binds the views of one inflated layout to typed final fields, so callers reach each child
 * without repeated id lookups. Construction goes through inflate, which inflates the layout
 * resource and can attach it to a parent, and then bind. bind resolves every child id against the
 * root and passes the results to the private constructor. Every listed id is required: the first
 * absent one aborts the whole binding with a NullPointerException naming that id. The root view is
 * stored twice, as rootView for getRoot and as the public base field, and both always hold the
 * same ConstraintLayout object.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.leeyee.cwbl.R;
import com.talrera.view.AutoToolbar;
import com.talrera.view.CircleClock;
import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 娃娃机房间 V2
 */
public final class FrWawaRoomNewV2Binding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same object here and to base, so code holding either
     * reference works on the same layout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * First of the Lottie animation view fields. Like every public view field in this class it is
     * final, so it is assigned once in the constructor and never reassigned.
     */
    @NonNull
    public final LottieAnimationView aeCoin;

    @NonNull
    public final LottieAnimationView aeDeng;

    @NonNull
    public final LottieAnimationView aeYaogan;

    /**
     * A ConstraintLayout nested somewhere under the root and found by id in bind. It is a
     * different object from base, which is the root itself rather than a looked-up child.
     */
    @NonNull
    public final ConstraintLayout audienceFrame;

    /**
     * Not resolved by id: bind casts the root view it receives, so base and getRoot() return the
     * identical object. Changing visibility, padding or constraints through one changes the other.
     */
    @NonNull
    public final ConstraintLayout base;

    @NonNull
    public final CusImageView chipImg;

    /**
     * One of several ConstraintLayout children resolved by id. Each is a separate object from the
     * root, so hiding one leaves base and its other children untouched.
     */
    @NonNull
    public final ConstraintLayout clAddress;

    @NonNull
    public final ConstraintLayout clBottom1;

    @NonNull
    public final ConstraintLayout clBottom2;

    @NonNull
    public final ConstraintLayout clChip;

    @NonNull
    public final ConstraintLayout clWelfare;

    @NonNull
    public final LinearLayout clockFrame;

    @NonNull
    public final CircleImageView cvAvatar;

    @NonNull
    public final ImageView ivAddressButton;

    @NonNull
    public final ImageView ivAddressClose;

    /**
     * Declared as plain View, not ImageView, so only View methods are available on it without a
     * cast. Any view class placed under this id in the layout satisfies the lookup.
     */
    @NonNull
    public final View ivAddressPress;

    @NonNull
    public final ImageView ivAddressTip;

    /**
     * First of three CircleImageView fields numbered 1 to 3. bind resolves them in that same
     * order, so when several are missing, the lowest-numbered absent one is the one reported.
     */
    @NonNull
    public final CircleImageView ivAudience1;

    @NonNull
    public final CircleImageView ivAudience2;

    @NonNull
    public final CircleImageView ivAudience3;

    @NonNull
    public final ImageView ivAvatarBg;

    @NonNull
    public final ImageView ivBaojiaBack;

    @NonNull
    public final ImageView ivBaojiaFront;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivBottom;

    @NonNull
    public final ImageView ivBt;

    @NonNull
    public final ImageView ivCamera;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final ImageView ivChip;

    @NonNull
    public final CusImageView ivDetail;

    @NonNull
    public final ImageView ivDetailBg;

    @NonNull
    public final ImageView ivGo;

    @NonNull
    public final ImageView ivHighlight;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivMusic;

    @NonNull
    public final ImageView ivPendant;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivPlayBg;

    @NonNull
    public final ImageView ivPlaying;

    @NonNull
    public final ImageView ivReadyGo;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final ImageView ivRoom;

    @NonNull
    public final ImageView ivRoomFpj;

    @NonNull
    public final ImageView ivRoomYfs;

    @NonNull
    public final ImageView ivService;

    @NonNull
    public final ImageView ivUp;

    @NonNull
    public final ImageView ivWelfare;

    @NonNull
    public final ImageView ivWelfrareClose;

    /**
     * Typed as ImageView, and bind looks it up with the same type. Any change to this view's class
     * in the layout must be mirrored both here and in the lookup, or bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final ImageView llBack;

    @NonNull
    public final LinearLayout llBajiValue;

    /**
     * An AdapterViewFlipper that bind only locates. Any adapter, flip interval or auto-start has
     * to be set by the code that uses this binding.
     */
    @NonNull
    public final AdapterViewFlipper llCatchHead;

    @NonNull
    public final LottieAnimationView lottieChip;

    @NonNull
    public final LottieAnimationView lottieChipStar;

    @NonNull
    public final ImageView preview;

    @NonNull
    public final ImageView rlCatchDoll;

    /**
     * A RecyclerView that the binding stores with no layout manager or adapter set. The caller
     * must attach both, since a RecyclerView without a layout manager lays out no items.
     */
    @NonNull
    public final RecyclerView rvChat;

    @NonNull
    public final CircleClock settleClock;

    /**
     * First of three Space fields. They are resolved and null-checked like every other child, so
     * removing a spacer from the layout makes bind throw even if no code reads the field.
     */
    @NonNull
    public final Space spAddressBottom;

    @NonNull
    public final Space spAddressTop;

    @NonNull
    public final Space spacePeople;

    @NonNull
    public final ShapeText stSummerTips;

    @NonNull
    public final ShapeView svAddress;

    /**
     * Only a reference to the toolbar view. This class does not install it as an action bar or set
     * any listener on it.
     */
    @NonNull
    public final AutoToolbar toolbar;

    @NonNull
    public final TextView tvAnimation;

    @NonNull
    public final ExpandTextView tvAnnounce;

    @NonNull
    public final TextView tvBeginText;

    @NonNull
    public final TextView tvBjName;

    @NonNull
    public final TextView tvBjTotal;

    @NonNull
    public final TextView tvBjValue;

    /**
     * Declared as ImageView, so TextView methods such as setText are not available on it despite
     * the field's prefix.
     */
    @NonNull
    public final ImageView tvBuyLebi;

    @NonNull
    public final ShapeText tvCatchCount;

    @NonNull
    public final TextView tvChipCount;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCredit;

    @NonNull
    public final TextView tvFpj;

    @NonNull
    public final ShapeText tvMachineDownTip;

    @NonNull
    public final TextView tvRoom;

    @NonNull
    public final TextView tvRoomNum;

    @NonNull
    public final TextView tvStyleBubble;

    @NonNull
    public final TextView tvStyleNo;

    @NonNull
    public final TextView tvThisPay;

    @NonNull
    public final TextView tvWelfareBottom;

    @NonNull
    public final TextView tvWelfareTop;

    @NonNull
    public final TextView tvYfs;

    @NonNull
    public final ShapeText tvYfsCount;

    @NonNull
    public final TextView tvYue;

    /**
     * A TXCloudVideoView resolved like any other child. This binding only holds the reference and
     * starts no playback or rendering on it.
     */
    @NonNull
    public final TXCloudVideoView txVideoView;

    @NonNull
    public final FrameLayout vBg;

    @NonNull
    public final ImageView vBgBottom;

    /**
     * Plain View fields like this one expose only View methods. Because the matching lookup in
     * bind is typed View, any view class under this id is accepted.
     */
    @NonNull
    public final View vLeftMarquee;

    @NonNull
    public final View vLine;

    @NonNull
    public final View vRightMarquee;

    /**
     * Private, and within this class it is called only by bind, which passes its locals
     * positionally. Many adjacent parameters share a type, so reordering parameters without
     * reordering the argument list in bind would still compile but would silently swap views
     * between fields.
     */
    private FrWawaRoomNewV2Binding(@NonNull ConstraintLayout rootView,
                                   @NonNull LottieAnimationView aeCoin, @NonNull LottieAnimationView aeDeng,
                                   @NonNull LottieAnimationView aeYaogan, @NonNull ConstraintLayout audienceFrame,
                                   @NonNull ConstraintLayout base,
                                   @NonNull CusImageView chipImg, @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clBottom1,
                                   @NonNull ConstraintLayout clBottom2, @NonNull ConstraintLayout clChip,
                                   @NonNull ConstraintLayout clWelfare,
                                   @NonNull LinearLayout clockFrame, @NonNull CircleImageView cvAvatar,
                                   @NonNull ImageView ivAddressButton, @NonNull ImageView ivAddressClose, @NonNull View ivAddressPress,
                                   @NonNull ImageView ivAddressTip, @NonNull CircleImageView ivAudience1,
                                   @NonNull CircleImageView ivAudience2, @NonNull CircleImageView ivAudience3,
                                   @NonNull ImageView ivAvatarBg, @NonNull ImageView ivBaojiaBack, @NonNull ImageView ivBaojiaFront,
                                   @NonNull ImageView ivBg, @NonNull ImageView ivBottom, @NonNull ImageView ivBt, @NonNull ImageView ivCamera,
                                   @NonNull ImageView ivCard, @NonNull ImageView ivChip, @NonNull CusImageView ivDetail,
                                   @NonNull ImageView ivDetailBg, @NonNull ImageView ivGo, @NonNull ImageView ivHighlight,
                                   @NonNull ImageView ivLeft, @NonNull ImageView ivMusic,
                                   @NonNull ImageView ivPendant, @NonNull ImageView ivPlay,
                                   @NonNull ImageView ivPlayBg, @NonNull ImageView ivPlaying, @NonNull ImageView ivReadyGo,
                                   @NonNull ImageView ivRight, @NonNull ImageView ivRoom, @NonNull ImageView ivRoomFpj,
                                   @NonNull ImageView ivRoomYfs, @NonNull ImageView ivService, @NonNull ImageView ivUp,
                                   @NonNull ImageView ivWelfare, @NonNull ImageView ivWelfrareClose, @NonNull ImageView llBack,
                                   @NonNull LinearLayout llBajiValue, @NonNull AdapterViewFlipper llCatchHead,
                                   @NonNull LottieAnimationView lottieChip, @NonNull LottieAnimationView lottieChipStar,
                                   @NonNull ImageView preview, @NonNull ImageView rlCatchDoll, @NonNull RecyclerView rvChat,
                                   @NonNull CircleClock settleClock, @NonNull Space spAddressBottom, @NonNull Space spAddressTop,
                                   @NonNull Space spacePeople,
                                   @NonNull ShapeText stSummerTips, @NonNull ShapeView svAddress, @NonNull AutoToolbar toolbar,
                                   @NonNull TextView tvAnimation, @NonNull ExpandTextView tvAnnounce, @NonNull TextView tvBeginText,
                                   @NonNull TextView tvBjName, @NonNull TextView tvBjTotal, @NonNull TextView tvBjValue,
                                   @NonNull ImageView tvBuyLebi,
                                   @NonNull ShapeText tvCatchCount, @NonNull TextView tvChipCount, @NonNull TextView tvCount,
                                   @NonNull TextView tvCredit, @NonNull TextView tvFpj,
                                   @NonNull ShapeText tvMachineDownTip, @NonNull TextView tvRoom, @NonNull TextView tvRoomNum,
                                   @NonNull TextView tvStyleBubble, @NonNull TextView tvStyleNo, @NonNull TextView tvThisPay,
                                   @NonNull TextView tvWelfareBottom, @NonNull TextView tvWelfareTop, @NonNull TextView tvYfs,
                                   @NonNull ShapeText tvYfsCount, @NonNull TextView tvYue, @NonNull TXCloudVideoView txVideoView,
                                   @NonNull FrameLayout vBg,
                                   @NonNull ImageView vBgBottom, @NonNull View vLeftMarquee, @NonNull View vLine, @NonNull View vRightMarquee) {
        // Each parameter is copied into the field of the same name. Because the fields are final,
        // a binding can never be repointed at different views after construction.
        this.rootView = rootView;
        this.aeCoin = aeCoin;
        this.aeDeng = aeDeng;
        this.aeYaogan = aeYaogan;
        this.audienceFrame = audienceFrame;
        this.base = base;
        this.chipImg = chipImg;
        this.clAddress = clAddress;
        this.clBottom1 = clBottom1;
        this.clBottom2 = clBottom2;
        this.clChip = clChip;
        this.clWelfare = clWelfare;
        this.clockFrame = clockFrame;
        this.cvAvatar = cvAvatar;
        this.ivAddressButton = ivAddressButton;
        this.ivAddressClose = ivAddressClose;
        this.ivAddressPress = ivAddressPress;
        this.ivAddressTip = ivAddressTip;
        this.ivAudience1 = ivAudience1;
        this.ivAudience2 = ivAudience2;
        this.ivAudience3 = ivAudience3;
        this.ivAvatarBg = ivAvatarBg;
        this.ivBaojiaBack = ivBaojiaBack;
        this.ivBaojiaFront = ivBaojiaFront;
        this.ivBg = ivBg;
        this.ivBottom = ivBottom;
        this.ivBt = ivBt;
        this.ivCamera = ivCamera;
        this.ivCard = ivCard;
        this.ivChip = ivChip;
        this.ivDetail = ivDetail;
        this.ivDetailBg = ivDetailBg;
        this.ivGo = ivGo;
        this.ivHighlight = ivHighlight;
        this.ivLeft = ivLeft;
        this.ivMusic = ivMusic;
        this.ivPendant = ivPendant;
        this.ivPlay = ivPlay;
        this.ivPlayBg = ivPlayBg;
        this.ivPlaying = ivPlaying;
        this.ivReadyGo = ivReadyGo;
        this.ivRight = ivRight;
        this.ivRoom = ivRoom;
        this.ivRoomFpj = ivRoomFpj;
        this.ivRoomYfs = ivRoomYfs;
        this.ivService = ivService;
        this.ivUp = ivUp;
        this.ivWelfare = ivWelfare;
        this.ivWelfrareClose = ivWelfrareClose;
        this.llBack = llBack;
        this.llBajiValue = llBajiValue;
        this.llCatchHead = llCatchHead;
        this.lottieChip = lottieChip;
        this.lottieChipStar = lottieChipStar;
        this.preview = preview;
        this.rlCatchDoll = rlCatchDoll;
        this.rvChat = rvChat;
        this.settleClock = settleClock;
        this.spAddressBottom = spAddressBottom;
        this.spAddressTop = spAddressTop;
        this.spacePeople = spacePeople;
        this.stSummerTips = stSummerTips;
        this.svAddress = svAddress;
        this.toolbar = toolbar;
        this.tvAnimation = tvAnimation;
        this.tvAnnounce = tvAnnounce;
        this.tvBeginText = tvBeginText;
        this.tvBjName = tvBjName;
        this.tvBjTotal = tvBjTotal;
        this.tvBjValue = tvBjValue;
        this.tvBuyLebi = tvBuyLebi;
        this.tvCatchCount = tvCatchCount;
        this.tvChipCount = tvChipCount;
        this.tvCount = tvCount;
        this.tvCredit = tvCredit;
        this.tvFpj = tvFpj;
        this.tvMachineDownTip = tvMachineDownTip;
        this.tvRoom = tvRoom;
        this.tvRoomNum = tvRoomNum;
        this.tvStyleBubble = tvStyleBubble;
        this.tvStyleNo = tvStyleNo;
        this.tvThisPay = tvThisPay;
        this.tvWelfareBottom = tvWelfareBottom;
        this.tvWelfareTop = tvWelfareTop;
        this.tvYfs = tvYfs;
        this.tvYfsCount = tvYfsCount;
        this.tvYue = tvYue;
        this.txVideoView = txVideoView;
        this.vBg = vBg;
        this.vBgBottom = vBgBottom;
        this.vLeftMarquee = vLeftMarquee;
        this.vLine = vLine;
        this.vRightMarquee = vRightMarquee;
    }

    /**
     * Returns the ConstraintLayout that bind received. This is the view to pass to setContentView
     * or to return from a fragment's onCreateView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent. With a null parent, the root's XML layout attributes
     * are not turned into LayoutParams, so the returned view is detached and only gets sizing
     * rules once it is added to a container.
     */
    @NonNull
    public static FrWawaRoomNewV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes attachToParent as false, so the three-argument overload never calls addView on
        // the null parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and builds the binding. parent is used to generate the root's
     * LayoutParams even when not attaching. It must be non-null when attachToParent is true,
     * because addView is then called on it.
     */
    @NonNull
    public static FrWawaRoomNewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the inflated root itself. With
        // true it would return the parent, and bind would search from the wrong view and store the
        // parent as the root.
        View root = inflater.inflate(R.layout.h3, parent, false);
        // Attaching manually after inflation keeps the returned root fixed while still honouring
        // the caller's request to add it to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment. If the layout lacks an expected id, the exception
        // propagates after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Resolves every child by id in a fixed order and returns a binding only if all are found. It
     * works on any view, not just one produced by inflate, so a view inflated elsewhere from the
     * same layout can also be bound.
     */
    @NonNull
    public static FrWawaRoomNewV2Binding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is assigned before each search so that, when
        // a search returns null, the error code after the block can report exactly that id.
        int id;
        // A labeled block used as a forward jump. Each break missingId skips the remaining lookups
        // and the return, landing on the exception code just below the block.
        missingId:
        {
            // Example: if this first lookup finds nothing, id still equals R.id.bf and the break
            // leaves the block, so the thrown message names that resource. Later ids are never
            // checked, so only the first absent view in this order is reported.
            id = R.id.bf;
            // findChildViewById searches the root's descendants and returns null when no view has
            // the id. Its result is cast to the declared local type at assignment, so a view of an
            // incompatible class raises ClassCastException here instead of the missing-id message.
            LottieAnimationView aeCoin = ViewBindings.findChildViewById(rootView, id);
            if (aeCoin == null) {
                break missingId;
            }

            id = R.id.bh;
            LottieAnimationView aeDeng = ViewBindings.findChildViewById(rootView, id);
            if (aeDeng == null) {
                break missingId;
            }

            id = R.id.bm;
            LottieAnimationView aeYaogan = ViewBindings.findChildViewById(rootView, id);
            if (aeYaogan == null) {
                break missingId;
            }

            // audienceFrame is the last lookup before the root cast below. If any of the four
            // lookups so far fails, the cast never runs.
            id = R.id.cc;
            ConstraintLayout audienceFrame = ViewBindings.findChildViewById(rootView, id);
            if (audienceFrame == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it has no null check. Because the cast runs only
            // after the four lookups above succeed, a root that is not a ConstraintLayout raises
            // ClassCastException only when aeCoin, aeDeng, aeYaogan and audienceFrame are all
            // present; otherwise the missing-id exception comes first.
            ConstraintLayout base = (ConstraintLayout) rootView;

            // From here on every lookup follows the same three steps: set id, search, break on
            // null. Inserting a new lookup without the id assignment would make a failure report
            // the previous view's id instead.
            id = R.id.ft;
            CusImageView chipImg = ViewBindings.findChildViewById(rootView, id);
            if (chipImg == null) {
                break missingId;
            }

            id = R.id.g4;
            ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
            if (clAddress == null) {
                break missingId;
            }

            id = R.id.g7;
            ConstraintLayout clBottom1 = ViewBindings.findChildViewById(rootView, id);
            if (clBottom1 == null) {
                break missingId;
            }

            id = R.id.g8;
            ConstraintLayout clBottom2 = ViewBindings.findChildViewById(rootView, id);
            if (clBottom2 == null) {
                break missingId;
            }

            id = R.id.ga;
            ConstraintLayout clChip = ViewBindings.findChildViewById(rootView, id);
            if (clChip == null) {
                break missingId;
            }

            id = R.id.gw;
            ConstraintLayout clWelfare = ViewBindings.findChildViewById(rootView, id);
            if (clWelfare == null) {
                break missingId;
            }

            id = R.id.h2;
            LinearLayout clockFrame = ViewBindings.findChildViewById(rootView, id);
            if (clockFrame == null) {
                break missingId;
            }

            // Expects a CircleImageView. A plain ImageView under this id in the layout would fail
            // the implicit cast with ClassCastException rather than be reported as missing.
            id = R.id.i5;
            CircleImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (cvAvatar == null) {
                break missingId;
            }

            id = R.id.nj;
            ImageView ivAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressButton == null) {
                break missingId;
            }

            id = R.id.nk;
            ImageView ivAddressClose = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressClose == null) {
                break missingId;
            }

            // Typed View, so unlike its ImageView neighbours this lookup can fail only because the
            // id is absent, never because of the view's class.
            id = R.id.nl;
            View ivAddressPress = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressPress == null) {
                break missingId;
            }

            id = R.id.nm;
            ImageView ivAddressTip = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressTip == null) {
                break missingId;
            }

            // The three audience lookups run in numeric order. Example: with ivAudience2 and
            // ivAudience3 both absent, the break happens here on ivAudience2 and the third lookup
            // never runs.
            id = R.id.nr;
            CircleImageView ivAudience1 = ViewBindings.findChildViewById(rootView, id);
            if (ivAudience1 == null) {
                break missingId;
            }

            id = R.id.ns;
            CircleImageView ivAudience2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAudience2 == null) {
                break missingId;
            }

            id = R.id.nt;
            CircleImageView ivAudience3 = ViewBindings.findChildViewById(rootView, id);
            if (ivAudience3 == null) {
                break missingId;
            }

            id = R.id.nv;
            ImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarBg == null) {
                break missingId;
            }

            id = R.id.nx;
            ImageView ivBaojiaBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBaojiaBack == null) {
                break missingId;
            }

            id = R.id.ny;
            ImageView ivBaojiaFront = ViewBindings.findChildViewById(rootView, id);
            if (ivBaojiaFront == null) {
                break missingId;
            }

            id = R.id.o1;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.o5;
            ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBottom == null) {
                break missingId;
            }

            id = R.id.o7;
            ImageView ivBt = ViewBindings.findChildViewById(rootView, id);
            if (ivBt == null) {
                break missingId;
            }

            id = R.id.oa;
            ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.od;
            ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.oj;
            ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
            if (ivChip == null) {
                break missingId;
            }

            id = R.id.p0;
            CusImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivDetail == null) {
                break missingId;
            }

            id = R.id.p2;
            ImageView ivDetailBg = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailBg == null) {
                break missingId;
            }

            id = R.id.pq;
            ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
            if (ivGo == null) {
                break missingId;
            }

            id = R.id.pw;
            ImageView ivHighlight = ViewBindings.findChildViewById(rootView, id);
            if (ivHighlight == null) {
                break missingId;
            }

            id = R.id.qf;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.qr;
            ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMusic == null) {
                break missingId;
            }

            id = R.id.qv;
            ImageView ivPendant = ViewBindings.findChildViewById(rootView, id);
            if (ivPendant == null) {
                break missingId;
            }

            id = R.id.qz;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.r1;
            ImageView ivPlayBg = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayBg == null) {
                break missingId;
            }

            id = R.id.r5;
            ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaying == null) {
                break missingId;
            }

            id = R.id.rf;
            ImageView ivReadyGo = ViewBindings.findChildViewById(rootView, id);
            if (ivReadyGo == null) {
                break missingId;
            }

            id = R.id.rl;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.rm;
            ImageView ivRoom = ViewBindings.findChildViewById(rootView, id);
            if (ivRoom == null) {
                break missingId;
            }

            id = R.id.rn;
            ImageView ivRoomFpj = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomFpj == null) {
                break missingId;
            }

            id = R.id.ro;
            ImageView ivRoomYfs = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomYfs == null) {
                break missingId;
            }

            id = R.id.rw;
            ImageView ivService = ViewBindings.findChildViewById(rootView, id);
            if (ivService == null) {
                break missingId;
            }

            id = R.id.sg;
            ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
            if (ivUp == null) {
                break missingId;
            }

            id = R.id.sn;
            ImageView ivWelfare = ViewBindings.findChildViewById(rootView, id);
            if (ivWelfare == null) {
                break missingId;
            }

            id = R.id.sq;
            ImageView ivWelfrareClose = ViewBindings.findChildViewById(rootView, id);
            if (ivWelfrareClose == null) {
                break missingId;
            }

            // Looked up as ImageView to match its field. The break-on-null path works the same
            // whatever type the local is declared with.
            id = R.id.tv;
            ImageView llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.tw;
            LinearLayout llBajiValue = ViewBindings.findChildViewById(rootView, id);
            if (llBajiValue == null) {
                break missingId;
            }

            // Requires an AdapterViewFlipper under this id. A different adapter-view class under
            // the same id fails the cast rather than the null check.
            id = R.id.ty;
            AdapterViewFlipper llCatchHead = ViewBindings.findChildViewById(rootView, id);
            if (llCatchHead == null) {
                break missingId;
            }

            id = R.id.vd;
            LottieAnimationView lottieChip = ViewBindings.findChildViewById(rootView, id);
            if (lottieChip == null) {
                break missingId;
            }

            id = R.id.ve;
            LottieAnimationView lottieChipStar = ViewBindings.findChildViewById(rootView, id);
            if (lottieChipStar == null) {
                break missingId;
            }

            id = R.id.yr;
            ImageView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.a13;
            ImageView rlCatchDoll = ViewBindings.findChildViewById(rootView, id);
            if (rlCatchDoll == null) {
                break missingId;
            }

            id = R.id.a2_;
            RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
            if (rvChat == null) {
                break missingId;
            }

            id = R.id.a3s;
            CircleClock settleClock = ViewBindings.findChildViewById(rootView, id);
            if (settleClock == null) {
                break missingId;
            }

            // The three Space lookups are mandatory like all others. bind does nothing with them
            // beyond passing them to the constructor, yet their absence still aborts the binding.
            id = R.id.a4e;
            Space spAddressBottom = ViewBindings.findChildViewById(rootView, id);
            if (spAddressBottom == null) {
                break missingId;
            }

            id = R.id.a4f;
            Space spAddressTop = ViewBindings.findChildViewById(rootView, id);
            if (spAddressTop == null) {
                break missingId;
            }

            id = R.id.a4v;
            Space spacePeople = ViewBindings.findChildViewById(rootView, id);
            if (spacePeople == null) {
                break missingId;
            }

            id = R.id.a5v;
            ShapeText stSummerTips = ViewBindings.findChildViewById(rootView, id);
            if (stSummerTips == null) {
                break missingId;
            }

            id = R.id.a6m;
            ShapeView svAddress = ViewBindings.findChildViewById(rootView, id);
            if (svAddress == null) {
                break missingId;
            }

            id = R.id.a8o;
            AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.a9m;
            TextView tvAnimation = ViewBindings.findChildViewById(rootView, id);
            if (tvAnimation == null) {
                break missingId;
            }

            id = R.id.a9n;
            ExpandTextView tvAnnounce = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnounce == null) {
                break missingId;
            }

            id = R.id.a9x;
            TextView tvBeginText = ViewBindings.findChildViewById(rootView, id);
            if (tvBeginText == null) {
                break missingId;
            }

            id = R.id.a_2;
            TextView tvBjName = ViewBindings.findChildViewById(rootView, id);
            if (tvBjName == null) {
                break missingId;
            }

            id = R.id.a_3;
            TextView tvBjTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvBjTotal == null) {
                break missingId;
            }

            id = R.id.a_4;
            TextView tvBjValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBjValue == null) {
                break missingId;
            }

            // ImageView-typed, consistent with its field. A TextView under this id would pass the
            // null check but throw ClassCastException on assignment.
            id = R.id.a_7;
            ImageView tvBuyLebi = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyLebi == null) {
                break missingId;
            }

            id = R.id.a_e;
            ShapeText tvCatchCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCatchCount == null) {
                break missingId;
            }

            id = R.id.a_l;
            TextView tvChipCount = ViewBindings.findChildViewById(rootView, id);
            if (tvChipCount == null) {
                break missingId;
            }

            id = R.id.aa3;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.aad;
            TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
            if (tvCredit == null) {
                break missingId;
            }

            id = R.id.aby;
            TextView tvFpj = ViewBindings.findChildViewById(rootView, id);
            if (tvFpj == null) {
                break missingId;
            }

            id = R.id.ad9;
            ShapeText tvMachineDownTip = ViewBindings.findChildViewById(rootView, id);
            if (tvMachineDownTip == null) {
                break missingId;
            }

            id = R.id.aez;
            TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvRoom == null) {
                break missingId;
            }

            id = R.id.af1;
            TextView tvRoomNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomNum == null) {
                break missingId;
            }

            id = R.id.afy;
            TextView tvStyleBubble = ViewBindings.findChildViewById(rootView, id);
            if (tvStyleBubble == null) {
                break missingId;
            }

            id = R.id.afz;
            TextView tvStyleNo = ViewBindings.findChildViewById(rootView, id);
            if (tvStyleNo == null) {
                break missingId;
            }

            id = R.id.ag_;
            TextView tvThisPay = ViewBindings.findChildViewById(rootView, id);
            if (tvThisPay == null) {
                break missingId;
            }

            id = R.id.ahi;
            TextView tvWelfareBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvWelfareBottom == null) {
                break missingId;
            }

            id = R.id.ahj;
            TextView tvWelfareTop = ViewBindings.findChildViewById(rootView, id);
            if (tvWelfareTop == null) {
                break missingId;
            }

            id = R.id.aht;
            TextView tvYfs = ViewBindings.findChildViewById(rootView, id);
            if (tvYfs == null) {
                break missingId;
            }

            id = R.id.ahu;
            ShapeText tvYfsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvYfsCount == null) {
                break missingId;
            }

            id = R.id.ahw;
            TextView tvYue = ViewBindings.findChildViewById(rootView, id);
            if (tvYue == null) {
                break missingId;
            }

            // If the search fails here, every earlier lookup has already succeeded, since each
            // break happens at the first null and nothing after it runs.
            id = R.id.ahy;
            TXCloudVideoView txVideoView = ViewBindings.findChildViewById(rootView, id);
            if (txVideoView == null) {
                break missingId;
            }

            id = R.id.aic;
            FrameLayout vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            id = R.id.aid;
            ImageView vBgBottom = ViewBindings.findChildViewById(rootView, id);
            if (vBgBottom == null) {
                break missingId;
            }

            id = R.id.aj1;
            View vLeftMarquee = ViewBindings.findChildViewById(rootView, id);
            if (vLeftMarquee == null) {
                break missingId;
            }

            id = R.id.aj2;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means every lookup matched; id then still
            // holds this value, but it goes unused on the success path.
            id = R.id.aja;
            View vRightMarquee = ViewBindings.findChildViewById(rootView, id);
            if (vRightMarquee == null) {
                break missingId;
            }

            // base is passed twice, first as rootView and then as the base field, which is why
            // getRoot() and base return the same object. The arguments are positional and must
            // follow the constructor's parameter order exactly.
            return new FrWawaRoomNewV2Binding(base, aeCoin, aeDeng, aeYaogan,
                    audienceFrame, base, chipImg, clAddress, clBottom1, clBottom2, clChip,
                    clWelfare, clockFrame, cvAvatar, ivAddressButton, ivAddressClose, ivAddressPress,
                    ivAddressTip, ivAudience1, ivAudience2, ivAudience3, ivAvatarBg, ivBaojiaBack,
                    ivBaojiaFront, ivBg, ivBottom, ivBt, ivCamera, ivCard, ivChip, ivDetail, ivDetailBg,
                    ivGo, ivHighlight, ivLeft, ivMusic, ivPendant, ivPlay, ivPlayBg, ivPlaying,
                    ivReadyGo, ivRight, ivRoom, ivRoomFpj, ivRoomYfs, ivService, ivUp, ivWelfare,
                    ivWelfrareClose, llBack, llBajiValue, llCatchHead, lottieChip, lottieChipStar,
                    preview, rlCatchDoll, rvChat, settleClock, spAddressBottom, spAddressTop, spacePeople,
                    stSummerTips, svAddress, toolbar, tvAnimation, tvAnnounce, tvBeginText, tvBjName, tvBjTotal,
                    tvBjValue, tvBuyLebi, tvCatchCount, tvChipCount, tvCount, tvCredit, tvFpj, tvMachineDownTip,
                    tvRoom, tvRoomNum, tvStyleBubble, tvStyleNo, tvThisPay, tvWelfareBottom, tvWelfareTop,
                    tvYfs, tvYfsCount, tvYue, txVideoView, vBg, vBgBottom, vLeftMarquee,
                    vLine, vRightMarquee);
        }
        // Reached only through a break out of the labeled block. getResourceName turns the numeric
        // id into its package:type/entry form, and throws Resources.NotFoundException instead if
        // the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers of bind and inflate never receive a
        // partly bound object. The message is the fixed prefix joined with the resource name from
        // the previous line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
