/*
 * Operations offered by a page that holds a stack of web pages: count and pop pages, refresh with
 * or without parameters, and scroll to the top.
 */
package com.brivovel.minle.common.interf;

import java.util.Map;

/**
 * 网页栈页面：返回键、刷新、回到顶部
 */
public interface IKeyDownFragment {

    /**
     * 当前栈里的页面数
     */
    int subViewCount();

    /**
     * 弹出一页，没有可弹出的页面时返回 false
     */
    boolean popupView();

    void refresh();

    void refresh(Map<String, String> params);

    void jumpToTop();
}
