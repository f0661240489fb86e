/*
 * Declares the server HTTP API as a Retrofit interface. Each method maps one relative path to a
 * typed Call, covering the home screen, rooms and games, orders and shipping, payment, account
 * settings, lottery and egg-machine features. Calling a method only builds the request; nothing is
 * sent until the caller executes or enqueues the returned Call. Most payloads come wrapped in
 * BaseEntity with the payload type as its parameter, while reportLog, region and modifyUserInfo
 * break that pattern. The methods share no state and impose no call order of their own.
 */
package com.talrera.net;

import com.lljjcoder.bean.City;
import com.talrera.bean.AdServiceInfo;
import com.talrera.bean.AfterSaleBean;
import com.talrera.bean.Announcement;
import com.talrera.bean.AppealEntity;
import com.talrera.bean.ChargeWardInfo;
import com.talrera.bean.Data;
import com.talrera.bean.DollToDollVo;
import com.talrera.bean.DollTypeInfo;
import com.talrera.bean.DollWrap;
import com.talrera.bean.DollsExchangeInfo;
import com.talrera.bean.DollsManualPoolEntity;
import com.talrera.bean.DollsRecordEntity;
import com.talrera.bean.ExchangePlan;
import com.talrera.bean.FansCodeInfo;
import com.talrera.bean.FloatingModel;
import com.talrera.bean.FreeRoomInfo;
import com.talrera.bean.GameRestoreMode;
import com.talrera.bean.GashaponAwardInfo;
import com.talrera.bean.GashaponList;
import com.talrera.bean.GashaponType;
import com.talrera.bean.GlobalNoticeData;
import com.talrera.bean.HighlightEntity;
import com.talrera.bean.HomeAnimation;
import com.talrera.bean.HomeBean;
import com.talrera.bean.HomeFloat;
import com.talrera.bean.HomeIconInfo;
import com.talrera.bean.IPV6Info;
import com.talrera.bean.JackpotListBean;
import com.talrera.bean.JackpotPreviewDetailBean;
import com.talrera.bean.JackpotPreviewShangBean;
import com.talrera.bean.LuckyBagInfoEntity;
import com.talrera.bean.LuckyBagRecordEntity;
import com.talrera.bean.MainWelfareInfo;
import com.talrera.bean.NewUserRegisterInfo;
import com.talrera.bean.OrderInfo;
import com.talrera.bean.OrderListInfo;
import com.talrera.bean.OtherInfo;
import com.talrera.bean.PlayTypeEntity;
import com.talrera.bean.PlayingGameInfo;
import com.talrera.bean.QuickPayInfo;
import com.talrera.bean.RecommendInfo;
import com.talrera.bean.RegisterChannelAward;
import com.talrera.bean.SecBanner;
import com.talrera.bean.ShangRecordBean;
import com.talrera.bean.StyleDollWrap;
import com.talrera.bean.TaskBean;
import com.talrera.bean.TownEntity;
import com.talrera.bean.UserConversionInfo;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.UserInfo;
import com.talrera.bean.WaWaListBaseData;
import com.talrera.bean.ZpInfo;
import com.talrera.bean.ZzShangBean;
import com.talrera.bean.ZzShangRecommendBean;
import com.talrera.bean.buycoin.HoldMachine;
import com.talrera.bean.buycoin.MyLeBiBean;
import com.talrera.bean.chip.DollChipBagInfo;
import com.talrera.bean.chip.DollChipListInfo;
import com.talrera.bean.chip.RoomChipInfo;
import com.talrera.bean.dolls.AddressEntity;
import com.talrera.bean.dolls.DollsCatchRecordEntity;
import com.talrera.bean.dolls.DollsDetailsEntity;
import com.talrera.bean.dolls.Logistic;
import com.talrera.bean.dolls.OrderEntity;
import com.talrera.bean.lipstick.LipstickInfo;
import com.talrera.bean.lipstick.LipstickMainMoulde;
import com.talrera.bean.lipstick.LipstickTypeListInfo;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.ShangChiGroupBean;
import com.talrera.bean.main.MainBaseDolls;
import com.talrera.bean.main.MainTopicBean;
import com.talrera.bean.main.TopicListBean;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.Express;
import com.talrera.bean.other.FlipCardInfo;
import com.talrera.bean.other.FlipCardJCInfo;
import com.talrera.bean.other.FlipCardRecordInfo;
import com.talrera.bean.other.LuckBagFunInfo;
import com.talrera.bean.other.PayPostageTypeEntity;
import com.talrera.bean.other.PersonaAvatarEntity;
import com.talrera.bean.other.PhoneBind;
import com.talrera.bean.other.TryOrderInfo;
import com.talrera.bean.other.WxFeedBackInfo;
import com.talrera.bean.wwjlive.AudienceBaseInfo;
import com.talrera.bean.wwjlive.GiveUpKeepEntity;
import com.talrera.bean.wwjlive.LotteryEntity;
import com.talrera.bean.wwjlive.NextRoomInfo;
import com.talrera.bean.wwjlive.NoviceHoldMachine;
import com.talrera.bean.wwjlive.RedPacketConfig;
import com.talrera.bean.wwjlive.ResultInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.PayConfigInfo;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DollService {

    @GET("show/home/icon")
    Call<BaseEntity<HomeIconInfo>> getHomeIcon();

    /**
     * homeType is sent unchanged; passing null drops the key, so the server sees no homeType at
     * all rather than an empty one.
     */
    @GET("show/home/dollType")
    Call<BaseEntity<DollTypeInfo>> getDollCategory(@Query("homeType") String homeType);

    /**
     * The delete goes out as a GET with only the id, and the payload is an untyped JSONObject
     * rather than a bean.
     */
    @GET("show/room/delHighlight")
    Call<BaseEntity<JSONObject>> reqDelHighlight(@Query("id") String id);

    /**
     * The gameFlow argument is sent under the key flow, the same key used by reqGameResult,
     * sendGameLog and reqSendGamePicture.
     */
    @GET("game/checkGameFlow")
    Call<BaseEntity<PlayingGameInfo>> checkGameFlow(@Query("sessionId") String sessionId, @Query("flow") String gameFlow);

    /**
     * Paths are matched literally against the server route, so this one must keep its exact
     * spelling.
     */
    @GET("game/game/checkResutCall")
    Call<BaseEntity<JSONObject>> reqGuySure(@Query("machineId") String machineId);

    @GET("show/home/floatIcon")
    Call<BaseEntity<HomeFloat>> reqFloat();

    /**
     * All three ids are optional query values; any left null is dropped from the URL instead of
     * being sent empty.
     */
    @GET("show/room/luckyBagInfo")
    Call<BaseEntity<LuckyBagInfoEntity>> reqLuckBagDetails(@Query("roomId") String roomId, @Query("dollId") String dollId, @Query("machineId") String machineId);

    /**
     * pageNo and pageSize are ints, so both are always sent; for example pageNo 2 and pageSize 20
     * add pageNo=2&pageSize=20 after machineId.
     */
    @GET("show/room/highlight")
    Call<BaseEntity<HighlightEntity>> reqRoomHighlight(@Query("machineId") String machineId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Shares the HighlightEntity payload with reqRoomHighlight, so one parser serves both; only
     * the paging values are sent here.
     */
    @GET("show/room/myHighlight")
    Call<BaseEntity<HighlightEntity>> reqMyHighlight(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * dollId is a String, so null omits it and requests the list without that key, while the two
     * paging ints always appear.
     */
    @GET("show/room/list")
    Call<BaseEntity<WaWaListBaseData>> reqRoomList(@Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("dollId") String dollId);

    /**
     * Neither this nor closeRegisterAward sends a parameter; which popup is dismissed is decided
     * purely by the path.
     */
    @GET("show/popUp/closeRegressionAward")
    Call<BaseEntity<JSONObject>> closeRegressionAward();

    @GET("show/popUp/closeRegisterAward")
    Call<BaseEntity<JSONObject>> closeRegisterAward();

    /**
     * Fetches the data for the register award popup whose dismissal closeRegisterAward reports.
     */
    @GET("show/popUp/registerAward")
    Call<BaseEntity<NewUserRegisterInfo>> reqNewUserRegisterData();

    /**
     * Differs from cancelAccount, which sends a userId to user/user/logout; this call hits
     * user/login/outLogin with no parameters.
     */
    @GET("user/login/outLogin")
    Call<BaseEntity<JSONObject>> logOut();

    /**
     * sessionId is a plain query value; a null session drops the key instead of sending an empty
     * one.
     */
    @GET("user/user/myPersonalCenter")
    Call<BaseEntity<UserInfo>> reqUserInfo(@Query("sessionId") String sessionId);

    @GET("user/user/peopleAward")
    Call<BaseEntity<FansCodeInfo>> getPeopleAwardCode(@Query("sessionId") String sessionId);

    /**
     * The room is picked by dollId and roomId together; either one may be null and is then left
     * out of the URL.
     */
    @GET("show/room/enter")
    Call<BaseEntity<EnterRoomInfo>> reqEnterRoom(@Query("dollId") String dollId, @Query("roomId") String roomId);

    @GET("game/game/gameState")
    Call<BaseEntity<GameRestoreMode>> reqGameRestore();

    /**
     * The line break inside the annotation changes nothing; the key is still pageSize.
     */
    @GET("game/gameRecord/user/list")
    Call<BaseEntity<DollsRecordEntity>> requestGetGameRecord(@Query("pageNo") int pageNo,
                                                             @Query(
                                                                     "pageSize") int pageSize,
                                                             @Query("roomId") String roomId);

    /**
     * Reads the result for a game identified by the same flow value that checkGameFlow sends.
     */
    @GET("game/game/getGameResult")
    Call<BaseEntity<ResultInfo>> reqGameResult(@Query("flow") String flow);

    /**
     * Paging here uses the key page rather than pageNo, and the path order/orderList is distinct
     * from order/order/orderList used by reqAllUserDolls.
     */
    @GET("order/orderList")
    Call<BaseEntity<OrderInfo>> requestAllOrder(@Query("sessionId") String sessionId,
                                                @Query("type") String type,
                                                @Query("page") int page,
                                                @Query("pageSize") int pageSize);

    // 获取公告
    @GET("show/popUp/bulletinList")
    Call<BaseEntity<Announcement>> reqAnnounce();

    // 获取娃娃详情
    @GET("show/room/dollInfo")
    Call<BaseEntity<DollsDetailsEntity>> reqDollInfo(@Query("dollId") String dollId);

    // 上传游戏截图
    @GET("game/game/submitPicture")
    Call<BaseEntity<JSONObject>> reqSendGamePicture(@Query("flow") String flow, @Query("picture") String base64pic);

    /**
     * Returns the same FlipCardJCInfo type as reqOpenFlipCard and reqFlipCardJiangChi, so one
     * handler can parse all three replies.
     */
    @GET("game/game/openRepairFlip")
    Call<BaseEntity<FlipCardJCInfo>> reqOpenBagFlip(@Query("orderId") String orderId);

    /**
     * selBoxes is a single String, so a selection of several boxes has to be encoded into that one
     * value; autoFlip is an int and is always sent.
     */
    @GET("game/game/openFlipCard")
    Call<BaseEntity<FlipCardJCInfo>> reqOpenFlipCard(@Query("dollId") String dollId, @Query("selBoxes") String selBoxes, @Query("autoFlip") int autoFlip);

    @GET("show/room/flipCardPool")
    Call<BaseEntity<FlipCardJCInfo>> reqFlipCardJiangChi(@Query("dollId") String dollId);

    /**
     * Paging ints are always sent alongside dollId.
     */
    @GET("show/room/flipCardHistory")
    Call<BaseEntity<FlipCardRecordInfo>> reqFlipCardRecord(@Query("dollId") String dollId, @Query("pageNo") int pageNo
            , @Query("pageSize") int pageSize);

    /**
     * The second argument is named machineId but goes out under the key dollId.
     */
    @GET("show/room/flipCardGoodsSummary")
    Call<BaseEntity<FlipCardInfo>> reqFlipCardData(@Query("roomId") String roomId, @Query("dollId") String machineId);

    /**
     * The map becomes the request body through the configured converter, so each map key becomes a
     * body field name rather than a URL query key.
     */
    @POST("user/user/modifyThirdNickAvatar")
    Call<BaseEntity<JSONObject>> reqModifyThirdNickAvatar(@Body Map<String, String> map);

    @GET("user/sys/avatars")
    Call<BaseEntity<PersonaAvatarEntity>> reqAvatarList();

    // 全部娃娃
    @GET("order/order/orderList")
    Call<BaseEntity<UserDollsEntity>> reqAllUserDolls(@Query("catchId") String catchId,
                                                      @Query("searchName") String searchName,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize);

    /**
     * Shares order/order/orderList with reqAllUserDolls but sends status and source instead of
     * searchName and pageNo, so only pageSize reaches the server for paging.
     */
    @GET("order/order/orderList")
    Call<BaseEntity<UserDollsEntity>> reqNewUserDolls(@Query("status") int status,
                                                      @Query("catchId") String catchId,
                                                      @Query("source") String source,
                                                      @Query("pageSize") int pageSize);

    // 可破壳娃娃
    @GET("order/order/userMixDolls")
    Call<BaseEntity<DollWrap>> reqMixDolls(@Query("pageNo") int pageNo,
                                           @Query("pageSize") int pageSize);

    // 可破壳娃娃
    @GET("order/order/userPreChooseMixDoll")
    Call<BaseEntity<DollWrap>> chooseMixDoll(@Query("catchId") String catchId,
                                             @Query("chooseId") String chooseId);

    /**
     * Pairs with chooseMixDoll, which sends the same catchId and chooseId to userPreChooseMixDoll
     * and gets a DollWrap back; this call to userChooseMixDoll returns only a JSONObject.
     */
    @GET("order/order/userChooseMixDoll")
    Call<BaseEntity<JSONObject>> reqUserChooseMixDoll(@Query("catchId") String catchId,
                                                      @Query("chooseId") String chooseId);

    // 破壳碎片
    @GET("order/order/scrapDolls")
    Call<BaseEntity<DollChipListInfo>> reqDollChipList(@Query("dollId") String dollId);

    // 破壳碎片
    @GET("order/order/scrapDollType")
    Call<BaseEntity<DollChipBagInfo>> reqDollChipBag(@Query("pageNo") int page,
                                                     @Query("pageSize") int pageSize);

    /**
     * Takes the same dollId key as reqDollChipList and reqRoomChipCount, so one id can drive the
     * chip list, the count and the merge.
     */
    @GET("order/order/mergeScrap")
    Call<BaseEntity<JSONObject>> mergeDollChip(@Query("dollId") String dollId);

    @GET("order/order/dollScraps")
    Call<BaseEntity<RoomChipInfo>> reqRoomChipCount(@Query("dollId") String dollId);

    /**
     * The play introduction is selected by roomId, not dollId.
     */
    @GET("show/play/playIntroduce")
    Call<BaseEntity<PlayTypeEntity>> reqPlayType(@Query("roomId") String roomId);

    /**
     * 发送游戏日志
     *
     * @param gameFlow 游戏id
     * @param code     状态码
     * @param content  消息
     */
    @GET("game/game/gameLog")
    Call<BaseEntity<JSONObject>> sendGameLog(@Query("flow") String gameFlow,
                                             @Query("logType") int code,
                                             @Query("msg") String content);

    /**
     * Returns a bare JSONObject with no BaseEntity wrapper, so the body is read directly; its keys
     * are user_id and the all-lowercase fileid.
     */
    @GET("log/index")
    Call<JSONObject> reportLog(@Query("user_id") String userId,
                               @Query("app") String app,
                               @Query("os") String os,
                               @Query("fileid") String fileId);

    // 扭蛋
    @GET("eggMachine/category")
    Call<BaseEntity<GashaponType>> getGashaponTypes();

    /**
     * eggId picks the machine; getGashaponRoomInfo sends the same sessionId and eggId pair.
     */
    @GET("eggMachine/playEggGame")
    Call<BaseEntity<GashaponAwardInfo>> getGashaponResult(@Query("sessionId") String sessionId, @Query("eggId") String eggId);

    /**
     * The category argument is sent as eggType, and paging uses page rather than pageNo.
     */
    @GET("eggMachine/eggList")
    Call<BaseEntity<GashaponList>> getGashaponList(@Query("sessionId") String sessionId, @Query("eggType") String category, @Query("page") int page, @Query("pageSize") int pageSize);

    // 进入房间情况下的数据回传
    @GET("eggMachine/enterEggRoom")
    Call<BaseEntity<GashaponList>> getGashaponRoomInfo(@Query("sessionId") String sessionId, @Query("eggId") String eggId);

    /**
     * Both ints are always sent, position as type and target as id, and the payload arrives as a
     * plain String inside BaseEntity.
     */
    @GET("client/dot")
    Call<BaseEntity<String>> reqEventTrack(@Query("type") int position, @Query("id") int target, @Query("username") String userName);

    /**
     * version is a String and is dropped from the URL when null.
     */
    @GET("userController/appHomeData")
    Call<BaseEntity<HomeBean>> reqHomeData(@Query("sessionId") String sessionId,
                                           @Query("version") String version);

    // 分类大厅数据
    @GET("show/home/dollSearch")
    Call<BaseEntity<MainBaseDolls>> reqMainSearchList(@Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("condition") String condition);

    // 自主房间
    @GET("game/call/pullDoll")
    Call<BaseEntity<JSONObject>> reqPutDoll(@Query("dollId") String dollId, @Query("roomId") String roomId, @Query("callDollType") int callDollType);

    /**
     * Shares service/Ad/popUp with reqAdService2; the only difference is that reqAdService2 also
     * sends dollId, which disappears when null.
     */
    @GET("service/Ad/popUp")
    Call<BaseEntity<AdServiceInfo>> reqAdService(@Query("app") String app,
                                                 @Query("position") int pos,
                                                 @Query("scene") int scene,
                                                 @Query("roomId") String roomId);

    @GET("service/Ad/popUp")
    Call<BaseEntity<AdServiceInfo>> reqAdService2(@Query("app") String app, @Query("position") int pos, @Query("scene") int scene,
                                                  @Query("roomId") String roomId, @Query("dollId") String dollId);

    /**
     * Reads appeal info by gameId; submitAppeal sends the same gameId to game/gameRecord/appeal.
     */
    @GET("game/gameRecord/appealInfo")
    Call<BaseEntity<AppealEntity>> reqAppeal(@Query("gameId") String gameId);

    /**
     * Both this and reqNewUserFreeRoom hit show/room/idleRoom; this one passes roomId and parses
     * NextRoomInfo, the other sends nothing and parses FreeRoomInfo.
     */
    @GET("show/room/idleRoom")
    Call<BaseEntity<NextRoomInfo>> jumpNextRoom(@Query("roomId") String roomId);

    @GET("show/room/idleRoom")
    Call<BaseEntity<FreeRoomInfo>> reqNewUserFreeRoom();

    @GET("userController/appHomePopularDoll")
    Call<BaseEntity<HomeBean>> reqPopularDoll(@Query("sessionId") String sessionId);

    //获取邮费配置表
    @GET("charge/postage/postage")
    Call<BaseEntity<Express>> reqPostageConfig();

    /**
     * Takes no arguments; reqConvertPointDoll uses the same DollWrap payload for its own list.
     */
    @GET("order/order/canSubmitOrder")
    Call<BaseEntity<DollWrap>> getCommitDolls();

    @GET("order/order/canExchangeOrder")
    Call<BaseEntity<DollWrap>> reqConvertPointDoll();

    @GET("charge/userCharge/regAwardInfo")
    Call<BaseEntity<RegisterChannelAward>> reqRegisterChannerAward();

    /**
     * The phone number and the SMS code travel together as two query values.
     */
    @GET("order/bindOrderPhone")
    Call<BaseEntity<JSONObject>> reqBindOrderPhone(@Query("phone") String phone, @Query("sms") String sms);

    @GET("order/order/isBindOrder")
    Call<BaseEntity<PhoneBind>> reqBindAward();

    /**
     * The payload type is the nested AddrsBean, a single address entry, not the full
     * AddressEntity.
     */
    @GET("user/address/getAddress")
    Call<BaseEntity<AddressEntity.DataBean.AddrsBean>> getDefaulAddr();

    /**
     * Shares fastPurchaseItem with requestNewUserCharge; this variant sends sessionId, the other
     * sends an int type that is always present.
     */
    @GET("charge/purchaseItem/fastPurchaseItem")
    Call<BaseEntity<QuickPayInfo>> requestQuickPay(@Query("sessionId") String sessionId);

    @GET("show/thematic/userThematic")
    Call<BaseEntity<MainTopicBean>> getMainTopicData();

    @GET("bulletin/redpackage_list")
    Call<BaseEntity<RedPacketConfig>> reqRedPacketConfig(@Query("platform") String platform);

    /**
     * redPackageId goes out under the key redpackage_id; imei is sent as given and omitted when
     * null.
     */
    @GET("redpackage/lottery")
    Call<BaseEntity<LotteryEntity>> reqRedPacket(@Query("sessionId") String sessionId,
                                                 @Query("recordId") String recordId,
                                                 @Query("redpackage_id") String redPackageId,
                                                 @Query("imei") String imei);

    @GET("show/thematic/newUserThematic")
    Call<BaseEntity<MainTopicBean>> reqNewUserSpecialTopic();

    @GET("sys/api/myreward_switch")
    Call<BaseEntity<FloatingModel>> reqFloatButton(@Query("sessionId") String sessionId,
                                                   @Query("version") String version,
                                                   @Query("platform") String platform);

    /**
     * The certificate comes back as a raw String inside BaseEntity with no parsing in this
     * interface.
     */
    @GET("common/oaid_cert")
    Call<BaseEntity<String>> reqPem();

    @GET("service/ip/ipv6")
    Call<BaseEntity<IPV6Info>> getIpv6();

    @GET("show/home/homeTimeOutIcon")
    Call<BaseEntity<MainWelfareInfo>> reqTimeOutIcon();

    @GET("charge/purchaseItem/fastPurchaseItem")
    Call<BaseEntity<QuickPayInfo>> requestNewUserCharge(@Query("type") int type);

    @GET("show/thematic/theme")
    Call<BaseEntity<HomeAnimation>> reqHomeAnimation();

    @GET("show/room/recommendDoll")
    Call<BaseEntity<RecommendInfo>> reqRoomRecommend(@Query("type") int type);

    /**
     * The type argument is sent under the key actType.
     */
    @GET("activity/task/turntableActivity")
    Call<BaseEntity<ZpInfo>> reqTurntableActivity(@Query("actType") int type);

    @GET("activity/task/conversionIn")
    Call<BaseEntity<UserConversionInfo>> reqUserConversion();

    @GET("bulletin/seckill_banner_list")
    Call<BaseEntity<SecBanner>> reqSeckill(@Query("sessionId") String sessionId,
                                           @Query("platform") String platform,
                                           @Query("version") String version);

    @GET("activity/task/promoteTask")
    Call<BaseEntity<ChargeWardInfo>> reqChargeWardData();

    @GET("userController/settingRemind")
    Call<BaseEntity<JSONObject>> reqRemind(@Query("anchorMatchId") String anchorMatchId);

    /**
     * relatedOrderId and submitId together identify the order; orderCancel sends the same pair
     * plus a reason.
     */
    @GET("order/order/tryOrderCancel")
    Call<BaseEntity<TryOrderInfo>> reqTryOrderCancel(@Query("relatedOrderId") String relatedOrderId, @Query("submitId") String submitId);

    @GET("show/lottery/roomList")
    Call<BaseEntity<JackpotListBean>> reqJackpotList(@Query("lotteryTheme") String lotteryTheme, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("show/lottery/recommend")
    Call<BaseEntity<ZzShangRecommendBean>> reqJpRecommendData(@Query("roomId") String roomId);

    /**
     * type is an int, so it is always sent with lotteryId.
     */
    @GET("show/lottery/themeNumList")
    Call<BaseEntity<JackpotPreviewShangBean>> reqJpShangData(@Query("lotteryId") String lotteryId, @Query("type") int type);

    @GET("show/lottery/themeList")
    Call<BaseEntity<ZzShangBean>> reqZsMainList(@Query("themeType") String themeType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("charge/purchaseItem/smallHoldMachineItem")
    Call<BaseEntity<NoviceHoldMachine>> reqSmallBaji();

    /**
     * The payload is the nested HoldMachine.Data type, not HoldMachine itself.
     */
    @GET("charge/purchaseItem/holdMachineItem")
    Call<BaseEntity<HoldMachine.Data>> reqHoldMachine();

    @GET("order/lottery/record")
    Call<BaseEntity<ShangRecordBean>> reqShangRecord(@Query("dollId") String dollId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * orderId is sent as submitId and jsonStr as exchangeGoodVo, so any structured exchange data
     * must already be serialized into that one string.
     */
    @GET("order/order/exchangeGood")
    Call<BaseEntity<DollsExchangeInfo>> exchangeGoods(@Query("sessionId") String sessionId, @Query("submitId") String orderId, @Query("exchangeGoodVo") String jsonStr);

    @GET("order/order/getExchangeDollPlan")
    Call<BaseEntity<ExchangePlan>> reqExchangePlan(@Query("addrId") String addrId, @Query("dollId") String dollId, @Query("orderId") String orderId);

    /**
     * Argument names differ from their keys: pickedId becomes reportedUserId, reason becomes
     * content and content becomes chatMessage, so swapping the two text arguments would swap their
     * meaning on the server.
     */
    @GET("game/anchor/reportUser")
    Call<BaseEntity<JSONObject>> reportComment(@Query("reportedUserId") String pickedId,
                                               @Query("roomId") String roomId,
                                               @Query("content") String reason,
                                               @Query("chatMessage") String content,
                                               @Query("msgId") String msgId);

    /**
     * Posts the map as the body like commitOrder and verifyPostage; the caller chooses every key.
     */
    @POST("order/exchange/convertDollScore")
    Call<BaseEntity<JSONObject>> reqConvertCredit(@Body Map<String, String> map);

    /**
     * The purchaseId alone selects which payment configuration is returned as PayConfigInfo.
     */
    @GET("charge/userCharge/wechatConfig")
    Call<BaseEntity<PayConfigInfo>> reqWechatConfig(@Query("purchaseId") String purchaseId);

    @GET("game/game/manualTradingCall")
    Call<BaseEntity<JSONObject>> reqmanualTradingCall(@Query("flow") String flow);

    /**
     * Sends userId to user/user/logout, a different path from logOut's user/login/outLogin.
     */
    @GET("user/user/logout")
    Call<BaseEntity<JSONObject>> cancelAccount(@Query("userId") String userId);

    @GET("show/room/audienceList")
    Call<BaseEntity<AudienceBaseInfo>> reqAudienceList(@Query("roomId") String roomId);

    @GET("user/user/speakCondition")
    Call<BaseEntity<JSONObject>> speakCondition();

    /**
     * destUser names the user whose mute state is queried.
     */
    @GET("game/anchor/queryMutedState")
    Call<BaseEntity<OtherInfo>> reqPeopleMute(@Query("destUser") String destUser);


    /**
     * timerId is sent as type and endTime as duration; both are primitives and always sent, so an
     * endTime of 0 still appears as duration=0.
     */
    @GET("game/anchor/muted")
    Call<BaseEntity<JSONObject>> reqMuteUser(@Query("username") String user,
                                             @Query("destUser") String destUser,
                                             @Query("type") int timerId,
                                             @Query("roomId") String reoomId,
                                             @Query("duration") long endTime);

    /**
     * Returns an OrderEntity; verifyPostage posts a map to the sibling pay/pay/verifyPostage path.
     */
    @POST("pay/pay/createOrder")
    Call<BaseEntity<OrderEntity>> commitOrder(@Body Map<String, String> map);

    /**
     * The int argument num goes out under the key type.
     */
    @GET("game/gameRecord/homeCatchHistory")
    Call<BaseEntity<GlobalNoticeData>> reqCatchHistory(@Query("type") int num);

    @GET("lipstick/homeData")
    Call<BaseEntity<LipstickMainMoulde>> getLipstickHomeMouldeList(@Query("sessionId") String sessionId);

    @GET("lipstick/category")
    Call<BaseEntity<LipstickTypeListInfo>> getLipstickTypeList();

    /**
     * Paging uses page rather than pageNo; cateType is dropped when null.
     */
    @GET("lipstick/lipstickList")
    Call<BaseEntity<LipstickInfo>> reqLipstickList(@Query("sessionId") String sessionId,
                                                   @Query("cateType") String cateType,
                                                   @Query("page") int page,
                                                   @Query("pageSize") int pageSize);

    @POST("pay/pay/verifyPostage")
    Call<BaseEntity<PayPostageTypeEntity>> verifyPostage(@Body Map<String, String> map);

    /**
     * The machineId argument is sent under the key dollId.
     */
    @GET("show/room/mixDollInfo")
    Call<BaseEntity<StyleDollWrap>> reqRoomStyleList(@Query("dollId") String machineId);


    /**
     * The payload is the nested GameResultIq.ExtraDoll type.
     */
    @GET("order/lottery/open")
    Call<BaseEntity<GameResultIq.ExtraDoll>> openLottery(@Query("dollId") String dollId);

    @GET("show/home/luckyBagList")
    Call<BaseEntity<LuckBagFunInfo>> reqLuckBagList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * renameStr is sent under rename, the same key used by reqShangChiV2, requestManualPool and
     * requestManualCatchList.
     */
    @GET("game/gameRecord/luckyBag")
    Call<BaseEntity<LuckyBagRecordEntity>> reqLuckBagRecord(@Query("rename") String renameStr, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("client/play/actProtocol")
    Call<BaseEntity<LuckyBagRecordEntity>> reqLuckBagProtocol(@Query("type") int type);

    /**
     * reqShangChi sends dollId to lotteryPool, while reqShangChiV2 sends machineId and rename to
     * lotteryPoolV2 and parses a different ShangChiGroupBean payload.
     */
    @GET("show/room/lotteryPool")
    Call<BaseEntity<JackpotPreviewDetailBean>> reqShangChi(@Query("dollId") String dollId);

    @GET("show/room/lotteryPoolV2")
    Call<BaseEntity<ShangChiGroupBean>> reqShangChiV2(@Query("machineId") String machineId, @Query("rename") String rename);

    /**
     * The payload is the nested Data.SwitchData type.
     */
    @GET("user/user/control")
    Call<BaseEntity<Data.SwitchData>> reqSwitchData();

    /**
     * orderIds is one String, so several order ids have to share that single value.
     */
    @GET("order/order/orderDolls")
    Call<BaseEntity<AfterSaleBean>> getSaleList(@Query("orderIds") String orderIds);

    @GET("game/game/giveUp")
    Call<BaseEntity<GiveUpKeepEntity>> giveUp(@Query("machineId") String machineId);

    @GET("show/thematic/thematicDollList")
    Call<BaseEntity<TopicListBean>> getTopicList(@Query("thematicId") String thematicId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The payload is a plain String inside BaseEntity; all four keys are Strings and each is
     * omitted when null.
     */
    @GET("function/funcSwitch")
    Call<BaseEntity<String>> funcSwitch(@Query("funcType") String type,
                                        @Query("os") String os,
                                        @Query("downfrom") String downfrom,
                                        @Query("version") String version);


    /**
     * The id argument is sent as submitId.
     */
    @GET("order/order/orderInfo")
    Call<BaseEntity<OrderInfo>> reqOrderInfo(@Query("submitId") String id);

    /**
     * orderId goes out as relatedOrderId; status, orderType, pageNo and pageSize are ints and
     * always sent.
     */
    @GET("order/order/orderSubmitList")
    Call<BaseEntity<OrderListInfo>> reqOrderList(@Query("relatedOrderId") String orderId, @Query("status") int status,
                                                 @Query("orderType") int orderType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Returns City directly, without the BaseEntity wrapper used almost everywhere else.
     */
    @GET("user/address/api/region")
    Call<City> region(@Query("sessionId") String sessionId);


    /**
     * parentId is the only key sent; null leaves the request with no query at all.
     */
    @GET("user/address/api/downRegion")
    Call<BaseEntity<TownEntity>> reqTownList(@Query("parentId") String parentId);


    /**
     * Sends password, phone and verifyCode together, while openYoungModel sends only the password
     * to setLock.
     */
    @GET("user/user/shutLock")
    Call<BaseEntity<JSONObject>> closeYoungModel(@Query("password") String pwd,
                                                 @Query("phone") String phone,
                                                 @Query("verifyCode") String code);

    @GET("user/user/setLock")
    Call<BaseEntity<JSONObject>> openYoungModel(@Query("password") String pwd);


    /**
     * The payload is the nested MyLeBiBean.Data type.
     */
    @GET("charge/userCharge/myAmount")
    Call<BaseEntity<MyLeBiBean.Data>> getMyLeBi();

    /**
     * confirmOrder, orderDelete and reqOrderInfo each send their single id under the key submitId.
     */
    @GET("order/order/endOrder")
    Call<BaseEntity<JSONObject>> confirmOrder(@Query("submitId") String id);

    @GET("order/order/orderDel")
    Call<BaseEntity<JSONObject>> orderDelete(@Query("submitId") String id);

    @GET("order/order/orderCancel")
    Call<BaseEntity<JSONObject>> orderCancel(@Query("relatedOrderId") String id,
                                             @Query("submitId") String sid,
                                             @Query("reason") String reason);

    /**
     * addrId is an int and always sent, while oid goes out as submitId.
     */
    @GET("order/order/updateOrderAddress")
    Call<BaseEntity<JSONObject>> orderModifyAddr(@Query("addrId") int id, @Query("submitId") String oid);

    /**
     * gameId is sent as gameRecordId here, unlike reqAppeal, which sends it as gameId.
     */
    @GET("userController/myAppeal")
    Call<BaseEntity<AppealEntity>> reqAppleal(@Query("sessionId") String sessionId,
                                              @Query("gameRecordId") String gameId,
                                              @Query("roomId") String roomId);

    @GET("charge/userCharge/payFeedbackError")
    Call<BaseEntity<WxFeedBackInfo>> reqPayWxError(@Query("orderId") String orderId);

    /**
     * Returns a raw BaseEntity with no type argument, so any payload is untyped; type and value
     * are sent as given.
     */
    @GET("user/user/update")
    Call<BaseEntity> modifyUserInfo(@Query("type") String type, @Query("value") String newUserName);

    /**
     * 设备异常分析
     */
    @GET("service/dotStatistics/report")
    Call<BaseEntity<JSONObject>> reportEvent(@Query("app") String app,
                                             @Query("username") String username,
                                             @Query("typeEvent") String typeEvent,
                                             @Query("appname") String appname);

    /**
     * fileIds is one String, so several file ids would have to share that single value.
     */
    @GET("game/gameRecord/appeal")
    Call<BaseEntity<JSONObject>> submitAppeal(@Query("gameId") String gameId,
                                              @Query("desc") String desc,
                                              @Query("reasonId") String reasonId,
                                              @Query("fileIds") String fileIds);

    /**
     * orderId goes out as submitId and userId as send_id.
     */
    @GET("logistics/index")
    Call<BaseEntity<Logistic>> queryLogistics(@Query("app") String app,
                                              @Query("submitId") String orderId,
                                              @Query("business") String business,
                                              @Query("send_id") String userId);

    /**
     * number is sent as a String together with machineId and flow.
     */
    @GET("game/game/submitRewardNum")
    Call<BaseEntity<JSONObject>> reqSendNumber(@Query("machineId") String machineId,
                                               @Query("number") String number,
                                               @Query("flow") String flow);

    @GET("show/exchange/dollToDollList")
    Call<BaseEntity<DollToDollVo>> reqDollToDollList(@Query("dollId") String dollId);

    /**
     * The roomId argument is sent under the key rename.
     */
    @GET("show/manual/manualPool")
    Call<BaseEntity<DollsManualPoolEntity>> requestManualPool(@Query("rename") String roomId,
                                                              @Query("dollId") String dollId);

    /**
     * Uses the same rename mapping as requestManualPool, plus machineId and the always-sent paging
     * ints.
     */
    @GET("show/manual/manualCatchList")
    Call<BaseEntity<DollsCatchRecordEntity>> requestManualCatchList(@Query("rename") String roomId,
                                                                    @Query("dollId") String dollId,
                                                                    @Query("machineId") String machineId,
                                                                    @Query("pageNo") int no,
                                                                    @Query("pageSize") int size);

    /**
     * manualLog is sent as the logList query value, so the whole log text is placed in the URL.
     */
    @GET("game/game/holdMachineLog")
    Call<BaseEntity<Data>> sendHoldMachineLog(@Query("flow") String flow, @Query("logList") String manualLog);

    /**
     * Takes no arguments and parses the reply as TaskBean.
     */
    @GET("activity/task/list")
    Call<BaseEntity<TaskBean>> userTasks();
}
