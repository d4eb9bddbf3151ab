/*
 * Unpacks a gzip-compressed file to another path after checking a header made of a text tag and a
 * version number. decodeFile opens the source through openGzipFile, which passes the raw stream to
 * openGzipStream for the check; only a stream that passes is copied out, and any failure is
 * reported as false.
 */
package com.billing;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.zip.GZIPInputStream;

public final class GzipFileDecoder {

    /** gz文件首部校验标识 */
    public static int expectedVersion = 38431121;
    /** 文件首部表示的版本号 */
    public static String headerTag = "MAKE1_TEX_FILE_1.0.0.0";
    /** 生成器 */
    private static final Random random = new Random();

    /**
     * 返回已解压的文件流<p>
     * 文件首部需以版本号进行首部校验
     * @param bis 输入文件流
     * @return 已解压文件流，若校验不通过则流为空
     */
    private static InputStream openGzipStream(InputStream bis) {
        try {
            GZIPInputStream gzis = new GZIPInputStream(bis);
            BufferedInputStream bgis = new BufferedInputStream(gzis);

            // Reads headerTag.length() bytes and decodes them with the platform default charset
            // for the tag comparison below.
            byte[] b = new byte[headerTag.length()];
            bis.read(b);

            String name = new String(b);

            int id1 = bis.read();
            int id2 = bis.read();
            int id3 = bis.read();
            int id4 = bis.read();
            // Assembles a little-endian int: bytes 1, 2, 3, 4 give 1 + 512 + 196608 + 67108864 =
            // 67305985.
            id1 = id1 + (id2 << 8) + (id3 << 16) + (id4 << 24);

            bis.read();
            bis.read();

            // The low four bits of this byte give how many bytes to skip after one more byte; e.g.
            // 0x35 gives 5, so at most 15 bytes are skipped.
            int strLen = bis.read() & 0x0F;
            bis.read();
            for (int i = 0; i < strLen; i++) {
                bis.read();
            }

            // A wrong tag or version closes the file and gives null, and decodeFile then reports
            // failure.
            if (!name.equals(headerTag) || id1 != expectedVersion){
                bgis.close();
                bgis = null;
            }

            return bgis;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after an IOException, so callers see null just as for a failed header
        // check.
        return null;
    }

    /**
     * 在 gz 文件中获得已解压文件<p>
     * 包含文件首部校验
     * @param filePath 文件物理路径
     * @return 已解压的 gz 文件
     */
    private static InputStream openGzipFile(String filePath) {
        try {
            // A missing file is printed and gives null, which decodeFile treats as failure.
            return openGzipStream(new FileInputStream(filePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获得已释放的文件
     * @param srcPath 文件归档所在的物理路径
     * @param unzipPath 解压后输出的文件物理路径
     * @return 是否解压成功
     */
    public static boolean decodeFile(String srcPath, String unzipPath) {
        try {
            InputStream stream = openGzipFile(srcPath);

            if (stream != null) {
                // The output file is created or truncated only after the header check passes, so a
                // rejected archive leaves unzipPath untouched.
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(unzipPath));
                byte[] buf = new byte[256];

                while (true) {
                    // Copies up to 256 bytes at a time until read returns -1 at the end of the
                    // decompressed data.
                    int readedCount = stream.read(buf, 0, 256);
                    if (readedCount == -1) {
                        break;
                    }

                    bos.write(buf, 0, readedCount);
                }
                stream.close();
                bos.close();

                return true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

}
