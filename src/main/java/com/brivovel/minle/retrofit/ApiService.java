/*
 * Declares the app's HTTP endpoints as a Retrofit interface, along with fixed API and web-page
 * URLs. Each method maps to one server path, and Retrofit builds the request from its annotations.
 * @Field and @FieldMap values go into a URL-encoded form body, @Query values go into the URL, and
 * @Part values go into a multipart body. Almost every response is parsed into a BaseEntity wrapper
 * whose data type is the generic argument. Calls return Flowable or Observable streams, so nothing
 * is sent until something subscribes. Paths resolve against the base URL of the Retrofit instance,
 * and paths starting with '/' resolve from the host root instead.
 */
package com.brivovel.minle.retrofit;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.bean.MoneyBagPayBean;
import com.brivovel.minle.bean.OrgPropertyIndexBean;
import com.brivovel.minle.bean.OrgPropertyTypesBean;
import com.brivovel.minle.bean.UploadBean;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.bean.UserInfo;
import com.brivovel.minle.bean.ValidateBean;
import com.brivovel.minle.bean.WxPayBean;
import com.brivovel.minle.chat.entity.FriendList;
import com.brivovel.minle.chat.entity.LiveList;
import com.brivovel.minle.chat.entity.SearchUser;
import com.brivovel.minle.liveroom.ui.model.EmContactInfo;
import com.brivovel.minle.liveroom.ui.model.PlayerInfo;
import com.brivovel.minle.liveroom.ui.model.PusherInfo;
import com.brivovel.minle.liveroom.ui.model.SelfAccountInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    public static final   String BASE_URL = "https://api.shop.example/";        //基础地址
    /**
     * Root for the web pages, on a separate host from the API; the page constants below append a
     * path with no leading slash, so this trailing '/' supplies the separator.
     */
    public static final   String H5_BASE_URL = "https://wx.shop.example/";
    public static final  String PARAM_SOURCE = "vaPETb8KC7K3k/69ZUoJIC9ErVdnXgp/8Oi0rimwz3TOLUbvFPjowQ==";

    public static final String HOME_URL = H5_BASE_URL+"home" ;
    public static final String CATEGORY_URL = H5_BASE_URL+"classify" ;
    /**
     * Same pattern as the other page URLs, but the path segments do not follow the constant names
     * (CART_URL ends in car, MAIN_URL in wxMy), so check the value, not the name, when linking a
     * page.
     */
    public static final String CART_URL = H5_BASE_URL+"car" ;
    public static final String MAIN_URL = H5_BASE_URL+"wxMy" ;
    /**
     * Absolute API URL built from BASE_URL; it points at version/get, which is a different path
     * from the version/upgrade endpoint that upgrade() posts to.
     */
    public static final String VERSION_UPGRADE = BASE_URL+"version/get" ;


    //检查版本更新
    @FormUrlEncoded
    @POST("version/upgrade")
    Flowable<BaseEntity<String>> upgrade(@FieldMap Map<String,Object> map );

    //发送短信
    @FormUrlEncoded
    @POST("sms/sendCode")
    Flowable<BaseEntity<String>> sendSMS(@Field("phone") String phone, @Field("type") int type);
    //验证短信验证码
    @FormUrlEncoded
    @POST("authorize/security/validate")
    Flowable<BaseEntity<String>> validateSMS(@Field("phone") String phone, @Field("code") String code);
    //注册接口
    @FormUrlEncoded
    @POST("authorize/security/user/register")
    Flowable<BaseEntity<UserBean>> register(@FieldMap HashMap<String,String> map);

    //登录接口
    @FormUrlEncoded
    @POST("authorize/security/user/passport")
    Flowable<BaseEntity<UserBean>> login(@FieldMap HashMap<String,String> map);
    //快捷登录接口
    @FormUrlEncoded
    @POST("authorize/security/user/fastLogin")
    Flowable<BaseEntity<UserBean>> fastLogin(@FieldMap HashMap<String,String> map);
    //密码找回
    @FormUrlEncoded
    @POST("authorize/security/user/forget")
    Flowable<BaseEntity<String>> forget(@FieldMap HashMap<String,String> map);
    //密码更新
    @FormUrlEncoded
    @POST("admin_root/user/changePassword")
    Flowable<BaseEntity<String>> updateForget(@FieldMap HashMap<String,String> map);
    //云信登录接口
    @FormUrlEncoded
    @POST("admin_root/user/login")
    Flowable<BaseEntity<UserBean>> yunxinLogin(@FieldMap HashMap<String,String> map);

    //推荐关系
    @FormUrlEncoded
    @POST("mall/recommand/recommander")
    Flowable<BaseEntity<ValidateBean>> getRecommand(@Field("source") String source, @Field("code") String code);

    //注册
    @FormUrlEncoded
    @POST("admin_root/user/add")
    Flowable<BaseEntity<JSONObject>> cloundRegister(@Field("phone") String phone, @Field("code") String code, @Field("password") String password,@Field("type") int type);

    //绑定账号
    @FormUrlEncoded
    @POST("admin_root/user/binding")
    Flowable<BaseEntity<JSONObject>> binding(@Field("phone") String phone,@Field("password") String password,@Field("uid") String uid,@Field("code") String code);

    //获取用户详情
    @FormUrlEncoded
    @POST("admin_root/user/info")
    Flowable<BaseEntity<JSONObject>> user_info(@Field("k_uid") String k_uid,@Field("uid") String uid);

    //注册完善信息
    @FormUrlEncoded
    @POST("admin_root/user/edit2")
    Flowable<BaseEntity<UserBean>> user_edit(@FieldMap HashMap<String,String> map);

    //用户实名认证
    @FormUrlEncoded
    @POST("admin_root/user_auth/add")
    Flowable<BaseEntity<JSONObject>> user_auth_add(@FieldMap HashMap<String,String> map);

    //平台协议
    @GET("admin_root/platform/index")
    Flowable<BaseEntity<JSONObject>> platform_protocol(@Query("type") int type);

    @POST("admin_root/org_property/index")
    Flowable<BaseEntity<List<OrgPropertyIndexBean>>> org_property_index();

    /**
     * Another bodyless POST like the one above; it returns the property types as a list of
     * OrgPropertyTypesBean.
     */
    @POST("admin_root/org_property/types")
    Flowable<BaseEntity<List<OrgPropertyTypesBean>>> org_property_types();

    /**
     * Form-encoded with only the uid field; the data comes back untyped as a fastjson JSONObject,
     * so callers must read keys by name.
     */
    @FormUrlEncoded
    @POST("admin_root/org_property/interests")
    Flowable<BaseEntity<JSONObject>> org_property_interests(@Field("uid") String uid);



    /**
     * Plain GET with no query parameters; like the other JSONObject endpoints, callers pick fields
     * out of the data by key.
     */
    @GET("admin_root/banner/appLoad")
    Flowable<BaseEntity<JSONObject>> banner_appLoad();

    //下载文件
    @Streaming
    @GET
    Observable<ResponseBody> downloadFileUrl(@Url String url);

    //添加好友
    @FormUrlEncoded
    @POST("mall/emuser/add/contract")
    Flowable<BaseEntity<List<SearchUser>>> addUserContract(@Field("contactUserName") String userName);

    //删除好友
    @FormUrlEncoded
    @POST("mall/emuser/del/contract")
    Flowable<BaseEntity<FriendList>> delContract(@Field("username") String userName);

    //在线直播列表
    @FormUrlEncoded
    @POST("admin_root/live/describeLiveStreamOnlineList")
    Flowable<BaseEntity<List<LiveList>>> getLiveList(@Field("page") String page,@Field("page_size") String page_size);

    //搜索个人信息
    @FormUrlEncoded
    @POST("mall/emuser/get/getContractUser")
    Flowable<BaseEntity<FriendList>> getUserInfoByUserName(@Field("username") String userName);

    //获取好友信息
    @FormUrlEncoded
    @POST("mall/emuser/get/contract")
    Flowable<BaseEntity<List<FriendList>>> getUserNickName(@Field("username") String userName);

    //搜索好友
    @GET("mall/chat/getUser")
    Flowable<BaseEntity<List<SearchUser>>> searchUserByNickName(@Query("nickname") String nickName);

    /**
     * 	获取用户信息
     *
     * @param source
     */
    @FormUrlEncoded
    @POST("authorizes/user/detail")
    Flowable<BaseEntity<UserInfo>> getUserInfo(@Field("source") String source);

    /**
     * 	修改用户信息
     *
     * @param avatar：头像
     */
    @FormUrlEncoded
    @POST("/authorizes/user/update")
    Flowable<BaseEntity<UserInfo>> updateUserInfo(@Field("avatar") String avatar);

    /**
     * 	单个上传文件
     *
     * @param part：文件体
     */
    @Multipart
    @POST("/mall/file/upload")
    Flowable<BaseEntity<List<UploadBean>>> uploadFile(@Query("type") String type, @Part MultipartBody.Part part);

    /**
     * 	多个上传文件
     */
    @Multipart
    @POST("/mall/file/upload")
    Flowable<BaseEntity<List<UploadBean>>> uploadFiles(@Part List<MultipartBody.Part> parts);

    /**
     * 	获取IM登录信息
     */
    @POST("mall/chat/getImLoginInfo")
    Flowable<BaseEntity<SelfAccountInfo>> getImLoginInfo();

    /**
     * 	创建直播间
     */
    @FormUrlEncoded
    @POST("admin_root/chat/createRoom")
    Flowable<BaseEntity<PusherInfo>> getCreateRoom(@Field("userID") String userID ,@Field("roomName") String roomName ,
                                                   @Field("nickName") String nickName ,@Field("pushURL") String pushURL  ,
                                                   @Field("headPicUrl") String headPicUrl);

    /**
     * 	获取IM群成员
     */
    @FormUrlEncoded
    @POST("mall/emuser/get/getGroupUserContacts")
    Flowable<BaseEntity<List<EmContactInfo>>> getGroupUserContacts(@Field("groupId") String groupId );

    /**
     * 	获取推流地址
     *
     * @param username：用户名
     */
    @FormUrlEncoded
    @POST("admin_root/live/getpushurl")
    Flowable<BaseEntity<String>> getPushUrl(@Field("username") String username);



    /**
     * 	切换推流
     *
     * @param username：用户名
     */
    @FormUrlEncoded
    @POST("admin_root/live/switchPusher")
    Flowable<BaseEntity<String>> switchPusher(@Field("username") String username);

    /**
     * 	获取用户信息
     */
    @FormUrlEncoded
    @POST("admin_root/live/getUserInfo")
    Flowable<BaseEntity<PlayerInfo>> getUserInfo(@Field("group_id") String host, @Field("page") int playType);

    /**
     * 	支付宝支付
     *
     * @param orderNo：订单号
     */
    @FormUrlEncoded
    @POST("/aliPay/wapPayNoSdk")
    Flowable<BaseEntity<String>> aliPay(@Field("orderNo") String orderNo);

    /**
     * 	微信支付
     *
     * @param orderNo：订单号
     */
    @FormUrlEncoded
    @POST("/wxPay/appPay")
    Flowable<BaseEntity<WxPayBean>> wxPay(@Field("orderNo") String orderNo);

    /**
     * 	获取钱包金额
     */
    @POST("/user/wallet/sumWallet")
    Flowable<BaseEntity<BigDecimal>> getMoneyBag();

    /**
     * 	余额支付
     *
     * @param orderNo：订单号
     */
    @FormUrlEncoded
    @POST("/user/wallet/sumWallet")
    Flowable<BaseEntity<MoneyBagPayBean>> moneyPay(@Field("orderNo") String orderNo);

    /**
     * 	文件上传
     *
     * @param type：文件类型
     */
    @Multipart
    @POST("/mall/file/upload")
    Flowable<BaseEntity<String>> uploadImg(@Query("type") String type, @Part MultipartBody.Part part);

}
