/*
 * Shows a label chosen from a page index. Index 0 shows "全部", 1 shows "待收货", and any other value
 * shows "已完成". initData uses the index stored by newInstance, while refresh uses its argument.
 */
package com.talrera.module.order;

import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.module.base.BaseFragment;

public class OrderChildFragment extends BaseFragment{

    @BindView(R.id.ag6)
    TextView mTvTest;
    /**
     * Each page's own index, set by newInstance.
     */
    private int position;

    /**
     * The index is kept on the instance itself rather than in an arguments bundle.
     */
    public static OrderChildFragment newInstance(int index){
        OrderChildFragment fragment = new OrderChildFragment();
        fragment.position = index;
        return fragment;
    }

    @Override
    protected void initData() {

        // An index of 2 or 3 falls through to the default label.
        switch(position){
            case 0:
                mTvTest.setText("全部");
                break;
            case 1:
                mTvTest.setText("待收货");
                break;

            default:
                mTvTest.setText("已完成");
                break;


        }


    }

    /**
     * The parameter hides the field and leaves it unchanged.
     */
    public void refresh(int position){
        switch(position){
            case 0:
                mTvTest.setText("全部");
                break;
            case 1:
                mTvTest.setText("待收货");
                break;

            default:
                mTvTest.setText("已完成");
                break;


        }
    }

    @Override
    protected int setContentView() {
        // Logs the stored index each time the layout id is requested.
        Log.i("TAG", "加载不同的fragment mPosition == "+position);

        return R.layout.i9;
    }
}
