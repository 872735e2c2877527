/*
 * Validates login form fields and requests runtime permissions. Each check shows a toast for the
 * first rule that fails and returns false, so callers only need to return on false; checkUserPwd
 * can skip the toast. The permission helpers return true only when every listed permission is
 * already granted. Otherwise they start a system request with the given request code, and the
 * caller must wait for onRequestPermissionsResult.
 */
package com.brivovel.minle.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brivovel.minle.config.Constant;

import java.util.regex.Pattern;

/**
 * 输入校验与权限申请
 */
public class ComUtil {

    /**
     * Matches one character in the range U+4E00 to U+9FA5, so a single such character anywhere
     * makes isContainChinese true.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    /**
     * 校验手机号，不通过时提示
     */
    public static boolean checkUserAccount(String phone) {
        if (AppUtil.isEmpty(phone)) {
            MyToast.show("请输入手机号");
            return false;
        }
        // Accepts only 11-digit mobile numbers starting 13 to 19, unlike AppUtil.isPhone, which
        // also accepts landlines.
        if (!phone.matches("1[3-9]\\d{9}")) {
            MyToast.show("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 校验6-18位密码
     *
     * @param showToast 不通过时是否提示
     */
    public static boolean checkUserPwd(String pwd, boolean showToast) {
        if (AppUtil.isEmpty(pwd)) {
            if (showToast) MyToast.show("请输入6-18位登录密码");
            return false;
        }
        // Length counts the untrimmed string, while blankness was judged after trimming, so spaces
        // count toward the 6-18 range.
        if (pwd.length() < 6 || pwd.length() > 18) {
            if (showToast) MyToast.show("请输入正确的6-18位登录密码");
            return false;
        }
        return true;
    }

    /**
     * 校验6位短信验证码
     */
    public static boolean checkUserCode(String code) {
        if (AppUtil.isEmpty(code)) {
            MyToast.show("请输入验证码");
            return false;
        }
        // Exactly six digits and nothing else, e.g. "12345" or "123456 " fails.
        if (!code.matches("\\d{6}")) {
            MyToast.show("请输入正确的验证码");
            return false;
        }
        return true;
    }

    public static boolean isContainChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * 相机与存储权限：已授予返回 true，否则以 REQUEST_PERMISSION_CAMERA 申请并返回 false
     */
    public static boolean requestCameraPermission(Activity activity) {
        return requestPermissions(activity, Constant.REQUEST_PERMISSION_CAMERA,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 拨打电话权限：已授予返回 true，否则以 REQUEST_PERMISSION_CALLPHONE 申请并返回 false
     */
    public static boolean requesCallPhonePermission(Activity activity) {
        return requestPermissions(activity, Constant.REQUEST_PERMISSION_CALLPHONE, Manifest.permission.CALL_PHONE);
    }

    private static boolean requestPermissions(Activity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Stops at the first permission not granted and requests the whole list again,
                // including ones already granted.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
