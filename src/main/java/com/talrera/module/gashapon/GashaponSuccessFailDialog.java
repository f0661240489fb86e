/*
 * A timed two-button result dialog for one gashapon turn, built by newInstance with a result type
 * and a click listener. fill sets the title and both button texts according to the type and adds
 * the prize name and image only for TYPE_SUCCESS. Each button forwards to the listener with the
 * type and the underlying Dialog.
 */
package com.talrera.module.gashapon;

import com.talrera.view.dialog.handledialog.ITwoBtnExtendClickListener;
import com.talrera.view.dialog.handledialog.TimedTwoButtonDialog;

/**
 * A gashapon turn's result: type 2 a prize (left "开心收下" keeps playing here), type 1 nothing
 * (left "返回" leaves); the right button takes another turn at once.
 */
public class GashaponSuccessFailDialog extends TimedTwoButtonDialog {

    public static final int TYPE_FAIL = 1;
    public static final int TYPE_SUCCESS = 2;

    /**
     * Any value other than TYPE_SUCCESS is shown as a miss.
     */
    private int type;
    private ITwoBtnExtendClickListener listener;
    private String dollImage;
    private String dollName;

    public static GashaponSuccessFailDialog newInstance(int type, ITwoBtnExtendClickListener listener) {
        GashaponSuccessFailDialog dialog = new GashaponSuccessFailDialog();
        dialog.type = type;
        dialog.listener = listener;
        return dialog;
    }

    public GashaponSuccessFailDialog setDollImage(String dollImage) {
        this.dollImage = dollImage;
        return this;
    }

    public GashaponSuccessFailDialog setDollName(String dollName) {
        this.dollName = dollName;
        return this;
    }

    @Override
    protected void fill() {
        if (type == TYPE_SUCCESS) {
            setTexts("恭喜扭中", "开心收下", "再扭一次");
            setPrize(dollName, dollImage);
        } else {
            setTexts("很遗憾，没有扭中", "返回", "再来一次");
        }
    }

    @Override
    protected void onLeft() {
        // The listener is called without a null check, so newInstance must be given one. The third
        // argument is true only for TYPE_SUCCESS.
        listener.onClickLeftBtn(type, getDialog(), type == TYPE_SUCCESS);
    }

    @Override
    protected void onRight() {
        listener.onClickRightBtn(type, getDialog());
    }
}
