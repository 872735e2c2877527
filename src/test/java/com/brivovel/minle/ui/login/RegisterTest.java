/*
 * Registers a new phone number through RegisterActivity and checks the refusals along the way. The
 * recommender comes either from a real scan of a generated QR frame or from a ScanResultEvent
 * posted on the EventBus. closeAll destroys every screen after each test, which also takes
 * RegisterActivity off the EventBus. The last test checks only the intents RegisterTypeActivity
 * fires.
 */
package com.brivovel.minle.ui.login;

import static com.brivovel.minle.ApiTestSupport.*;
import static com.brivovel.minle.ui.login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.CheckBox;

import com.brivovel.minle.DecideMainActivity;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.eventbus.ScanResultEvent;
import com.brivovel.minle.ui.scan.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** B5, B6: registering with a code and the recommender's QR code; the refusals on the way. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * QR carries the basecode parameter; posting a text without it gets a refusal toast.
     */
    private static final String PHONE = "13600136000", QR = "https://wx.shop.example/register?basecode=MINLE1000";

    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Fills the form (the code box with code) and ticks the agreement. */
    private static RegisterActivity form(String code) {
        RegisterActivity activity = open(RegisterActivity.class);
        type(activity, R.id.et_phone, PHONE);
        type(activity, R.id.et_code, code);
        type(activity, R.id.et_nicknameEdit, "王五");
        type(activity, R.id.et_password, "pass1234");
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        return activity;
    }

    /** A camera preview frame (luminance plane first) showing the text as a QR code. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            // Set modules become luminance 0 and the rest 255, giving dark on light. matrix.get
            // takes x first, then y.
            for (int x = 0; x < width; x++) frame[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
        }
        return frame;
    }

    @Test
    public void registerWithCodeAndScannedRecommender() throws Exception {
        // Both permissions are granted before the scan screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RegisterActivity activity = form("");
        type(activity, R.id.et_code, awaitCode(activity, R.id.tv_verify, PHONE));
        click(activity, R.id.scan_avatar);
        ScanActivity scan = open(ScanActivity.class, awaitNext(activity));
        // Reads the screen's private camera field and feeds one frame at that camera's own preview
        // size, so the frame length matches the size the decoder works with.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(qrFrame(QR, size.width, size.height));
        // The screen finishes as soon as one frame decodes. et_recommand fills later, hence the
        // await.
        assertTrue(scan.isFinishing());
        await(() -> "乐享推荐官".equals(text(activity, R.id.et_recommand)));

        click(activity, R.id.bt_confirm);
        assertEquals(DecideMainActivity.class.getName(), nextName(activity));
        assertEquals(PHONE, MyApp.getAppPresenter().getUser().getPhone());
        assertTrue(passwordWorks(PHONE, "pass1234"));
    }

    @Test
    public void missingCodeNoRecommenderWrongCodeAndResendAreRefused() {
        RegisterActivity activity = form("123456");
        click(activity, R.id.bt_confirm);
        assertEquals("请获取验证码", toast());

        // Picks a code that surely differs from the one sent: 654321 if the server happened to
        // send 123456, otherwise 123456.
        String wrong = awaitCode(activity, R.id.tv_verify, PHONE).equals("123456") ? "654321" : "123456";
        click(activity, R.id.bt_confirm);
        assertEquals("请扫码获取引荐人", toast());
        EventBus.getDefault().post(new ScanResultEvent("MINLE1")); // no basecode=
        assertEquals("无法找到引荐人", toast());

        EventBus.getDefault().post(new ScanResultEvent(QR));
        await(() -> "乐享推荐官".equals(text(activity, R.id.et_recommand)));
        // A recommender is set by now, so the refusal that follows can only come from the wrong
        // code.
        type(activity, R.id.et_code, wrong);
        click(activity, R.id.bt_confirm);
        awaitToast("验证码无效"); // ERR_0018
        // finish only marks the screen; closeAll still destroys it after the test.
        activity.finish();

        RegisterActivity again = form("");
        click(again, R.id.tv_verify);
        awaitToast("验证码已发送，请勿重复获取"); // ERR_0016: asked again within 60 s
        // None of these attempts logged anyone in, and pass1234 never became a working password
        // for this phone.
        assertTrue(MyApp.getAppPresenter().checkLogin());
        assertTrue(!passwordWorks(PHONE, "pass1234"));
    }

    @Test
    public void registerTypeOpensRegisterAsUserOrInstitution() {
        RegisterTypeActivity activity = open(RegisterTypeActivity.class);
        click(activity, R.id.ll_group);
        Intent next = awaitNext(activity);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // ll_group passes type 2 and ll_user passes type 1. The 0 given as the default would show
        // if the extra were missing.
        assertEquals(2, next.getIntExtra("type", 0));
        click(activity, R.id.ll_user);
        assertEquals(1, awaitNext(activity).getIntExtra("type", 0));
    }
}
