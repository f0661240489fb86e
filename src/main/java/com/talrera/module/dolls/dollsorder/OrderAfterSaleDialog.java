/*
 * Dialog that lists the prizes of a multi-prize order row and opens the after-sale apply page for
 * the one tapped. newInstance stores the id string. onViewCreated builds a row adapter, attaches
 * it to the list, and calls DollService.getSaleList with those ids. When the code is positive and
 * the list is not null, the callback fills the adapter.
 */
package com.talrera.module.dolls.dollsorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.bean.AfterSaleBean;
import com.talrera.bean.UserDollsEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.main.WebViewActivity;
import com.talrera.net.DollService;

/**
 * After-sales for an order row that holds several prizes: lists them (DollService.getSaleList)
 * and opens the apply page of the one tapped.
 */
public class OrderAfterSaleDialog extends ExposedDialogFragment {

    /** ids as "a,b,". */
    public static OrderAfterSaleDialog newInstance(String ids) {
        // The ids string is stored as given and passed to getSaleList unchanged.
        Bundle args = new Bundle();
        args.putString("ids", ids);
        OrderAfterSaleDialog dialog = new OrderAfterSaleDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title bar and applies the ga style theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ga);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_order_after_sale, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows are bound once the data arrives. The list is empty until then.
        RecyclerAdapter<UserDollsEntity.Dolls> adapter = new RecyclerAdapter<UserDollsEntity.Dolls>(getContext(), R.layout.jy) {
            @Override
            protected void convert(BaseViewHolder holder, UserDollsEntity.Dolls item) {
                holder.setImageUrl(R.id.p7, item.dollImage);
                holder.setText(R.id.ab1, item.dollName);
                // Every row gets the same visible apply label, whatever the state of its prize.
                holder.setText(R.id.a9g, "申请售后");
                holder.setVisible(R.id.a9g, true);
                // A tap opens APPLY_SALE_URL with the row's orderId appended (orderId "88" gives
                // APPLY_SALE_URL + "88") and then closes the dialog. dismissAllowingStateLoss
                // still dismisses after the host's state has been saved.
                holder.setOnItemClickListener(v -> {
                    WebViewActivity.toWebView(getContext(), AppConfig.APPLY_SALE_URL + item.orderId);
                    dismissAllowingStateLoss();
                });
            }
        };
        RecyclerView list = view.findViewById(R.id.after_sale_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        App.retrofit.create(DollService.class).getSaleList(getArguments().getString("ids"))
                .enqueue(new Tcallback<BaseEntity<AfterSaleBean>>(this) {
                    @Override
                    public void onCallback(BaseEntity<AfterSaleBean> result, int code) {
                        // A non-positive code or a null list leaves the dialog showing no rows,
                        // and nothing retries the call.
                        if (code > 0 && result.data.list != null) {
                            adapter.onLoadSuccess(result.data.list, false);
                        }
                    }
                });
    }
}
