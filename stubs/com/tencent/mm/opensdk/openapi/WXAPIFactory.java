// Stand-in for the WeChat Open SDK's WXAPIFactory: makes the pay API stand-in.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI();
    }
}
