/*
 * Offers two sign-up choices and opens RegisterActivity with type 1 for the user row or type 2 for
 * the organisation row.
 */
package com.brivovel.minle.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovel.minle.R;
import com.brivovel.minle.common.BaseActivity;

public class RegisterTypeActivity extends BaseActivity {

    /**
     * Starts the chooser screen without any extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,RegisterTypeActivity.class));
    }

    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // The layout is set before bind so both rows can be looked up.
        setContentView(R.layout.act_registertype);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("注册");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }

    @OnClick({R.id.ll_user,R.id.ll_group})
    @Override
    public void onViewClick(View view) {
        switch (view.getId()){
            //用户注册
            case R.id.ll_user:
                RegisterActivity.start(context,1);
                break;
            //机构注册
            case R.id.ll_group:
                RegisterActivity.start(context,2);
                break;
        }
    }
}
