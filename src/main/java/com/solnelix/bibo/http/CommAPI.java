/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: Retrofit generates the
 * implementation, and each method builds a Call whose body is decoded into BaseDictResponse with a
 * bean type, or into plain BaseResponse. The endpoints cover login and registration, tasks and ad
 * packs, the user profile, wallet and withdrawals, addresses, mall goods, cart and orders, the
 * jzm, zrb, jxw, pcdd and yunfa paths, currency trading and collection tasks. Many methods share
 * one path and differ only in verb, parameters or declared result type, so the declared type must
 * match what the server returns for that parameter set. A returned Call can be enqueued with
 * CommCallback, which casts the decoded body to BaseResponse to read errno.
 */
package com.solnelix.bibo.http;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.solnelix.bibo.bean.AdvertisInfoBean;
import com.solnelix.bibo.bean.AdvertisingPackageBean;
import com.solnelix.bibo.bean.AppAdBean;
import com.solnelix.bibo.bean.CartGoodsBean;
import com.solnelix.bibo.bean.CitysBean;
import com.solnelix.bibo.bean.CollectionClassifyBean;
import com.solnelix.bibo.bean.CollectionIntroduceBean;
import com.solnelix.bibo.bean.ConfirmOrderBean;
import com.solnelix.bibo.bean.CurrencyTradingBean;
import com.solnelix.bibo.bean.CurrencyTradingDetailBean;
import com.solnelix.bibo.bean.CustomerServiceBean;
import com.solnelix.bibo.bean.DayTaskBean;
import com.solnelix.bibo.bean.DealRecordItemBean;
import com.solnelix.bibo.bean.GGLMUrlBean;
import com.solnelix.bibo.bean.GoodsSearchResultBean;
import com.solnelix.bibo.bean.GoodsSpecBean;
import com.solnelix.bibo.bean.IDCardInfoBean;
import com.solnelix.bibo.bean.JXWParamsBean;
import com.solnelix.bibo.bean.JZMUserAuthBean;
import com.solnelix.bibo.bean.LoginInfo;
import com.solnelix.bibo.bean.MApplyTaskResultBean;
import com.solnelix.bibo.bean.MTaskInfoBean;
import com.solnelix.bibo.bean.MTaskInfoBeanDetail;
import com.solnelix.bibo.bean.MallClassifyBean;
import com.solnelix.bibo.bean.MallOrderBean;
import com.solnelix.bibo.bean.MallOrderDetailBean;
import com.solnelix.bibo.bean.MallRecommendBean;
import com.solnelix.bibo.bean.MineCollectionBean;
import com.solnelix.bibo.bean.MineCollectionDetailBean;
import com.solnelix.bibo.bean.NoticeBean;
import com.solnelix.bibo.bean.SameGoodsBean;
import com.solnelix.bibo.bean.ShopListBean;
import com.solnelix.bibo.bean.SubmitTaskBean;
import com.solnelix.bibo.bean.TaskResultBean;
import com.solnelix.bibo.bean.TaskStepBean;
import com.solnelix.bibo.bean.TaskUploadImgBean;
import com.solnelix.bibo.bean.TradingMoneyBean;
import com.solnelix.bibo.bean.TradingResultBean;
import com.solnelix.bibo.bean.TradingSuccessBean;
import com.solnelix.bibo.bean.UserAddressBean;
import com.solnelix.bibo.bean.UserInfoBean;
import com.solnelix.bibo.bean.UserWithDrawStatusBean;
import com.solnelix.bibo.bean.Wallet;
import com.solnelix.bibo.bean.WalletRecord;
import com.solnelix.bibo.bean.WithDrawInfo;
import com.solnelix.bibo.bean.ZRBMyTaskInfoBean;
import com.solnelix.bibo.bean.ZRBTaskInfoBean;
import com.solnelix.bibo.third.SharePlayBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 通用API
 */

public interface CommAPI {

    /**
     * 自定义ERRNO
     */
    enum ERRNO {
        /**
         * Declared order fixes the ordinals: SUCCESS is 0 and RELOGIN is 7, so reordering or
         * inserting constants shifts any value derived from ordinal(). These ordinals do not line
         * up with the integer codes CommCallback checks, where success is errno 1 and a login
         * redirect follows -1003 to -1005 or 8888, so an ERRNO constant cannot be compared
         * directly to a server errno.
         */
        SUCCESS, B, C, D, E, F, G, RELOGIN//重新登录
    }

