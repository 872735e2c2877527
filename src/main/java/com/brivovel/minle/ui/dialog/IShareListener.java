/*
 * Declares optional share lifecycle callbacks keyed by platform. Every method has an empty
 * default, so implementers override only the events they need.
 */
package com.brivovel.minle.ui.dialog;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface IShareListener {
    default void onStart(SHARE_MEDIA share_media) {}

    default void onResult(SHARE_MEDIA share_media) {}

    default void onError(SHARE_MEDIA share_media, Throwable throwable) {}

    default void onCancel(SHARE_MEDIA share_media) {}
}
