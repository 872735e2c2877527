// Stand-in for the Alipay SDK's PayTask (billing): no Alipay service exists here, so every order
// comes back unpaid (resultStatus "6001", the user did not pay).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** The real call blocks, so the app runs it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return Collections.singletonMap("resultStatus", "6001");
    }
}
