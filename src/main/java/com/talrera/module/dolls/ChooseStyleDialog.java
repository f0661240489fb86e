/*
 * Dialog that lets the user pick one style of a doll from a three-column grid and send that choice
 * to the server. newInstance hands it the style list and the preselected index; onViewCreated
 * builds the grid, and bindData fills the header and the list. Taps on in-stock items move the
 * selection and update the chosen label. The confirm button sends the chooseMixDoll request and,
 * on success, tells the listener set through setListener and closes the dialog.
 */
package com.talrera.module.dolls;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.DollWrap;
import com.talrera.bean.StyleDollWrap;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.base.CompatDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.Gdm;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CusImageView;

import java.util.List;

public class ChooseStyleDialog extends CompatDialog {

    private List<StyleDollWrap.Bean> styleList;
    private int selectedIndex;

    private MyAdapter adapter;
    private StyleDollWrap styleWrap;
    @BindView(R.id.g0)
    CusImageView civImg;
    @BindView(R.id.adi)
    TextView tvName;
    @BindView(R.id.a_m)
    TextView tvChoose;
    @BindView(R.id.a2m)
    RecyclerView rvList;
    private IChooseStyleListener listener;

    /**
     * The header image and original name come from the first entry, while the chosen label uses
     * selectedIndex, so the list must be non-empty and the index within its bounds.
     */
    private void bindData() {
        ImageUtil.loadImg(this, civImg, styleList.get(0).getIcon());
        tvName.setText(styleList.get(0).getOriginalName());
        tvChoose.setText(String.format("已选：%s", styleList.get(selectedIndex).getName()));
        adapter.addData(styleList);
        adapter.setSelectItem(selectedIndex);
        adapter.notifyDataSetChanged();
    }


    /**
     * The list and index go straight into fields; the Bundle carries nothing.
     */
    public static ChooseStyleDialog newInstance(List<StyleDollWrap.Bean> list, int selectedIndex) {
        Bundle args = new Bundle();
        ChooseStyleDialog fragment = new ChooseStyleDialog();
        fragment.setArguments(args);
        fragment.styleList = list;
        fragment.selectedIndex = selectedIndex;
        return fragment;
    }

    @OnClick(R.id.ag2)
    public void onClick() {
        StyleDollWrap.Bean bean = adapter.getSelectItem();
        if (bean == null) {
            return;
        }
        // The catch id is read from the first entry and the doll id from the selected one; an id
        // above 0 tells the listener of the choice before the dialog closes, and any other id
        // leaves the dialog open.
        getApi().chooseMixDoll(styleList.get(0).getCatchId(), bean.getDollId()).enqueue(new Tcallback<BaseEntity<DollWrap>>() {
            @Override
            public void onCallback(BaseEntity<DollWrap> entity, int id) {
                if (id > 0) {
                    if (listener != null) {
                        listener.success(bean);
                    }
                    // dismissAllowingStateLoss still closes the dialog if the response arrives
                    // after the host has saved its state.
                    dismissAllowingStateLoss();
                }
            }
        }.acceptNullData(true));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.ga);
    }

    @Override
    protected int getLayoutId() {
        return 2131493026;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // styleWrap wraps the same list so it can be passed to ImageLookActivity from a grid cell.
        styleWrap = new StyleDollWrap();
        styleWrap.list = styleList;
        adapter = new MyAdapter(getContext(), R.layout.hw);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.setAdapter(adapter);

        int topSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.n0);
        int leftSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.kg);
        int rightSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.m2);
        Gdm itemDecoration = new Gdm(topSpacing, rightSpacing, leftSpacing, leftSpacing, rightSpacing);
        rvList.addItemDecoration(itemDecoration);
        // Change animations are turned off so a cell rebound after a selection swaps its contents
        // without the cross-fade; the cast assumes the default animator, which is a
        // SimpleItemAnimator.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) rvList.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);
        // bindData runs last because it needs the adapter and the bound views set up above.
        bindData();
    }

    public ChooseStyleDialog setListener(IChooseStyleListener listener) {
        this.listener = listener;
        return this;
    }

    public interface IChooseStyleListener {
        void success(StyleDollWrap.Bean bean);
    }

    private class MyAdapter extends RecyclerAdapter<StyleDollWrap.Bean> {

        public MyAdapter(Context context, int resId) {
            super(context, resId);
        }

        @Override
        protected void convert(BaseViewHolder holder, StyleDollWrap.Bean bean) {
            int stock = bean.getStock();
            holder.setText(R.id.ab1, bean.getName());
            holder.setVisible(R.id.og, bean.isSelected());
            holder.setImageUrl(R.id.g0, bean.getIcon());
            // Stock picks the badge: 0 or less shows g2, 1 to 20 shows s_, and above 20 shows
            // neither, so a stock of 15 shows only s_.
            holder.setVisible(R.id.g2, stock <= 0);
            holder.setVisible(R.id.a6q, bean.isSelected());
            holder.setVisible(R.id.s_, stock > 0 && stock <= 20);
            ImageView ivImg = (ImageView) holder.getView(R.id.g0);
            // The rq view opens the image viewer at this cell's layout position and passes along
            // the cell's image view.
            holder.setOnClickListener(R.id.rq, v -> {
                openImageLook(holder, ivImg, v);
            });

            // only items in stock can be selected
            holder.setOnItemClickListener(v -> {
                if (bean.getStock() > 0) {
                    onItemSelected(bean, v);
                }
            });
        }

        private void openImageLook(BaseViewHolder holder, ImageView ivImg, View v) {
            ImageLookActivity.start(mContext, styleWrap, holder.getLayoutPosition(), ivImg);
        }

        private void onItemSelected(StyleDollWrap.Bean bean, View v) {
            // Tapping the item that is already selected does nothing; otherwise the selection
            // moves, the chosen label follows, and every cell is redrawn so the selection markers
            // update.
            if (bean.isSelected()) {
                return;
            }

            setSelectItem(bean);
            tvChoose.setText(String.format("已选：%s", bean.getName()));
            notifyDataSetChanged();
        }
    }
}
