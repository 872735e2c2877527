/*
 * Shows the user's "mine" tab as a web view page: the layout is inflated and bound, the start
 * address comes from ApiService.MAIN_URL, and on first visibility the fragment hides one view and
 * the title bar and asks MinePresenter for the user's info. The presenter's reply arrives in
 * onUserInfoSuccess, which copies phone, avatar and nickname into the app-wide UserBean and hands
 * it back for update. onPushView and onPopToRoot switch the title bar and the web view's top
 * padding as pages are pushed onto or popped off the base class's page stack.
 */
package com.brivovel.minle.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.bean.UserInfo;
import com.brivovel.minle.common.BaseWebviewFragment;
import com.brivovel.minle.fragment.contract.MineContract;
import com.brivovel.minle.fragment.presenter.MinePresenter;
import com.brivovel.minle.retrofit.ApiService;
import com.brivovel.minle.utils.live.UIUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

public class MineFragment extends BaseWebviewFragment<MinePresenter> implements MineContract.View {


    @Override
    protected MinePresenter initPresenter() {
        return new MinePresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_mine, container, false);
        // The binding handle goes into the inherited unbinder field rather than a local, so it
        // outlives this method.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewClick(View v) {

    }



    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // isloader limits this block to one run per fragment instance, even if the base class
        // reports first visibility again.
        if (!isloader) {
            isloader = true;
            showView(R.id.main_rb_user, false);
            currentWebPage.hideTitleBar();
            // The reply comes back through onUserInfoSuccess.
            presenter.getUserInfo("vaPETb8KC7K3k/69ZUoJIC9ErVdnXgp/8Oi0rimwz3TOLUbvFPjowQ==");
        }
    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onPushView() {
        super.onPushView();
        // With an empty page stack nothing changes; otherwise the title bar returns and the web
        // view gets a 20 dp top inset with the color_D00000 background.
        if (webPages.size() > 0) {
            currentWebPage.showTitleBar();
            View view = currentWebPage.getWebViewMain();
            if (view != null) {
                view.setPadding(0, UIUtils.dip2Px(20), 0, 0);
                view.setBackgroundColor(getResources().getColor(R.color.color_D00000));
            }
        }
    }


    @Override
    public void onPopToRoot() {
        super.onPopToRoot();
        currentWebPage.hideTitleBar();
        View view = currentWebPage.getWebViewMain();
        if (view != null) {
            // Only the padding is reset; the background colour set in onPushView stays.
            view.setPadding(0, 0, 0, 0);
        }
    }


    @Override
    public void editUserSucceed(UserBean data) {

    }


    @Override
    protected String initUrl() {
        return ApiService.MAIN_URL;
    }

    @Override
    public void onUserInfoSuccess(UserInfo bean) {
        // The shared user object is changed in place and then passed to update, so the new values
        // do not live only in memory.
        UserBean user = MyApp.getAppPresenter().getUser();
        user.setPhone(bean.getTelephone());
        user.setFace(bean.getAvatar());
        user.setNickname(bean.getNickname());
        EaseUserUtils.putString("avatar", user.getFace());
        // The nickname, not a user name, is written under the emUsername key.
        EaseUserUtils.putString("emUsername", user.getNickname());
        MyApp.getAppPresenter().update(user);
    }


    @Override
    public void userInfoSucc(JSONObject data) {
    }

}
