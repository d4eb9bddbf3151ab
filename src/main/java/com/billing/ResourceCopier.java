/*
 * Copies a resource found through the class loader of the given context's class into a file in
 * 256-byte chunks, reporting success as a boolean.
 */
package com.billing;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 资源拷贝工具类，将类加载器中的资源拷贝到指定文件
 */
public final class ResourceCopier {

    /**
     * 将资源名为 resName 的资源文件拷贝至 filePath 指定的路径下
     */
    public static boolean copyResource(String resName, String filePath, Context context) {
        InputStream is = null;
        FileOutputStream out = null;
        try {
            is = context.getClass().getClassLoader().getResourceAsStream(resName);
            // An absent resource leaves the target file untouched.
            if (is == null) {
                return false;
            }
            // Creates or truncates filePath; a failure after this point can leave a partly written
            // file there.
            out = new FileOutputStream(filePath);

            byte buf[] = new byte[256];
            int count;
            while ((count = is.read(buf)) != -1) {
                out.write(buf, 0, count);
            }
            out.flush();
            is.close();
            out.close();

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any exception, including runtime ones, is printed and ends in false rather than
            // propagating.
            e.printStackTrace();
        } finally {
            // Closes again in case the copy stopped early; on success the streams were already
            // closed above.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }
}
