/*
 * Shows a three-day sign-in reward dialog built from a NewUserSignBean and lets the user claim the
 * current reward. newInstance stores the bean in the fragment arguments, and onViewCreated reads
 * it back into signBean. The three day cells are then styled from each entry's status and from the
 * bean's today value. The commit button sends the sign request and, on a positive result, opens
 * NewSignOkDialog as a child of this dialog; the close button dismisses it.
 */
package com.talrera.module.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.bean.NewUserSignBean;
import com.talrera.bean.NewUserSignReturnBean;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.module.myinfo.act.IActCenterModel;

public class NewSignDialog extends ExposedDialogFragment {

    @BindView(R.id.hi)
    ConstraintLayout content_frame;
    @BindView(R.id.aaa)
    TextView tv_coupon_one;
    @BindView(R.id.aac)
    TextView tv_coupon_two;
    @BindView(R.id.a41)
    ConstraintLayout sign_day_one;
    @BindView(R.id.a43)
    ConstraintLayout sign_day_two;
    @BindView(R.id.a42)
    ConstraintLayout sign_day_three;
    @BindView(R.id.aiq)
    View v_dot_one;
    @BindView(R.id.ais)
    View v_dot_two;
    @BindView(R.id.air)
    View v_dot_three;
    @BindView(R.id.aan)
    TextView tv_day_one;
    @BindView(R.id.aap)
    TextView tv_day_two;
    @BindView(R.id.aao)
    TextView tv_day_three;

    @BindView(R.id.px)
    ImageView iv_hongbao_one;
    @BindView(R.id.q2)
    ImageView iv_hongbao_two;
    @BindView(R.id.py)
    ImageView iv_hongbao_status_one;
    @BindView(R.id.q0)
    ImageView iv_hongbao_status_two;
    @BindView(R.id.pz)
    ImageView iv_hongbao_status_three;

    @BindView(R.id.a_r)
    TextView tv_coin_one;
    @BindView(R.id.a_s)
    TextView tv_coin_two;
    @BindView(R.id.om)
    ImageView iv_close;
    @BindView(R.id.dd)
    TextView bn_commit;

    /**
     * Set in onViewCreated and read by the day updaters and the commit request, so it is null
     * until the view exists.
     */
    NewUserSignBean signBean;


    public static NewSignDialog newInstance(NewUserSignBean newUserSignBean) {


        Bundle args = new Bundle();
        NewSignDialog fragment = new NewSignDialog();
        // Passing the bean through arguments rather than a field keeps it when the framework
        // recreates the fragment.
        args.putSerializable("NewUserSignBean", newUserSignBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate because the style must be set before the dialog itself is created.
        setStyle(STYLE_NO_TITLE,R.style.g_);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.er, container, false);
        // Binds against the inflated view, so every id listed in the fields must exist in this
        // layout or bind throws.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle   args   = getArguments();
        // getArguments is null if the dialog was created without newInstance, and this line then
        // throws.
        NewUserSignBean bean   = (NewUserSignBean) args.getSerializable("NewUserSignBean");
        // signBean must be set before the three updaters, which all read it.
        this.signBean = bean;
        updateDayOne();
        updateDayTwo();
        updateDayThree();
    }




