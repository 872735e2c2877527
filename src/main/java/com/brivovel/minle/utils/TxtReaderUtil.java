/*
 * Reads an InputStream into memory in 8 KB chunks and decodes the bytes as UTF-8 text.
 */
package com.brivovel.minle.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TxtReaderUtil {

    /**
     * 读出整个流（UTF-8）并关闭它；读取失败时返回已读到的内容
     */
    public static String getString(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            int n;
            // read returns -1 only at end of stream; a short read of n bytes copies just those n.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // A failure on close is ignored, so the bytes already read are still returned.
                in.close();
            } catch (IOException ignored) {
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
