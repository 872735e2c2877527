/*
 * Shows a full-screen, three-image guide pager, then moves to the login screen. onCreate drops the
 * title bar and requests Wi-Fi and location permissions; initView makes a GuideScrollView the
 * whole content, and initData loads the images and sets a swipe detector on the last page. A
 * leftward swipe on that page or a view click calls toNextPage, which stores the guide flag and
 * closes the guide.
 */
package com.brivovel.minle.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.brivovel.minle.R;
import com.brivovel.minle.common.BaseMvpActivity;
import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.ui.login.LoginActivity;
import com.brivovel.minle.utils.PreUtils;
import com.brivovel.uikit.statusbar.Eyes;

public class GuideActivity extends BaseMvpActivity<BasePresenter> {

    private GuideScrollView vpager;
    private boolean canToMain = false;

    private static String[] PERMISSION = new String[]{
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and before the setContentView call in initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Eyes.translucentStatusBar(this, true);
        ActivityCompat.requestPermissions(this, PERMISSION, 4096);

    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initView() {
        hideHeader();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        vpager = new GuideScrollView(context);
        vpager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(vpager);
        vpager.hidePoint();

    }

    @Override
    public void initData() {
        vpager.addImage(R.drawable.new_def_guide);
        vpager.addImage(R.drawable.new_def_guide1);
        vpager.addImage(R.drawable.new_def_guide2);
        // Index 2 is the third and last image, so only a swipe on the final page leaves the guide.
        this.setOnTouch(2);
        addOnPage(2);
        vpager.show();

    }


    @Override
    public void onRequestData() {

    }

    @Override
    public void onViewClick(View v) {
        toNextPage();

    }

    private void toNextPage() {
        // Writes false under GUIDEHAS, and finish takes the guide off the back stack so Back does
        // not return to it.
        PreUtils.putBoolean("GUIDEHAS", false);
        startAct(LoginActivity.class);
        finish();
    }

    public void addOnPage(final int position) {
        vpager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * X position where the current gesture began on the watched page; 0 means not yet recorded, so
     * the first DOWN or MOVE sets it and UP resets it.
     */
    private float startX;

    /**
     * 设置 position那一页上有touch 事件触发下一页的跳转
     *
     * @param position
     */
    public void setOnTouch(final int position) {
        vpager.getViewPager().setOnTouchListener((v, event) -> {

            // Touches on any other page skip the check.
            if (vpager.getPostion() == position) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        if (startX == 0) {
                            startX = event.getX();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (startX == 0) {
                            startX = event.getX();
                        }

                        break;
                    case MotionEvent.ACTION_UP:

                        float stopx = event.getX();
                        // A positive offX means the finger moved left; e.g. a start at 300 and an
                        // end at 250 give 50, above the 10-pixel threshold, so the guide ends.
                        float offX = startX - stopx;
                        startX = 0;
                        if (offX > 10) {//向左滑动，进入下一页
                            toNextPage();
                        }
                        break;
                    default:
                        break;
                }

            }


            // Returning false passes the event on to the ViewPager, so it still pages as usual.
            return false;
        });
    }
}