    /**
     * 用户登陆
     */
    @FormUrlEncoded
    @PUT("/app/login")
    Call<BaseDictResponse<LoginInfo>> postUserLogin(@Field("phone") String phone, @Field("password") String password, @Field("login_method") String login_method);

    /**
     * Same PUT to /app/login as postUserLogin, but the credential goes in a field named code
     * instead of password. Both send login_method alongside it and decode into the same LoginInfo
     * wrapper, so either login path can be handled with one callback type.
     */
    @FormUrlEncoded
    @PUT("/app/login")
    Call<BaseDictResponse<LoginInfo>> postUserLogin2(@Field("phone") String phone, @Field("code") String code, @Field("login_method") String login_method);

    /**
     * Single GET with code as a URL query parameter, and the payload is decoded as a String inside
     * BaseDictResponse. Conversion errors are reported through the callback's onFailure rather
     * than onResponse.
     */
    @GET("/app/test")
    Call<BaseDictResponse<String>> test(@Query("code") String code);

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("/app/register")
    Call<BaseDictResponse<UserInfoBean>> postUserRegister(@Field("phone") String phone, @Field("code") String code, @Field("password") String password, @Field("confirm_password") String confirm_password);

    /**
     * 用户修改密码
     */
    @FormUrlEncoded
    @PUT("/app/change_pwd")
    Call<BaseDictResponse> postUserlostpwd(@Field("origin_password") String origin_password, @Field("password") String password, @Field("confirm_password") String confirm_password);

    /**
     * 更新token
     */
    @GET("/app/refresh_token")
    Call<BaseDictResponse<UserInfoBean>> refreshToken();

    /**
     * 用户注册短信发送
     */
    @GET("/app/sms")
    Call<BaseResponse> postSmsSend(@Query("phone") String phone, @Query("send") int send);

    /**
     * 查询 type  接口
     */
    @GET("/app/task")
    Call<BaseDictResponse<List<ShopListBean>>> postQuery(@Query("type") String type, @Query("sub_type") String sub_type, @Query("page") int page);

    /**
     * 获取任务详情
     */
    @GET("/app/task")
    Call<BaseDictResponse<ShopListBean>> queryTaskDetail(@Query("type") String type, @Query("id") String id);

    /**
     * 获取店铺申请任务
     */
    @GET("/app/task")
    Call<BaseDictResponse<ShopListBean>> queryTask(@Query("type") String type, @Query("id") String id);

    /**
     * 获取系统通知
     */
    @GET("/app/system_notice")
    Call<BaseDictResponse<NoticeBean>> getSystemNotice();

    /**
     * 获取幻灯片
     */
    @GET("/app/banner")
    Call<BaseDictResponse<List<String>>> postBanner(@Query("type") String type);

    /**
     * 获取广告图
     */
    @GET("/app/app_ad")
    Call<BaseDictResponse<List<AppAdBean>>> getAppAd(@Query("position") int position);

    /**
     * 每日任务
     */
    @GET("/app/daily_task")
    Call<BaseDictResponse<List<DayTaskBean>>> getDayTask();

    /**
     * 每日任务详情
     */
    @GET("/app/daily_task")
    Call<BaseDictResponse<DayTaskBean>> getDayTaskDetail(@Query("id") String id);

    /**
     * 推荐任务
     */
    @GET("/app/recommend_task")
    Call<BaseDictResponse<List<ShopListBean>>> recommendTask();

    /**
     * 用户任务
     */
    @GET("/app/user_task")
    Call<BaseDictResponse<List<WithDrawInfo>>> userTask(@Query("status") int status, @Query("page") int page);

    /**
     * 广告任务
     */
    @GET("/app/ad")
    Call<BaseDictResponse<AdvertisInfoBean>> adDetail(@Query("id") String id, @Query("ad_pack_id") String ad_pack_id);

    /**
     * 任务抢单
     */
    @FormUrlEncoded
    @POST("/app/task_rob")
    Call<BaseDictResponse> taskRob(@Field("id") String id);

