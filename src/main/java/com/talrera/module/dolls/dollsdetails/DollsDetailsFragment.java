/*
 * Shows a doll's text description and its detail pictures on one page. newInstance stores the doll
 * id in the arguments. getRoot() inflates and caches the layout. initData() wires a
 * DollsDetailsAdapter to the list, then fetches the doll info with DollService.reqDollInfo. When
 * the code is positive, the callback fills the description and splits the image field into urls.
 */
package com.talrera.module.dolls.dollsdetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leeyee.cwbl.R;
import com.talrera.bean.dolls.DollsDetailsEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.BasePresenter;
import com.talrera.net.DollService;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 娃娃详情: the room doll's description and its detail pictures.
 */
public class DollsDetailsFragment extends BaseFragment<Object, BasePresenter> {

    private DollsDetailsAdapter adapter;
    private View root;

    /**
     * The only place that sets the dollId argument. Creating the fragment any other way leaves
     * initData without an id.
     */
    public static DollsDetailsFragment newInstance(String dollId) {
        Bundle args = new Bundle();
        args.putString("dollId", dollId);
        DollsDetailsFragment fragment = new DollsDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fr_text_list;
    }

    @Override
    protected View getRoot() {
        // Inflated once and cached, so initData and the base class see the same view tree.
        if (root == null) root = LayoutInflater.from(getContext()).inflate(R.layout.fr_text_list, null, false);
        return root;
    }

    @Override
    protected void initData() {
        TextView tvDesc = root.findViewById(R.id.tv_page_text);
        RecyclerView rvImages = root.findViewById(R.id.rv_page_list);
        rvImages.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty, so the list shows nothing until the response arrives.
        adapter = new DollsDetailsAdapter(R.layout.i0, new ArrayList<>());
        rvImages.setAdapter(adapter);
        App.retrofit.create(DollService.class).reqDollInfo(getArguments().getString("dollId"))
                .enqueue(new Tcallback<BaseEntity<DollsDetailsEntity>>(this) {
                    @Override
                    public void onCallback(BaseEntity<DollsDetailsEntity> result, int code) {
                        if (code > 0) {
                            // show(tvDesc) runs only for a non-empty description. Otherwise the
                            // text view keeps the visibility it has in the layout.
                            if (!TextUtils.isEmpty(result.data.goodsDesc)) {
                                tvDesc.setText(result.data.goodsDesc);
                                show(tvDesc);
                            }
                            if (!TextUtils.isEmpty(result.data.image2)) {
                                // image2 is split on commas into one url per row. Example:
                                // "a.jpg,b.jpg" gives two rows. split drops trailing empty
                                // strings, so "a.jpg," also gives one row, but "a.jpg,,b.jpg"
                                // keeps an empty middle entry. Arrays.asList returns a fixed-size
                                // list.
                                adapter.setNewData(Arrays.asList(result.data.image2.split(",")));
                            }
                        }
                    }
                });
    }
}
