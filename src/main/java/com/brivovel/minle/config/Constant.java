/*
 * Groups string keys and integer codes that the app shares: storage and extra keys, chat and
 * conference attribute names, account-status messages, permission request codes, a paging size and
 * storage paths. Every member is static final, so the strings and ints are compile-time constants
 * copied into each class that uses them. A key is identified by its text, so two constants that
 * hold the same text name the same entry. Changing a value also stops it from matching anything
 * already stored under the old text.
 */
package com.brivovel.minle.config;

public class Constant {

    /***********
     * Quick_Settings_Key
     ********/
    // 地址提交后更新状态的key
    public static final String FLAG = "C_FLAG";
    /**
     * These key strings carry a C_ or S_ prefix ahead of the name, which keeps them apart from the
     * unprefixed keys further down.
     */
    public static final String SCAN_QRCODE = "S_SCAN_QRCODE";//二维码
    public static final String SEARCH_RESULT = "S_SEARCH_RESULT";//搜索结果

    /***********
     * sp存取相关
     ********/
    public static final String SELECTED_CHANNEL_JSON = "selectedChannelJson";
    public static final String UNSELECTED_CHANNEL_JSON = "unselectChannelJson";
    // 首页进入分类type
    public static final String HOME_TYPE = "HOME_TYPE";
    public static final String GUIDEHAS = "GUIDEHAS";
    public static final String LAST_VERSION = "LAST_VERSION";
    public static final String CHANNEL_KEYWORD = "channel_keyword";
    public static final String CHANNEL_TYPE = "channelType";
    /**
     * Despite its name, this constant holds the text channelId. It therefore addresses the same
     * entry as any other key spelled channelId.
     */
    public static final String CHANNEL_TITLE = "channelId";
    public static final String CHANNEL_CODE = "channelCode";
    // 是否为短视频列表
    public static final String IS_VIDEO_LIST = "isVideoList";
    public static final String TAG_MOVIE = "video_movie";

    public static final String TOKEN = "token"; // 用户token


    /***********
     * 环信相关
     ***********/
    // 环信相关常量
    public static final int CHATTYPE_SINGLE = 1;
    /**
     * The chat type codes 1, 2 and 3 stand for single, group and chat-room conversations. Each is
     * distinct, so a stored type maps back to exactly one kind.
     */
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /**
     * Each account-status constant has a paired _ZH form. For removed, forbidden, password-change
     * and other-device the pair holds identical text. For conflict, the plain form is the word
     * conflict and the _ZH form is a separate message.
     */
    public static final String ACCOUNT_REMOVED = "账号已删除";
    public static final String ACCOUNT_REMOVED_ZH = "账号已删除";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_CONFLICT_ZH = "账号异常";
    public static final String ACCOUNT_FORBIDDEN = "用户被禁止";
    public static final String ACCOUNT_FORBIDDEN_ZH = "用户被禁止";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "账号密码已修改";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD_ZH = "账号密码已修改";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "其它设备登录";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE_ZH = "其它设备登录";

    // 会议相关的常量
    public static final String EXTRA_CONFERENCE_ID = "confId";
    /**
     * EXTRA_CONFERENCE_PASS and MSG_ATTR_CONF_PASS both hold password, so within one bundle or
     * attribute map they name the same entry.
     */
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_USER_ID = "userId";//聊天用户ID
    public static final String EXTRA_CHAT_TYPE = "chatType";//聊天类型
    public static final String EXTRA_CONFERENCE_GROUP_ID = "group_id";
    public static final String EXTRA_CONFERENCE_INVITER = "inviter";

    // 是否为会议创建者
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";


    /***********
     * 分享
     ***********/
    public static final String ARTICLE_GENRE_AD = "ad";
    public static final String ARTICLE_GENRE_VIDEO = "video";

    /**
     * This is a format pattern with two %s slots: the first fills the last path segment and the
     * second fills the r parameter. For example, String.format(URL_VIDEO, "v1", "42") ends in
     * /v1?r=42. It starts with a slash and has no host, so a host must be prefixed to it.
     */
    public static final String URL_VIDEO = "/video/urls/v/1/toutiao/mp4/%s?r=%s";


    /***********
     * 打招呼
     ***********/
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";

    public static final String DATA_UNSELECTED = "dataUnselected";
    public static final String DATA_SELECTED = "dataSelected";

    /***********
     * sp存取下拉刷新更新标志
     ***********/
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String INTENT_IS_ADDNEW = "intent_is_addnew";


    public static final String LIVE_PLAYER_PATH = "LIVE_PLAYER_PATH";


    /********************
     * 权限申请处理
     ********************/
    public static final int REQUEST_PERMISSION_CAMERA = 2001;//相机权限
    /**
     * The permission request codes run from 2001 to 2005, one per permission group. A result that
     * carries a code can therefore be matched to the single request that used it.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 2002;//wifi、存储空间权限
    public static final int REQUEST_PERMISSION_LOCATION = 2003;//gps定位权限
    public static final int REQUEST_PERMISSION_CALLPHONE = 2004;//直接拨打电话
    public static final int REQUEST_PERMISSION_PHONESTATE = 2005;//读取手机状态

    /**
     * 评论页面加载pagesize，默认20
     */
    public static final int COMMENT_PAGE_SIZE = 20;
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_TYPE_RECALL = "message_recall";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String EM_CONFERENCE_ID = "em_conference_id";
    public static final String EM_MEMBER_NAME = "em_member_name";
    public static final String EM_CONFERENCE_PASSWORD = "em_conference_password";
    public static final String EM_CONFERENCE_TYPE = "em_conference_type";
    // 会议操作 正在会议中相关
    public static final String OP_REQUEST_TOBE_AUDIENCE = "request_tobe_audience";
    public static final String OP_REQUEST_TOBE_SPEAKER = "request_tobe_speaker";
    public static final String OP_INVITE = "invite";
    /**
     * This attribute name is conferenceId, while EXTRA_CONFERENCE_ID is confId, so the same
     * conference id is stored under different keys in extras and in message attributes.
     */
    public static final String MSG_ATTR_CONF_ID = "conferenceId";
    public static final String MSG_ATTR_CONF_PASS = "password";
    // 扩展字段  robot
    public static final String MSG_ATTR_EXTENSION = "msg_extension";
    public static final String EM_CONFERENCE_OP = "em_conference_op";

    /**
     * 进入直播间的标注
     */
    public static final String ENTER_PLAYER_ROOM = " 进入直播间";
    /**
     * 直播间的存储位置
     */
    public static final String LIVE_RECORD_PATH = "/Android/data/com.brivovel.minle/files/Movies/";

    /**
     * 数字
     */
    public static final int LOCATIONNUM = 100;
    /**
     * SCANNUM is 101, right after LOCATIONNUM at 100. Because the two differ, a returned code
     * tells a location request apart from a scan request.
     */
    public static final int SCANNUM = 101;

    /**
     * Activity result requestCode
     */
    public static final int REQUEST_LIVE_CODE = 10000;
}