    /**
     * 任务提交
     */
    @FormUrlEncoded
    @POST("/app/task_submit")
    Call<BaseDictResponse> taskSubmit(@Field("type") String type, @Field("id") String id);

    /**
     * Overload for submissions that carry account details and screenshots. Account, server,
     * nickname, game_images and recharge_images are sent as form fields next to type and id, and
     * submit_num is sent as its decimal text, so 3 becomes the field value "3". Java picks among
     * the taskSubmit overloads by argument count and types at compile time, and every one of them
     * POSTs to /app/task_submit. Retrofit leaves a null String argument out of the form body
     * rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("/app/task_submit")
    Call<BaseDictResponse> taskSubmit(@Field("type") String type, @Field("id") String id, @Field("account") String account, @Field("server") String server, @Field("nickname") String nickname, @Field("game_images") String game_images, @Field("recharge_images") String recharge_images, @Field("submit_num") int submit_num);

    /**
     * Three-string overload that adds ad_pack_id to type and id. This matches the id plus
     * ad_pack_id pair that adDetail and postAdverInfo take when reading an ad, and the request is
     * otherwise the same as the two-argument form.
     */
    @FormUrlEncoded
    @POST("/app/task_submit")
    Call<BaseDictResponse> taskSubmit(@Field("type") String type, @Field("id") String id, @Field("ad_pack_id") String ad_pack_id);

    @FormUrlEncoded
    @POST("/app/task_submit")
    Call<BaseDictResponse> taskSubmit(@FieldMap HashMap<String, Object> params);

    /**
     * 获取用户信息
     */
    @GET("/app/user")
    Call<BaseDictResponse<UserInfoBean>> getUserData(@Query("token") String token);

    /**
     * 广告详情信息
     */
    @GET("/app/ad_pack")
    Call<BaseDictResponse<UserInfoBean>> postAdverInfo(@Query("id") String id, @Query("ad_pack_id") String ad_pack_id);

    /**
     * 广告领取
     */
    @GET("/app/ad_pack")
    Call<BaseResponse> postAdvertis(@Query("id") String id);

    /**
     * 广告个数
     */
    @GET("/app/ad_pack")
    Call<BaseDictResponse<ArrayList<String>>> advertisingList(@Query("id") String id);

    /**
     * 广告包列表
     */
    @GET("/app/ad_pack")
    Call<BaseDictResponse<List<AdvertisingPackageBean>>> advertisingPack();

    /**
     * 用户修改资料
     */
    @GET("/app/user_info")
    Call<BaseResponse> userInfo(@Query("avatar") String avatar, @Query("id") String id, @Query("nickname") String nickname, @Query("birthday") String birthday, @Query("signature") String signature, @Query("phone") String phone);

    @FormUrlEncoded
    @PUT("/app/user")
    Call<BaseDictResponse> updateUserInfo(@FieldMap HashMap<String, Object> params);

    /**
     * 用户提现
     */
    @FormUrlEncoded
    @POST("/app/user_withdraw")
    Call<BaseDictResponse> userWithAdd(@Field("amount") int amount, @Field("type") String type);

    /**
     * 提现信息
     */
    @GET("/app/user_withdraw")
    Call<BaseDictResponse<List<WithDrawInfo>>> userWithDraw(@Query("page") int page);

    /**
     * 获取用户提现介绍
     */
    @GET("/app/user_withdraw_info")
    Call<BaseDictResponse<WithDrawInfo>> userWithDrawInfo(@Query("type") String type);

    /**
     * 钱包
     */
    @GET("/app/user_wallet")
    Call<BaseDictResponse<Wallet>> userWallet(@Query("type") String type);

    /**
     * 钱包记录
     */
    @GET("/app/user_wallet_record")
    Call<BaseDictResponse<List<WalletRecord>>> userWalletRecord(@Query("type") String type, @Query("page") int page);

    /**
     * 用户身份信息
     */
    @GET("/app/user_identity")
    Call<BaseDictResponse<IDCardInfoBean>> getIDCardInfo();

    /**
     * 用户实名
     */
    @FormUrlEncoded
    @POST("/app/idcard_verify")
    Call<BaseResponse> postIDCard(@Query("name") String name, @Field("id_card") String id_card);

