/*
 * Holds app-wide constants: integer codes for actions that web-page script asks the app to
 * perform, integer message codes, a few keys and file names, and the choice of the base URL. Every
 * member is static, so code reads the values straight from the class and never needs an instance.
 * getUrlHost picks one of two private hosts by the IS_DEBUG flag. That flag is a compile-time
 * constant, so the branch taken is fixed when the code is built.
 */
package com.brivovel.minle.config;

public class Config {

    /**
     * Being a static final String, this value is inlined into every class that reads it, so
     * changing it means rebuilding those classes too.
     */
    public static final String APP_NAME = "minlehui";

    /**
     * getUrlHost reads this flag: true returns URL_HOST_DEBUG and false returns URL_HOST. Set to
     * true as here, getUrlHost always returns the debug host.
     */
    public static final boolean IS_DEBUG = true;

    /**
     * js api  回调Activity 方法
     */
    public static final int JS_API_CUSTOMBUTTON = 101;//自定义右上角按钮
    /**
     * The script-action codes are 101 and 103 to 116. The number 102 is not used as an int here,
     * but it appears as the string JS_API_CUSTOMBUTTON_KEY, and NATIVE_CALL_JS takes 201. A new
     * code that reuses one of these numbers could not be told apart from the existing one by
     * value.
     */
    public static final int JS_API_JUMPNATIVE = 103;//跳转原生页面
    public static final int JS_API_GOBACK = 104;//返回上级页面
    public static final int JS_API_UPLOAD = 105;//上传文件
    public static final int JS_API_PAY = 106;//支付
    public static final int JS_API_REFRESHCART = 107;//更新购物车产品数量
    public static final int JS_API_SHARE = 108;//分享
    public static final int JS_API_LOGOUT = 109;//退出登录、重新登录
    public static final int JS_API_KEFU = 110;//打开客服
    public static final int JS_API_MAPLOCATION = 111;//地图定位
    public static final int JS_API_OPENMAP = 112;//打开地图
    public static final int JS_API_SCAN = 113;//打开扫码
    public static final int JS_API_REFRESHWHENBACK = 114;//跳转页面刷新情况 1关闭刷新,3各自刷新可拓展
    public static final int JS_API_CUSTOMNAVCOLOR = 115; //设置头尾部背景颜色
    public static final int JS_API_REFRESHLAYOUTENABLE = 116; //刷新得状态


    /**
     * 控件对应的key
     */
    public static final String JS_API_CUSTOMBUTTON_KEY = "102";

    /**
     * 通过此方法，原生方法调用js方法
     */
    public static final int NATIVE_CALL_JS = 201;

