// Stand-in for the app's API server (the backend at ApiService.BASE_URL, which cannot be had):
// its in-memory state (users, SMS codes, sessions, orders, wallets, live rooms, uploads), seeded
// from apiserver-seed.json, and one small handler per ApiService endpoint the app calls.
package com.brivovel.minle.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class Backend {
    static final String OK = "ERR_0000";
    private static final String PHONE = "1\\d{10}";
    private static final long RESEND_MS = 60_000, CODE_TTL_MS = 10 * 60_000;

    /** One request: path without the leading "/", query + form + multipart text fields, uploaded files. */
    static class Req {
        String method, path, token, loginToken;
        final Map<String, String> params = new HashMap<>();
        final List<Part> files = new ArrayList<>();

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    static class Part {
        final String fileName, type;
        final byte[] bytes;

        Part(String fileName, String type, byte[] bytes) { this.fileName = fileName; this.type = type; this.bytes = bytes; }
    }

    static class Reply {
        int code;
        String type;
        byte[] body;

        static Reply json(int code, JSONObject envelope) {
            Reply r = new Reply();
            r.code = code;
            r.type = "application/json;charset=UTF-8";
            r.body = JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            return r;
        }
    }

    /** A refusal: becomes status 0 with this returnCode and Chinese message. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    /** A success with its own message instead of the default. */
    private static class Ok {
        final String msg;
        final Object data;

        Ok(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    private static class Code {
        final String code;
        final long sentAt;

        Code(String code, long sentAt) { this.code = code; this.sentAt = sentAt; }
    }

    final String baseUrl;
    private final String host;
    private final JSONObject seed;
    private final List<JSONObject> users = new ArrayList<>(), orders = new ArrayList<>(), rooms = new ArrayList<>();
    private final Map<String, Integer> sessions = new HashMap<>();   // accessToken -> uid
    private final Map<String, Code> codes = new HashMap<>();         // "phone#type" -> code
    private final Map<String, String> lastCodes = new HashMap<>();   // phone -> last code
    private final Map<String, Part> uploads = new HashMap<>();       // file name -> bytes
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long clockOffset;
    private int nextUid, seq;

    Backend(JSONObject seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
        this.host = baseUrl.replaceAll("^http://|/$", "");
        for (Object o : seed.getJSONArray("users")) users.add(fillUser((JSONObject) o));
        for (Object o : seed.getJSONArray("orders")) orders.add((JSONObject) o);
        for (Object o : seed.getJSONArray("live_rooms")) rooms.add(fillRoom((JSONObject) o));
        for (JSONObject u : users) nextUid = Math.max(nextUid, u.getIntValue("uid") + 1);

        routes.put("sms/sendCode", this::sendCode);
        routes.put("authorize/security/validate", this::validate);
        routes.put("authorize/security/user/register", this::register);
        routes.put("authorize/security/user/passport", this::passport);
        routes.put("authorize/security/user/fastLogin", this::fastLogin);
        routes.put("authorize/security/user/forget", this::forget);
        routes.put("admin_root/user/changePassword", this::changePassword);
        routes.put("admin_root/user/binding", this::binding);
        routes.put("mall/recommand/recommander", this::recommander);
        routes.put("admin_root/user/edit2", this::editUser);
        routes.put("authorizes/user/detail", this::userDetail);
        routes.put("admin_root/user_auth/add", this::authAdd);
        routes.put("admin_root/org_property/index", r -> seed.getJSONArray("org_properties"));
        routes.put("admin_root/org_property/types", r -> seed.getJSONArray("org_types"));
        routes.put("admin_root/org_property/interests", this::interests);
        routes.put("mall/file/upload", this::upload);
        routes.put("user/wallet/sumWallet", this::wallet);
        routes.put("aliPay/wapPayNoSdk", this::aliPay);
        routes.put("wxPay/appPay", this::wxPay);
        routes.put("mall/chat/getImLoginInfo", this::imLoginInfo);
        routes.put("mall/emuser/get/contract", this::contacts);
        routes.put("mall/emuser/get/getContractUser", this::contactUser);
        routes.put("mall/chat/getUser", this::searchUser);
        routes.put("admin_root/live/getpushurl", this::pushUrl);
        routes.put("admin_root/chat/createRoom", this::createRoom);
        routes.put("admin_root/live/describeLiveStreamOnlineList", this::liveList);
        routes.put("admin_root/live/getUserInfo", this::playerInfo);
        routes.put("admin_root/live/switchPusher", this::switchPusher);
    }

    synchronized Reply handle(Req r) {
        if ("GET".equals(r.method) && r.path.startsWith("files/")) {
            Part f = uploads.get(r.path.substring(6));
            if (f == null) return Reply.json(404, envelope(0, "文件不存在", "ERR_0404", null));
            Reply reply = new Reply();
            reply.code = 200;
            reply.type = f.type;
            reply.body = f.bytes;
            return reply;
        }
        Function<Req, Object> route = routes.get(r.path);
        if (route == null) return Reply.json(404, envelope(0, "接口不存在", "ERR_0404", null));
        try {
            Object data = route.apply(r);
            if (data instanceof Ok) return Reply.json(200, envelope(1, ((Ok) data).msg, OK, ((Ok) data).data));
            return Reply.json(200, envelope(1, "操作成功", OK, data));
        } catch (Fail f) {
            return Reply.json(200, envelope(0, f.getMessage(), f.code, null));
        }
    }

    static JSONObject envelope(int status, String msg, String returnCode, Object data) {
        return obj("status", status, "msg", msg, "returnCode", returnCode, "data", data);
    }

    /** An ordered JSON object from key, value pairs. */
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    // ---- SMS codes ----

    private Object sendCode(Req r) {
        String phone = r.p("phone"), type = r.p("type");
        if (!phone.matches(PHONE)) throw new Fail("ERR_0005", "手机号格式不正确");
        if ("0".equals(type) && byPhone(phone) != null) throw new Fail("ERR_0015", "该手机号已注册");
        Code old = codes.get(phone + "#" + type);
        if (old != null && now() - old.sentAt < RESEND_MS) throw new Fail("ERR_0016", "验证码已发送，请勿重复获取");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "#" + type, new Code(code, now()));
        lastCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return "验证码已发送";
    }

    /** Checks a code sent to phone with one of the types (no type given: any); consume uses it up. */
    private void checkCode(String phone, String code, boolean consume, String... types) {
        for (Iterator<Map.Entry<String, Code>> it = codes.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Code> e = it.next();
            String[] key = e.getKey().split("#", 2);
            if (!key[0].equals(phone) || !e.getValue().code.equals(code)) continue;
            if (types.length > 0 && !Arrays.asList(types).contains(key[1])) continue;
            if (now() - e.getValue().sentAt > CODE_TTL_MS) throw new Fail("ERR_0017", "验证码已过期，请重新获取");
            if (consume) it.remove();
            return;
        }
        throw new Fail("ERR_0018", "验证码无效");
    }

    private Object validate(Req r) {
        checkCode(r.p("phone"), r.p("code"), false);
        return "验证成功";
    }

    // ---- accounts ----

    private Object register(Req r) {
        String phone = r.p("telephone");
        if (!phone.matches(PHONE)) throw new Fail("ERR_0005", "手机号格式不正确");
        if (r.p("password").isEmpty()) throw new Fail("ERR_0001", "请输入密码");
        if (byPhone(phone) != null) throw new Fail("ERR_0015", "该手机号已注册");
        JSONObject referer = byUid(r.p("refererUserId"));
        if (referer == null) throw new Fail("ERR_0020", "推荐人不存在");
        checkCode(phone, r.p("authCode"), true, "0");
        JSONObject u = newUser(r.p("nickname").isEmpty() ? "用户" + phone.substring(7) : r.p("nickname"), r.p("avatar"));
        u.put("phone", phone);
        u.put("password", r.p("password"));
        u.put("referer_uid", referer.getIntValue("uid"));
        return login(u);
    }

    private Object passport(Req r) {
        switch (r.p("login_type")) {
            case "":
                JSONObject u = byPhone(r.p("username"));
                if (u == null || u.getString("password").isEmpty() || !u.getString("password").equals(r.p("password")))
                    throw new Fail("ERR_0006", "用户名或密码错误");
                return login(u);
            case "1":
                return platformLogin(r, "wechat_openid");
            case "2":
                return platformLogin(r, "login_qq");
            case "3":
                return platformLogin(r, "login_sina");
            case "4":
                return platformLogin(r, "login_ali");
            case "5":
                return codeLogin(r.p("phone"), r.p("code"), "3");
            default:
                throw new Fail("ERR_0001", "不支持的登录方式");
        }
    }

    /** Third-party login: the user with this platform id, or a new one made from the platform profile. */
    private Object platformLogin(Req r, String key) {
        String id = r.p(key);
        if (id.isEmpty()) throw new Fail("ERR_0006", "授权失败，请重试");
        for (JSONObject u : users) if (id.equals(u.getString(key))) return login(u);
        JSONObject u = newUser(r.p("nickname").isEmpty() ? "新用户" : r.p("nickname"), r.p("face"));
        u.put(key, id);
        return login(u);
    }

    private Object codeLogin(String phone, String code, String... types) {
        JSONObject u = byPhone(phone);
        if (u == null) throw new Fail("ERR_0006", "该手机号未注册");
        checkCode(phone, code, true, types);
        return login(u);
    }

    private Object fastLogin(Req r) {
        return codeLogin(r.p("phone"), r.p("code"));
    }

    private Object forget(Req r) {
        JSONObject u = byPhone(r.p("phone"));
        if (u == null) throw new Fail("ERR_0007", "该手机号未注册");
        if (r.p("password").isEmpty()) throw new Fail("ERR_0001", "请输入新密码");
        if (!r.p("password").equals(r.p("confirm"))) throw new Fail("ERR_0012", "两次输入的密码不一致");
        checkCode(r.p("phone"), r.p("authCode"), true, "1");
        u.put("password", r.p("password"));
        return "密码已重置";
    }

    private Object changePassword(Req r) {
        JSONObject u = caller(r);
        if (!u.getString("password").equals(r.p("oldpassword"))) throw new Fail("ERR_0006", "原密码错误");
        if (r.p("password").isEmpty()) throw new Fail("ERR_0001", "请输入新密码");
        u.put("password", r.p("password"));
        return "密码修改成功";
    }

    /** Gives the user (the caller, else the one named by uid) a phone and password. */
    private Object binding(Req r) {
        JSONObject u = callerOrNull(r);
        if (u == null) u = byUid(r.p("uid"));
        if (u == null) throw new Fail("ERR_0050", "用户不存在");
        String phone = r.p("phone");
        if (!phone.matches(PHONE)) throw new Fail("ERR_0005", "手机号格式不正确");
        JSONObject other = byPhone(phone);
        if (other != null && other != u) throw new Fail("ERR_0015", "该手机号已被绑定");
        if (r.p("password").isEmpty()) throw new Fail("ERR_0001", "请输入密码");
        checkCode(phone, r.p("code"), true, "1");
        u.put("phone", phone);
        u.put("password", r.p("password"));
        return userBean(u);
    }

    /** The owner of a QR basecode (source is opaque and not needed). */
    private Object recommander(Req r) {
        for (JSONObject u : users) {
            if (r.p("code").length() > 0 && r.p("code").equals(u.getString("basecode")))
                return obj("uid", u.getString("uid"), "nickname", u.getString("nickname"), "avatar", u.getString("avatar"));
        }
        throw new Fail("ERR_0021", "无效的推荐码");
    }

    private Object editUser(Req r) {
        JSONObject u = caller(r);
        for (String k : new String[]{"content_cate_ids", "org_cate_ids", "nickname", "avatar"}) {
            if (r.params.containsKey(k)) u.put(k, r.p(k));
        }
        return userBean(u);
    }

    private Object userDetail(Req r) {
        JSONObject u = caller(r);
        return obj("telephone", u.getString("phone"), "avatar", u.getString("avatar"), "nickname", u.getString("nickname"),
                "authStatus", u.getString("authStatus"), "grade", u.getString("grade"));
    }

    /** An institution verification request: kept on the user, whose authStatus becomes "1" (under review). */
    private Object authAdd(Req r) {
        JSONObject u = caller(r);
        JSONObject a = new JSONObject(true);
        for (String k : new String[]{"org_name", "credit_code", "property_id", "type_id", "linkman", "tel", "address"}) {
            if (r.p(k).isEmpty()) throw new Fail("ERR_0001", "请填写完整的认证信息");
            a.put(k, r.p(k));
        }
        if (r.p("credit_code").length() != 18) throw new Fail("ERR_0001", "社会信用代码不正确");
        u.put("auth", a);
        u.put("authStatus", "1");
        return new Ok("提交成功，请等待审核", a);
    }

    private Object interests(Req r) {
        JSONArray types = new JSONArray();
        for (Object o : seed.getJSONArray("org_types")) {
            types.add(obj("id", ((JSONObject) o).get("id"), "type_name", ((JSONObject) o).get("type_name")));
        }
        return obj("content_cate", seed.getJSONArray("content_cates"), "org_type", types);
    }

    // ---- uploads ----

    private Object upload(Req r) {
        caller(r);
        if (r.files.isEmpty()) throw new Fail("ERR_0001", "请选择文件");
        JSONArray list = new JSONArray();
        for (Part f : r.files) {
            int dot = f.fileName.lastIndexOf('.');
            String name = "f" + (++seq) + (dot < 0 ? "" : f.fileName.substring(dot));
            uploads.put(name, f);
            list.add(obj("path", baseUrl + "files/" + name));
        }
        return list;
    }

    // ---- wallet and pay ----

    /** Without orderNo: the caller's balance. With orderNo: pays that order from the wallet when it suffices. */
    private Object wallet(Req r) {
        JSONObject u = caller(r);
        if (!r.params.containsKey("orderNo")) return u.getBigDecimal("balance");
        JSONObject o = order(u, r.p("orderNo"));
        BigDecimal balance = u.getBigDecimal("balance"), amount = o.getBigDecimal("amount");
        if (balance.compareTo(amount) < 0) return new Ok("余额不足", obj("success", false));
        u.put("balance", balance.subtract(amount));
        o.put("paid", true);
        o.put("pay_type", "wallet");
        return new Ok("支付成功", obj("success", true));
    }

    /** An Alipay order string for the order (the pay itself is the billing stand-in's). */
    private Object aliPay(Req r) {
        JSONObject o = order(caller(r), r.p("orderNo"));
        JSONObject biz = obj("out_trade_no", o.getString("orderNo"), "total_amount", o.getBigDecimal("amount").toPlainString(),
                "subject", o.getString("subject"));
        return "app_id=" + seed.getJSONObject("alipay").getString("app_id")
                + "&biz_content=" + enc(biz.toJSONString()) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&timestamp=" + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now()))) + "&version=1.0";
    }

    /** WeChat PayReq parameters for the order. */
    private Object wxPay(Req r) {
        JSONObject o = order(caller(r), r.p("orderNo"));
        JSONObject wx = seed.getJSONObject("wx");
        return obj("appid", wx.getString("appid"), "partnerid", wx.getString("partnerid"),
                "prepayid", "wx" + now() + o.getString("orderNo"), "package", "Sign=WXPay",
                "noncestr", token(""), "timestamp", String.valueOf(now() / 1000));
    }

    private JSONObject order(JSONObject u, String orderNo) {
        for (JSONObject o : orders) {
            if (o.getString("orderNo").equals(orderNo) && o.getIntValue("uid") == u.getIntValue("uid")) {
                if (o.getBooleanValue("paid")) throw new Fail("ERR_0031", "订单已支付");
                return o;
            }
        }
        throw new Fail("ERR_0030", "订单不存在");
    }

    // ---- chat ----

    private Object imLoginInfo(Req r) {
        JSONObject u = caller(r);
        JSONObject live = u.getJSONObject("live");
        if (live == null) {
            live = obj("userID", u.getString("em_username"), "userSig", token("sig-"));
            u.put("live", live);
        }
        JSONObject app = seed.getJSONObject("live_app");
        return obj("userID", live.getString("userID"), "nickName", u.getString("nickname"), "headPicUrl", u.getString("avatar"),
                "userSig", live.getString("userSig"), "accType", app.get("accType"), "sdkAppID", app.get("sdkAppID"),
                "face", u.getString("face"));
    }

    /** The caller's contacts whose user name is, or whose nickname contains, the given value (empty: all). */
    private Object contacts(Req r) {
        JSONObject me = caller(r);
        String q = r.p("username");
        JSONArray list = new JSONArray();
        for (Object name : me.getJSONArray("contacts")) {
            JSONObject c = byEmName((String) name);
            if (c != null && (q.isEmpty() || q.equals(name) || c.getString("nickname").contains(q))) list.add(friend(c));
        }
        return list;
    }

    private Object contactUser(Req r) {
        JSONObject u = byEmName(r.p("username"));
        if (u == null) throw new Fail("ERR_0050", "用户不存在");
        return friend(u);
    }

    private Object searchUser(Req r) {
        JSONObject me = callerOrNull(r);
        JSONArray list = new JSONArray();
        for (JSONObject u : users) {
            if (u != me && u.getString("nickname").contains(r.p("nickname"))) list.add(friend(u));
        }
        return list;
    }

    private JSONObject friend(JSONObject u) {
        return obj("username", u.getString("em_username"), "nickname", u.getString("nickname"),
                "avatar", u.getString("avatar"));
    }

    // ---- live ----

    private Object pushUrl(Req r) {
        caller(r);
        String user = r.p("username").isEmpty() ? "live" : r.p("username");
        return "rtmp://" + host + "/live/" + user + "_" + (++seq);
    }

    /** Opens a room for userID (replacing that user's earlier one) and answers the pusher's info. */
    private Object createRoom(Req r) {
        caller(r);
        if (r.p("userID").isEmpty() || r.p("roomName").isEmpty()) throw new Fail("ERR_0001", "请填写直播间信息");
        rooms.removeIf(room -> room.getString("userID").equals(r.p("userID")));
        JSONObject room = fillRoom(obj("roomID", "room_" + (++seq), "userID", r.p("userID"), "roomName", r.p("roomName"),
                "nickName", r.p("nickName"), "pusherNick", r.p("nickName"), "pusherAvatar", r.p("headPicUrl"),
                "coverUrl", r.p("headPicUrl"), "imageurl", r.p("headPicUrl"), "pushUrl", r.p("pushURL")));
        rooms.add(room);
        return obj("roomID", room.get("roomID"), "userID", room.get("userID"), "pushUrl", room.get("pushUrl"));
    }

    private Object liveList(Req r) {
        int page = Math.max(1, toInt(r.p("page"), 1)), size = toInt(r.p("page_size"), 20);
        if (size <= 0) size = 20;
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(rooms.size(), page * size); i++) list.add(rooms.get(i));
        return list;
    }

    private Object playerInfo(Req r) {
        JSONObject room = room(r.p("group_id"));
        return obj("userID", room.get("userID"), "nickName", room.get("pusherNick"), "headPicUrl", room.get("pusherAvatar"),
                "playUrl", room.get("mixedPlayUrl"));
    }

    /** Ends the live of the given user (or room id): the room leaves the list. */
    private Object switchPusher(Req r) {
        caller(r);
        rooms.remove(room(r.p("username")));
        return "直播已结束";
    }

    private JSONObject room(String id) {
        for (JSONObject room : rooms) {
            if (room.getString("roomID").equals(id) || room.getString("userID").equals(id)) return room;
        }
        throw new Fail("ERR_0040", "直播间不存在");
    }

    /** Completes a room's LiveList fields: stream name, push and play URLs on this server, time, count. */
    private JSONObject fillRoom(JSONObject room) {
        String push = room.getString("pushUrl");
        String stream = push == null || push.isEmpty()
                ? room.getString("userID") + "_" + (++seq) : push.replaceAll("^.*/|\\?.*$", "");
        room.put("StreamName", stream);
        room.put("AppName", "live");
        if (push == null || push.isEmpty()) room.put("pushUrl", "rtmp://" + host + "/live/" + stream);
        room.put("mixedPlayUrl", "rtmp://" + host + "/live/" + stream);
        if (room.getString("roomTime") == null) room.put("roomTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now())));
        if (room.getString("playerNum") == null) room.put("playerNum", "0");
        for (String k : new String[]{"roomName", "imageurl", "nickName", "pusherAvatar", "pusherNick", "coverUrl"}) {
            if (room.getString(k) == null) room.put(k, "");
        }
        return room;
    }

    // ---- users and sessions ----

    /** The user the request's token (or logintoken) header belongs to; refuses an unknown caller. */
    private JSONObject caller(Req r) {
        JSONObject u = callerOrNull(r);
        if (u == null) throw new Fail("ERR_0002", "请先登录");
        return u;
    }

    private JSONObject callerOrNull(Req r) {
        Integer uid = r.token == null ? null : sessions.get(r.token);
        if (uid != null) return byUid(String.valueOf(uid));
        for (JSONObject u : users) {
            if (r.loginToken != null && r.loginToken.equals(u.getString("logintoken"))) return u;
        }
        return null;
    }

    /** Opens a session: a new access token for the user, answered as the app's UserBean. */
    private JSONObject login(JSONObject u) {
        String token = token("at-");
        sessions.put(token, u.getIntValue("uid"));
        u.put("token", token);
        return userBean(u);
    }

    private JSONObject userBean(JSONObject u) {
        JSONObject b = obj("uid", u.getIntValue("uid"), "token", obj("accessToken", u.getString("token")));
        for (String k : new String[]{"face", "avatar", "em_username", "em_password", "phone", "nickname",
                "logintoken", "content_cate_ids", "org_cate_ids"}) {
            b.put(k, u.getString(k));
        }
        return b;
    }

    private JSONObject newUser(String nickname, String avatar) {
        JSONObject u = new JSONObject(true);
        u.put("uid", nextUid++);
        u.put("nickname", nickname);
        u.put("avatar", avatar);
        u.put("face", avatar);
        users.add(fillUser(u));
        return u;
    }

    /** Defaults for the fields every user has. */
    private JSONObject fillUser(JSONObject u) {
        String uid = u.getString("uid");
        String[][] defaults = {{"phone", ""}, {"password", ""}, {"nickname", "用户" + uid}, {"avatar", ""}, {"face", ""},
                {"em_username", "u" + uid}, {"em_password", token("p")}, {"logintoken", token("lt-")},
                {"content_cate_ids", ""}, {"org_cate_ids", ""}, {"basecode", "MINLE" + uid}, {"authStatus", "0"}, {"grade", ""}};
        for (String[] d : defaults) if (u.getString(d[0]) == null) u.put(d[0], d[1]);
        if (u.getBigDecimal("balance") == null) u.put("balance", BigDecimal.ZERO);
        if (u.getJSONArray("contacts") == null) u.put("contacts", new JSONArray());
        return u;
    }

    private JSONObject byUid(String uid) {
        for (JSONObject u : users) if (u.getString("uid").equals(uid)) return u;
        return null;
    }

    private JSONObject byPhone(String phone) {
        for (JSONObject u : users) if (!phone.isEmpty() && phone.equals(u.getString("phone"))) return u;
        return null;
    }

    private JSONObject byEmName(String name) {
        for (JSONObject u : users) if (u.getString("em_username").equals(name)) return u;
        return null;
    }

    // ---- small helpers ----

    private String token(String prefix) {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder(prefix);
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String enc(String s) {
        try { return URLEncoder.encode(s, "UTF-8"); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static int toInt(String s, int fallback) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return fallback; }
    }
}