    /**
     * 用户实名
     */
    @FormUrlEncoded
    @POST("/app/idcard_verify")
    Call<BaseResponse> postIDCard2(@Query("name") String name, @Field("id_card") String id_card, @Query("id_card_front") String id_card_front, @Field("id_card_back") String id_card_back, @Field("id_card_hold") String id_card_hold);

    /**
     * 添加用户地址
     */
    @FormUrlEncoded
    @POST("/app/user_address")
    Call<BaseDictResponse> addUserAddress(@FieldMap HashMap<String, Object> params);

    /**
     * 获取用户地址
     */
    @GET("/app/user_address")
    Call<BaseDictResponse<List<UserAddressBean>>> userAddress();

    /**
     * 修改用户地址
     */
    @FormUrlEncoded
    @PUT("/app/user_address")
    Call<BaseDictResponse> modifyUserAddress(@FieldMap HashMap<String, Object> params);

    /**
     * 删除用户地址
     */
    @DELETE("/app/user_address")
    Call<BaseDictResponse> deleteAddressById(@Query("id") int id);

    /**
     * 获取地区数据
     */
    @GET("/app/area")
    Call<BaseDictResponse<CitysBean>> getAreas();

    /**
     * 商品分类
     */
    @GET("/mall/goods_cate")
    Call<BaseDictResponse<List<MallClassifyBean>>> getGoodsClassify(@QueryMap HashMap<String, Object> params);

    /**
     * 搜索商品
     */
    @GET("/mall/goods")
    Call<BaseDictResponse<List<GoodsSearchResultBean>>> getGoodsList(@QueryMap HashMap<String, Object> params);

    /**
     * 商品推荐
     */
    @GET("/mall/goods")
    Call<BaseDictResponse<List<MallRecommendBean>>> getGoods(@QueryMap HashMap<String, Object> params);

    /**
     * 商品详情
     */
    @GET("/mall/goods")
    Call<BaseDictResponse<GoodsSearchResultBean>> getGoodsDetail(@QueryMap HashMap<String, Object> params);

    /**
     * 商品属性
     */
    @GET("/mall/goods_spec")
    Call<BaseDictResponse<GoodsSpecBean>> getgoodsSpec(@QueryMap HashMap<String, Object> params);

    /**
     * 商品推荐
     */
    @GET("/mall/goods_recommend")
    Call<BaseDictResponse<List<SameGoodsBean>>> goodsRecommend(@QueryMap HashMap<String, Object> params);

    /**
     * 获取购物车数据
     */
    @GET("/mall/shopping_cart")
    Call<BaseDictResponse<List<CartGoodsBean>>> getCartData();

    /**
     * 删除购物车数据
     */
    @DELETE("/mall/shopping_cart")
    Call<BaseDictResponse> deleteCartData(@Query("delete_keys[]") String... delete_keys);

    /**
     * 添加商品到购物车
     */
    @FormUrlEncoded
    @POST("/mall/shopping_cart")
    Call<BaseDictResponse> addGoods2Cart(@Field("goods_id") int goods_id, @Field("attr_ids") String attr_ids, @Field("num") int num);

    /**
     * 修改购物车
     */
    @FormUrlEncoded
    @PUT("/mall/shopping_cart")
    Call<BaseDictResponse> modifyCart(@Field("handle") String handle, @Field("goods_id") int goods_id, @Field("attr_ids") String attr_ids, @Field("num") int num);

    /**
     * 确认订单
     */
    @GET("/mall/order_confirm")
    Call<BaseDictResponse<ConfirmOrderBean>> orderConfirm(@Query("buy_keys[]") String... buy_keys);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("/mall/order")
    Call<BaseDictResponse> submitOrder(@Field("address_id") int address_id, @Field("remark") String remark, @Field("buy_keys[]") String... buy_keys);

    /**
     * 获取订单列表
     */
    @GET("/mall/order")
    Call<BaseDictResponse<List<MallOrderBean>>> getMallOrderList(@QueryMap HashMap<String, Object> params);

    /**
     * 获取订单详情
     */
    @GET("/mall/order")
    Call<BaseDictResponse<MallOrderDetailBean>> getMallOrderDetail(@Query("id") int id);

    /**
     * 删除订单
     */
    @DELETE("/mall/order")
    Call<BaseDictResponse> deleteOrderById(@Query("id") int id);

