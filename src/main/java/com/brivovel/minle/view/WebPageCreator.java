/*
 * Factory methods that create WebPage instances. The two string overloads load the given URL, with
 * or without a Handler. The id overload builds a bottom-tab page with its back button hidden and
 * picks the URL from the tab id.
 */
package com.brivovel.minle.view;

import android.content.Context;
import android.os.Handler;

import com.brivovel.minle.R;
import com.brivovel.minle.config.Config;

public class WebPageCreator {
    //    1.根据url新建webview
    public static WebPage newInstance(String url, Context context) {
        WebPage webPage = new WebPage(context);
        // The string is used as the URL as is.
        webPage.setUrl(url);
        return webPage;
    }

    //2.根据url，handler新建webview
    public static WebPage newInstance(String url, Context context, Handler handler) {
        WebPage webPage = new WebPage(context, handler);
        webPage.setUrl(url);
        return webPage;
    }

    //3.根据底部按钮的Id，handler新建webview
    public static IPage newInstance(int id, Context context, Handler handler) {
        WebPage webPage = new WebPage(context, handler);
        //默认隐藏返回键
        webPage.hideBackBtn();
        // Main, cart and user tabs load the Config host URL, while category and message load
        // bundled asset pages; any other id leaves the URL unset on the returned page.
        switch (id) {
            case R.id.main_rb_main:
                webPage.setUrl(Config.getUrlHost());
                break;
            case R.id.main_rb_category:
                webPage.setUrl("file:////android_asset/js-call-native.html");
                break;
            case R.id.main_rb_cart:
                webPage.setUrl(Config.getUrlHost());
                break;
            case R.id.main_rb_message:
                webPage.setUrl("file:////android_asset/native-call-js.html");
                break;
            case R.id.main_rb_user:
                webPage.setUrl(Config.getUrlHost());
                break;
        }

        return webPage;
    }
}
