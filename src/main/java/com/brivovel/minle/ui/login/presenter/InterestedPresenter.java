/*
 * Loads interest options for a user and saves the chosen categories back. org_property_interests
 * goes through InterestedModel, while editUser goes through MineInfoModel, sending the uid with
 * the content and organization category id strings. Both branch on status 1 and hide loading
 * whether the response succeeds, fails or errors.
 */
package com.brivovel.minle.ui.login.presenter;

import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.mine.model.MineInfoModel;
import com.brivovel.minle.ui.login.contract.InterestedContract;
import com.brivovel.minle.ui.login.model.InterestedModel;

import java.util.HashMap;

public class InterestedPresenter extends BasePresenter<InterestedContract.View> implements InterestedContract.Presenter {
    private InterestedModel model = new InterestedModel();
    private MineInfoModel infoModel=new MineInfoModel();
    @Override
    public void org_property_interests(String uid) {
        mView.showLoading();
        model.org_property_interests(uid)
                .as(mView.bindAutoDispose())
                .subscribe(listBaseEntity -> {
                    if (listBaseEntity.getStatus()==1) {
                        mView.org_property_interestsSucceed(listBaseEntity.getData());
                    } else {
                        mView.showFaild(listBaseEntity.getStatus(), listBaseEntity.getMsg());
                    }
                    mView.hideLoading();
                }, (e) -> mView.hideLoading());
    }

    @Override
    public void editUser(String uid, String content_cate_ids, String org_cate_ids) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // Both id lists are sent as the caller formats them; nothing here joins, splits or checks
        // them.
        map.put("content_cate_ids", content_cate_ids);
        map.put("org_cate_ids", org_cate_ids);
        mView.showLoading();
        infoModel.editUser(map)
                .as(mView.bindAutoDispose())
                .subscribe((listBaseEntity) -> {
                    if (listBaseEntity.getStatus() == 1) {
                        mView.editUserSucceed(listBaseEntity.getData());
                    } else {
                        mView.showFaild(listBaseEntity.getStatus(), listBaseEntity.getMsg());
                    }
                    mView.hideLoading();
                }, (e) -> mView.hideLoading());
    }
}
