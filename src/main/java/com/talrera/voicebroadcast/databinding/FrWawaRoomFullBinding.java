/*
 * Binds a fixed set of child views from one inflated screen layout to typed final fields, so
 * callers reach each view without repeating lookups. The inflate overloads inflate the layout
 * resource, optionally add it to a parent, and pass the root to bind. bind looks up each required
 * id in a fixed order and stops at the first one that is absent. It then either builds the object
 * through the private constructor or throws a NullPointerException that names the missing id. A
 * built object holds only view references, with no other state or behaviour, and getRoot hands
 * back the top ConstraintLayout.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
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
 * Immutable holder for the views of exactly one inflated tree, so inflating twice gives two
 * bindings that point at different views. While an instance is referenced it keeps that whole view
 * tree reachable, including every view stored in its fields.
 */
public final class FrWawaRoomFullBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, as the ViewBinding interface requires. It is
     * set from the cast in bind, so the layout's top element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Like every public field here, this is assigned once in the constructor and is non-null from
     * then on. bind never calls the constructor while any lookup returned null, so callers can
     * dereference these fields without null checks.
     */
    @NonNull
    public final ConstraintLayout audienceFrame;

    /**
     * Typed as CusImageView, not ImageView. bind assigns whatever view it finds under this id to
     * this type, so the layout element must be this class or a subclass, or the lookup throws
     * ClassCastException.
     */
    @NonNull
    public final CusImageView chipImg;

    @NonNull
    public final ConstraintLayout clAddress;

    @NonNull
    public final ConstraintLayout clBottom1;

    @NonNull
    public final ConstraintLayout clBottom2;

    @NonNull
    public final ConstraintLayout clChatBottom;

    @NonNull
    public final ConstraintLayout clChip;

    @NonNull
    public final ConstraintLayout clWelfare;

    /**
     * Typed as LinearLayout, unlike the ConstraintLayout containers around it. The element under
     * this id must therefore be a LinearLayout or a subclass, and callers get its API without
     * casting.
     */
    @NonNull
    public final LinearLayout clockFrame;

    @NonNull
    public final CircleImageView cvAvatar;

    @NonNull
    public final EditText editMessage;

    @NonNull
    public final ImageView ivAddressButton;

    @NonNull
    public final ImageView ivAddressClose;

    /**
     * Typed only as View, so callers get just the base View API. Any widget class placed under
     * this id in the layout satisfies the lookup in bind.
     */
    @NonNull
    public final View ivAddressPress;

    @NonNull
    public final ImageView ivAddressTip;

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
    public final ImageView ivBottom;

    @NonNull
    public final ImageView ivBottomPic;

    @NonNull
    public final ImageView ivCamera;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final ImageView ivChat;

    @NonNull
    public final ImageView ivChip;

    @NonNull
    public final ImageView ivCwk;

    @NonNull
    public final CusImageView ivDetail;

    @NonNull
    public final CusImageView ivDetail2;

    @NonNull
    public final ImageView ivDetailBg;

    @NonNull
    public final ImageView ivDetailBg2;

    @NonNull
    public final ImageView ivDianpian;

    @NonNull
    public final ImageView ivGo;

    @NonNull
    public final ImageView ivHighlight;

    @NonNull
    public final ImageView ivJp;

    @NonNull
    public final ImageView ivJt;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivMusic;

    @NonNull
    public final ImageView ivPendant;

    @NonNull
    public final ImageView ivPlay;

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
    public final ImageView ivRun;

    @NonNull
    public final ImageView ivService;

    @NonNull
    public final ImageView ivUp;

    @NonNull
    public final ImageView ivWelfare;

    @NonNull
    public final ImageView ivWelfrareClose;

    /**
     * Declared as ImageView whatever its prefix suggests, and bind checks the type against the
     * layout element, not the name. Changing the element's class in the layout means changing this
     * field, its constructor parameter and its lookup together.
     */
    @NonNull
    public final ImageView llBack;

    @NonNull
    public final LinearLayout llBajiValue;

    /**
     * An AdapterViewFlipper shows nothing until an adapter is set. The binding only supplies the
     * reference, so the caller must provide the adapter.
     */
    @NonNull
    public final AdapterViewFlipper llCatchHead;

    @NonNull
    public final LinearLayout llSure;

    /**
     * The binding neither loads nor starts an animation on this view. Playback depends on
     * attributes in the layout or on calls made by the holder of the binding.
     */
    @NonNull
    public final LottieAnimationView lottieChip;

    @NonNull
    public final LottieAnimationView lottieChipStar;

    @NonNull
    public final ImageView preview;

    @NonNull
    public final ImageView rlCatchDoll;

    /**
     * The binding does not attach an adapter or a layout manager. Items appear only once the
     * layout attributes or the caller supply both.
     */
    @NonNull
    public final RecyclerView rvChat;

    @NonNull
    public final CircleClock settleClock;

    /**
     * Uses the Space class imported from androidx.legacy.widget. spDianpian instead uses the
     * platform android.widget.Space, and the two are separate classes, so each field's type must
     * match its own layout element.
     */
    @NonNull
    public final Space spAddressBottom;

    @NonNull
    public final Space spAddressTop;

    /**
     * Fully qualified because the plain name Space in this file resolves to the androidx.legacy
     * import. Without the package prefix, this field would silently take the other class.
     */
    @NonNull
    public final android.widget.Space spDianpian;

    @NonNull
    public final Space spRoom;

    @NonNull
    public final Space spacePeople;

    @NonNull
    public final ShapeView stFlipper;

    @NonNull
    public final ShapeText stGkDjs;

    @NonNull
    public final ShapeText stSummerTips;

    @NonNull
    public final ShapeView svAddress;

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
     * Stored as ImageView whatever its prefix suggests, so bind requires an image view, or a
     * subclass, under this id.
     */
    @NonNull
    public final ImageView tvBuyLebi;

    @NonNull
    public final ImageView tvBuyLebiMark;

    @NonNull
    public final ShapeText tvCatchCount;

    @NonNull
    public final TextView tvChipCount;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCredit;

    @NonNull
    public final TextView tvCwk;

    @NonNull
    public final TextView tvEndGame;

    @NonNull
    public final TextView tvFpj;

    @NonNull
    public final ShapeText tvMachineDownTip;

    @NonNull
    public final ShapeText tvMessageSend;

    @NonNull
    public final TextView tvRoom;

    @NonNull
    public final TextView tvRoomNum;

    @NonNull
    public final TextView tvStyleBubble;

    @NonNull
    public final TextView tvStyleNo;

    @NonNull
    public final TextView tvSureSecond;

    @NonNull
    public final TextView tvSureTips;

    @NonNull
    public final TextView tvThisPay;

    @NonNull
    public final TextView tvWelfareBottom;

    @NonNull
    public final TextView tvWelfareTop;

    @NonNull
    public final TextView tvYfs;

    /**
     * AppCompatTextView is a TextView subclass. Declaring the narrower type lets callers use its
     * extra API without casting, but it also requires the layout element to be that class or a
     * subclass.
     */
    @NonNull
    public final AppCompatTextView tvYfsCount;

    @NonNull
    public final ShapeText tvYue;

    /**
     * Video view from the imported rtmp UI package. The binding only holds the reference, and
     * attaching any stream to it is left to the caller.
     */
    @NonNull
    public final TXCloudVideoView txVideoView;

    /**
     * A plain View, so any element the layout places under this id passes the lookup.
     */
    @NonNull
    public final View viewFront;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The parameter order must match both the assignments below and the argument list in
     * bind. Many parameters share a type, so a swapped pair such as ivDetailBg and ivDetailBg2
     * would still compile and quietly bind the wrong view.
     */
    private FrWawaRoomFullBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout audienceFrame, @NonNull CusImageView chipImg,
            @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clBottom1,
            @NonNull ConstraintLayout clBottom2, @NonNull ConstraintLayout clChatBottom,
            @NonNull ConstraintLayout clChip, @NonNull ConstraintLayout clWelfare,
            @NonNull LinearLayout clockFrame, @NonNull CircleImageView cvAvatar,
            @NonNull EditText editMessage, @NonNull ImageView ivAddressButton,
            @NonNull ImageView ivAddressClose, @NonNull View ivAddressPress,
            @NonNull ImageView ivAddressTip, @NonNull CircleImageView ivAudience1,
            @NonNull CircleImageView ivAudience2, @NonNull CircleImageView ivAudience3,
            @NonNull ImageView ivAvatarBg, @NonNull ImageView ivBaojiaBack,
            @NonNull ImageView ivBaojiaFront, @NonNull ImageView ivBottom,
            @NonNull ImageView ivBottomPic, @NonNull ImageView ivCamera, @NonNull ImageView ivCard,
            @NonNull ImageView ivChat, @NonNull ImageView ivChip, @NonNull ImageView ivCwk,
            @NonNull CusImageView ivDetail, @NonNull CusImageView ivDetail2,
            @NonNull ImageView ivDetailBg, @NonNull ImageView ivDetailBg2,
            @NonNull ImageView ivDianpian, @NonNull ImageView ivGo, @NonNull ImageView ivHighlight,
            @NonNull ImageView ivJp, @NonNull ImageView ivJt, @NonNull ImageView ivLeft,
            @NonNull ImageView ivMusic, @NonNull ImageView ivPendant, @NonNull ImageView ivPlay,
            @NonNull ImageView ivPlaying, @NonNull ImageView ivReadyGo, @NonNull ImageView ivRight,
            @NonNull ImageView ivRoom, @NonNull ImageView ivRoomFpj, @NonNull ImageView ivRoomYfs,
            @NonNull ImageView ivRun, @NonNull ImageView ivService, @NonNull ImageView ivUp,
            @NonNull ImageView ivWelfare, @NonNull ImageView ivWelfrareClose,
            @NonNull ImageView llBack, @NonNull LinearLayout llBajiValue,
            @NonNull AdapterViewFlipper llCatchHead, @NonNull LinearLayout llSure,
            @NonNull LottieAnimationView lottieChip, @NonNull LottieAnimationView lottieChipStar,
            @NonNull ImageView preview, @NonNull ImageView rlCatchDoll,
            @NonNull RecyclerView rvChat, @NonNull CircleClock settleClock,
            @NonNull Space spAddressBottom, @NonNull Space spAddressTop,
            @NonNull android.widget.Space spDianpian, @NonNull Space spRoom,
            @NonNull Space spacePeople, @NonNull ShapeView stFlipper, @NonNull ShapeText stGkDjs,
            @NonNull ShapeText stSummerTips, @NonNull ShapeView svAddress,
            @NonNull AutoToolbar toolbar, @NonNull TextView tvAnimation,
            @NonNull ExpandTextView tvAnnounce, @NonNull TextView tvBeginText,
            @NonNull TextView tvBjName, @NonNull TextView tvBjTotal, @NonNull TextView tvBjValue,
            @NonNull ImageView tvBuyLebi, @NonNull ImageView tvBuyLebiMark,
            @NonNull ShapeText tvCatchCount, @NonNull TextView tvChipCount,
            @NonNull TextView tvCount, @NonNull TextView tvCredit, @NonNull TextView tvCwk,
            @NonNull TextView tvEndGame, @NonNull TextView tvFpj,
            @NonNull ShapeText tvMachineDownTip, @NonNull ShapeText tvMessageSend,
            @NonNull TextView tvRoom, @NonNull TextView tvRoomNum, @NonNull TextView tvStyleBubble,
            @NonNull TextView tvStyleNo, @NonNull TextView tvSureSecond, @NonNull TextView tvSureTips,
            @NonNull TextView tvThisPay, @NonNull TextView tvWelfareBottom,
            @NonNull TextView tvWelfareTop, @NonNull TextView tvYfs,
            @NonNull AppCompatTextView tvYfsCount, @NonNull ShapeText tvYue,
            @NonNull TXCloudVideoView txVideoView, @NonNull View viewFront) {
        // The root is stored apart from the children because getRoot returns it; it is not one of
        // the ids looked up in bind.
        this.root = rootView;
        // Straight reference copies; the constructor does no validation of its own and relies on
        // the checks in bind.
        this.audienceFrame = audienceFrame;
        this.chipImg = chipImg;
        this.clAddress = clAddress;
        this.clBottom1 = clBottom1;
        this.clBottom2 = clBottom2;
        this.clChatBottom = clChatBottom;
        this.clChip = clChip;
        this.clWelfare = clWelfare;
        this.clockFrame = clockFrame;
        this.cvAvatar = cvAvatar;
        this.editMessage = editMessage;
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
        this.ivBottom = ivBottom;
        this.ivBottomPic = ivBottomPic;
        this.ivCamera = ivCamera;
        this.ivCard = ivCard;
        this.ivChat = ivChat;
        this.ivChip = ivChip;
        this.ivCwk = ivCwk;
        this.ivDetail = ivDetail;
        this.ivDetail2 = ivDetail2;
        this.ivDetailBg = ivDetailBg;
        this.ivDetailBg2 = ivDetailBg2;
        this.ivDianpian = ivDianpian;
        this.ivGo = ivGo;
        this.ivHighlight = ivHighlight;
        this.ivJp = ivJp;
        this.ivJt = ivJt;
        this.ivLeft = ivLeft;
        this.ivMusic = ivMusic;
        this.ivPendant = ivPendant;
        this.ivPlay = ivPlay;
        this.ivPlaying = ivPlaying;
        this.ivReadyGo = ivReadyGo;
        this.ivRight = ivRight;
        this.ivRoom = ivRoom;
        this.ivRoomFpj = ivRoomFpj;
        this.ivRoomYfs = ivRoomYfs;
        this.ivRun = ivRun;
        this.ivService = ivService;
        this.ivUp = ivUp;
        this.ivWelfare = ivWelfare;
        this.ivWelfrareClose = ivWelfrareClose;
        this.llBack = llBack;
        this.llBajiValue = llBajiValue;
        this.llCatchHead = llCatchHead;
        this.llSure = llSure;
        this.lottieChip = lottieChip;
        this.lottieChipStar = lottieChipStar;
        this.preview = preview;
        this.rlCatchDoll = rlCatchDoll;
        this.rvChat = rvChat;
        this.settleClock = settleClock;
        this.spAddressBottom = spAddressBottom;
        this.spAddressTop = spAddressTop;
        this.spDianpian = spDianpian;
        this.spRoom = spRoom;
        this.spacePeople = spacePeople;
        this.stFlipper = stFlipper;
        this.stGkDjs = stGkDjs;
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
        this.tvBuyLebiMark = tvBuyLebiMark;
        this.tvCatchCount = tvCatchCount;
        this.tvChipCount = tvChipCount;
        this.tvCount = tvCount;
        this.tvCredit = tvCredit;
        this.tvCwk = tvCwk;
        this.tvEndGame = tvEndGame;
        this.tvFpj = tvFpj;
        this.tvMachineDownTip = tvMachineDownTip;
        this.tvMessageSend = tvMessageSend;
        this.tvRoom = tvRoom;
        this.tvRoomNum = tvRoomNum;
        this.tvStyleBubble = tvStyleBubble;
        this.tvStyleNo = tvStyleNo;
        this.tvSureSecond = tvSureSecond;
        this.tvSureTips = tvSureTips;
        this.tvThisPay = tvThisPay;
        this.tvWelfareBottom = tvWelfareBottom;
        this.tvWelfareTop = tvWelfareTop;
        this.tvYfs = tvYfs;
        this.tvYfsCount = tvYfsCount;
        this.tvYue = tvYue;
        this.txVideoView = txVideoView;
        this.viewFront = viewFront;
    }

    /**
     * Returns the same instance that was passed to bind, so repeated calls never reinflate or
     * search the tree again.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent the inflater has no container
     * to generate layout params from, so the root element's layout_ attributes take effect only
     * once the view is added to a parent that supplies params.
     */
    @NonNull
    public static FrWawaRoomFullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater build layout params from the root element's layout_
     * attributes even without attaching. attachToParent true requires a non-null parent, because
     * addView is then called on it directly.
     */
    @NonNull
    public static FrWawaRoomFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater. With true, the inflater would return the parent
        // instead of the layout's own top view, and bind would then search and cast the wrong
        // view.
        View root = inflater.inflate(R.layout.h2, parent, false);
        // Attaching after inflation keeps the root variable pointing at the layout's top view. The
        // view is appended as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind may still throw here, and when attachToParent was true the view has already been
        // added to the parent by that point.
        return bind(root);
    }

    /**
     * Works on any view that is already inflated, as long as its top view is a ConstraintLayout
     * holding every required id. It throws a NullPointerException for the first missing id, or a
     * ClassCastException if the root or a found view has an unexpected class.
     */
    @NonNull
    public static FrWawaRoomFullBinding bind(@NonNull View rootView) {
        // Every lookup breaks out with the id of the first missing view.
        int id;
        // The labeled block lets each failed lookup leave with a single break instead of deep
        // nesting. The only normal exit is the return inside the block, so code after the block
        // runs only through a break, while id still holds the failed id.
        missingId: {
            // Lookups run in the same order as the fields, and only the first absent id is
            // reported. For example, if both ivChat and tvYue were missing, the exception would
            // name ivChat's id and tvYue would never be checked.
            id = R.id.cc;
            // findChildViewById searches the children of rootView, not rootView itself. Its
            // generic result is cast to the declared local type at this assignment, so a view of
            // the wrong class fails here with ClassCastException rather than with null.
            ConstraintLayout audienceFrame = ViewBindings.findChildViewById(rootView, id);
            if (audienceFrame == null) {
                break missingId;
            }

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

            id = R.id.g_;
            ConstraintLayout clChatBottom = ViewBindings.findChildViewById(rootView, id);
            if (clChatBottom == null) {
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

            // R.id.h2 and R.layout.h2 share a field name but belong to different nested R classes,
            // so they are separate resources. This one names a view inside the layout.
            id = R.id.h2;
            LinearLayout clockFrame = ViewBindings.findChildViewById(rootView, id);
            if (clockFrame == null) {
                break missingId;
            }

            id = R.id.i5;
            CircleImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (cvAvatar == null) {
                break missingId;
            }

            id = R.id.jg;
            // Returned as found, so text, hint and focus start as the layout declares them until
            // callers change them.
            EditText editMessage = ViewBindings.findChildViewById(rootView, id);
            if (editMessage == null) {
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

            id = R.id.nl;
            // The lookup asks only for View, so this check fails only when the id is absent, never
            // because of the element's class.
            View ivAddressPress = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressPress == null) {
                break missingId;
            }

            id = R.id.nm;
            ImageView ivAddressTip = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressTip == null) {
                break missingId;
            }

            // The three audience avatars are looked up one by one, and each is required. A layout
            // variant that shows fewer of them must still contain all three elements, hidden if
            // need be.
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

            id = R.id.o5;
            ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBottom == null) {
                break missingId;
            }

            id = R.id.o6;
            ImageView ivBottomPic = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomPic == null) {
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

            id = R.id.of;
            ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
            if (ivChat == null) {
                break missingId;
            }

            id = R.id.oj;
            ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
            if (ivChip == null) {
                break missingId;
            }

            id = R.id.ov;
            ImageView ivCwk = ViewBindings.findChildViewById(rootView, id);
            if (ivCwk == null) {
                break missingId;
            }

            // ivDetail and ivDetail2 share the CusImageView type. If their ids were swapped in the
            // layout, bind would still succeed, but each field would reference the other's view.
            id = R.id.p0;
            CusImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivDetail == null) {
                break missingId;
            }

            id = R.id.p1;
            CusImageView ivDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (ivDetail2 == null) {
                break missingId;
            }

            // Like the pair above, ivDetailBg and ivDetailBg2 share a type, so only the ids, not
            // the compiler, keep them apart.
            id = R.id.p2;
            ImageView ivDetailBg = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailBg == null) {
                break missingId;
            }

            id = R.id.p3;
            ImageView ivDetailBg2 = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailBg2 == null) {
                break missingId;
            }

            id = R.id.p6;
            ImageView ivDianpian = ViewBindings.findChildViewById(rootView, id);
            if (ivDianpian == null) {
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

            id = R.id.q9;
            ImageView ivJp = ViewBindings.findChildViewById(rootView, id);
            if (ivJp == null) {
                break missingId;
            }

            id = R.id.q_;
            ImageView ivJt = ViewBindings.findChildViewById(rootView, id);
            if (ivJt == null) {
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

            id = R.id.rp;
            ImageView ivRun = ViewBindings.findChildViewById(rootView, id);
            if (ivRun == null) {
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

            // The ImageView check here applies to the layout element under this id, whatever the
            // field's name suggests.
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

            // The AdapterViewFlipper check matches the field type. A plain LinearLayout under this
            // id would fail with ClassCastException even though the field's prefix matches the
            // other ll fields.
            id = R.id.ty;
            AdapterViewFlipper llCatchHead = ViewBindings.findChildViewById(rootView, id);
            if (llCatchHead == null) {
                break missingId;
            }

            id = R.id.uv;
            LinearLayout llSure = ViewBindings.findChildViewById(rootView, id);
            if (llSure == null) {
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

            // Looked up as the androidx.legacy Space; if the layout used the platform Space for
            // this element, the assignment would throw ClassCastException.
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

            // Looked up as android.widget.Space. The element under this id must be that class or a
            // subclass, or this assignment throws ClassCastException.
            id = R.id.a4h;
            android.widget.Space spDianpian = ViewBindings.findChildViewById(rootView, id);
            if (spDianpian == null) {
                break missingId;
            }

            id = R.id.a4l;
            Space spRoom = ViewBindings.findChildViewById(rootView, id);
            if (spRoom == null) {
                break missingId;
            }

            id = R.id.a4v;
            Space spacePeople = ViewBindings.findChildViewById(rootView, id);
            if (spacePeople == null) {
                break missingId;
            }

            id = R.id.a5g;
            ShapeView stFlipper = ViewBindings.findChildViewById(rootView, id);
            if (stFlipper == null) {
                break missingId;
            }

            id = R.id.a5h;
            ShapeText stGkDjs = ViewBindings.findChildViewById(rootView, id);
            if (stGkDjs == null) {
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

            // AutoToolbar is a project view; the binding stores it without any setup.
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

            id = R.id.a_7;
            ImageView tvBuyLebi = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyLebi == null) {
                break missingId;
            }

            id = R.id.a_8;
            ImageView tvBuyLebiMark = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyLebiMark == null) {
                break missingId;
            }

            // The ShapeText and ShapeView lookups depend on the same generic cast, so these
            // project classes must appear in the layout exactly, or as subclasses.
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

            id = R.id.aaj;
            TextView tvCwk = ViewBindings.findChildViewById(rootView, id);
            if (tvCwk == null) {
                break missingId;
            }

            id = R.id.ab_;
            TextView tvEndGame = ViewBindings.findChildViewById(rootView, id);
            if (tvEndGame == null) {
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

            id = R.id.ada;
            ShapeText tvMessageSend = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageSend == null) {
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

            id = R.id.ag4;
            TextView tvSureSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSureSecond == null) {
                break missingId;
            }

            id = R.id.ag5;
            TextView tvSureTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSureTips == null) {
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

            // The only AppCompatTextView lookup. A plain TextView element under this id would fail
            // here even though every other text field accepts one.
            id = R.id.ahu;
            AppCompatTextView tvYfsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvYfsCount == null) {
                break missingId;
            }

            id = R.id.ahw;
            ShapeText tvYue = ViewBindings.findChildViewById(rootView, id);
            if (tvYue == null) {
                break missingId;
            }

            id = R.id.ahy;
            TXCloudVideoView txVideoView = ViewBindings.findChildViewById(rootView, id);
            if (txVideoView == null) {
                break missingId;
            }

            // The last required view. Reaching the next statement means every lookup before it
            // found its view.
            id = R.id.ajz;
            View viewFront = ViewBindings.findChildViewById(rootView, id);
            if (viewFront == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout and throws
            // ClassCastException otherwise. The arguments follow the constructor's order, and this
            // return is the only path out of the block that skips the throw below.
            return new FrWawaRoomFullBinding((ConstraintLayout) rootView, audienceFrame, chipImg,
                    clAddress, clBottom1, clBottom2, clChatBottom, clChip, clWelfare, clockFrame,
                    cvAvatar, editMessage, ivAddressButton, ivAddressClose, ivAddressPress,
                    ivAddressTip, ivAudience1, ivAudience2, ivAudience3, ivAvatarBg, ivBaojiaBack,
                    ivBaojiaFront, ivBottom, ivBottomPic, ivCamera, ivCard, ivChat, ivChip, ivCwk,
                    ivDetail, ivDetail2, ivDetailBg, ivDetailBg2, ivDianpian, ivGo, ivHighlight,
                    ivJp, ivJt, ivLeft, ivMusic, ivPendant, ivPlay, ivPlaying, ivReadyGo, ivRight,
                    ivRoom, ivRoomFpj, ivRoomYfs, ivRun, ivService, ivUp, ivWelfare,
                    ivWelfrareClose, llBack, llBajiValue, llCatchHead, llSure, lottieChip,
                    lottieChipStar, preview, rlCatchDoll, rvChat, settleClock, spAddressBottom,
                    spAddressTop, spDianpian, spRoom, spacePeople, stFlipper, stGkDjs, stSummerTips,
                    svAddress, toolbar, tvAnimation, tvAnnounce, tvBeginText, tvBjName, tvBjTotal,
                    tvBjValue, tvBuyLebi, tvBuyLebiMark, tvCatchCount, tvChipCount, tvCount, tvCredit,
                    tvCwk, tvEndGame, tvFpj, tvMachineDownTip, tvMessageSend, tvRoom, tvRoomNum,
                    tvStyleBubble, tvStyleNo, tvSureSecond, tvSureTips, tvThisPay, tvWelfareBottom,
                    tvWelfareTop, tvYfs, tvYfsCount, tvYue, txVideoView, viewFront);
        }
        // Reached only through a break, so id is the first missing view's id. getResourceName
        // turns it into a package:type/entry name for the message, and it throws
        // Resources.NotFoundException itself if these resources don't know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull result true. A caller that must
        // cope with a layout lacking some of these ids has to catch the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
