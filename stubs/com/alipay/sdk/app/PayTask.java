// Stand-in for the Alipay SDK's PayTask (billing): no Alipay service exists here, so every order
// comes back unpaid (resultStatus "6001", the user did not pay). Only a test may flip `paid`.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call, so run it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户未支付");
        return result;
    }
}
