/*
 * Contract for the user's dolls screen. The Model declares Retrofit GETs for the order list,
 * filtered by status, catchId and source, and for paged gashapon and lipstick game records. The
 * View shows the doll list, a game record or a load failure. The abstract Presenter, typed on
 * Model and View, exposes the dolls request and one game-record request chosen by a type string.
 */
package com.talrera.module.myinfo.userdolls;

import com.talrera.bean.DollsRecordEntity;
import com.talrera.bean.GashaponRecord;
import com.talrera.bean.LipstickRecordEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * User dolls contract.
 */
public interface IUserDollsMVP {

    interface Model {

        @GET("order/order/orderList")
        Call<BaseEntity<UserDollsEntity>> requestUserDollsInfo(@Query("status") int status,
                                                               @Query("catchId") String catchId,
                                                               @Query("source") String source);
        @GET("eggMachine/getEggGameRecord")
        Call<BaseEntity<GashaponRecord>> requestGetGashaponRecord(@Query("sessionId") String sessionId,
                                                                  @Query("page") int page,
                                                                  @Query("pageSize") int pageSize);

        @GET("userController/getLipstickGameRecord")
        Call<BaseEntity<LipstickRecordEntity>> requestGetLipstickRecord(@Query("sessionId") String sessionId,
                                                                        @Query("page") int page,
                                                                        @Query("pageSize") int pageSize);
    }

    interface View extends BaseView {

        void showUserDollsInfo(UserDollsEntity data);


        /**
         * The View shows a game record as one DollsRecordEntity, while the Model's record calls
         * return GashaponRecord and LipstickRecordEntity beans.
         */
        void showGetGameRecord(DollsRecordEntity data);


        /**
         * 显示加载错误
         */
        void showLoadFail();

    }

    /**
     * In requestUserDollsInfo, source is an int, but the Model's order-list call sends it as a
     * String query value. catchId and status also come in a different order than in the Model
     * call.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 获取所属玩偶信息
         */
        public abstract void requestUserDollsInfo(String catchId, int status, int source);

        /**
         * 获取扭蛋、唇膏、游戏记录
         */
        public abstract void requestGetGameRecord(String type);

    }
}
