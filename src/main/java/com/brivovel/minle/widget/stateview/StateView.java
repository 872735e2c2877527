/*
 * An overlay that sits over a content view and shows a loading layout, a retry layout, or nothing.
 * inject adds a new overlay as the target's next sibling with a copy of the target's layout
 * params, so it covers the same area and draws on top. If the parent is another layout type, the
 * target is first wrapped in a FrameLayout. Set the layout resources before the first showLoading
 * or showRetry. Each layout is inflated once on first use and then reused: showOnly picks which
 * child is visible, and showContent hides the whole overlay.
 */
package com.brivovel.minle.widget.stateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 盖在内容 View 上的状态层：加载中 / 重试（点击重试回调 OnRetryClickListener）/ 内容（隐藏自己）
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private int loadingResource;
    private int retryResource;
    private View loadingView;
    private View retryView;
    private OnRetryClickListener onRetryClickListener;

    public StateView(Context context) {
        super(context);
        // The overlay starts hidden, so the content shows until a show method is called.
        setVisibility(GONE);
    }

    /**
     * 在 target 的父布局中、与 target 同位置同大小处叠一层 StateView（不加进 target 本身）。
     * 父布局是 FrameLayout / RelativeLayout / ConstraintLayout 时直接作为兄弟 View 盖上；
     * 否则先用一个 FrameLayout 在原位置包住 target。
     */
    public static StateView inject(ViewGroup target) {
        // The target must already have a parent, and its params must belong to that parent's class
        // for the casts below to hold.
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewGroup.LayoutParams params;
        if (parent instanceof FrameLayout) {
            // The copy constructor keeps margins and gravity, so the overlay gets the same size
            // and position as the target.
            params = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) lp);
        } else if (parent instanceof RelativeLayout) {
            params = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) lp);
        } else if (parent instanceof ConstraintLayout) {
            params = new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) lp);
        } else {
            // The wrapper takes the target's old index and its original params, so the parent lays
            // out the wrapper where the target was, and the target fills the wrapper.
            FrameLayout wrapper = new FrameLayout(target.getContext());
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            wrapper.addView(target, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            parent.addView(wrapper, index, lp);
            parent = wrapper;
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        StateView stateView = new StateView(target.getContext());
        // The overlay is inserted right after the target so it draws above it. In the wrapper case
        // the target is at index 0, so the overlay goes to 1.
        parent.addView(stateView, parent.indexOfChild(target) + 1, params);
        return stateView;
    }

    public void setLoadingResource(@LayoutRes int loadingResource) {
        this.loadingResource = loadingResource;
    }

    public void setRetryResource(@LayoutRes int retryResource) {
        this.retryResource = retryResource;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public void showLoading() {
        // If no resource was set, loadingView stays null and showOnly(null) hides any inflated
        // child while still making the overlay visible.
        if (loadingView == null && loadingResource != 0) {
            loadingView = inflate(loadingResource);
            // 加载中时挡住下面内容的点击
            loadingView.setClickable(true);
        }
        showOnly(loadingView);
    }

    public void showRetry() {
        if (retryView == null && retryResource != 0) {
            retryView = inflate(retryResource);
            // The retry listener is read at click time, so it may be set after the retry view is
            // first shown.
            retryView.setOnClickListener(v -> {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onRetryClick();
                }
            });
        }
        showOnly(retryView);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private View inflate(int layout) {
        // Inflating with this as parent but attachToRoot false resolves the root's layout params
        // against FrameLayout. The view is then added explicitly, and the reference is kept for
        // later toggling.
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(view);
        return view;
    }

    private void showOnly(View view) {
        // Each inflated child is shown only if it is the requested view. Children not yet inflated
        // are skipped.
        if (loadingView != null) loadingView.setVisibility(view == loadingView ? VISIBLE : GONE);
        if (retryView != null) retryView.setVisibility(view == retryView ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }
}
