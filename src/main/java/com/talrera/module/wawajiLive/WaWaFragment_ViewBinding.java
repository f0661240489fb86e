/*
 * Binds the views of a WaWaFragment's layout to the fragment's fields and wires up click handling,
 * implementing Butterknife's Unbinder. The constructor finds each view in the source hierarchy by
 * resource id and stores it on the target. A required view that is missing stops the bind with a
 * message naming the field; an optional one is left as null. Each clickable view gets a debounced
 * listener that forwards to the fragment's one onViewClicked(View) handler, and is also kept in a
 * private field here. unbind() later nulls the fragment's fields and removes those listeners, and
 * it may run only once per binding.
 */
package com.talrera.module.wawajiLive;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.leeyee.cwbl.R;
import com.talrera.view.AutoToolbar;
import com.talrera.view.CircleClock;
import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.ShapeText;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment it writes into and a reference to each view it puts a listener on, so
 * unbind() can clear both sides.
 */
public class WaWaFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and reset to null by unbind(); a null value marks the binding as
     * already released.
     */
    private WaWaFragment target;

    /**
     * Each of these keeps the exact view a listener was set on, apart from the fragment's own
     * field, so unbind() can detach listeners after the fragment fields have been nulled. Holders
     * for optional views stay null when the layout lacks them.
     */
    private View llBackView;
    private View ivServiceView;
    private View ivCameraView;
    private View ivRoomView;
    private View tvBuyLebiView;
    private View rlCatchDollView;
    private View tvStyleNoView;
    private View tvStyleBubbleView;
    private View ivMusicView;
    private View ivBaojiaBackView;
    private View ivDetailBgView;
    private View clockFrameView;
    private View aeCoinView;
    private View clWelfareView;
    private View ivDetailBg2View;
    private View ivAddressPressView;
    private View clChipView;
    private View ivRoomYfsView;
    private View ivJtView;
    private View ivChatView;
    private View tvEndGameView;
    private View tvMessageSendView;
    private View viewFrontView;
    private View ivHighlightView;
    private View ivPlayView;
    // Views bound only for their click listener, without a target field
    private View clickOnlyView;
    private View otherClickOnlyView;

    /**
     * Must run on the main thread, with source as the root of the fragment's inflated layout.
     * Lookups run in a fixed order, so a missing required view stops construction partway and
     * leaves the earlier fields already set on the fragment.
     */
    @UiThread
    public WaWaFragment_ViewBinding(final WaWaFragment target, View source) {
        this.target = target;

        // Scratch reference reused for every view that needs both a field assignment and a click
        // listener.
        View view;
        // Required lookup: a missing id, or a view of another class, raises an
        // IllegalStateException whose message is built from the quoted field description.
        target.tvCredit = Utils.findRequiredViewAsType(source, R.id.aad, "field 'tvCredit'", TextView.class);
        target.ivPendant = Utils.findRequiredViewAsType(source, R.id.qv, "field 'ivPendant'", ImageView.class);
        target.txVideoView = Utils.findRequiredViewAsType(source, R.id.ahy, "field 'txVideoView'", TXCloudVideoView.class);
        // Optional lookup: ivDianpian becomes null when this layout has no such id, so fragment
        // code has to null-check it before use.
        target.ivDianpian = Utils.findOptionalViewAsType(source, R.id.p6, "field 'ivDianpian'", ImageView.class);
        target.preview = Utils.findRequiredViewAsType(source, R.id.yr, "field 'preview'", ImageView.class);
        // Plain findViewById with no type check and no error: the marquee fields, like vBgBottom
        // and base below, are simply null when the id is absent.
        target.vLeftMarquee = source.findViewById(R.id.aj1);
        target.vRightMarquee = source.findViewById(R.id.aja);
        // Clickable required view: it is found once, cast into the fragment's field, then
        // remembered here so the same instance can have its listener removed later.
        view = Utils.findRequiredView(source, R.id.tv, "field 'llBack'");
        target.llBack = Utils.castView(view, R.id.tv, "field 'llBack'", ImageView.class);
        llBackView = view;
        // Butterknife's debouncing listener drops any click that arrives before the main thread
        // has run the re-enable step posted after the previous click. A burst of taps therefore
        // reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same handler with the clicked view, so
                // onViewClicked has to tell the sources apart from the view it receives, for
                // example by v.getId().
                target.onViewClicked(v);
            }
        });
        // ivService, ivCamera and ivRoom below repeat the same find, cast, remember and listen
        // sequence as llBack.
        view = Utils.findRequiredView(source, R.id.rw, "field 'ivService'");
        target.ivService = Utils.castView(view, R.id.rw, "field 'ivService'", ImageView.class);
        ivServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views such as tvRoomNum get a fragment field but no listener and no holder
        // in this class.
        target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.af1, "field 'tvRoomNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.oa, "field 'ivCamera'");
        target.ivCamera = Utils.castView(view, R.id.oa, "field 'ivCamera'", ImageView.class);
        ivCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rm, "field 'ivRoom'");
        target.ivRoom = Utils.castView(view, R.id.rm, "field 'ivRoom'", ImageView.class);
        ivRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two are display-only; only their class is checked at bind time.
        target.tvBeginText = Utils.findRequiredViewAsType(source, R.id.a9x, "field 'tvBeginText'", TextView.class);
        target.ivReadyGo = Utils.findRequiredViewAsType(source, R.id.rf, "field 'ivReadyGo'", ImageView.class);
        target.cvAvatar = Utils.findRequiredViewAsType(source, R.id.i5, "field 'cvAvatar'", CircleImageView.class);
        target.ivAvatarBg = Utils.findRequiredViewAsType(source, R.id.nv, "field 'ivAvatarBg'", ImageView.class);
        target.ivPlaying = Utils.findRequiredViewAsType(source, R.id.r5, "field 'ivPlaying'", ImageView.class);
        // The three audience avatars must be CircleImageView instances; a plain ImageView under
        // any of these ids makes the bind throw.
        target.ivAudience3 = Utils.findRequiredViewAsType(source, R.id.nt, "field 'ivAudience3'", CircleImageView.class);
        target.ivAudience2 = Utils.findRequiredViewAsType(source, R.id.ns, "field 'ivAudience2'", CircleImageView.class);
        target.ivAudience1 = Utils.findRequiredViewAsType(source, R.id.nr, "field 'ivAudience1'", CircleImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.aa3, "field 'tvCount'", TextView.class);
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.aez, "field 'tvRoom'", TextView.class);
        target.audienceFrame = Utils.findRequiredViewAsType(source, R.id.cc, "field 'audienceFrame'", ConstraintLayout.class);
        target.vBgBottom = source.findViewById(R.id.aid);
        // tvBuyLebi is cast to ImageView, not TextView, so the layout must place an ImageView (or
        // subclass) under this id or castView throws.
        view = Utils.findRequiredView(source, R.id.a_7, "field 'tvBuyLebi'");
        target.tvBuyLebi = Utils.castView(view, R.id.a_7, "field 'tvBuyLebi'", ImageView.class);
        tvBuyLebiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Optional companion view; null when absent, and it never gets a listener either way.
        target.tvBuyLebiMark = Utils.findOptionalViewAsType(source, R.id.a_8, "field 'tvBuyLebiMark'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.a13, "field 'rlCatchDoll'");
        target.rlCatchDoll = Utils.castView(view, R.id.a13, "field 'rlCatchDoll'", ImageView.class);
        rlCatchDollView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only text fields, required, with no click handling.
        target.tvThisPay = Utils.findRequiredViewAsType(source, R.id.ag_, "field 'tvThisPay'", TextView.class);
        target.tvYue = Utils.findRequiredViewAsType(source, R.id.ahw, "field 'tvYue'", TextView.class);
        // The two style views share the fragment's one handler with every other clickable view, so
        // onViewClicked picks the style from the view passed in.
        view = Utils.findRequiredView(source, R.id.afz, "field 'tvStyleNo'");
        target.tvStyleNo = Utils.castView(view, R.id.afz, "field 'tvStyleNo'", TextView.class);
        tvStyleNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.afy, "field 'tvStyleBubble'");
        target.tvStyleBubble = Utils.castView(view, R.id.afy, "field 'tvStyleBubble'", TextView.class);
        tvStyleBubbleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These containers and control images get fields only; this binding attaches no listener
        // to any of them.
        target.clBottom1 = Utils.findRequiredViewAsType(source, R.id.g7, "field 'clBottom1'", ConstraintLayout.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.qf, "field 'ivLeft'", ImageView.class);
        target.ivUp = Utils.findRequiredViewAsType(source, R.id.sg, "field 'ivUp'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.rl, "field 'ivRight'", ImageView.class);
        target.ivBottom = Utils.findRequiredViewAsType(source, R.id.o5, "field 'ivBottom'", ImageView.class);
        target.ivGo = Utils.findRequiredViewAsType(source, R.id.pq, "field 'ivGo'", ImageView.class);
        target.clBottom2 = Utils.findRequiredViewAsType(source, R.id.g8, "field 'clBottom2'", ConstraintLayout.class);
        target.tvAnimation = Utils.findRequiredViewAsType(source, R.id.a9m, "field 'tvAnimation'", TextView.class);
        // Bound as AdapterViewFlipper, so the layout view under this id must be that class or a
        // subclass.
        target.flipper = Utils.findRequiredViewAsType(source, R.id.ty, "field 'flipper'", AdapterViewFlipper.class);
        view = Utils.findRequiredView(source, R.id.qr, "field 'ivMusic'");
        target.ivMusic = Utils.castView(view, R.id.qr, "field 'ivMusic'", ImageView.class);
        ivMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivBaojiaBack is clickable while ivBaojiaFront on the next lines is only bound to a
        // field.
        view = Utils.findRequiredView(source, R.id.nx, "field 'ivBaojiaBack'");
        target.ivBaojiaBack = Utils.castView(view, R.id.nx, "field 'ivBaojiaBack'", ImageView.class);
        ivBaojiaBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBaojiaFront = Utils.findRequiredViewAsType(source, R.id.ny, "field 'ivBaojiaFront'", ImageView.class);
        target.tvBjValue = Utils.findRequiredViewAsType(source, R.id.a_4, "field 'tvBjValue'", TextView.class);
        // The fragment field keeps its snake_case name iv_detail_bg while the holder here is
        // ivDetailBgView; both refer to the same view.
        view = Utils.findRequiredView(source, R.id.p2, "field 'iv_detail_bg'");
        target.iv_detail_bg = Utils.castView(view, R.id.p2, "field 'iv_detail_bg'", ImageView.class);
        ivDetailBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBjTotal = Utils.findRequiredViewAsType(source, R.id.a_3, "field 'tvBjTotal'", TextView.class);
        target.tvBjName = Utils.findRequiredViewAsType(source, R.id.a_2, "field 'tvBjName'", TextView.class);
        // Required and typed as the custom CircleClock, so the layout must use that class under
        // this id.
        target.settleClock = Utils.findRequiredViewAsType(source, R.id.a3s, "field 'settleClock'", CircleClock.class);
        // clockFrame is stored as a plain View with no cast, so any view class under this id is
        // accepted.
        view = Utils.findRequiredView(source, R.id.h2, "field 'clockFrame'");
        target.clockFrame = view;
        clockFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvAnnounce must be an ExpandTextView; clAddress and ivDetail after it are typed the same
        // strict way.
        target.tvAnnounce = Utils.findRequiredViewAsType(source, R.id.a9n, "field 'tvAnnounce'", ExpandTextView.class);
        target.clAddress = Utils.findRequiredViewAsType(source, R.id.g4, "field 'clAddress'", ConstraintLayout.class);
        target.ivDetail = Utils.findRequiredViewAsType(source, R.id.p0, "field 'ivDetail'", CusImageView.class);
        // Animation and background views looked up optionally; aeDeng, ivBg and aeYaoGan are null
        // in layouts without them.
        target.aeDeng = Utils.findOptionalViewAsType(source, R.id.bh, "field 'aeDeng'", LottieAnimationView.class);
        target.ivBg = Utils.findOptionalViewAsType(source, R.id.o1, "field 'ivBg'", ImageView.class);
        target.aeYaoGan = Utils.findOptionalViewAsType(source, R.id.bm, "field 'aeYaoGan'", LottieAnimationView.class);
        // Optional clickable view: findViewById may return null, castView hands that null through
        // to aeCoin, and the listener and holder are set only when the view exists.
        view = source.findViewById(R.id.bf);
        target.aeCoin = Utils.castView(view, R.id.bf, "field 'aeCoin'", LottieAnimationView.class);
        if (view != null) {
            aeCoinView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.a8o, "field 'toolbar'", AutoToolbar.class);
        target.base = source.findViewById(R.id.co);
        // Only the welfare container receives taps; the image and two text views that follow are
        // bound to fields alone.
        view = Utils.findRequiredView(source, R.id.gw, "field 'clWelfare'");
        target.clWelfare = Utils.castView(view, R.id.gw, "field 'clWelfare'", ConstraintLayout.class);
        clWelfareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivWelfare = Utils.findRequiredViewAsType(source, R.id.sn, "field 'ivWelfare'", ImageView.class);
        target.tvWelfareTop = Utils.findRequiredViewAsType(source, R.id.ahj, "field 'tvWelfareTop'", TextView.class);
        target.tvWelfareBottom = Utils.findRequiredViewAsType(source, R.id.ahi, "field 'tvWelfareBottom'", TextView.class);
        target.ivJp = Utils.findOptionalViewAsType(source, R.id.q9, "field 'ivJp'", ImageView.class);
        target.ivDetail2 = Utils.findOptionalViewAsType(source, R.id.p1, "field 'ivDetail2'", CusImageView.class);
        // Same optional-click pattern as aeCoin: with no view under this id, ivDetailBg2 and
        // ivDetailBg2View both stay null.
        view = source.findViewById(R.id.p3);
        target.ivDetailBg2 = Utils.castView(view, R.id.p3, "field 'ivDetailBg2'", ImageView.class);
        if (view != null) {
            ivDetailBg2View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        target.ivAddressButton = Utils.findRequiredViewAsType(source, R.id.nj, "field 'ivAddressButton'", ImageView.class);
        // ivAddressPress is kept as an untyped View and is the clickable one, while
        // ivAddressButton just above has only a field.
        view = Utils.findRequiredView(source, R.id.nl, "field 'ivAddressPress'");
        target.ivAddressPress = view;
        ivAddressPressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The chip image and its two Lottie views are required and display-only; the surrounding
        // clChip container takes the clicks.
        target.chipImg = Utils.findRequiredViewAsType(source, R.id.ft, "field 'chipImg'", CusImageView.class);
        target.lottieChip = Utils.findRequiredViewAsType(source, R.id.vd, "field 'lottieChip'", LottieAnimationView.class);
        target.lottieChipStar = Utils.findRequiredViewAsType(source, R.id.ve, "field 'lottieChipStar'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.ga, "field 'clChip'");
        target.clChip = Utils.castView(view, R.id.ga, "field 'clChip'", ConstraintLayout.class);
        clChipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvChipCount = Utils.findRequiredViewAsType(source, R.id.a_l, "field 'tvChipCount'", TextView.class);
        target.tvCwk = Utils.findOptionalViewAsType(source, R.id.aaj, "field 'tvCwk'", TextView.class);
        target.tvMachineDownTip = Utils.findRequiredViewAsType(source, R.id.ad9, "field 'tvMachineDownTip'", TextView.class);
        // Required clickable view; tvYfs and tvYfsCount after it only display, with tvYfsCount
        // typed as AppCompatTextView.
        view = Utils.findRequiredView(source, R.id.ro, "field 'ivRoomYfs'");
        target.ivRoomYfs = Utils.castView(view, R.id.ro, "field 'ivRoomYfs'", ImageView.class);
        ivRoomYfsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvYfs = Utils.findRequiredViewAsType(source, R.id.aht, "field 'tvYfs'", TextView.class);
        target.tvYfsCount = Utils.findRequiredViewAsType(source, R.id.ahu, "field 'tvYfsCount'", AppCompatTextView.class);
        target.tvCatchCount = Utils.findRequiredViewAsType(source, R.id.a_e, "field 'tvCatchCount'", TextView.class);
        // The chat views from here on (rvChat, ivChat, editMessage, tvMessageSend, clChatBottom)
        // are all optional, so a layout may leave out the whole chat area without failing the
        // bind.
        target.rvChat = Utils.findOptionalViewAsType(source, R.id.a2_, "field 'rvChat'", RecyclerView.class);
        view = source.findViewById(R.id.q_);
        target.ivJt = Utils.castView(view, R.id.q_, "field 'ivJt'", ImageView.class);
        if (view != null) {
            ivJtView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        // Four optional fields with no listeners; each one is null on its own when its id is
        // missing.
        target.stGkDjs = Utils.findOptionalViewAsType(source, R.id.a5h, "field 'stGkDjs'", ShapeText.class);
        target.tvSureSecond = Utils.findOptionalViewAsType(source, R.id.ag4, "field 'tvSureSecond'", TextView.class);
        target.ivRun = Utils.findOptionalViewAsType(source, R.id.rp, "field 'ivRun'", ImageView.class);
        target.tvSureTips = Utils.findOptionalViewAsType(source, R.id.ag5, "field 'tvSureTips'", TextView.class);
        // Optional clickable view; the listener and ivChatView are set only when findViewById
        // returns a view.
        view = source.findViewById(R.id.of);
        target.ivChat = Utils.castView(view, R.id.of, "field 'ivChat'", ImageView.class);
        if (view != null) {
            ivChatView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        // tvEndGame follows the same optional-click pattern, so the fragment sees a null field and
        // gets no callback when the layout lacks it.
        view = source.findViewById(R.id.ab_);
        target.tvEndGame = Utils.castView(view, R.id.ab_, "field 'tvEndGame'", TextView.class);
        if (view != null) {
            tvEndGameView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        target.editMessage = Utils.findOptionalViewAsType(source, R.id.jg, "field 'editMessage'", EditText.class);
        view = source.findViewById(R.id.ada);
        // Even though this lookup is optional, a view of a class other than ShapeText under this
        // id still makes castView throw.
        target.tvMessageSend = Utils.castView(view, R.id.ada, "field 'tvMessageSend'", ShapeText.class);
        if (view != null) {
            tvMessageSendView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        target.clChatBottom = Utils.findOptionalViewAsType(source, R.id.g_, "field 'clChatBottom'", ConstraintLayout.class);
        // viewFront is assigned before the null check, so it ends up null, not stale, when the
        // layout lacks the id.
        view = source.findViewById(R.id.ajz);
        target.viewFront = view;
        if (view != null) {
            viewFrontView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        // Required display fields; a missing one stops the bind, though ivCard just after is
        // optional.
        target.ivRoomFpj = Utils.findRequiredViewAsType(source, R.id.rn, "field 'ivRoomFpj'", ImageView.class);
        target.tvFpj = Utils.findRequiredViewAsType(source, R.id.aby, "field 'tvFpj'", TextView.class);
        target.ivCard = Utils.findOptionalViewAsType(source, R.id.od, "field 'ivCard'", ImageView.class);
        // Required clickable view handled like llBack; its holder is cleared without a null check
        // in unbind().
        view = Utils.findRequiredView(source, R.id.pw, "field 'ivHighlight'");
        target.ivHighlight = Utils.castView(view, R.id.pw, "field 'ivHighlight'", ImageView.class);
        ivHighlightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Required and typed as ShapeText, with no listener.
        target.stSummerTips = Utils.findRequiredViewAsType(source, R.id.a5v, "field 'stSummerTips'", ShapeText.class);
        // Last required clickable view, also routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.qz, "field 'ivPlay'");
        target.ivPlay = Utils.castView(view, R.id.qz, "field 'ivPlay'", ImageView.class);
        ivPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // With no fragment field to assign, the holder here is the only reference this binding
        // keeps to each of these two views; both are optional and skipped when absent.
        view = source.findViewById(R.id.nk);
        if (view != null) {
            clickOnlyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        view = source.findViewById(R.id.sq);
        if (view != null) {
            otherClickOnlyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        WaWaFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once
        // per constructed binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the binding drops its fragment reference right away.
        this.target = null;

        // Every field the constructor assigned is reset, optional ones included, so the fragment
        // no longer points into the old view hierarchy.
        target.tvCredit = null;
        target.ivPendant = null;
        target.txVideoView = null;
        target.ivDianpian = null;
        target.preview = null;
        target.vLeftMarquee = null;
        target.vRightMarquee = null;
        target.llBack = null;
        target.ivService = null;
        target.tvRoomNum = null;
        target.ivCamera = null;
        target.ivRoom = null;
        target.tvBeginText = null;
        target.ivReadyGo = null;
        target.cvAvatar = null;
        target.ivAvatarBg = null;
        target.ivPlaying = null;
        target.ivAudience3 = null;
        target.ivAudience2 = null;
        target.ivAudience1 = null;
        target.tvCount = null;
        target.tvRoom = null;
        target.audienceFrame = null;
        target.vBgBottom = null;
        target.tvBuyLebi = null;
        target.tvBuyLebiMark = null;
        target.rlCatchDoll = null;
        target.tvThisPay = null;
        target.tvYue = null;
        target.tvStyleNo = null;
        target.tvStyleBubble = null;
        target.clBottom1 = null;
        target.ivLeft = null;
        target.ivUp = null;
        target.ivRight = null;
        target.ivBottom = null;
        target.ivGo = null;
        target.clBottom2 = null;
        target.tvAnimation = null;
        target.flipper = null;
        target.ivMusic = null;
        target.ivBaojiaBack = null;
        target.ivBaojiaFront = null;
        target.tvBjValue = null;
        target.iv_detail_bg = null;
        target.tvBjTotal = null;
        target.tvBjName = null;
        target.settleClock = null;
        target.clockFrame = null;
        target.tvAnnounce = null;
        target.clAddress = null;
        target.ivDetail = null;
        target.aeDeng = null;
        target.ivBg = null;
        target.aeYaoGan = null;
        target.aeCoin = null;
        target.toolbar = null;
        target.base = null;
        target.clWelfare = null;
        target.ivWelfare = null;
        target.tvWelfareTop = null;
        target.tvWelfareBottom = null;
        target.ivJp = null;
        target.ivDetail2 = null;
        target.ivDetailBg2 = null;
        target.ivAddressButton = null;
        target.ivAddressPress = null;
        target.chipImg = null;
        target.lottieChip = null;
        target.lottieChipStar = null;
        target.clChip = null;
        target.tvChipCount = null;
        target.tvCwk = null;
        target.tvMachineDownTip = null;
        target.ivRoomYfs = null;
        target.tvYfs = null;
        target.tvYfsCount = null;
        target.tvCatchCount = null;
        target.rvChat = null;
        target.ivJt = null;
        target.stGkDjs = null;
        target.tvSureSecond = null;
        target.ivRun = null;
        target.tvSureTips = null;
        target.ivChat = null;
        target.tvEndGame = null;
        target.editMessage = null;
        target.tvMessageSend = null;
        target.clChatBottom = null;
        target.viewFront = null;
        target.ivRoomFpj = null;
        target.tvFpj = null;
        target.ivCard = null;
        target.ivHighlight = null;
        target.stSummerTips = null;
        target.ivPlay = null;

        // Holders of required clickable views are dereferenced without a check, because the
        // constructor either set them or threw before returning.
        llBackView.setOnClickListener(null);
        llBackView = null;
        ivServiceView.setOnClickListener(null);
        ivServiceView = null;
        ivCameraView.setOnClickListener(null);
        ivCameraView = null;
        ivRoomView.setOnClickListener(null);
        ivRoomView = null;
        tvBuyLebiView.setOnClickListener(null);
        tvBuyLebiView = null;
        rlCatchDollView.setOnClickListener(null);
        rlCatchDollView = null;
        tvStyleNoView.setOnClickListener(null);
        tvStyleNoView = null;
        tvStyleBubbleView.setOnClickListener(null);
        tvStyleBubbleView = null;
        ivMusicView.setOnClickListener(null);
        ivMusicView = null;
        ivBaojiaBackView.setOnClickListener(null);
        ivBaojiaBackView = null;
        ivDetailBgView.setOnClickListener(null);
        ivDetailBgView = null;
        clockFrameView.setOnClickListener(null);
        clockFrameView = null;
        // Holders for optional views are guarded because they stay null when their view was not
        // found; an unguarded call here would throw a NullPointerException.
        if (aeCoinView != null) {
            aeCoinView.setOnClickListener(null);
            aeCoinView = null;
        }
        clWelfareView.setOnClickListener(null);
        clWelfareView = null;
        if (ivDetailBg2View != null) {
            ivDetailBg2View.setOnClickListener(null);
            ivDetailBg2View = null;
        }
        ivAddressPressView.setOnClickListener(null);
        ivAddressPressView = null;
        clChipView.setOnClickListener(null);
        clChipView = null;
        ivRoomYfsView.setOnClickListener(null);
        ivRoomYfsView = null;
        if (ivJtView != null) {
            ivJtView.setOnClickListener(null);
            ivJtView = null;
        }
        if (ivChatView != null) {
            ivChatView.setOnClickListener(null);
            ivChatView = null;
        }
        if (tvEndGameView != null) {
            tvEndGameView.setOnClickListener(null);
            tvEndGameView = null;
        }
        if (tvMessageSendView != null) {
            tvMessageSendView.setOnClickListener(null);
            tvMessageSendView = null;
        }
        if (viewFrontView != null) {
            viewFrontView.setOnClickListener(null);
            viewFrontView = null;
        }
        // Back to required holders, which need no guard.
        ivHighlightView.setOnClickListener(null);
        ivHighlightView = null;
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        // The two listener-only views are released last, with the same null guard as the other
        // optional views.
        if (clickOnlyView != null) {
            clickOnlyView.setOnClickListener(null);
            clickOnlyView = null;
        }
        if (otherClickOnlyView != null) {
            otherClickOnlyView.setOnClickListener(null);
            otherClickOnlyView = null;
        }
    }
}
