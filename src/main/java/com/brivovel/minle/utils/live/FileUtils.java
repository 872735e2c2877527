/*
 * Gives the path of the external storage root and lists the entries of a directory.
 */
package com.brivovel.minle.utils.live;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * 外部存储根目录
     */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 目录下的文件；目录不存在时返回 null
     */
    public static File[] getFileList(String dir) {
        File file = new File(dir);
        if (!file.isDirectory()) {
            return null;
        }
        // listFiles can itself return null on an I/O error.
        return file.listFiles();
    }
}