    /**
     * 订单操作
     */
    @FormUrlEncoded
    @PUT("/mall/order")
    Call<BaseDictResponse> modifyOrder(@Field("id") int id, @Field("handle") String handle);

    /**
     * 任务领取
     */
    @FormUrlEncoded
    @POST("/jzm/apply_mew_task")
    Call<BaseDictResponse<MApplyTaskResultBean>> applyTask(@Field("auth_id") String auth_id, @Field("task_id") String task_id
            , @Field("platform") int platform, @Field("device_id") String device_id);


    /**
     * 提交金账猫任务
     * /jzm/submit_mew_task
     */
    @FormUrlEncoded
    @POST("/jzm/submit_mew_task")
    Call<BaseDictResponse<SubmitTaskBean>> submitTask(@Field("auth_id") String auth_id, @Field("task_apply_id") int task_apply_id, @Field("user_task_steps") String... user_task_steps);

    /**
     * 上传图片（金账猫）
     */
    @FormUrlEncoded
    @POST("/jzm/upload_img")
    Call<BaseDictResponse<TaskUploadImgBean>> uploadImg(@Field("auth_id") String auth_id, @Field("img") String img);
    /**
     * 获取金账猫任务列表
     */
    @FormUrlEncoded
    @POST("/jzm/get_mew_tasks")
    Call<BaseDictResponse<List<MTaskInfoBean>>> getMewTasks(@Field("task_province") String task_province, @Field("task_city") String task_city, @Field("task_platform") int task_platform, @Field("page_num") int page_num);

    /**
     * 金账猫用户信息
     */
    @POST("/jzm/user_auth")
    Call<BaseDictResponse<JZMUserAuthBean>> jzmAuth();

    /**
     * 查询用户金账猫任务
     */
    @FormUrlEncoded
    @POST("/jzm/query_user_mew_task")
    Call<BaseDictResponse<List<TaskResultBean>>> queryUserTaskList(@Field("auth_id") String auth_id, @Field("user_task_type") int user_task_type, @Field("page_num") int page_num, @Field("page_size") int page_size);

    /**
     * 查询用户提现说明
     */
    @GET("/app/user_withdraw_explain")
    Call<BaseDictResponse<UserWithDrawStatusBean>> getUserWithDrawStatus();

    /**
     * 获取金账猫任务任务详情
     */
    @FormUrlEncoded
    @POST("/jzm/get_mew_task_detail")
    Call<BaseDictResponse<MTaskInfoBeanDetail>> getMewTaskDetail(@Field("task_id") String task_id, @Field("auth_id") String auth_id);


    /**
     * 找回支付密码
     */
    @FormUrlEncoded
    @POST("/app/reset_pwd")
    Call<BaseResponse> findPaypwd(@Query("phone") String phone, @Field("code") String code, @Field("password") String password, @Field("confirm_password") String confirm_password);

    /**
     * 获取分享链接
     */
    @GET("/pcdd/url")
    Call<BaseDictResponse<SharePlayBean>> getSharePlayUrl(@Query("deviceid") String deviceid);
    /**
     * 广告宝  /yunfa/url
     */

    @GET("/yunfa/url")
    Call<BaseDictResponse<GGLMUrlBean>> getGGLMUrl();

    /**
     * 金账猫获取任务步骤
     */
    @FormUrlEncoded
    @POST("/jzm/get_mew_task_steps")
    Call<BaseDictResponse<List<TaskStepBean>>> getTaskSteps(@Field("task_id") String task_id);


    /**
     * 获取zrb任务列表
     */
    @FormUrlEncoded
    @POST("/zrb/get_task_list")
    Call<BaseDictResponse<List<ZRBTaskInfoBean>>> getZrbTasks(@Field("type") String type, @Field("p") int page_num);

    /**
     * Parameterless GET whose result decodes into JXWParamsBean; the caller adds nothing to the
     * URL.
     */
    @GET("/jxw/params")
    Call<BaseDictResponse<JXWParamsBean>> getJXWParams();

    /**
     * 获取zrb我的任务
     */
    @FormUrlEncoded
    @POST("/zrb/get_my_task")
    Call<BaseDictResponse<List<ZRBMyTaskInfoBean>>> getZrbMyTask(@Field("p") int page);


