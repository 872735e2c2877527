// Stand-in for UMeng's UMShareAPI: third-party sign-in that answers with a fixed stand-in account of each
// platform, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The action code of a profile request, as passed to UMAuthListener. */
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI instance = new UMShareAPI();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, account(platform));
        });
    }

    /** The same account each time, so a platform user signs in as the same app user again. */
    private static Map<String, String> account(SHARE_MEDIA platform) {
        String p = platform.name().toLowerCase();
        Map<String, String> data = new HashMap<>();
        data.put("uid", p + "_uid_10001");
        data.put("openid", p + "_openid_10001");
        data.put("unionid", p + "_unionid_10001");
        data.put("access_token", p + "_token_10001");
        data.put("refresh_token", p + "_refresh_10001");
        data.put("expires_in", "7200");
        data.put("name", p + "用户");
        data.put("gender", "男");
        data.put("iconurl", "");
        return data;
    }
}
