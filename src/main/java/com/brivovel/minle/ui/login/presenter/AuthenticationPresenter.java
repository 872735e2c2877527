/*
 * Drives organization verification for its view. Each method calls one AuthenticationModel
 * request, ties the stream to the view with bindAutoDispose, and routes a status of 1 to the
 * matching success callback and any other status to showFaild. verify first packs its ten
 * arguments into the string map the server expects.
 */
package com.brivovel.minle.ui.login.presenter;

import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.ui.login.contract.AuthenticationContract;
import com.brivovel.minle.ui.login.model.AuthenticationModel;

import java.util.HashMap;

public class AuthenticationPresenter extends BasePresenter<AuthenticationContract.View> implements AuthenticationContract.Presenter {
    private AuthenticationModel model = new AuthenticationModel();

    @Override
    public void verify(String uid, String org_name, String licence_no, String property_id, String type_id, String linkman, String contact_phone, String address, double longitude, double latitude) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("org_name", org_name);
        // Server field names differ from the parameter names: licence_no is sent as credit_code
        // and contact_phone as tel.
        map.put("credit_code", licence_no);
        map.put("property_id", property_id);
        map.put("type_id", type_id);
        map.put("linkman", linkman);
        map.put("tel", contact_phone);
        map.put("address", address);
        // Doubles become text by string concatenation, so 116.4 is sent as "116.4", while a tiny
        // value such as 0.00001 is sent as "1.0E-5".
        map.put("longitude", longitude + "");
        map.put("latitude", latitude + "");

        model.verify(map)
                .as(mView.bindAutoDispose())
                .subscribe(listBaseEntity -> {
                    if (listBaseEntity.getStatus() == 1) {
                        mView.verifySucceed(listBaseEntity.getData());
                    } else {
                        mView.showFaild(listBaseEntity.getStatus(), listBaseEntity.getMsg());
                    }
                    mView.hideLoading();
                }, (e) -> mView.hideLoading());
    }

    @Override
    public void org_property_index() {
        mView.showLoading();
        model.org_property_index()
                .as(mView.bindAutoDispose())
                .subscribe(listBaseEntity -> {
                    if (listBaseEntity.getStatus() == 1) {
                        mView.org_property_indexSucceed(listBaseEntity.getData());
                    } else {
                        mView.showFaild(listBaseEntity.getStatus(), listBaseEntity.getMsg());
                        // Unlike the other two methods, hideLoading runs here only on a failed
                        // status or a stream error; a successful load leaves the indicator shown.
                        mView.hideLoading();
                    }
                }, (e) -> mView.hideLoading());
    }

    @Override
    public void org_property_types() {
        // No showLoading call comes before this request, yet hideLoading still runs on every
        // outcome.
        model.org_property_types()
                .as(mView.bindAutoDispose())
                .subscribe(listBaseEntity -> {
                    if (listBaseEntity.getStatus() == 1) {
                        mView.org_property_typesSucceed(listBaseEntity.getData());
                    } else {
                        mView.showFaild(listBaseEntity.getStatus(), listBaseEntity.getMsg());
                    }
                    mView.hideLoading();
                }, (e) -> mView.hideLoading());
    }
}