    private void updateDayOne(){

        // Day one's entry is index 0, so list must hold at least one element. A status other than
        // 0, 1 or 2 leaves the cell as inflated.
        NewUserSignBean.ListBean bean = signBean.list.get(0);
        if (bean.status==0){
            //未开启状态
            sign_day_one.setBackground(getDrawable(R.drawable.y_));
            v_dot_one.setVisibility(View.VISIBLE);
            tv_day_one.setTextColor(getColor(R.color.d9));
            iv_hongbao_one.setImageDrawable(getDrawable(R.drawable.y6));
            iv_hongbao_status_one.setImageDrawable(getDrawable(R.drawable.y0));
            tv_coin_one.setText("");
            tv_coupon_one.setText("");
        }else if (bean.status==1){
            //可以开启活动
            sign_day_one.setBackground(getDrawable(R.drawable.xy));
            v_dot_one.setVisibility(View.GONE);
            tv_day_one.setTextColor(getColor(R.color.at));
            iv_hongbao_one.setImageDrawable(getDrawable(R.drawable.y8));
            iv_hongbao_status_one.setImageDrawable(getDrawable(R.drawable.y3));
            tv_coin_one.setText(bean.rewardDesc1);
            // The label is built in a local, so the bean keeps "5" and a view built again shows
            // "5乐币" again, not "5乐币乐币". A null rewardBi throws here;
            // "0" becomes a blank so only the coupon label shows.
            String rewardBi;
            if (bean.rewardBi.equals("0")){
                rewardBi =" ";
            }else {
                rewardBi =bean.rewardBi+"乐币";
            }
            tv_coupon_one.setText(rewardBi+"\n优惠券");
        }else if (bean.status==2){
            //已经领取奖励
            sign_day_one.setBackground(getDrawable(R.drawable.xy));
            v_dot_one.setVisibility(View.GONE);
            tv_day_one.setTextColor(getColor(R.color.at));
            iv_hongbao_one.setImageDrawable(getDrawable(R.drawable.y9));
            iv_hongbao_status_one.setImageDrawable(getDrawable(R.drawable.y2));
            tv_coin_one.setText(bean.rewardDesc1);
            // Only the claimed state sets the coin text colour; status 1 leaves it as the layout
            // defines it.
            tv_coin_one.setTextColor(getColor(R.color.at));
            String rewardBi;
            if (bean.rewardBi.equals("0")){
                rewardBi =" ";
            }else {
                rewardBi =bean.rewardBi+"乐币";
            }
            tv_coupon_one.setText(rewardBi+"\n优惠券");
        }
    }

    private void updateDayTwo(){
        // Needs at least two entries. For status 0 the look depends on today: 1 gives the waiting
        // style, 2 gives the locked style with the dot shown, and any other today value leaves the
        // cell untouched.
        NewUserSignBean.ListBean bean = signBean.list.get(1);
        if (bean.status==0){
            if (signBean.today==1){
                sign_day_two.setBackground(getDrawable(R.drawable.xw));
                v_dot_two.setVisibility(View.GONE);
                tv_day_two.setTextColor(getColor(R.color.at));
                iv_hongbao_two.setImageDrawable(getDrawable(R.drawable.y6));
                iv_hongbao_status_two.setImageDrawable(getDrawable(R.drawable.y1));
                tv_coin_two.setText("");
                tv_coupon_two.setText("");

            }else if (signBean.today==2) {
                //未开启状态
                sign_day_two.setBackground(getDrawable(R.drawable.y_));
                v_dot_two.setVisibility(View.VISIBLE);
                tv_day_two.setTextColor(getColor(R.color.d9));
                iv_hongbao_two.setImageDrawable(getDrawable(R.drawable.y6));
                iv_hongbao_status_two.setImageDrawable(getDrawable(R.drawable.y0));
                tv_coin_two.setText("");
                tv_coupon_two.setText("");

            }
        }else if (bean.status==1){
            //可以开启活动
            sign_day_two.setBackground(getDrawable(R.drawable.xy));
            v_dot_two.setVisibility(View.GONE);
            tv_day_two.setTextColor(getColor(R.color.at));
            iv_hongbao_two.setImageDrawable(getDrawable(R.drawable.y8));
            iv_hongbao_status_two.setImageDrawable(getDrawable(R.drawable.y3));
            tv_coin_two.setText(bean.rewardDesc1);
            String rewardBi;
            if (bean.rewardBi.equals("0")){
                rewardBi =" ";
            }else {
                rewardBi =bean.rewardBi+"乐币";
            }
            // For rewardBi "12" the label reads "12乐币", with "优惠券" on the next line.
            tv_coupon_two.setText(rewardBi+"\n优惠券");
        }else if (bean.status==2) {
            //已经领取奖励
            sign_day_two.setBackground(getDrawable(R.drawable.xy));
            v_dot_two.setVisibility(View.GONE);
            tv_day_two.setTextColor(getColor(R.color.at));
            iv_hongbao_two.setImageDrawable(getDrawable(R.drawable.y9));
            iv_hongbao_status_two.setImageDrawable(getDrawable(R.drawable.y2));
            tv_coin_two.setText(bean.rewardDesc1);
            tv_coin_two.setTextColor(getColor(R.color.at));
            String rewardBi;
            if (bean.rewardBi.equals("0")){
                rewardBi =" ";
            }else {
                rewardBi =bean.rewardBi+"乐币";
            }
            tv_coupon_two.setText(rewardBi+"\n优惠券");
        }
    }

