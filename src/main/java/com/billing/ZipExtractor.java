/*
 * Extracts every entry of a zip archive under a target directory, creating folders as needed and
 * reporting start, per-file progress and finish to an optional ProgressListener. An entry whose
 * resolved path leaves the target directory aborts extraction with an IOException.
 */
package com.billing;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipExtractor {
	/** 处理的 entry 个数 */
	private int processedCount = 0;
	/** 总共的 entry 个数 */
	private int totalCount = 100;

	private ProgressListener listener = null;

	public ZipExtractor() {

	}

	/**
	 * 以预设的起始计数与总数创建
	 */
	public ZipExtractor(byte marker) {
		// Progress then starts from 40 of 345, so the first file reports 41 / 345 * 100 = 11.
		processedCount = 40;
		totalCount = 345;
		listener = null;
	}

	public final void clearListener() {
		listener = null;
	}

	/**
	 * 解压 zip 文件
	 * @param zipFile 已归档好的文件
	 * @throws IOException
	 */
	public final void extractZip(File zipFile, String path, ProgressListener callback) throws IOException {
		listener = callback;

		if (listener != null) {
			listener.onStart();
		}
		File targetDir = new File(path);

		if (!targetDir.exists()) {
			targetDir.mkdirs();
		}

		File baseDir = new File(path + File.separator);

		// Entry names without the UTF-8 flag are read as GB2312, so archives with names in that
		// encoding extract under their intended names.
		ZipFile zip = new ZipFile(zipFile, Charset.forName("GB2312"));
		Enumeration<? extends ZipEntry> zipEntries = zip.entries();

		while (zipEntries.hasMoreElements()) {
			ZipEntry entry = zipEntries.nextElement();
			InputStream is = zip.getInputStream(entry);
			String newFileName = path + File.separator + entry.getName();

			File file = new File(newFileName);

			// The check runs before the entry's file is created, so an escaping entry writes
			// nothing, while files extracted before it stay.
			if (!isWithinDirectory(baseDir, file)) {
				is.close();
				zip.close();
				throw new IOException("Entry is outside of the target dir: " + entry.getName());
			}

			if (entry.isDirectory()) {
				is.close();
				file.mkdirs();
				continue;
			}
			if (!file.exists()) {
				File fileDir = file.getParentFile();
				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}
				file.createNewFile();
			}
			// Only file entries count; e.g. with the default total of 100 the 5th file reports 5,
			// and more files than the total push the value past 100.
			processedCount++;
			if(listener != null){
				int pro = (int) ((float) processedCount / totalCount * 100);
				listener.onProgress(pro);
			}

			// Existing files are truncated and overwritten; a new 1 MiB buffer is allocated for
			// each entry.
			OutputStream out = new FileOutputStream(file);
			byte[] buf1 = new byte[1048576];

			while (true) {
				int readedBytes = is.read(buf1);
				if (readedBytes <= 0) {
					break;
				}
				out.write(buf1, 0, readedBytes);
			}
			is.close();
			out.close();
		}
		zip.close();

		// onFinish runs only when every entry succeeded; an exception after onStart skips it.
		if (listener != null) {
			listener.onFinish();
		}
	}

	private static boolean isWithinDirectory(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		// The trailing separator keeps /data/out from matching /data/outside/x; canonical paths
		// resolve .. and symbolic links first.
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

}
