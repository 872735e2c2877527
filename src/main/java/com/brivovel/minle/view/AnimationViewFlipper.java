/*
 * Keeps one back stack of IPage objects per tab tag and mirrors the stack being shown in the
 * ViewFlipper's children. addTab must create a tag's stack first, since pushView, popView and
 * popToRootView do nothing for unknown tags. pushView appends a page view and advances; the pop
 * methods destroy pages above and step back; changeTab rebuilds the children from the chosen tag's
 * whole stack. currentTag, set by changeTab or setCurrentTag, selects the stack used by the
 * no-argument getCurrentWebPage and by viewDidUnload.
 */
package com.brivovel.minle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.utils.LogUtil;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

// 底tabbar切换
// 推出新页面
// 返回
// 回到root
public class AnimationViewFlipper extends ViewFlipper {
    /**
     * Maps a tab tag to its page stack: index 0 is the tab's root page and the last element is the
     * page on show. Hashtable rejects null keys, so a null tag throws in every lookup here.
     */
    private Hashtable<Object, List<IPage>> controllerStack = new Hashtable<Object, List<IPage>>();

    Context context;
    private OnPushViewListner onPushViewListner;
    private OnPopToRootListner onPopToRootListner;
    private Object currentTag; // 当前新框架

    public AnimationViewFlipper(Context context) {
        super(context);
        this.context = context;
    }

    public AnimationViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public Hashtable<Object, List<IPage>> getControllerStack() {
        return controllerStack;
    }

    public OnPushViewListner getOnPushViewListner() {
        return onPushViewListner;
    }

    public void setOnPushViewListner(OnPushViewListner onPushViewListner) {
        this.onPushViewListner = onPushViewListner;
    }

    public OnPopToRootListner getOnPopToRootListner() {
        return onPopToRootListner;
    }

    public void setOnPopToRootListner(OnPopToRootListner onPopToRootListner) {
        this.onPopToRootListner = onPopToRootListner;
    }

    public Object getCurrentTag() {
        return currentTag;
    }

    public void setCurrentTag(Object currentTag) {
        this.currentTag = currentTag;
    }

    /**
     * Replaces any earlier stack for TAG with a new one holding only page; this changes the map
     * only, and no view is added, removed or destroyed.
     */
    public void addTab(Object TAG, IPage page) {
        controllerStack.remove(TAG);
        List<IPage> controllers = new LinkedList<IPage>();
        controllers.add(page);
        controllerStack.put(TAG, controllers);
    }

    public void removeTab(Object tag) {
        controllerStack.remove(tag);
    }

    /**
     * Returns the top page of TAG's stack, or null when TAG has no stack; stacks from addTab never
     * drop below one page through the pop methods, so size() - 1 stays a valid index.
     */
    public IPage getCurrentWebPage(Object TAG) {
        if (controllerStack.containsKey(TAG)) {
            List<IPage> list = controllerStack.get(TAG);
            return list.get(list.size() - 1); // 取得最后一个界面
        }
        return null;
    }

    public IPage getCurrentWebPage() {
        if (controllerStack.containsKey(getCurrentTag())) {
            List<IPage> list = controllerStack.get(getCurrentTag());
            return list.get(list.size() - 1); // 取得最后一个界面
        }
        return null;
    }

    public interface OnPushViewListner {
        void onPushView();
    }

    /*
     * 返回root后回调
     */
    public interface OnPopToRootListner {
        void onPopToRoot();
    }

    /**
     * 按TAG推出新框架
     *
     * @param webPage
     * @param animate
     */
    public void pushView(Object TAG, IPage webPage, boolean animate) {
        // An unknown tag is ignored: the page is not loaded and nothing is added.
        if (controllerStack.containsKey(TAG)) {
            webPage.viewDidLoad();

            if (animate) {
                // 左切
                setAnimateFirstView(true);
                setInAnimation(context, R.anim.push_left_in);
                setOutAnimation(context, R.anim.push_left_out);
            } else {
                // 不动画
                setAnimateFirstView(true);
                setInAnimation(null);
                setOutAnimation(null);
            }

            // onPushViewListner must be set before the first push, as it is called without a null
            // check.
            onPushViewListner.onPushView();
            webPage.showCloseBtn();
            // The new view goes after all other children and showNext moves to it, so child order
            // follows stack order.
            addView(webPage.getView());
            showNext();

            // 记录当前堆栈
            controllerStack.get(TAG).add(webPage);
        }
    }

    /**
     * 按TAG推当前框架
     *
     * @param TAG
     * @param animate
     */
    public boolean popView(Object TAG, boolean animate) {
        // Returns true only when a page above the root was removed; with a single page or an
        // unknown tag nothing changes and false is returned.
        if (controllerStack.containsKey(TAG)) {
            List<IPage> list = controllerStack.get(TAG);

            if (list.size() > 1) {
                // stack and list are the same List object, so the size check further down sees the
                // size after the removal.
                List<IPage> stack = controllerStack.get(TAG);

                IPage removePage = stack.get(stack.size() - 1);
                removePage.onDestroyPage();
                stack.remove(stack.size() - 1);

                if (animate) {
                    // 左切
                    setAnimateFirstView(true);
                    setInAnimation(context, android.R.anim.slide_in_left);
                    setOutAnimation(context, android.R.anim.slide_out_right);
                } else {
                    // 不动画
                    setAnimateFirstView(false);
                    setInAnimation(null);
                    setOutAnimation(null);
                }

                // 当前界面
                IPage currentPage = stack.get(stack.size() - 1);
                // The app singleton learns the new top page before that page's own hooks run.
                MyApp.getInstance().setcurrentWebPage(currentPage);
                // A size of 1 after removal means the root is now on show; e.g. a stack of 2 drops
                // to 1, so the root hides its close button and the pop-to-root listener fires.
                if (list.size() == 1) {
                    onPopToRootListner.onPopToRoot();
                    currentPage.hideCloseBtn();
                } else {
                    currentPage.showCloseBtn();
                }

                currentPage.viewDidLoad();

                // showPrevious shows the child before the popped view, then the last child, the
                // popped page's view when children follow the stack, is removed.
                showPrevious();

                // 删除最后一个View
                removeViewAt(getChildCount() - 1);
                return true;
            }
        }
        return false;
    }

