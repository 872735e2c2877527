/*
 * Presenter for the web screen. It shows loading, calls WebModel.service(id) bound to the view's
 * lifecycle through bindAutoDispose, and passes the data or the failure details to the view.
 */
package com.brivovel.minle.view.presenter;

import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.view.WebContract;
import com.brivovel.minle.view.WebModel;

public class WebPresenter extends BasePresenter<WebContract.View> implements WebContract.Presenter {
    private WebModel model = new WebModel();

    @Override
    public void service(int id) {
        mView.showLoading();
        model.service(id)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    // Only the return code ERR_0000 counts as success; any other code shows the
                    // status and the message.
                    if (entity.getReturnCode().contentEquals("ERR_0000")) {
                        mView.requsetSucceed(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    // Loading is hidden after both branches. On a stream error it is hidden as
                    // well, and no failure message is shown.
                    mView.hideLoading();
                }, e -> mView.hideLoading());
    }
}
