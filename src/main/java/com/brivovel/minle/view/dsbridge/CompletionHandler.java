package com.brivovel.minle.view.dsbridge;

/**
 * Answers an asynchronous call from the page (dsBridge.call(name, arg, cb)). complete() and
 * complete(value) answer once and release the page's callback; setProgressData(value) answers
 * and keeps the callback for more answers.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
