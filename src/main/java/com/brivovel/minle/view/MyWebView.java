/*
 * Wraps WebView so a hosting screen gets load callbacks; after construction the caller must call
 * initWebView to enable JavaScript and DOM storage, turn off caching, suppress long presses and
 * install the page and chrome clients. The page client keeps links inside this view, except two
 * external schemes that it hands to the top activity as a view intent. A page start clears
 * isLoadError, a received error sets it and reports loadError, and a page finish reports
 * loadSuccess only if the flag stayed clear. Titles and load results go to the single listener set
 * by setLoadingListenter and are skipped while it is null.
 */
package com.brivovel.minle.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivovel.minle.MyApp;
import com.brivovel.minle.utils.AppUtil;
import com.brivovel.minle.utils.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWebView extends WebView {
	/**
	 * Set by an error and cleared at each page start; for example, start, error, finish yields
	 * loadError and no loadSuccess, while start, finish yields loadSuccess.
	 */
	private boolean isLoadError;

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initWebView() {
		WebSettings webSettings = this.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setDatabaseEnabled(false);
		webSettings.setSaveFormData(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
		webSettings.setAppCachePath(AppUtil.getCachePathWeb(this.getContext())); // 缓存路径

		this.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press so the WebView's default long-press
				// handling does not run.
				return true;
			}
		});

		// 设置不用系统浏览器打开,直接显示在当前Webview
		this.setWebViewClient(new MyWebViewClient());
		this.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (loadingListenter != null) {
					loadingListenter.onReceivedTitle(title);
				}
			}

			@Override
			public boolean onShowFileChooser(WebView mWebView,ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				return super.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
			}
		});
	}

	class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// If url is null, startsWith throws; the catch then returns false so the WebView
			// handles the load itself.
			try {
				
				if (url.startsWith("baiduboxapp://") || url.startsWith("baiduboxlite://")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					// Uses the app's current top activity to launch the intent, since this view
					// keeps no activity of its own.
					MyApp.getAppView().getTopActivity().startActivity(intent);
					return true;
				}
			} catch (Exception e) {
				return false;
			}
			view.loadUrl(url);
			return true;     
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			MyLog.d("onReceivedError : " + errorCode);
			isLoadError = true;
			if (loadingListenter != null) {
				loadingListenter.loadError(description);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (!isLoadError) {
				if (loadingListenter != null) {
					loadingListenter.loadSuccess();
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			isLoadError = false;
		}

		@Override
		public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
			// 证书无效时不继续加载
			sslErrorHandler.cancel();
		}
	}

	/**
	 * Returns null when the text is not valid JSON, so callers must check the result before
	 * reading from it.
	 */
	public static JSONObject getJson(String str_json) {
		JSONObject json = null;
		try {
			json = new JSONObject(str_json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	private LoadingListenter loadingListenter;

	public void setLoadingListenter(LoadingListenter loadingListenter) {
		this.loadingListenter = loadingListenter;
	}

	public interface LoadingListenter {
		void onReceivedTitle(String title);
		
		void loadSuccess();

		void loadError(String error);
	}

}
