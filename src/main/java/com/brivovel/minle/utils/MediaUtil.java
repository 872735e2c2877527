/*
 * Opens PictureSelector screens for taking a photo, picking images from the gallery, or recording
 * video, each loading images through the Glide engine. The photo and gallery calls hand the chosen
 * LocalMedia list to the listener passed in. Video recording gives no listener, so the calling
 * Activity must handle that request code itself. Each call starts from PictureSelector.create, so
 * no state is kept between calls.
 */
package com.brivovel.minle.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * 拍照 / 相册 / 录像（PictureSelector）
 */
public class MediaUtil {

    /**
     * 拍照
     *
     * @param chooseMode 媒体类型，如 PictureMimeType.ofImage()（1）
     */
    public static void openCamera(Activity activity, int chooseMode, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openCamera(chooseMode)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(listener);
    }

    /**
     * 相册选图
     *
     * @param maxSelectNum  最多选几张
     * @param selectionMode PictureConfig.SINGLE（1）或 MULTIPLE（2）
     * @param selected      已选中的 LocalMedia
     * @param isCamera      列表中是否显示拍照按钮
     */
    @SuppressWarnings("unchecked")
    public static void openGallery(Activity activity, int maxSelectNum, int selectionMode, List selected,
                                   boolean isCamera, OnResultCallbackListener<LocalMedia> listener) {
        // The gallery is always limited to images, whatever the caller wants.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)
                .selectionMode(selectionMode)
                .selectionData((List<LocalMedia>) selected)
                .isCamera(isCamera)
                .forResult(listener);
    }

    /**
     * 录像，结果经 onActivityResult（REQUEST_CAMERA）返回
     */
    public static void openOfVideo(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.REQUEST_CAMERA);
    }
}
