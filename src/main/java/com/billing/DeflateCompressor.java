/*
 * Compresses a string's bytes in the given encoding with java.util.zip.Deflater at default
 * settings into one byte array, and records the compressed length in the shared static
 * bytesDeflated.
 */
package com.billing;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

/**
 * 数据压缩处理类
 */
public final class DeflateCompressor {

    /** 压缩后数据大小 */
    public static int bytesDeflated = 0;

    /**
     * 对数据进行压缩
     * @param content 待处理 String 数据
     * @param encoding 字符编码名
     * @return 处理结果byte[]
     * @throws IOException
     */
    public static byte[] compress(String content, String encoding) throws IOException {
        // Null or empty content gives null, not a compressed empty payload, and bytesDeflated
        // keeps its previous value.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Deflater deflater = new Deflater();
        // An unknown encoding name throws UnsupportedEncodingException, an IOException, before
        // bytesDeflated is reset.
        deflater.setInput(content.getBytes(encoding));
        deflater.finish();
        int bufLen = 8192;
        byte[] buf = new byte[bufLen];

        bytesDeflated = 0;
        ByteArrayOutputStream baos = null;
        try {
            int bytesRead;
            baos = new ByteArrayOutputStream();
            // Because finish() marked the input complete, each deflate call drains up to 8192
            // bytes until finished(); e.g. 20000 compressed bytes take passes of 8192, 8192 and
            // 3616.
            while (!deflater.finished()) {
                bytesRead = deflater.deflate(buf);
                bytesDeflated += bytesRead;
                baos.write(buf, 0, bytesRead);
            }
            deflater.end();
            baos.close();
        } finally {
            if (baos != null) {
                baos.close();
            }
        }

        return baos.toByteArray();
    }

}