    /**
     * 常用消息
     */
    public static final int MESSAGE_SHOW_LOADING = 0x00000000;                      // 显示加载状态
    /**
     * Message codes are compared as plain ints, so each value must stay unique across this block
     * and the one further down. Taken so far are 0x00 to 0x1A, 0x1E to 0x23, 0x28 and 0x2A, which
     * leaves 0x1B to 0x1D, 0x24 to 0x27 and 0x29 free.
     */
    public static final int MESSAGE_HIDE_LOADING = 0x00000001;                      // 隐藏加载状态
    public static final int MESSAGE_REFRESH_PAGE = 0x00000002;                      // 重新刷新当前页面
    public static final int MESSAGE_UPLOAD_IMAGES = 0x00000003;                     // 上传文件
    public static final int MESSAGE_GO_BACK = 0x00000004;                           // 返回事件
    public static final int MESSAGE_GO_SIGNED = 0x00000005;                         // 签名返回
    public static final int MESSAGE_GO_DESTROY = 0x00000006;                        // 页面销毁
    public static final int MESSAGE_OPEN_SUB_PAGE = 0x00000007;                     // 打开子页面
    public static final int MESSAGE_POP_SUB_PAGE = 0x00000008;                      // 弹出子页面
    public static final int MESSAGE_TRIGGER_RELOAD = 0x00000009;                    // 页面刷新
    public static final int MESSAGE_PAGE_RELOADED = 0x0000000A;                     // 页面刷新回调
    public static final int MESSAGE_TRIGGER_BACK = 0x0000000B;                      // 回退
    public static final int MESSAGE_GET_LOCATION = 0x0000000C;                      // 获取定位
    public static final int MESSAGE_404_ERROR = 0x0000000D;                         // 404错误
    public static final int MESSAGE_GO_SIGNIN = 0x0000000E;                         // 去登陆
    public static final int MESSAGE_TRIGGER_CLOSE = 0x0000000F;                     // 触发关闭
    public static final int MESSAGE_PARSE_IMAGE_INFO = 0X00000010;                  // 解析图片信息
    public static final int MESSAGE_GO_SEARCH = 0X00000011;                         // 去搜索页面
    public static final int MESSAGE_GO_INDEX = 0X00000012;                          // 返回首页
    public static final int MESSAGE_DATATIME_CONTROL = 0X00000013;                  // 日期时间控件
    public static final int MESSAGE_NET_IMAGE_VIEW = 0X00000014;                    // 显示网络图片
    public static final int MESSAGE_SHOW_VISIT = 0X00000015;                        // 显示小区拜访
    public static final int MESSAGE_OPEN_SHARE = 0X00000016;                        // 打开分享面板
    public static final int MESSAGE_OPEN_CODE = 0X00000017;                         // 打开验证码面板
    public static final int MESSAGE_OPEN_CODEMESSAGE = 0X00000018;                  // 获取验证码后关闭验证码页面
    public static final int MESSAGE_SET_BACK = 0X00000019;                          // 设置是否显示回退按钮
    public static final int MESSAGE_OPEN_INVITATION = 0X0000001A;                   // 好友邀请
    /**
     * These two codes jump to 0x28 and 0x2A and skip 0x29, so they sit apart from both the first
     * block and the second.
     */
    public static final int MESSAGE_LOGIN_HX = 0X00000028;                          // 登陆环信
    public static final int MESSAGE_LOGOUT_HX = 0X0000002A;                         // 退出环信


    /**
     * 调用第三方相机或相册相关常数
     */
    public static final int TO_SELECT_PHOTO = 3;

    /**
     * token文件名，保存于本地，不会销毁
     */
    public static final String TOKEN_FILE = "token_file";

    /**
     * This block continues the message codes at 0x1E to 0x23, after the first block ends at 0x1A.
     * It shares one number space with the codes above, and no value here repeats one from there.
     */
    public static final int MESSAGE_ADD_FRIEND = 0x0000001E; // 添加好友
    public static final int MESSAGE_SEND_MESSAGE = 0x0000001F; // 发送消息
    public static final int MESSAGE_UPDATE_LOGO = 0X00000020; //更新头像
    public static final int MESSAGE_CALLBACE = 0X00000021; // 网页回调
    public static final int MESSAGE_NEARBYPERSON = 0X00000022; // 附近的人
    public static final int MESSAGE_ADD_COMMENT = 0X00000023; // 新建评论
    /**
     * 网络请求的链接
     */
    private static final String URL_HOST_DEBUG = "https://www.baidu.com";
    /**
     * Both hosts are private, so other code reaches them only through getUrlHost, which applies
     * the debug switch.
     */
    private static final String URL_HOST = "http://192.168.43.135:8080/#/home";
    /**
     * Returns the base URL. The choice depends only on IS_DEBUG and reads no runtime setting, so
     * switching hosts means changing IS_DEBUG and rebuilding.
     */
    public static String getUrlHost() {
        // debug版本使用debug的URL
        if (Config.IS_DEBUG) {
            return URL_HOST_DEBUG;
        }

        // Reached only when IS_DEBUG is false.
        return URL_HOST;
    }

}
