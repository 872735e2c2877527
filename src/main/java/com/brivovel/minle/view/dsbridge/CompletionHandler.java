package com.brivovel.minle.view.dsbridge;

/**
 * Answers an asynchronous call from the page (dsBridge.call(name, arg, cb)). complete() and
 * complete(value) answer once and release the page's callback.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();
}
