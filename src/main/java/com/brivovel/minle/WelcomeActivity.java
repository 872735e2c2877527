/*
 * Launch router with no layout of its own. It shows the guide first, then login, then the
 * post-login decider, and finishes itself after starting one of them.
 */
package com.brivovel.minle;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brivovel.minle.config.Constant;
import com.brivovel.minle.ui.login.LoginActivity;
import com.brivovel.minle.utils.PreUtils;
import com.brivovel.minle.view.GuideActivity;

/**
 * 启动页：未看过引导 → 引导页；未登录 → 登录；否则 → DecideMainActivity
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide flag defaults to true, so on a fresh install with nothing stored the guide is
        // shown.
        if (PreUtils.getBoolean(Constant.GUIDEHAS, true)) {
            startActivity(new Intent(this, GuideActivity.class));
        } else if (MyApp.getAppPresenter().checkLogin()) {
            LoginActivity.start(this);
        } else {
            DecideMainActivity.start(this);
        }
        finish();
    }
}
