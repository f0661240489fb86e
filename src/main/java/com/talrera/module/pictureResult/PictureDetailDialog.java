/*
 * The doll id from newInstance is the only input. onViewCreated finds the dialog_title_list views,
 * attaches a DollsDetailsAdapter with an empty list and requests the doll through reqDollInfo. On
 * success the name fills the title, a non-empty description appears in the tip view, and image2 is
 * split on commas into the picture list.
 */
package com.talrera.module.pictureResult;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.bean.dolls.DollsDetailsEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialog;
import com.talrera.module.dolls.dollsdetails.DollsDetailsAdapter;
import com.talrera.net.DollService;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 图鉴详情: name, description and pictures of the picture room's doll.
 */
public class PictureDetailDialog extends CompatDialog {

    /**
     * Set by newInstance as a plain field, so it is not restored if the dialog is recreated.
     */
    private String dollId;

    public static PictureDetailDialog newInstance(String dollId) {
        PictureDetailDialog dialog = new PictureDetailDialog();
        dialog.dollId = dollId;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_title_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDesc = view.findViewById(R.id.tv_dialog_tip);
        RecyclerView rvImages = view.findViewById(R.id.rv_dialog_list);
        // Starts empty so the list is attached before data arrives; setNewData fills it later.
        DollsDetailsAdapter adapter = new DollsDetailsAdapter(R.layout.i0, new ArrayList<>());
        rvImages.setLayoutManager(new LinearLayoutManager(getContext()));
        rvImages.setAdapter(adapter);
        App.retrofit.create(DollService.class).reqDollInfo(dollId).enqueue(new Tcallback<BaseEntity<DollsDetailsEntity>>(this) {
            @Override
            public void onCallback(BaseEntity<DollsDetailsEntity> result, int code) {
                // Only a code above zero updates anything; on failure the title, tip and list keep
                // their layout state.
                if (code > 0) {
                    tvTitle.setText(result.data.name);
                    if (!TextUtils.isEmpty(result.data.goodsDesc)) {
                        tvDesc.setText(result.data.goodsDesc);
                        // The tip view is revealed only when there is a description to show.
                        showView(tvDesc);
                    }
                    if (!TextUtils.isEmpty(result.data.image2)) {
                        // Example: "x.png,y.png" becomes two rows in the list.
                        adapter.setNewData(Arrays.asList(result.data.image2.split(",")));
                    }
                }
            }
        });
    }
}
