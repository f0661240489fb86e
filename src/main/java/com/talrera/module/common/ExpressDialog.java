/*
 * Shows a dialog that lets the user pick normal delivery (type 10) or SF delivery (type 20), with
 * each option's price taken from a list of ExpressEntity. newInstance stores the list and the
 * preselected type on the fragment. onViewCreated marks the preselected option and fills in
 * prices, and clicks on the two options update expressType. On confirm the registered listener
 * runs before dismiss, so it can read getExpressType and getExpress while the dialog still holds
 * the choice.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leeyee.cwbl.R;
import com.talrera.module.myinfo.userdolls.ExpressEntity;
import com.talrera.util.APPUtils;

import java.util.List;

/**
 * 类描述：快递方式弹窗
 */
public class ExpressDialog extends ExposedDialogFragment {

    Unbinder unbinder;
    private int expressType;// 选中的快递方式 10-》普通快递，20-》顺丰
    private List<ExpressEntity> expressList;
    @BindView(R.id.f7)
    View cbFast;
    @BindView(R.id.f8)
    View cbNormal;
    @BindView(R.id.abt)
    TextView tvFast;
    @BindView(R.id.adn)
    TextView tvNormal;

    /**
     * Resolves the chosen type to one entity, and expressList must be non-empty because its first
     * element is the last fallback. Type 20 takes the first entry whose postName is exactly "SF".
     * Any other type takes the first non-SF entry with isDefault above 0, or else the first non-SF
     * entry. Example: [SF, A, B(default)] gives B for type 10 and SF for type 20, and a list with
     * no SF entry gives element 0 for type 20.
     */
    public ExpressEntity getExpress() {
        ExpressEntity selectExpress = null;
        if (expressType == 20) {
            for (ExpressEntity expressEntity : expressList) {
                if ("SF".equals(expressEntity.getPostName())) {
                    selectExpress = expressEntity;
                    break;
                }
            }
        } else {
            ExpressEntity firstNotSF = null;
            for (ExpressEntity expressEntity : expressList) {
                if ("SF".equals(expressEntity.getPostName())) {
                    continue;
                }
                if (firstNotSF == null) {
                    firstNotSF = expressEntity;
                }
                if (expressEntity.getIsDefault() > 0) {
                    selectExpress = expressEntity;
                    break;
                }
            }
            if (selectExpress == null && firstNotSF != null) {
                selectExpress = firstNotSF;
            }
        }

        if (selectExpress == null) {
            selectExpress = expressList.get(0);
        }
        return selectExpress;
    }


    public static ExpressDialog newInstance(List<ExpressEntity> list, int expressType) {
        Bundle args = new Bundle();
        ExpressDialog fragment = new ExpressDialog();
        fragment.setArguments(args);
        // The list and type are kept only in fields, not in the arguments Bundle, so they are
        // present only on instances created here.
        fragment.expressList = list;
        fragment.expressType = expressType;

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ga);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cq, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.dy, R.id.dl, R.id.dc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dy:// 普通快递
                cbNormal.setActivated(true);
                cbFast.setActivated(false);
                expressType = 10;
                break;
            case R.id.dl:// 顺丰
                cbNormal.setActivated(false);
                cbFast.setActivated(true);
                expressType = 20;
                break;
            case R.id.dc:// 确认
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                dismiss();
                break;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any type other than 10 marks the SF option, so a caller passing 0 gets SF preselected.
        if (expressType == 10) {
            cbNormal.setActivated(true);
        } else {
            cbFast.setActivated(true);
        }

        ExpressEntity sfExpressEntity = null;
        ExpressEntity normalExpressEntity = null;
        // Splits entries by a case-insensitive "SF" match. In each group the first entry is taken
        // and then replaced by every later entry with isDefault above 0, so the last default wins:
        // SF entries [s1, s2(default), s3(default)] show s3's price.
        for (ExpressEntity expressEntity : expressList) {
            if ("SF".equalsIgnoreCase(expressEntity.getPostName())) {
                if (sfExpressEntity == null || expressEntity.getIsDefault() > 0) {
                    sfExpressEntity = expressEntity;
                }
            }
            if (!"SF".equalsIgnoreCase(expressEntity.getPostName())) {
                if (normalExpressEntity == null || expressEntity.getIsDefault() > 0) {
                    normalExpressEntity = expressEntity;
                }
            }
        }

        if (sfExpressEntity != null) {
            // payType 2 prints the price after a ￥ sign. Every other payType prints it through
            // APPUtils.getNoDecimalPointNum with the 乐币 suffix.
            if (sfExpressEntity.getPayType() ==2) {//人民币
                tvFast.setText("￥" + sfExpressEntity.getPrice());
            }else{//乐币
                tvFast.setText(APPUtils.getNoDecimalPointNum(sfExpressEntity.getPrice()) + "乐币");
            }
        }

        if (normalExpressEntity != null) {
            if (normalExpressEntity.getPayType() ==2) {//人民币
                tvNormal.setText("￥" + normalExpressEntity.getPrice());
            }else{//乐币
                tvNormal.setText(APPUtils.getNoDecimalPointNum(normalExpressEntity.getPrice()) + "乐币");
            }
        }
    }

    public int getExpressType() {
        return expressType;
    }

    private View.OnClickListener confirmListener;

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public ExpressDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
}
