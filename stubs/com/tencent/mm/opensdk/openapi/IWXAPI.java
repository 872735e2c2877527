// Stand-in for the WeChat Open SDK's IWXAPI (WeChat pay, billing). The real WeChat app answers a
// PayReq through the app's wxapi.WXPayEntryActivity; no WeChat app exists here, so sendReq hands
// its answer straight to the given handler on the main thread: always unpaid (ERR_USER_CANCEL).
package com.tencent.mm.opensdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    IWXAPI() {
    }

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(PayReq req, IWXAPIEventHandler handler) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BaseResp resp = new BaseResp();
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            handler.onResp(resp);
        });
        return true;
    }
}
