package com.talrera.module.app;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talrera.bean.xml.Distributor;
import com.talrera.constant.MyConstants;
import com.tencent.mmkv.MMKV;

/**
 * Server addresses. Only the dispatcher's address is a setting (system property
 * app.dispatcher.url); everything else comes from its answer (apply) and is kept for the next
 * start of the process (restore).
 */
public class AppConfig {
    private static final String KEY_DISTRIBUTOR = "distributor_info";

    public enum Environment {DEVELOP, TEST, OPERATION}

    public static Environment environment = Environment.OPERATION;
    /** Analytics events on. */
    public static boolean ENABLE_DATA_DOT = true;
    /** Built as the plug-in edition of the app. */
    public static boolean isPlugin = false;
    /** App name sent to the server when set; the app's own name otherwise. */
    public static String appname = "";

    /** The dispatcher, asked first for all other addresses (IAppConfigModel). Ends with "/". */
    public static String DISPATCHER_URL;
    /** Main API, ends with "/" (PHPAPI: the same without it). */
    public static String PHP_API_URL;
    public static String PHPAPI;
    /** Game hall / ads / VIP API, ends with "/". */
    public static String JAVA_API_URL;
    /** Express (shipping) API, ends with "/". */
    public static String EXPRESS_URL;
    /** Where log files are posted. */
    public static String LOG_UPLOAD_URL;
    /** Web pages' host, ends with "/". */
    public static String WEB_URL;
    /** Video CDN domain, and an address to use in its place when set. */
    public static String RTMP_DNS;
    public static String RTMP_IP_ADDRESS;

    public static String H5NewWelfare;
    public static String H5_INVITE;
    public static String H5_POINT_MALL;
    public static String H5_PAY_URL;
    public static String H5_PARADISE;
    public static String H5_GET_FULI;
    public static String H5_ARward_Histor;
    public static String H5Doll2DollUrl;
    public static String USERPRIVACY_URL;
    public static String USERAGREEMENT_URL;
    public static String QUESTION_URL;
    public static String SALE_LIST_URL;
    public static String PICTURE_URL;
    public static String LipStickUrl;
    public static String LipStickDemoUrl;
    public static String DD_SINA_HOME_PAGE;
    public static String COUPON_CODE_URL;
    public static String APPLY_SALE_URL;
    public static String APPLY_SALE_Detail_URL;
    /** Set once a dispatcher answer has been applied. */
    public static boolean configured;

    static {
        init();
    }

    /**
     * Back to the state before any dispatcher answer: every address on the dispatcher's, read
     * from the setting app.dispatcher.url (default http://localhost:8090/).
     */
    public static void init() {
        DISPATCHER_URL = slash(System.getProperty("app.dispatcher.url", "http://localhost:8090/"));
        PHP_API_URL = DISPATCHER_URL;
        PHPAPI = noSlash(DISPATCHER_URL);
        JAVA_API_URL = DISPATCHER_URL;
        EXPRESS_URL = DISPATCHER_URL;
        WEB_URL = DISPATCHER_URL;
        LOG_UPLOAD_URL = "";
        RTMP_DNS = "";
        RTMP_IP_ADDRESS = "";
        configured = false;
        fillPages();
    }

    /**
     * Takes the addresses of a dispatcher answer, keeps the answer for later starts and rebuilds
     * the app's HTTP clients on them.
     */
    public static void apply(Distributor distributor) {
        if (distributor == null || distributor.infoMap == null) return;
        Distributor.Info info = distributor.infoMap;
        if (!TextUtils.isEmpty(info.phpApi)) {
            PHP_API_URL = slash(info.phpApi);
            PHPAPI = noSlash(info.phpApi);
        }
        JAVA_API_URL = TextUtils.isEmpty(info.java) ? PHP_API_URL : slash(info.java);
        EXPRESS_URL = TextUtils.isEmpty(info.expressUrl) ? PHP_API_URL : slash(info.expressUrl);
        WEB_URL = TextUtils.isEmpty(info.newWebDomain) ? PHP_API_URL : slash(info.newWebDomain);
        LOG_UPLOAD_URL = info.logs == null ? "" : info.logs;
        RTMP_DNS = info.rtmpDomain == null ? "" : info.rtmpDomain;
        MyConstants.IM_HOST = info.imIp;
        MyConstants.IM_PORT = info.imPort;
        App.qiNiuUploadUrl = info.uploadUrl;
        fillPages();
        configured = true;
        MMKV.defaultMMKV().encode(KEY_DISTRIBUTOR, JSON.toJSONString(distributor));
        App.initRetrofit();
    }

    /**
     * Applies the dispatcher answer kept from an earlier start; false when there is none.
     */
    public static boolean restore() {
        String stored = MMKV.defaultMMKV().decodeString(KEY_DISTRIBUTOR, "");
        if (TextUtils.isEmpty(stored)) return false;
        try {
            apply(JSON.parseObject(stored, Distributor.class));
        } catch (RuntimeException e) {
            return false;
        }
        return configured;
    }

    private static void fillPages() {
        H5NewWelfare = WEB_URL + "newWelfare";
        H5_INVITE = WEB_URL + "invite";
        H5_POINT_MALL = WEB_URL + "pointMall";
        H5_PAY_URL = WEB_URL;
        H5_PARADISE = WEB_URL + "paradise";
        H5_GET_FULI = WEB_URL + "welfare";
        H5_ARward_Histor = WEB_URL + "awardHistory";
        H5Doll2DollUrl = WEB_URL + "doll2doll?dollId=xxx";
        QUESTION_URL = WEB_URL + "question";
        SALE_LIST_URL = WEB_URL + "afterSale/list";
        PICTURE_URL = WEB_URL + "picture";
        LipStickUrl = WEB_URL + "lipstick?id=";
        LipStickDemoUrl = WEB_URL + "lipstick/demo";
        DD_SINA_HOME_PAGE = WEB_URL + "weibo";
        COUPON_CODE_URL = WEB_URL + "couponCode";
        APPLY_SALE_URL = WEB_URL + "afterSale/apply?orderId=";
        APPLY_SALE_Detail_URL = WEB_URL + "afterSale/detail?sn=";
        USERPRIVACY_URL = PHPAPI + "/protocol/privacy";
        USERAGREEMENT_URL = PHPAPI + "/protocol/agreement";
    }

    /** Whether a page is the app's own: on the web pages' host or the main API's. */
    public static boolean isOwnPage(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(WEB_URL).getHost()) || host.equals(Uri.parse(PHP_API_URL).getHost()));
    }

    private static String slash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    private static String noSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
