/*
 * Provides two loading indicators. The first is an instance dialog that inflates a layout with a
 * spinning refresh image and a close image, and a click on either one cancels it. The second is a
 * shared static progress dialog built on SweetAlertDialog. The instance path is construct then
 * show, and show refuses when the owning activity is null or finishing. The static path keeps one
 * dialog in mLoadingDialog: showLoadingDialog creates and shows it unless one is already visible,
 * isDialogShowing reports on it, and cancelLoadingDialog closes it, with exceptions from creation
 * or cancel swallowed.
 */
package com.brivovel.minle.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.brivovel.minle.R;

public class LoadingDialog extends Dialog implements android.view.View.OnClickListener{

	private LayoutInflater mLayoutInfInflater = null;
	private View mContentView = null;
	/**
	 * Shared by every caller of the static methods, so only one progress dialog is tracked; the
	 * reference is replaced only after the previous dialog has stopped showing.
	 */
	public static SweetAlertDialog mLoadingDialog;
	private Activity mActivity;

	public LoadingDialog(Activity context,boolean cancelAble,int themeResId) {
		super(context,themeResId);
		setCancelable(cancelAble);
		setCanceledOnTouchOutside(false);
		mActivity = context;
		
		mLayoutInfInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
		mContentView = mLayoutInfInflater.inflate(R.layout.dialog_loading, null);
		setContentView(mContentView);
		
		ImageView refresh_image = (ImageView) mContentView.findViewById(R.id.loadingRefreshImageView);
		refresh_image.setOnClickListener(this);
	    // Both pivots are half of the image's own width and height, so it spins about its centre,
	    // one turn every 750 ms at constant speed.
	    RotateAnimation refresh_animation = new RotateAnimation(-1f, 360f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
	    refresh_animation.setDuration(750);
	    refresh_animation.setInterpolator(context, android.R.anim.linear_interpolator);
	    refresh_animation.setRepeatCount(Integer.MAX_VALUE);
	    refresh_animation.setRepeatMode(-1);
	    refresh_image.startAnimation(refresh_animation);
	    
	    ImageView close_image = (ImageView) mContentView.findViewById(R.id.loadingCloseImageView);
	    close_image.setOnClickListener(this);
	    
	    // Sizes the window to its content and centres it on screen instead of using the theme's
	    // window size.
	    Window dialogWindow = getWindow();
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
	    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	    lp.gravity = Gravity.CENTER;
	    dialogWindow.setAttributes(lp);
	}
	
	public LoadingDialog(Activity context) {
		this(context, true, R.style.loadingDialogStyle);
		setCanceledOnTouchOutside(false);
	}

	public void onClick(View v) {
		switch(v.getId()){
		case R.id.loadingCloseImageView:
			cancel();
			break;
		case R.id.loadingRefreshImageView:
			cancel();
			break;
		}
	}
	
	public void show(){
		// Showing a dialog for a missing or finishing activity can fail with a bad window token,
		// so the call is dropped in that case.
		if(mActivity == null) return;
		if(mActivity != null && !mActivity.isFinishing()){
			super.show();
		}
	}
	
	public static boolean isDialogShowing(){
		if(mLoadingDialog != null && mLoadingDialog.isShowing()){
			return true;
		}
		return false;	
	}
	
	public static void showLoadingDialog(Context c){
		
		// Returning early keeps repeated calls during one load from stacking a second dialog over
		// the first.
		if(mLoadingDialog != null && mLoadingDialog.isShowing()){
			return;
		}
		try {
			mLoadingDialog = new SweetAlertDialog(c,SweetAlertDialog.PROGRESS_TYPE);
			mLoadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
			mLoadingDialog.setTitleText("数据加载中。。。");
			mLoadingDialog.setCancelable(false);
			mLoadingDialog.show();
		} catch (Exception e) {
			
		}
	}
	

	public static void cancelLoadingDialog(){
		if(mLoadingDialog != null && mLoadingDialog.isShowing()){
			try {
				mLoadingDialog.cancel();
			} catch (Exception e) {
			
			}
		}
	}
	
}
