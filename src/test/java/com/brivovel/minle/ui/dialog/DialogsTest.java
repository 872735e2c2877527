/*
 * Drives the share sheet and the photo-choice dialog on a bare Robolectric activity by clicking
 * their entries. Each test then checks the latest toast and whether the dialog is still showing.
 * Only the first test installs a package, so the second test sees every share target as missing.
 */
package com.brivovel.minle.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.brivovel.minle.ApiTestSupport;
import com.brivovel.minle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit 4 makes a new instance for each test, so each test gets its own set-up activity to
     * host its dialog.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The share sheet as WebActivity opens it. */
    private ShareDialog show() {
        ShareDialog dialog = new ShareDialog(activity, "星海集商城", "星海集", "https://wx.shop.example/goods/1");
        dialog.show();
        return dialog;
    }

    @Test
    public void sharesToQqWhenItIsInstalled() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering this package with the shadow PackageManager makes the tv_qq entry count as
        // installed. The second test skips this step and gets the not-installed toast for tv_qq
        // instead.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        ShareDialog dialog = show();
        ApiTestSupport.click(dialog.findViewById(R.id.tv_qq));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void appsThatAreNotInstalledAreToldAndTheSheetStays() {
        ShareDialog dialog = show();
        // The expected list shows that tv_wx and tv_friend answer with the same toast, so one
        // missing app covers both entries.
        int[] ids = {R.id.tv_wx, R.id.tv_friend, R.id.tv_wb, R.id.tv_qq};
        List<String> toasts = new ArrayList<>();
        for (int id : ids) {
            ApiTestSupport.click(dialog.findViewById(id));
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
        assertEquals("[您的手机还没有安装微信, 您的手机还没有安装微信, 您的手机还没有安装新浪微博, 您的手机还没有安装QQ]", toasts.toString());
        assertTrue(dialog.isShowing());
        ApiTestSupport.click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
    }

    /** The album choice is taken by JsBridgeTest's upload; this is the camera one. */
    @Test
    public void choosePhotoCameraGoesToItsListener() {
        List<String> chosen = new ArrayList<>();
        ChosePhotoDialog dialog = new ChosePhotoDialog(activity);
        // The cancel listener is wired as well so that the assertion can prove only the camera
        // listener fired. The list must hold exactly one entry.
        dialog.setListener(d -> chosen.add("camera"));
        dialog.setCancelListener(d -> chosen.add("picture"));
        dialog.show();
        ApiTestSupport.click(dialog.findViewById(R.id.tv_camera));
        assertFalse(dialog.isShowing());
        assertEquals("[camera]", chosen.toString());
    }
}
