/*
 * Collects an organisation's verification details and submits them through the presenter.
 * onRequestData loads the attribute options, and only a successful reply triggers loading of the
 * type options. Both lists then feed the pickers, whose callbacks set the attribute and type text
 * and their ids. Location is requested on every resume and on demand, each fix fills the address
 * field, and submitting requires a fix. After a successful submit, type-2 launches post an event
 * and close the screen.
 */
package com.brivovel.minle.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.OrgPropertyIndexBean;
import com.brivovel.minle.bean.OrgPropertyTypesBean;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.bean.eventbus.AuthenticationSucced;
import com.brivovel.minle.common.BaseMvpActivity;
import com.brivovel.minle.ui.login.contract.AuthenticationContract;
import com.brivovel.minle.ui.login.presenter.AuthenticationPresenter;
import com.brivovel.minle.utils.AppUtil;
import com.brivovel.minle.utils.LocationUtils;
import com.brivovel.minle.utils.MyToast;
import com.brivovel.minle.utils.OptionsPickerViewUtils;
import com.brivovel.minle.view.radius.RadiusRadioButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AuthenticationActivity extends BaseMvpActivity<AuthenticationPresenter> implements AuthenticationContract.View, OptionsPickerViewUtils.onCallbackListener, BDLocationListener {
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.et_attribute)
    AppCompatEditText etAttribute;
    @BindView(R.id.et_type)
    AppCompatEditText etType;
    @BindView(R.id.et_username)
    AppCompatEditText etUsername;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_address)
    AppCompatEditText etAddress;
    @BindView(R.id.bt_verify)
    RadiusRadioButton btVerify;

    /**
     * Start as empty lists in initData. The server replies replace them, and the pickers index
     * straight into them.
     */
    private List<OrgPropertyIndexBean> attributeList;
    private List<OrgPropertyTypesBean> typeList;
    /**
     * One inner list per entry of typeList, in the same order, giving the second picker column.
     * Types without children get a single "" entry.
     */
    private List<ArrayList<String>> childTypeNames;
    private OptionsPickerViewUtils pickerViewUtils;

    @BindView(R.id.iv_location)
    AppCompatImageView ivLocation;
    private LocationUtils locationUtils;
    private BDLocation location;

    /**
     * Only type is passed on, as the "type" extra. initView reads it with a default of 1, and
     * verifySucceed closes the screen only for 2.
     */
    public static void start(Context context,int type, UserBean bean) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected AuthenticationPresenter initPresenter() {
        return new AuthenticationPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_authentication);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("资料认证");
        pageType = getIntent().getIntExtra("type",1);
        // Removing the key listeners stops keyboard input, so these two fields get text only from
        // the picker callbacks.
        etAttribute.setKeyListener(null);
        etType.setKeyListener(null);

        // With a "json" extra, its logintoken is saved under "edit_loginToken" and the parsed
        // object is kept. Its uid then replaces the app's user id on submit.
        if (getIntent().getStringExtra("json") != null){
            json = JSON.parseObject(getIntent().getStringExtra("json"));
            MyApp.getAppView().getMyShare().putString("edit_loginToken",json.getString("logintoken"));
        }

        pickerViewUtils = new OptionsPickerViewUtils(context, this);

        locationUtils = LocationUtils.get(this);
    }

    @Override
    public void initData() {
        // Empty lists let the picker-building loops run safely before either server reply arrives.
        attributeList = new ArrayList<>();
        typeList = new ArrayList<>();
        childTypeNames = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen requests a fresh fix and a fresh
        // address.
        startLocation();
    }

    @Override
    public void onRequestData() {
        // First of two chained requests. org_property_indexSucceed starts the second.
        presenter.org_property_index();
    }

    @Override
    @OnClick({R.id.iv_location,R.id.bt_verify, R.id.et_attribute, R.id.et_type})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_location:
                startLocation();
                break;
            case R.id.bt_verify:
                String name = etName.getText().toString();
                String code = etCode.getText().toString();
                String attribute = etAttribute.getText().toString();
                String type = etType.getText().toString();
                String username = etUsername.getText().toString();
                String phone = etPhone.getText().toString();
                String address = etAddress.getText().toString();
                if (AppUtil.isEmpty(name)) {
                    MyToast.show("请输入机构名称");
                    return;
                }
                if (AppUtil.isEmpty(code)) {
                    MyToast.show("请输入社会信用代码");
                    return;
                }
                // Only the length is checked: exactly 18 characters passes whatever they are.
                if (code.length() != 18) {
                    MyToast.show("请输入正确的社会信用代码");
                    return;
                }
                // The text check stands in for "picker chosen", since these fields can only be
                // filled by onOptionsCallback and onOptionsCityCallback, which also set
                // attributeId and typeId.
                if (AppUtil.isEmpty(attribute)) {
                    MyToast.show("请选择机构属性");
                    return;
                }
                if (AppUtil.isEmpty(type)) {
                    MyToast.show("请选择机构类型");
                    return;
                }
                if (AppUtil.isEmpty(username)) {
                    MyToast.show("请输入联系人");
                    return;
                }
                if (AppUtil.isEmpty(phone)) {
                    MyToast.show("请输入电话");
                    return;
                }
                if (!AppUtil.isPhone(phone)) {
                    MyToast.show("请输入正确的电话号码");
                    return;
                }
                if (AppUtil.isEmpty(address)) {
                    MyToast.show("请输入地址");
                    return;
                }
                // Without a fix, the tap only starts location and returns. The user has to tap
                // again once onReceiveLocation has stored one.
                if (location == null){
                    startLocation();
                    return;
                }
                String userId = MyApp.getAppPresenter().getUserId();
                if (json != null)userId = json.getString("uid");
                // The address sent is the fix's getAddrStr together with its coordinates, not the
                // text in etAddress.
                presenter.verify(userId, name, code, attributeId, typeId, username, phone,
                        location.getAddrStr(), location.getLongitude(), location.getLatitude());
                break;
            case R.id.et_attribute:
                List<String> attributes = new ArrayList<>();
                // Names are added in attributeList order, so the index the picker returns maps
                // straight back in onOptionsCallback.
                for (OrgPropertyIndexBean indexBean : attributeList) {
                    attributes.add(indexBean.getProperty_name());
                }
                pickerViewUtils.initCustomOptionPicker("机构属性", attributes);
                break;
            case R.id.et_type:
                List<String> types = new ArrayList<>();
                for (OrgPropertyTypesBean orgPropertyTypesBean : typeList) {
                    types.add(orgPropertyTypesBean.getType_name());
                    ArrayList<String> childNames = new ArrayList<>();
                    // A type with no children gets a single empty entry. onOptionsCityCallback
                    // treats an empty second column value as "use the parent type".
                    if (orgPropertyTypesBean.get_child() == null || orgPropertyTypesBean.get_child().isEmpty()){
                        childNames.add("");
                        childTypeNames.add(childNames);
                    }else {
                        for (OrgPropertyTypesBean._child o : orgPropertyTypesBean.get_child()){
                            childNames.add(o.getType_name());
                        }
                        childTypeNames.add(childNames);
                    }
                }

                // The picker opens only when types have loaded. Before the reply arrives, the tap
                // does nothing visible.
                if (!types.isEmpty() && !childTypeNames.isEmpty())
                    pickerViewUtils.initOptionPicker("机构类型", types, childTypeNames);
                break;
        }
    }

    public void startLocation() {
        MyToast.show("定位中...");
        locationUtils.start(this);
    }

    private int pageType = 1;
    private JSONObject json = null;
    @Override
    public void verifySucceed(JSONObject o) {
        MyToast.show("提交成功");
        // For type 1 only the toast is shown and the screen stays open. Type 2 posts
        // AuthenticationSucced, then finishes.
        switch (pageType){
            case 1:
                break;
            case 2:
                EventBus.getDefault().post(new AuthenticationSucced());
                finish();
                break;
        }
    }

    @Override
    public void org_property_indexSucceed(List<OrgPropertyIndexBean> o) {
        attributeList = o;

        // Types are requested only after attributes load successfully, so typeList stays empty if
        // the first call fails.
        presenter.org_property_types();
    }

    @Override
    public void org_property_typesSucceed(List<OrgPropertyTypesBean> o) {
        typeList = o;
    }

    private String attributeId;
    private String typeId;

    @Override
    public void onOptionsCallback(int options1) {
        // The id is turned into text by string concatenation. For example, id 7 becomes "7".
        etAttribute.setText(attributeList.get(options1).getPickerViewText());
        attributeId = attributeList.get(options1).getId() + "";
    }

    @Override
    public void onOptionsCityCallback(int options1, int options2) {
        // An empty or single-space child means the parent type was chosen. For example, type "A"
        // with no children gives the text "A" and A's id, while children ["B1","B2"] with options2
        // = 1 give "A B2" and B2's id.
        if (AppUtil.isEmpty(childTypeNames.get(options1).get(options2)) || childTypeNames.get(options1).get(options2).equals(" ")){
            etType.setText(typeList.get(options1).getType_name());
            typeId = typeList.get(options1).getId() + "";
        }else {
            etType.setText(typeList.get(options1).getType_name() + " " + childTypeNames.get(options1).get(options2));
            typeId = typeList.get(options1).get_child().get(options2).getId() + "";
        }
    }

    /**
     * Required by the callback interface. This screen opens no three-column picker or date picker.
     */
    @Override
    public void onOptionsCityCallback(int options1, int option2, int options3) {

    }

    @Override
    public void onOptionsTimeCallback(Date date) {

    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Each fix replaces the stored one, so a submit uses the latest location received.
        location = bdLocation;
        // Each empty or null part becomes "" so the concatenated address never contains "null".
        // For example, province "P", an empty city and district "D" give "PD".
        String province = TextUtils.isEmpty(bdLocation.getProvince()) ? "" : bdLocation.getProvince();
        String city = TextUtils.isEmpty(bdLocation.getCity()) ? "" : bdLocation.getCity();
        String district = TextUtils.isEmpty(bdLocation.getDistrict()) ? "" : bdLocation.getDistrict();
        String street = TextUtils.isEmpty(bdLocation.getStreet()) ? "" : bdLocation.getStreet();
        String streetNumber = TextUtils.isEmpty(bdLocation.getStreetNumber()) ? "" : bdLocation.getStreetNumber();
        etAddress.setText(province+city+district+street+streetNumber);
    }
}
