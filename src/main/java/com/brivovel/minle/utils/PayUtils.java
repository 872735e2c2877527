/*
 * Starts WeChat and Alipay payments for one Activity and reports each outcome as a boolean to a
 * callback set beforehand. It also has static checks for whether a given client package is
 * installed. A callback left null means that result is dropped. Alipay runs on a new thread and
 * posts its result through a main-looper Handler, while WeChat maps the response's errCode to
 * success.
 */
package com.brivovel.minle.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.brivovel.minle.bean.WxPayBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信 / 支付宝支付，及第三方客户端是否安装
 */
public class PayUtils {

    public interface WeChatBack {
        void onResult(boolean isSuccess);
    }

    public interface AlipayBack {
        void onResult(boolean isSuccess);
    }

    private final Activity activity;
    /**
     * Bound to the main looper, so Alipay results posted from the worker thread reach the callback
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeChatBack wxBack;
    private AlipayBack alipayBack;

    public PayUtils(Activity activity) {
        this.activity = activity;
    }

    public void setWxBack(WeChatBack wxBack) {
        this.wxBack = wxBack;
    }

    public void setAlipayBack(AlipayBack alipayBack) {
        this.alipayBack = alipayBack;
    }

    /**
     * 微信支付，结果在主线程回调 WeChatBack
     */
    public void toClassWx(WxPayBean bean) {
        // The same app id from the bean creates the API, registers it and goes into the request.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.getAppid());
        api.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req, resp -> {
            if (wxBack != null) {
                // Only ERR_OK counts as success; any other error code reports false.
                wxBack.onResult(resp.errCode == BaseResp.ErrCode.ERR_OK);
            }
        });
    }

    /**
     * 支付宝支付（payV2 会阻塞，放在子线程），结果在主线程回调 AlipayBack；resultStatus 9000 为成功
     */
    public void toAlipay(String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // A missing resultStatus gives null and so reports failure.
            boolean success = "9000".equals(result.get("resultStatus"));
            handler.post(() -> {
                if (alipayBack != null) {
                    alipayBack.onResult(success);
                }
            });
        }).start();
    }

    public static boolean isWeiXinAvailable(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeiboInstalled(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Used purely as an existence test; a missing package throws NameNotFoundException and
            // gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
