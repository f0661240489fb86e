/*
 * Shows one page of the image viewer: a zoomable picture and the name of a single bean that
 * newInstance stored in the arguments. Tapping the picture closes the whole viewer.
 */
package com.talrera.module.dolls;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.leeyee.cwbl.R;
import com.talrera.bean.StyleDollWrap;
import com.talrera.module.base.BaseFragment;
import com.talrera.util.image.ImageUtil;

public class ImageLookFragment extends BaseFragment {
    @BindView(R.id.zr)
    PhotoView pvImg;
    @BindView(R.id.adi)
    TextView tvName;
    private StyleDollWrap.Bean bean;

    @Override
    protected int setContentView() {
        return R.layout.gm;
    }

    /**
     * The bean is kept in the arguments Bundle, so a page the system recreates still has it.
     */
    public static ImageLookFragment newInstance(StyleDollWrap.Bean bean) {
        Bundle args = new Bundle();

        ImageLookFragment fragment = new ImageLookFragment();
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Reads the bean under the same "bean" key that newInstance wrote, so the two keys must
        // stay in step.
        bean = (StyleDollWrap.Bean) getArguments().getSerializable("bean");
        ImageUtil.loadImg(ImageLookFragment.this, pvImg, bean.getIcon());
        tvName.setText(bean.getName());
        // Tapping the image finishes fragmentActivity, which closes the whole viewer rather than
        // just this page.
        pvImg.setOnClickListener(ImageLookFragment.this::finishOnClick);
    }

    private void finishOnClick(View view) {
        fragmentActivity.finish();
    }
}