    // 按TAG推当前框架
    public void popView(Object TAG, boolean animate, boolean needReload) {
        // Same steps as the two-argument popView, without a return value; here the non-animated
        // case keeps setAnimateFirstView(true), and the revealed page gets needReload before
        // viewDidLoad.
        if (controllerStack.containsKey(TAG)) {
            List<IPage> list = controllerStack.get(TAG);

            if (list.size() > 1) {
                List<IPage> stack = controllerStack.get(TAG);

                IPage removePage = stack.get(stack.size() - 1);
                removePage.onDestroyPage();
                stack.remove(stack.size() - 1);

                if (animate) {
                    // 左切
                    setAnimateFirstView(true);
                    setInAnimation(context, android.R.anim.slide_in_left);
                    setOutAnimation(context, android.R.anim.slide_out_right);
                } else {
                    // 不动画
                    setAnimateFirstView(true);
                    setInAnimation(null);
                    setOutAnimation(null);
                }

                // 当前界面
                IPage currentPage = stack.get(stack.size() - 1);
                MyApp.getInstance().setcurrentWebPage(currentPage);
                if (list.size() == 1) {
                    onPopToRootListner.onPopToRoot();
                    currentPage.hideCloseBtn();
                } else {
                    currentPage.showCloseBtn();
                }
                currentPage.setNeedReload(needReload);

                currentPage.viewDidLoad();

                showPrevious();

                // 删除最后一个View
                removeViewAt(getChildCount() - 1);
            }
        }
    }


    /**
     * 按TAG回到主框架
     *
     * @param TAG
     * @param animate
     */
    public void popToRootView(Object TAG, boolean animate) {
        // Unlike popView, this also runs when the stack holds only the root, and it rebuilds the
        // children instead of stepping back.
        if (controllerStack.containsKey(TAG)) {
            IPage controller = null;
            List<IPage> list = controllerStack.get(TAG);

            // Pages above the root get onDestroyPage and leave the stack. list.get(0) needs the
            // stack to be non-empty.
            if (list.size() > 1) {
                // Removing from the end keeps the lower indexes valid; e.g. a size of 4 removes
                // indexes 3, 2 and 1 and leaves the root.
                for (int i = list.size() - 1; i > 0; i--) {
                    list.get(i).onDestroyPage();
                    list.remove(i);
                }
            }
            controller = list.get(0);
            // 关键点
            controller.viewDidLoad();

            if (animate) {
                // 左切
                setAnimateFirstView(true);
                setInAnimation(context, android.R.anim.slide_in_left);
                setOutAnimation(context, android.R.anim.slide_out_right);
            } else {
                // 不动画
                setAnimateFirstView(true);
                setInAnimation(null);
                setOutAnimation(null);
            }

            // onPopToRootListner is called without a null check, so it must be set first.
            onPopToRootListner.onPopToRoot();
            // All children go, views of other tabs included, and only the root's view is added
            // back; with one child showNext wraps round to index 0.
            removeAllViews();
            addView(controller.getView());
            showNext();
        }
    }

    public void changeTab(Object TAG, boolean forceChange) {
        // && binds tighter than ||, so forceChange true runs the body even for the current tag;
        // otherwise TAG needs a stack and must differ from currentTag.
        if (controllerStack.containsKey(TAG) && !TAG.equals(currentTag) || forceChange) {
            removeAllViews();

            List<IPage> list = controllerStack.get(TAG);
            // Each page's view is added in stack order, but only the top page gets viewDidLoad.
            for (int i = 0; i < list.size(); i++) {
                IPage page = list.get(i);
                addView(page.getView());
                if (i == list.size() - 1) {
                    page.viewDidLoad();
                }
            }

            // Animations are cleared so a tab switch shows its top page without a transition.
            setAnimateFirstView(true);
            setInAnimation(null);
            setOutAnimation(null);

            // 显示当前框架
            setDisplayedChild(getChildCount() - 1);
            currentTag = TAG;
        }
    }

    public void viewDidUnload(Integer showPageNum, boolean isAll) {
        // currentTag is turned into text and parsed as an int, so it must be numeric, and the
        // stack is found only if that tab was added with an Integer key.
        List<IPage> list = getControllerStack().get(Integer.parseInt(String.valueOf(this.currentTag)));
        //当前栈中有多页的情况下释放
        if (list.size() > 1) {
            // With isAll the count becomes the stack size, so every page above the root is
            // released.
            if (isAll) {
                showPageNum = list.size();
            }
            //减去输入的参数showPageNum实现动态控制
            while ((showPageNum) > 1) {
                try {
                    IPage controller = list.get((showPageNum) - 1);
                    controller.viewDidUnload();
                    list.remove(controller);
                    removeView(controller.getView());
                    showPageNum = showPageNum - 1;
                } catch (Exception e) {
                    // A showPageNum above the stack size makes list.get throw; the error is logged
                    // and the method returns at once.
                    LogUtil.e(e.getMessage());
                    return;
                }
            }
            return;
        }
    }
}
