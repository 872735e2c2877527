/*
 * Shows a full-width bottom sheet of share targets. A tap first checks that the matching app is
 * installed, then hands the stored title, content, image and link to ShareUtil with the dialog
 * itself as the result callback. The UMShareListener overrides show success or failure toasts and
 * forward each event to the optional IShareListener.
 */
package com.brivovel.minle.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.brivovel.minle.R;
import com.brivovel.minle.common.BaseDialog;
import com.brivovel.minle.utils.MyToast;
import com.brivovel.minle.utils.PayUtils;
import com.brivovel.minle.utils.ShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends BaseDialog implements UMShareListener {


    private String title;
    private String content;
    private String imageUrl;
    private String url;
    /**
     * Kept separately for the toasts and the installed-app checks in onViewClick.
     */
    private Context context;
    private IShareListener shareListener;

    public ShareDialog(Context context, String imageUrl, String content, String title, String url, IShareListener shareListener) {
        super(context);
        this.context = context;
        this.content = content;
        this.imageUrl = imageUrl;
        this.title = title;
        this.url = url;
        this.shareListener = shareListener;
    }

    public ShareDialog(Context context, String content, String title, String url, IShareListener shareListener) {
        // Delegates with an empty imageUrl, so shares made through this constructor carry no
        // image.
        this(context,"",content,title,url,shareListener);
    }

    public ShareDialog(Context context, String content, String title, String url) {
        // No IShareListener: the success and failure toasts still appear, but nothing else is
        // notified.
        this(context,"",content,title,url,null);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dlg_share;
    }

    @Override
    protected void initWindow() {
        // Spans the screen width and anchors to the bottom edge, in the style of a bottom sheet.
        windowDeploy(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView() {
        // tv_cancel has no case in onViewClick. A tap on it falls through the switch straight to
        // dismiss.
        setOnClickListener(R.id.tv_cancel);
        setOnClickListener(R.id.tv_qq);
        setOnClickListener(R.id.tv_wb);
        setOnClickListener(R.id.tv_friend);
        setOnClickListener(R.id.tv_wx);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.tv_qq:
                // When the app is missing, this toasts and returns before dismiss, so the dialog
                // stays open and another target can be picked.
                if (!PayUtils.isQQClientAvailable(context)) {
                    Toast.makeText(context, "您的手机还没有安装QQ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passing this as the callback routes the SDK's events through the overrides below
                // and on to shareListener.
                ShareUtil.share(context, imageUrl, title, content, url, this, SHARE_MEDIA.QQ);
                break;
            case R.id.tv_wx:
                if (!PayUtils.isWeiXinAvailable(context)) {
                    Toast.makeText(context, "您的手机还没有安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                ShareUtil.share(context, imageUrl, title, content, url, this, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_friend:
                // The moments target uses the same WeChat install check as tv_wx, with only the
                // SHARE_MEDIA value differing.
                if (!PayUtils.isWeiXinAvailable(context)) {
                    Toast.makeText(context, "您的手机还没有安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                ShareUtil.share(context, imageUrl, title, content, url, this, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_wb:
                if (!PayUtils.isWeiboInstalled(context)) {
                    Toast.makeText(context, "您的手机还没有安装新浪微博", Toast.LENGTH_SHORT).show();
                    return;
                }
                ShareUtil.share(context, imageUrl, title, content, url, this, SHARE_MEDIA.SINA);
                break;
        }
        // Reached only after a share was started or cancel was tapped, since each missing-app case
        // returns early.
        dismiss();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        if (shareListener != null) shareListener.onStart(share_media);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The toast is shown whether or not a listener was supplied, and before the listener is
        // called.
        MyToast.show("分享成功");
        if (shareListener != null) shareListener.onResult(share_media);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // A failure toast is always shown. The throwable is passed on to the listener only.
        MyToast.show("分享失败");
        if (shareListener != null) shareListener.onError(share_media, throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (shareListener != null) shareListener.onCancel(share_media);
    }
}
