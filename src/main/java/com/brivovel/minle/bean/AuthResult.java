/*
 * Builds an auth result from the map an Alipay auth call returns. The three top-level keys are
 * copied unchanged. The result string, a list of key=value pairs joined by &, is then scanned for
 * result_code and auth_code. A null map, or an empty result, leaves every extracted field null.
 */
package com.brivovel.minle.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus、result、memo；result 里的 result_code、auth_code 单独取出
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 去掉值两端的引号/大括号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Example: "success=true&result_code=200&auth_code=ab1" gives resultCode 200 and authCode
        // ab1. Other pairs are ignored, and if a key appears twice the last value wins.
        for (String item : result.split("&")) {
            if (item.startsWith("result_code=")) {
                resultCode = getValue("result_code=", item, removeBrackets);
            } else if (item.startsWith("auth_code=")) {
                authCode = getValue("auth_code=", item, removeBrackets);
            }
        }
    }

    /**
     * Strips at most one leading and one trailing quote or brace, each checked on its own. With
     * removeBrackets, "{ab}" becomes ab, "\"ab\"" becomes ab, and "ab}" also becomes ab.
     */
    private String getValue(String key, String item, boolean removeBrackets) {
        String value = item.substring(key.length());
        if (removeBrackets) {
            if (value.startsWith("\"") || value.startsWith("{")) {
                value = value.substring(1);
            }
            if (value.endsWith("\"") || value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