    //外汇部分
    @GET("/app/currency_trading")
    Call<BaseDictResponse<List<CurrencyTradingBean>>> currencyTrading(@Query("type") int type, @Query("is_self") int is_self, @Query("page") int page);
    /**
     * Reuses the GET /app/currency_trading path that currencyTrading calls for a paged list, but
     * decodes a single CurrencyTradingDetailBean. The request differs only through the entries the
     * caller puts in the map, each sent as a query parameter, so the map has to hold whatever
     * selects one record. If the server answers with a list shape, conversion fails and the
     * callback's onFailure runs.
     */
    @GET("/app/currency_trading")
    Call<BaseDictResponse<CurrencyTradingDetailBean>> getTradingDetail(@QueryMap HashMap<String, Object> params);
    /**
     * Parameterless GET decoded into TradingMoneyBean.
     */
    @GET("/app/currency_trading_money")
    Call<BaseDictResponse<TradingMoneyBean>> tradingMoney();
    /**
     * Looks up one trading record by id, sent as a string query parameter, and decodes it into
     * TradingSuccessBean. A null id drops the parameter from the URL entirely.
     */
    @GET("/app/currency_trading_success")
    Call<BaseDictResponse<TradingSuccessBean>> getTradingSucess(@Query("id") String id);
    /**
     * Creates a trading entry with a POST form body. Amount is a String, so it is sent exactly as
     * the caller formats it, with no numeric conversion here. The result is a bare BaseResponse
     * with no typed payload, so only errno and errmsg come back.
     */
    @FormUrlEncoded
    @POST("/app/currency_trading")
    Call<BaseResponse> addDeal(@Field("type") String type, @Field("amount") String amount);
    /**
     * PUT to the same /app/currency_trading path as addDeal, with id, method and images as form
     * fields. Method is a form field, not the HTTP verb, which is fixed as PUT. Decoding into
     * BaseResponse discards any payload the server returns.
     */
    @FormUrlEncoded
    @PUT("/app/currency_trading")
    Call<BaseResponse> dealModify(@Field("id") String id, @Field("method") String method, @Field("images") String images);

    /**
     * Sends exactly the same three form fields to the same PUT endpoint as dealModify. The only
     * difference is that the reply is decoded into BaseDictResponse with a TradingResultBean, so
     * callers that need the result data must use this method rather than dealModify.
     */
    @FormUrlEncoded
    @PUT("/app/currency_trading")
    Call<BaseDictResponse<TradingResultBean>> upLoadTradingImg(@Field("id") String id, @Field("method") String method, @Field("images") String images);
    /**
     * Both dates pass through as the caller formats them. A null bound is omitted from the query
     * rather than sent empty. page counts from 1.
     */
    @GET("/app/transaction_record")
    Call<BaseDictResponse<List<DealRecordItemBean>>> getDealRecord(@Query("start_date") String start_date, @Query("end_date") String end_date, @Query("page") int page);
    /**
     * Parameterless GET decoded into CustomerServiceBean.
     */
    @GET("/app/currency_trading_service")
    Call<BaseDictResponse<CustomerServiceBean>> getCustomerServiceInfo();

    /**
     * 收集任务抢单
     */
    @POST("/app/collect_task_rob")
    Call<BaseDictResponse> collectTaskRob();

    /**
     * 提交收集任务
     */
    @FormUrlEncoded
    @PUT("/app/user_collect_task")
    Call<BaseDictResponse> submitCollectionTask(@FieldMap HashMap<String, Object> params);

    /**
     * 收集任务介绍
     */
    @GET("/app/collect_task_introduce")
    Call<BaseDictResponse<CollectionIntroduceBean>> collectTaskIntroduce();

    /**
     * 收集任务分类
     */
    @GET("/app/collect_task_cate")
    Call<BaseDictResponse<List<CollectionClassifyBean>>> collectTaskClassify();

    /**
     * 我的收集任务
     */
    @GET("/app/user_collect_task")
    Call<BaseDictResponse<List<MineCollectionBean>>> userCollectionTask(@Query("status") int status);

    /**
     * 我的收集任务详情
     */
    @GET("/app/user_collect_task")
    Call<BaseDictResponse<MineCollectionDetailBean>> userCollectionTaskDetail(@Query("id") int id);
}
