/*
 * Interest-selection screen that receives a user as JSON in the "json" extra. initView parses the
 * extra, and onRequestData asks the presenter for options using its uid.
 * org_property_interestsSucceed fills two tag layouts from the "content_cate" and "org_type"
 * arrays and keeps each layout's selected positions. On finish, both selections must be non-empty.
 * The selected ids are joined with commas, the login token is saved, and presenter.editUser is
 * called. editUserSucceed updates the app-wide user and opens MainActivity.
 */
package com.brivovel.minle.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.MainActivity;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.ContentCateBean;
import com.brivovel.minle.bean.OrgPropertyTypesBean;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.common.BaseMvpActivity;
import com.brivovel.minle.ui.login.contract.InterestedContract;
import com.brivovel.minle.ui.login.presenter.InterestedPresenter;
import com.brivovel.minle.utils.MyToast;
import com.brivovel.minle.view.radius.RadiusCheckBox;
import com.brivovel.minle.view.radius.RadiusRadioButton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 描述： 个人喜好
 */
public class InterestedActivity extends BaseMvpActivity<InterestedPresenter> implements InterestedContract.View {

    /**
     * The bean is serialised with fastjson; initView reads it back as a JSONObject, not a
     * UserBean.
     */
    public static void start(Context context, UserBean userBean) {
        context.startActivity(new Intent(context, InterestedActivity.class).putExtra("json", JSON.toJSONString(userBean)));
    }

    @BindView(R.id.tfl_content)
    TagFlowLayout tflContent;
    @BindView(R.id.tfl_group)
    TagFlowLayout tflGroup;
    @BindView(R.id.bt_finish)
    RadiusRadioButton btFinish;

    /**
     * Built only when the options response arrives.
     */
    private TagAdapter<ContentCateBean> contentAdapter;
    private TagAdapter<OrgPropertyTypesBean> orgAdapter;
    private List<ContentCateBean> contentList;
    private List<OrgPropertyTypesBean> orgList;

    private JSONObject jsonObject;

    /**
     * Selected positions from the two tag layouts. They are null until the user first taps a tag,
     * hence the null checks on finish. The values index into contentList and orgList.
     */
    private Set<Integer> contentPosSet;
    private Set<Integer> orgPosSet;


    @Override
    protected InterestedPresenter initPresenter() {
        return new InterestedPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_interested);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle("请选择您感兴趣的内容");
        // Later code reads the "uid" and "logintoken" keys from this object.
        jsonObject = JSON.parseObject(getIntent().getStringExtra("json"));
        setOnClickListener(R.id.bt_finish);

    }

    @Override
    public void initData() {

        // Empty placeholders until org_property_interestsSucceed replaces them.
        contentList = new ArrayList<>();
        orgList = new ArrayList<>();

    }

    @Override
    public void onRequestData() {
        // Reads jsonObject, so initView must already have parsed the extra.
        presenter.org_property_interests(jsonObject.getString("uid"));
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_finish:
                // Null means no tag was ever tapped; empty means every tag was deselected again.
                if (contentPosSet == null || contentPosSet.isEmpty()) {
                    MyToast.show("请选择您感兴趣的内容");
                    return;
                }

                if (orgPosSet == null || orgPosSet.isEmpty()) {
                    MyToast.show("请选择您感兴趣的机构");
                    return;
                }

                String contentids = "";
                String orgids = "";

                // Ids are appended in the set's iteration order. For example, positions {0, 2}
                // with ids 5 and 9 give "5,9," before trimming.
                for (int pos :
                        contentPosSet) {
                    contentids = contentids + contentList.get(pos).getId() + ",";
                }

                for (int pos :
                        orgPosSet) {
                    orgids = orgids + orgList.get(pos).getId() + ",";
                }

                // drop the trailing comma
                contentids = contentids.substring(0, contentids.length() - 1);
                // Both sets were checked non-empty, so each string ends with a comma and cutting
                // one character is safe. For example, "5,9," becomes "5,9".
                orgids = orgids.substring(0, orgids.length() - 1);

                // The token is stored under "edit_loginToken" before the edit request is sent.
                MyApp.getAppView().getMyShare().putString("edit_loginToken", jsonObject.getString("logintoken"));
                presenter.editUser(jsonObject.getString("uid"), contentids, orgids);

                break;
        }

    }

    @Override
    public void org_property_interestsSucceed(JSONObject jsonObject) {
        // This replaces the placeholder list. Selected positions from tflContent index into this
        // exact list, so the adapter and the finish handler must share it.
        contentList = JSON.parseArray(jsonObject.getJSONArray("content_cate").toJSONString(), ContentCateBean.class);
        contentAdapter = new TagAdapter<ContentCateBean>(contentList) {
            @Override
            public View getView(FlowLayout parent, int position, ContentCateBean s) {
                RadiusCheckBox tv = (RadiusCheckBox) getLayoutInflater().inflate(R.layout.act_interested_tv,
                        tflContent, false);
                tv.setText(s.getName());
                return tv;
            }
        };
        tflContent.setAdapter(contentAdapter);
        // Each callback passes the layout's whole current selection, which replaces the stored
        // set.
        tflContent.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                InterestedActivity.this.contentPosSet = selectPosSet;
            }
        });

        // Same pattern for organisation types; positions from tflGroup index into orgList.
        orgList = JSON.parseArray(jsonObject.getJSONArray("org_type").toJSONString(), OrgPropertyTypesBean.class);
        orgAdapter = new TagAdapter<OrgPropertyTypesBean>(orgList) {
            @Override
            public View getView(FlowLayout parent, int position, OrgPropertyTypesBean s) {
                RadiusCheckBox tv = (RadiusCheckBox) getLayoutInflater().inflate(R.layout.act_interested_tv,
                        tflGroup, false);
                tv.setText(s.getType_name());
                return tv;
            }
        };
        tflGroup.setAdapter(orgAdapter);
        tflGroup.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                InterestedActivity.this.orgPosSet = selectPosSet;
            }
        });


    }

    @Override
    public void editUserSucceed(UserBean bean) {
        MyToast.show("选择完成");
        // The app-wide user is updated before MainActivity opens; this screen does not finish
        // itself here.
        MyApp.getAppPresenter().update(bean);
        MainActivity.start(this.context);
    }
}
