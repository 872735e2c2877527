/*
 * Calls onFragmentFirstVisible once, the first time the fragment is resumed, not hidden and has a
 * true user-visible hint all at the same time. Each of the three hooks rechecks this, so whichever
 * change completes the set triggers the call.
 */
package com.brivovel.minle.common;

import androidx.fragment.app.Fragment;

/**
 * 懒加载：页面第一次对用户可见时回调 onFragmentFirstVisible
 */
public abstract class LazyLoadFragment extends Fragment {

    private boolean isFirstVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        if (isFirstVisible && isResumed() && !isHidden() && getUserVisibleHint()) {
            // The flag is cleared before the callback, so a callback that changes visibility
            // cannot run it a second time.
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    protected void onFragmentFirstVisible() {
    }
}
