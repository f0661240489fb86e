package com.talrera.module.app;

import com.talrera.bean.xml.Distributor;
import com.talrera.compose.bean.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 应用配置相关
 */
public interface IAppConfigModel {

    /**
     * 获取分发地址
     *
     * @param appName 应用名称
     * @param softId  软件标识
     * @param version 当前版本号
     * @return 分发地址信息对象
     */
    @GET("distributor/api/queryV2")
    Call<BaseEntity<Distributor>> getDispatchAddress(
            @Query("appName") String appName,
            @Query("softId") String softId,
            @Query("version") String version
    );
}
