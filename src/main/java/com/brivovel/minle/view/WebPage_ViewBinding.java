/*
 * Connects WebPage's view fields to views in a layout and later releases them. The constructor
 * looks each field up by id in source and casts it to the expected type. unbind clears the stored
 * target and nulls every field it set, so the page no longer refers to those views.
 */
package com.brivovel.minle.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brivovel.minle.R;

public class WebPage_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this marks the binding as cleared.
     */
    private WebPage target;

    @UiThread
    public WebPage_ViewBinding(WebPage target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field when the id is
        // not found in source or the view has another type, so the layout must contain all nine
        // ids.
        target.mRefreshLayout     = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.webpage_layout_title  = Utils.findRequiredViewAsType(source, R.id.webpage_layout_title, "field 'webpage_layout_title'", RelativeLayout.class);
        target.titleView             = Utils.findRequiredViewAsType(source, R.id.webpage_txt_title, "field 'titleView'", AppCompatTextView.class);
        target.rlbtn                 = Utils.findRequiredViewAsType(source, R.id.webpage_layout_reload, "field 'rlbtn'", RelativeLayout.class);
        target.btnClose              = Utils.findRequiredViewAsType(source, R.id.webpage_layout_close, "field 'btnClose'", RelativeLayout.class);
        target.btnBack               = Utils.findRequiredViewAsType(source, R.id.webpage_img_back, "field 'btnBack'", AppCompatImageView.class);
        target.txtBack               = Utils.findRequiredViewAsType(source, R.id.webpage_txt_back, "field 'txtBack'", AppCompatTextView.class);
        target.txtCloseButton        = Utils.findRequiredViewAsType(source, R.id.btn_text_close, "field 'txtCloseButton'", AppCompatTextView.class);
        target.rightimageBtn         = Utils.findRequiredViewAsType(source,R.id.main_img_RigthimageButton,"field 'rightimageBtn'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebPage target = this.target;
        // Clearing target before nulling the fields makes a second unbind call throw here instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout    = null;
        target.webpage_layout_title = null;
        target.titleView            = null;
        target.rlbtn                = null;
        target.btnClose             = null;
        target.btnBack              = null;
        target.txtBack              = null;
        target.txtCloseButton       = null;
        target.rightimageBtn        = null;
    }
}