    private void updateDayThree(){
        // Needs at least three entries. Only status 0 is handled: today 1 and 2 give the same
        // waiting style, and today 3 gives the locked style with the dot shown. Statuses 1 and 2
        // leave the cell as inflated. Day three has no reward or coupon text, only the status
        // image.
        NewUserSignBean.ListBean bean = signBean.list.get(2);
        if (bean.status==0){
            //未开启状态
            if (signBean.today==1){
                //等待状态
                sign_day_three.setBackground(getDrawable(R.drawable.xx));
                v_dot_three.setVisibility(View.GONE);
                tv_day_three.setTextColor(getColor(R.color.at));
                iv_hongbao_status_three.setImageDrawable(getDrawable(R.drawable.y1));

            }else if (signBean.today==2){
                //等待状态
                sign_day_three.setBackground(getDrawable(R.drawable.xx));
                v_dot_three.setVisibility(View.GONE);
                tv_day_three.setTextColor(getColor(R.color.at));
                iv_hongbao_status_three.setImageDrawable(getDrawable(R.drawable.y1));

            }else  if (signBean.today==3){
                //未开启状态
                sign_day_three.setBackground(getDrawable(R.drawable.ya));
                v_dot_three.setVisibility(View.VISIBLE);
                tv_day_three.setTextColor(getColor(R.color.d9));
                iv_hongbao_status_three.setImageDrawable(getDrawable(R.drawable.y0));
            }

        }
    }


    @OnClick({R.id.om,R.id.dd})
    public void onViewClicked(View view) {
        // Both ids reach this method through the binding class's click listeners.
        switch (view.getId()){
            case R.id.om:
                // Allowing state loss lets the close button work even after the host has saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.dd:
                // Sends the device id constant and the bean's signId. Only a positive code in the
                // callback opens the success dialog; zero or a negative code leaves this dialog
                // unchanged, with no message.
                App.retrofit.create(IActCenterModel.class).getSign(MyConstants.IMEI,signBean.signId).enqueue(new Tcallback<BaseEntity<NewUserSignReturnBean>>() {
                    @Override
                    public void onCallback(BaseEntity<NewUserSignReturnBean> baseEntity, int i) {

                        if (i>0){
                            NewSignOkDialog dialog = NewSignOkDialog.newInstance(baseEntity.data);
                            // The success dialog gets a reference to this one and is shown through
                            // the child fragment manager, so it belongs to this dialog and is
                            // removed with it.
                            dialog.setNewSignDialog(NewSignDialog.this);
                            dialog.showAllowingLoss(getChildFragmentManager(),null);
                        }
                    }
                });
                break;

        }
    }

    /**
     * Both helpers resolve against getActivity(), so they work only while the fragment is
     * attached.
     */
    private Drawable getDrawable(int res){
      return   ContextCompat.getDrawable(getActivity(),res);
    }
    private int getColor(int res){
        return ContextCompat.getColor(getActivity(),res);
    }

}
