package com.brivovel.minle.view.dsbridge;

/**
 * Receives the value a page handler returned for DWebView.callHandler.
 */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
