// Stand-in for the Alipay SDK PayTask: a billing stand-in. payV2 answers unpaid, with the result map of a user who
// left the payment (resultStatus "6001"). Only a test's own call to setResultForTest may make it answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> resultForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only; the app never calls it. null restores the unpaid answer. */
    public static void setResultForTest(Map<String, String> result) {
        resultForTest = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (resultForTest != null) {
            return new HashMap<>(resultForTest);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        return result;
    }
}
