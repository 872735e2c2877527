/*
 * Shrinks an image file by decoding it with a power-of-two sample size chosen from its longer
 * side. It then writes the result as a quality-80 JPEG to a new file in the app cache. It first
 * reads only the bounds, then decodes the pixels with that sample. The decoded long side stays at
 * 1280 px or more when the original is that large, and under 2560 px. On any decode or write
 * failure, the caller gets the original path back.
 */
package com.brivovel.minle.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivovel.minle.utils.live.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * 长边上限（像素）与 JPEG 质量
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * 把图片缩小并压缩成 JPEG，存入缓存目录
     *
     * @return 压缩后文件的路径；无法解码或写入时返回原路径
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Example: a 4000 px long side gives 4000/2 = 2000 ≥ 1280, so sample becomes 2; then
        // 4000/4 = 1000 < 1280 stops the loop, and the image decodes at about 2000 px. A 2000 px
        // side keeps sample 1.
        while (side / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // The timestamp makes each call write a new file, and nothing here deletes older ones.
        File file = new File(UIUtils.getContext().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            // Runs in finally, so the bitmap is recycled on both the success path and the
            // IOException path.
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
