/*
 * Shares a web link to one chosen platform through Umeng, with a title, a description and an
 * optional thumbnail, and reports to the given listener.
 */
package com.brivovel.minle.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享网页
 */
public class ShareUtil {

    /**
     * @param context 当前 Activity
     * @param img     缩略图地址，可为空
     */
    public static void share(Context context, String img, String title, String content, String url,
                             UMShareListener listener, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // When AppUtil.isNoEmpty rejects img, the link goes out without a thumbnail.
        if (AppUtil.isNoEmpty(img)) {
            web.setThumb(new UMImage(context, img));
        }
        // The context is cast to Activity, so any other Context throws ClassCastException.
        new ShareAction((Activity) context).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }
}
