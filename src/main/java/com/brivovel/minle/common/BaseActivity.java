/*
 * Base activity that registers each instance with AppManager for as long as it lives, runs a fixed
 * creation sequence for subclasses, and sends all clicks through one listener. Clicks are
 * throttled first. The header's left and right buttons and the retry button then go to overridable
 * hooks, and every other id goes to onViewClick. Title-bar helpers look views up by id and do
 * nothing when the layout lacks them.
 */
package com.brivovel.minle.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brivovel.minle.R;
import com.brivovel.minle.utils.AppManager;
import com.brivovel.minle.utils.AppUtil;
import com.brivovel.uikit.statusbar.Eyes;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类。标题栏由布局自己 include @layout/head_layout，这里按 id 查找，没有就跳过。
 * 创建顺序: onCreate(b, intent)[setContentView + 绑定] → beforeInitView → initView → initData
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Registered before any subclass hook runs and removed in onDestroy, so AppManager lists
        // the activity for its whole lifetime.
        AppManager.getInstance().addActivity(this);
        // The two-argument onCreate must set the content view, because initView and initData run
        // right after it and look up their views in that layout.
        onCreate(savedInstanceState, getIntent());
        beforeInitView();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    public abstract void onCreate(Bundle savedInstanceState, Intent intent);

    protected void beforeInitView() {
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void onRequestData();

    public abstract void onViewClick(View v);

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped here for every view routed through this listener, the
        // back button included.
        if (AppUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.head_vLeft) {
            onLeftClick();
        } else if (v.getId() == R.id.head_vRight) {
            onRightClick(v);
        } else if (v.getId() == R.id.btn_retry) {
            retry();
        } else {
            onViewClick(v);
        }
    }

    /**
     * Does nothing by default; override it to reload after the retry button is tapped.
     */
    protected void retry() {
    }

    public void onLeftClick() {
        finish();
    }

    public void onRightClick(View v) {
    }

    /**
     * The id must exist in the current layout; otherwise findViewById returns null and this call
     * throws, unlike the header helpers, which check for null.
     */
    public void setOnClickListener(@IdRes int id) {
        findViewById(id).setOnClickListener(this);
    }

    public void hideHeader() {
        View header = findViewById(R.id.head_layout);
        if (header != null) {
            header.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        // Also makes a hidden header visible again, undoing hideHeader.
        View header = findViewById(R.id.head_layout);
        if (header != null) {
            header.setVisibility(View.VISIBLE);
        }
        TextView tvTitle = findViewById(R.id.head_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 标题 + 左侧返回键
     */
    public void setTitleAndLeft(String title) {
        setTitle(title);
        View left = findViewById(R.id.head_vLeft);
        if (left != null) {
            left.setVisibility(View.VISIBLE);
            left.setOnClickListener(this);
        }
    }

    /**
     * 状态栏透明后，标题栏让出状态栏的高度
     */
    public void UpdateTitle() {
        View header = findViewById(R.id.head_layout);
        if (header != null) {
            // Adds to the existing top padding instead of replacing it. With 0 padding and a 72 px
            // status bar the first call gives 72, and a second call gives 144.
            header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + getStatusBarHeight(),
                    header.getPaddingRight(), header.getPaddingBottom());
        }
    }

    /**
     * 状态栏透明、内容延伸到状态栏下，保留虚拟导航栏
     */
    public void setTranslucentKeepVirtualNav(Activity activity) {
        Eyes.translucentStatusBar(activity, true);
    }

    protected int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name and returns 0 when no such
        // resource id is found.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    public void registerEventBus(Object subscriber) {
        // The isRegistered check makes repeated calls harmless, since EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    protected void startAct(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // Stores the caller's simple class name under LAST_ACT so the started activity can tell
        // which screen opened it.
        intent.putExtra("LAST_ACT", this.getClass().getSimpleName());
        startActivity(intent);
        // Called right after startActivity so the slide animation applies to this transition.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
