/*
 * Static builders for the app's pop-up dialogs. Most EasyDialog builders inflate a layout, wire
 * click listeners on its views, show it with toggleDialog and return it. The hold-machine builders
 * instead configure a HoldMachineDialog through its Builder and show it on the activity's support
 * fragment manager. Button presses reach the caller through small callback interfaces with a which
 * code, usually LEFT_BTN or RIGHT_BTN. Whether a press also dismisses the dialog differs from
 * builder to builder, so a callback that gets no dismiss must close the dialog through the
 * EasyDialog it receives.
 */
package com.talrera.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.leeyee.cwbl.R;
import com.talrera.bean.Pickers;
import com.talrera.bean.buycoin.CouponBean;
import com.talrera.bean.buycoin.PurchaseEntity;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.coin.buycoin.BuyCoinNewActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.PickerScrollView;
import com.talrera.view.TimerParams;
import com.talrera.view.dialog.EasyDialog;
import com.talrera.view.dialog.IDialogOnClickListener;
import com.talrera.view.dialog.hold_machine_dialog.HoldMachineDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    /**
     * Which codes passed to the IDialogSelect callbacks; showHomeShareDialog and showEditJiedao
     * pass the literals 0 and 1, which have the same values.
     */
    public final static int LEFT_BTN = 0;
    public final static int RIGHT_BTN = 1;

    /**
     * Callback that also receives the picked text; showEditJiedao uses it.
     */
    public interface IDialogSelect1 {
        void onSelected(EasyDialog easyDialog, int which, String select);
    }

    public interface IDialogSelectData {
        void onSelected(EasyDialog easyDialog, int which, CouponBean.DataBean.ChargeCouponBean chargeCouponBean, int position);
    }

    public interface IDialogSelect {
        void onSelected(EasyDialog easyDialog, int which);
    }

    /**
     * These helpers take the clicked View only so they fit the click lambdas, and they ignore it.
     */
    private static void dismissConfirmDialog(EasyDialog easyDialog, View v) {
        easyDialog.dismissDialog();
    }

    private static void dismissCancelDialog(EasyDialog easyDialog, View v) {
        easyDialog.dismissDialog();
    }

    private static void dismissAndFinish(EasyDialog easyDialog, Activity activity, View v) {
        easyDialog.dismissDialog();
        activity.finish();
    }

    /**
     * Both om and eu only close the dialog; only a_9 also finishes the host activity.
     */
    public static EasyDialog showCanclePayDialog(Activity activity) {
        EasyDialog easyDialog = new EasyDialog(activity, R.layout.dj, false, true);
        easyDialog.getView(R.id.om).setOnClickListener(v -> dismissCancelDialog(easyDialog, v));
        easyDialog.getView(R.id.eu).setOnClickListener(v -> dismissConfirmDialog(easyDialog, v));
        easyDialog.getView(R.id.a_9).setOnClickListener(v -> dismissAndFinish(easyDialog, activity, v));
        easyDialog.toggleDialog();
        return easyDialog;
    }


    /**
     * Shows the strings in a PickerScrollView and reports the current pick through select.
     */
    public static EasyDialog showEditJiedao(Context activity, final List<String> arr, IDialogSelect1 select) {
        // A one-element array acts as a mutable holder the listeners can write to. It starts
        // empty, so confirming before the picker reports anything passes an empty string.
        final String[] info = {""};
        EasyDialog dialogEdit = new EasyDialog(activity, R.layout.dx, false);
        PickerScrollView picker = (PickerScrollView) dialogEdit.getView(R.id.yi);
        List<Pickers> pickses = new ArrayList<>();
        // Each entry's id is its 1-based position as text, so the first string gets id 1.
        for (int i = 0; i < arr.size(); i++) {
            pickses.add(new Pickers(arr.get(i), (i + 1) + ""));
        }
        picker.setData(pickses);
        // The draw listener and the select listener both overwrite the held text, so whichever
        // fires last decides what the buttons report.
        picker.setOnDrawListener(new PickerScrollView.onDrawListener() {
            @Override
            public void onDraw(String s) {
                info[0] = s;
            }
        });

        picker.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                System.out.println(pickers.getShowId() + "--" + pickers.getShowConetnt());
                info[0] = pickers.getShowConetnt();
            }
        });
        // yh reports which 0 and then dismisses the dialog itself.
        dialogEdit.getView(R.id.yh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (select != null) {
                    select.onSelected(dialogEdit, 0, info[0]);
                }
                dialogEdit.dismissDialog();
            }
        });
        // yj reports which 1 but leaves the dialog open.
        dialogEdit.getView(R.id.yj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (select != null) {
                    select.onSelected(dialogEdit, 1, info[0]);
                }
            }
        });
        dialogEdit.toggleDialog();
        return dialogEdit;
    }

    public static HoldMachineDialog showHoldMachineDialog(final FragmentActivity activity, IDialogOnClickListener onClickTwoBtnListener) {
        // The timer counts 60 seconds down in 1-second ticks, matching the 60 passed as a format
        // argument to the content string.
        HoldMachineDialog holdMachineDialog = new HoldMachineDialog.Builder()
                .setTitleRes(R.drawable.a4k)
                .setContent(App.mContext.getString(R.string.bf, 60))
                .setIcon(R.drawable.a4e)
                .setTopBtnText("霸机去充值")
                .setCanceledOnTouchOutside(false)
                .setIsTimer(true)
                .setTimer(new TimerParams(60 * 1000L, 1000L, ""))
                .setBottomBtnText("放弃霸机，休息一下")
                .setOnClickTwoBtnListener(onClickTwoBtnListener)
                .setType(0)
                .build();
        holdMachineDialog.showAllowingLoss(activity.getSupportFragmentManager(), "HoldMachineRecharge");
        return holdMachineDialog;
    }

    public static HoldMachineDialog showHoldMachineSuccessDialog(final FragmentActivity activity, TimerParams timerParams, IDialogOnClickListener onClickTwoBtnListener) {
        // The countdown comes from the caller's TimerParams rather than a fixed 60 seconds, and
        // the type is 2.
        HoldMachineDialog holdMachineDialog = new HoldMachineDialog.Builder().setTitleRes(R.drawable.a4m)
                .setIcon(R.drawable.a4g)
                .setTitle("")
                .setTopBtnText("继续再战")
                .setBottomBtnText("休息一下，下次再来")
                .setCanceledOnTouchOutside(false)
                .setIsTimer(true)
                .setTimer(timerParams)
                .setOnClickTwoBtnListener(onClickTwoBtnListener)
                .setType(2)
                .build();
        // Gives the fragment an empty argument Bundle before it is shown.
        holdMachineDialog.setArguments(new Bundle());
        // Shows under the same HoldMachineTimeOut tag that showHoldMachineTimeOutDialog uses.
        holdMachineDialog.showAllowingLoss(activity.getSupportFragmentManager(), "HoldMachineTimeOut");
        return holdMachineDialog;
    }

    public static void showHoldMachineTimeOutDialog(final FragmentActivity activity) {
        // This variant has no timer. The listener sends which 0 to the coin purchase screen and
        // which 1 to the invite web page. The dialog is not returned, so callers cannot dismiss it
        // directly.
        HoldMachineDialog holdMachineDialog = new HoldMachineDialog.Builder()
                .setTitleRes(R.drawable.a4l)
                .setIcon(R.drawable.a4f)
                .setTopBtnText("充值乐币")
                .setCanceledOnTouchOutside(false)
                .setIsTimer(false)
                .setBottomBtnText("邀请好友,立得乐币")
                .setType(1)
                .setOnClickTwoBtnListener(new IDialogOnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(activity, BuyCoinNewActivity.class);
                            activity.startActivity(intent);
                        } else if (which == 1) {
                            WebViewActivity.start(activity, AppConfig.H5_INVITE);
                        }
                    }
                }).build();
        // Marked closeable, which the two timed variants do not set.
        holdMachineDialog.setCloseable(true);
        holdMachineDialog.showAllowingLoss(activity.getSupportFragmentManager(), "HoldMachineTimeOut");
    }

    public static EasyDialog showHomeActDialog(Activity activity, String imgUrl, IDialogSelect selected) {
        EasyDialog easyDialog = new EasyDialog(activity, R.layout.eh, false, true);
        // Neither the close view nor the image dismisses the dialog; they only report LEFT_BTN and
        // RIGHT_BTN.
        easyDialog.getView(R.id.om).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected != null) {
                    selected.onSelected(easyDialog, LEFT_BTN);
                }
            }
        });
        // With an empty or null URL no image is loaded, but the image view stays clickable.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageUtil.loadImg(activity, (ImageView) easyDialog.getView(R.id.os), imgUrl);
        }
        easyDialog.getView(R.id.os).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected != null) {
                    selected.onSelected(easyDialog, RIGHT_BTN);
                }
            }
        });
        easyDialog.toggleDialog();
        return easyDialog;
    }

    public static EasyDialog showHomeShareDialog(Activity activity, String url, String giftId, String userId, IDialogSelect selected) {
        EasyDialog easyDialog = new EasyDialog(activity, R.layout.ej, false, true);
        // Close dismisses the dialog without any callback.
        easyDialog.getView(R.id.om).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easyDialog.dismissDialog();
            }
        });
        // Each text is set only when non-empty; otherwise the layout's own text remains.
        if (!TextUtils.isEmpty(giftId)) {
            easyDialog.setText(R.id.abz, giftId);
        }
        if (!TextUtils.isEmpty(url)) {
            easyDialog.setText(R.id.ag0, url);
        }
        // rz reports 0 without dismissing the dialog.
        easyDialog.getView(R.id.rz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected != null) {
                    selected.onSelected(easyDialog, 0);
                }
            }
        });
        easyDialog.toggleDialog();
        return easyDialog;
    }

    public static EasyDialog showLoginAwardDialog(Activity activity, String amount, String timeStr, IDialogSelect iDialogSelect) {
        EasyDialog easyDialog = new EasyDialog(activity, R.layout.ei, false);
        // Close dismisses first and then reports LEFT_BTN; the afk button only reports RIGHT_BTN
        // and keeps the dialog open.
        easyDialog.getView(R.id.om).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easyDialog.dismissDialog();
                if (iDialogSelect != null) {
                    iDialogSelect.onSelected(easyDialog, LEFT_BTN);
                }
            }
        });
        ((TextView) easyDialog.getView(R.id.agf)).setText(amount);
        View view = easyDialog.getView(R.id.afk);
        view.setTag(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogSelect != null) {
                    iDialogSelect.onSelected(easyDialog, RIGHT_BTN);
                }
            }
        });
        // Returned without a toggleDialog call, unlike the other EasyDialog builders, so showing
        // it is left to the caller.
        return easyDialog;
    }

    public static void showMyTrunDialog(Activity activity, IDialogSelect iDialogSelect) {
        EasyDialog easyDialog = new EasyDialog(activity, R.layout.fp, false);
        TextView text = (TextView) easyDialog.getView(R.id.aa4);
        // Ten-second countdown that updates the label each second with the whole seconds left,
        // truncated, so 8997 ms shows 8s. When it runs out it closes the dialog and reports
        // LEFT_BTN.
        CountDownTimer downTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                text.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                easyDialog.dismissDialog();
                if (iDialogSelect != null) {
                    iDialogSelect.onSelected(easyDialog, LEFT_BTN);
                }
            }
        };
        downTimer.start();

        // Each button cancels the timer first, so onFinish cannot fire a second callback after the
        // user has chosen.
        easyDialog.getView(R.id.om).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downTimer.cancel();
                easyDialog.dismissDialog();
                if (iDialogSelect != null) {
                    iDialogSelect.onSelected(easyDialog, LEFT_BTN);
                }
            }
        });

        // a1b reports LEFT_BTN like the close view and the timeout, so the callback cannot tell
        // these three apart.
        easyDialog.getView(R.id.a1b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downTimer.cancel();
                easyDialog.dismissDialog();
                if (iDialogSelect != null) {
                    iDialogSelect.onSelected(easyDialog, LEFT_BTN);
                }
            }
        });
        // Only a1h reports RIGHT_BTN.
        easyDialog.getView(R.id.a1h).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downTimer.cancel();
                easyDialog.dismissDialog();
                if (iDialogSelect != null) {
                    iDialogSelect.onSelected(easyDialog, RIGHT_BTN);
                }
            }
        });
        easyDialog.toggleDialog();
    }

    public static EasyDialog showTwoBtnSimpleDialog(Context context, String title, String leftTxt, String rightTxt, IDialogSelect iDialogSelect) {
        EasyDialog easyDialog = new EasyDialog(context, R.layout.el, false);
        ((TextView) easyDialog.getView(R.id.w7)).setText(title);
        // Close dismisses without a callback; the left and right text views report LEFT_BTN and
        // RIGHT_BTN without dismissing.
        easyDialog.getView(R.id.om).setOnClickListener(v -> dismissTwoBtnDialog(easyDialog, v));
        ((TextView) easyDialog.getView(R.id.xd)).setText(leftTxt);
        ((TextView) easyDialog.getView(R.id.yo)).setText(rightTxt);

        easyDialog.getView(R.id.xd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogSelect != null) {
                    iDialogSelect.onSelected(easyDialog, LEFT_BTN);
                }
            }
        });
        easyDialog.getView(R.id.yo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogSelect != null) {
                    iDialogSelect.onSelected(easyDialog, RIGHT_BTN);
                }
            }
        });
        easyDialog.toggleDialog();
        return easyDialog;
    }

    /**
     * The same plain dismiss as the helpers above, used by the close view in
     * showTwoBtnSimpleDialog.
     */
    private static void dismissTwoBtnDialog(EasyDialog easyDialog, View view) {
        easyDialog.dismissDialog();
    }

    public static EasyDialog showZhouKaDialog(Activity activity, PurchaseEntity entity, IDialogSelect iDialogSelect) {
        EasyDialog easyDialog = new EasyDialog(activity, R.layout.fr, false, true);
        int chargeType = entity.chargeType;
        // n is the day count shown in the text: 30 for chargeType 5, otherwise 7.
        final int n = chargeType == 5 ? 30 : 7;
        TextView amountNum = (TextView) easyDialog.getView(R.id.ac_);
        int couponNum = 0;
        int totalNum = 0;
        // The coupon amount is getTimes multiplied by 7 for chargeType 4, otherwise by 30. An
        // empty or null getTimes leaves it at 0, while non-numeric text makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(entity.getTimes)) couponNum = Integer.parseInt(entity.getTimes) * (chargeType == 4 ? 7 : 30);
        ImageView imageView = (ImageView) easyDialog.getView(R.id.sb);
        ImageUtil.loadInto(activity, entity.namePic, imageView);
        // Example: amount 100, getTimes "10" and chargeType 4 give a coupon of 70 and a total of
        // 170, shown as +170.
        totalNum = entity.getAmount() + couponNum;
        amountNum.setText("+" + totalNum);
        TextView totalText = (TextView) easyDialog.getView(R.id.aas);
        // The mw string receives amount, times, days, coupon and total as text, and the result is
        // rendered as HTML.
        totalText.setText(Html.fromHtml(activity.getResources().getString(
                R.string.mw, entity.getAmount() + "", entity.getTimes, n + "", couponNum + "", totalNum + "")));
        // Both buttons dismiss the dialog before reporting LEFT_BTN or RIGHT_BTN.
        easyDialog.getView(R.id.om).setOnClickListener(v -> dismissSelectLeft(easyDialog, iDialogSelect, v));
        easyDialog.getView(R.id.eu).setOnClickListener(v -> dismissSelectRight(easyDialog, iDialogSelect, v));
        easyDialog.toggleDialog();
        return easyDialog;
    }

    /**
     * Dismisses before the callback runs, so the callback receives an already closed dialog.
     */
    private static void dismissSelectLeft(EasyDialog easyDialog, IDialogSelect iDialogSelect, View v) {
        easyDialog.dismissDialog();
        if (iDialogSelect != null) {
            iDialogSelect.onSelected(easyDialog, LEFT_BTN);
        }
    }

    /**
     * Mirror of dismissSelectLeft with RIGHT_BTN; a null callback makes either one a plain
     * dismiss.
     */
    private static void dismissSelectRight(EasyDialog easyDialog, IDialogSelect iDialogSelect, View v) {
        easyDialog.dismissDialog();
        if (iDialogSelect != null) {
            iDialogSelect.onSelected(easyDialog, RIGHT_BTN);
        }
    }
}
