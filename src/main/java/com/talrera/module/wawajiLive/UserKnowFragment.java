/*
 * Shows the user_know string on a single text page.
 */
package com.talrera.module.wawajiLive;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.leeyee.cwbl.R;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.BasePresenter;

/**
 * 用户须知: the room's notes for players, the third page of the doll tabs.
 */
public class UserKnowFragment extends BaseFragment<Object, BasePresenter> {

    private View root;

    public static UserKnowFragment newInstance() {
        return new UserKnowFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.fr_text_list;
    }

    @Override
    protected View getRoot() {
        // Inflated once with no parent and then reused, so every call returns the same view and
        // initData finds the same TextView.
        if (root == null) root = LayoutInflater.from(getContext()).inflate(R.layout.fr_text_list, null, false);
        return root;
    }

    @Override
    protected void initData() {
        // Uses root directly, so this must run after getRoot has built it.
        TextView tvText = root.findViewById(R.id.tv_page_text);
        tvText.setText(R.string.user_know);
        show(tvText);
    }
}
