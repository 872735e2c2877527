/*
 * Covers the institution verification screen and the interest picker that follows a first login.
 * The verification test fakes a GPS fix and a geocoder answer, then waits for the address and both
 * picker lists. It then picks, fills and submits the form, and reads the auth status back through
 * the API. The interest test signs in as a new third-party user, so DecideMainActivity moves on to
 * InterestedActivity. It checks both refusals and the category ids stored after choosing.
 */
package com.brivovel.minle.ui.login;

import static com.brivovel.minle.ApiTestSupport.*;
import static com.brivovel.minle.ui.login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;

import com.brivovel.minle.DecideMainActivity;
import com.brivovel.minle.MainActivity;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.retrofit.ApiUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

/** B10, B11: institution verification with pickers and location; choosing interests after the first login. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Picks the first entry of the picker the click opens. */
    private static void pickFirst(AuthenticationActivity activity, int id) {
        click(activity, id);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tvConfirm).performClick();
        idle();
    }

    @Test
    public void institutionVerificationIsSent() {
        login("13800138000");
        Application app = RuntimeEnvironment.getApplication();
        // The permission and the simulated fix are set up before the activity is created, so they
        // are already in place when the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Only create() runs here. The geocoder inside locationUtils then exists and can be given
        // its answer before start() and resume().
        ActivityController<AuthenticationActivity> controller = Robolectric.buildActivity(AuthenticationActivity.class,
                started(c -> AuthenticationActivity.start(c, 1, MyApp.getAppPresenter().getUser()))).create();
        AuthenticationActivity activity = controller.get();
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setSubLocality("南山区");
        address.setThoroughfare("科技园路");
        address.setSubThoroughfare("1号");
        address.setAddressLine(0, "广东省深圳市南山区科技园路1号");
        // Reaches the Geocoder through the private fields locationUtils, client and geocoder;
        // renaming any of these fields breaks this lookup.
        Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(
                ReflectionHelpers.getField(activity, "locationUtils"), "client"), "geocoder");
        // Every reverse-geocode call now returns this single address. Its first address line is
        // the text expected in et_address.
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        controller.start().resume().visible();
        await(() -> "广东省深圳市南山区科技园路1号".equals(text(activity, R.id.et_address)));
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // both lists have arrived

        pickFirst(activity, R.id.et_attribute);
        pickFirst(activity, R.id.et_type);
        assertEquals("公办", text(activity, R.id.et_attribute));
        // The expected texts show the first entry of each picker: one word for the attribute, and
        // two space-separated words for the type.
        assertEquals("教育培训 语言培训", text(activity, R.id.et_type));
        type(activity, R.id.et_name, "乐享教育");
        type(activity, R.id.et_code, "91440300MA5XXXXX1X");
        type(activity, R.id.et_username, "张三");
        type(activity, R.id.et_phone, "13800138000");
        click(activity, R.id.bt_verify);
        awaitToast("提交成功");
        // The auth status read back from the server must be "1" once the submission has been
        // received.
        assertEquals("1", ApiUtil.getApiService().getUserInfo("").blockingFirst().getData().getAuthStatus());
    }

    @Test
    public void interestsAreChosenAfterTheFirstLogin() {
        // A login_sina token not used in any other test makes a brand-new user, which is what
        // sends DecideMainActivity on to InterestedActivity.
        signIn("login_type", "3", "login_sina", "sina_token_30003", "nickname", "新用户", "face", "");
        DecideMainActivity decide = open(DecideMainActivity.class);
        InterestedActivity activity = open(InterestedActivity.class, awaitNext(decide));
        ViewGroup content = activity.findViewById(R.id.tfl_content), group = activity.findViewById(R.id.tfl_group);
        // Waits until both tag lists have loaded: five content tags and three institution tags.
        await(() -> content.getChildCount() == 5 && group.getChildCount() == 3);
        click(activity, R.id.bt_finish);
        assertEquals("请选择您感兴趣的内容", toast());
        // Tapping children 0 and 2 stores content ids 1 and 3. The stored "1,3" checked below
        // shows that these ids are the position plus one.
        content.getChildAt(0).performClick();
        content.getChildAt(2).performClick();
        click(activity, R.id.bt_finish);
        // Choosing content alone is not enough; an institution must also be chosen before the
        // screen moves on.
        assertEquals("请选择您感兴趣的机构", toast());
        group.getChildAt(1).performClick();
        click(activity, R.id.bt_finish);
        assertEquals(MainActivity.class.getName(), nextName(activity));
        UserBean user = MyApp.getAppPresenter().getUser();
        assertEquals("1,3", user.getContent_cate_ids());
        // Child 1 of the institution group gives the stored id "2".
        assertEquals("2", user.getOrg_cate_ids());
    }
}
