/*
 * Loads a URL string or resource id into an ImageView, cropped to a circle, with the Glide request
 * tied to that view through Glide.with(imageView).
 */
package com.brivovel.minle.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    /**
     * 圆形图片
     *
     * @param model 图片地址（String）或资源 id（Integer）
     */
    public static void loadCircleImage(Object model, ImageView imageView) {
        Glide.with(imageView).load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
