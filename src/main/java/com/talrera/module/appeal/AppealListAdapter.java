/*
 * Renders each appeal reason as a list row with a selection state and an optional free-text input.
 * For each row, convert copies the item's isSelceted flag onto two views and marks the row
 * activated when its reasonId equals selectedId. It also hides the divider on the last row and
 * shows the input only for rows that are selected or activated. Input text is written back into
 * item.caption through a TextWatcher kept in the view's tag, so a recycled row first detaches its
 * old watcher. The values from setOtherContent, setSelectedId and setHasAppeal take effect on the
 * next bind.
 */
package com.talrera.module.appeal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leeyee.cwbl.R;
import com.talrera.bean.AppealListInfo;
import com.talrera.module.app.App;

import java.util.List;

public class AppealListAdapter extends BaseQuickAdapter<AppealListInfo, BaseViewHolder> {

    /**
     * Same list passed to the superclass; its size decides which row counts as the last one.
     */
    private List<AppealListInfo> data;
    private boolean hasAppeal;


    private String otherContent;//其他的内容

    /**
     * Rows whose reasonId equals this are marked activated; a null or empty value activates no
     * row.
     */
    private String selectedId;

    public AppealListAdapter(int layoutResId, @Nullable List<AppealListInfo> data) {
        super(layoutResId, data);
        this.data = data;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * Removes any watcher left on the input by an earlier bind, then fills and locks the input
     * when the text is non-empty, otherwise leaves it editable. Only called for activated rows.
     */
    private void bindReasonInput(BaseViewHolder helper, String otherReasonContent) {
        EditText reasonInput = helper.getView(R.id.k3);
        if (reasonInput.getTag() instanceof TextWatcher) {
            reasonInput.removeTextChangedListener((TextWatcher) reasonInput.getTag());
        }
        if (!TextUtils.isEmpty(otherReasonContent)) {
            reasonInput.setText(otherReasonContent);
            reasonInput.setEnabled(false);
        } else {
            reasonInput.setEnabled(true);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppealListInfo item) {
        helper.getView(R.id.o8).setSelected(item.isSelceted);
        helper.getView(R.id.a_x).setSelected(item.isSelceted);
        if (!TextUtils.isEmpty(selectedId)) {
            // TextUtils.equals tolerates a null reasonId; for example, selectedId "7" activates
            // only the row whose reasonId is "7".
            helper.getView(R.id.o8).setActivated(TextUtils.equals(item.reasonId, selectedId));
        } else {
            helper.getView(R.id.o8).setActivated(false);
        }

        if (helper.getLayoutPosition() == data.size() - 1) {
            //最后一项其他项后面的线需要隐藏掉
            helper.setVisible(R.id.aj2, false);
        } else {
            helper.setVisible(R.id.aj2, true);
        }
        helper.setText(R.id.a_x, item.reasonName);
        // The input is hidden for rows that are neither selected nor activated.
        if (!helper.getView(R.id.o8).isSelected() && !helper.getView(R.id.o8).isActivated()) {
            helper.setGone(R.id.k3, false);
        } else {
            // With hasAppeal set and no stored text, the input stays gone and the method returns
            // before any text, watcher or hint is applied.
            if (hasAppeal && TextUtils.isEmpty(otherContent)) {
                helper.setGone(R.id.k3, false);
                return;
            }
            helper.setVisible(R.id.k3, true);
            if (helper.getView(R.id.o8).isActivated()) {
                bindReasonInput(helper, otherContent);
            }
        }
        // Detaches the previous bind's watcher, so the setText below can't write into another
        // item's caption.
        EditText textView = helper.getView(R.id.k3);
        if (textView.getTag() instanceof TextWatcher) {
            textView.removeTextChangedListener((TextWatcher) textView.getTag());
        }
        // Stored otherContent takes precedence over the item's caption whenever it is non-empty.
        helper.setText(R.id.k3, TextUtils.isEmpty(otherContent) ? item.caption : otherContent);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field stores an empty string, never null.
                if (editable.length() > 0) {
                    item.caption = editable.toString();
                } else {
                    item.caption = "";
                }
            }
        };
        textView.addTextChangedListener(watcher);
        int wordMinNumber = item.wordMinNumber;
        // Zero or negative means no minimum and uses string b3; otherwise b2 is formatted with the
        // count, e.g. 10.
        if (wordMinNumber <= 0) {//没有字数限制
            textView.setHint(App.mContext.getString(R.string.b3));
        } else {
            textView.setHint(App.mContext.getString(R.string.b2, wordMinNumber));
        }

        // Kept in the tag so the next bind of this recycled view can remove it.
        textView.setTag(watcher);
    }

    public void setHasAppeal(boolean hasAppeal) {
        this.hasAppeal = hasAppeal;
    }
}
