/*
 * Extracts every entry of a zip archive into a directory, reading entry names in the given
 * encoding through the Apache Ant zip reader, and reports any I/O failure as UncheckedIOException
 * naming the archive path.
 */
package com.dalvelia.common.compress.zip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Enumeration;

import org.apache.commons.io.FileUtils;
import org.apache.tools.zip.ZipEntry;

/**
 * 按指定编码读取文件名的 zip 文件
 */
public class ZipFile {

	private final String path;

	private final String encoding;

	public ZipFile(String path, String encoding) {
		this.path = path;
		this.encoding = encoding;
	}

	/**
	 * 解压全部内容到目录
	 */
	public void decompress(File destDir) {
		try (org.apache.tools.zip.ZipFile zip = new org.apache.tools.zip.ZipFile(path, encoding)) {
			Enumeration<ZipEntry> entries = zip.getEntries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File file = new File(destDir, entry.getName());
				// The trailing separator keeps a sibling such as dest2 from passing the prefix
				// test for dest; an entry that resolves outside destDir aborts the whole run,
				// leaving entries written before it on disk.
				if (!file.getCanonicalPath().startsWith(destDir.getCanonicalPath() + File.separator)) {
					throw new IOException("文件不在解压目录内：" + entry.getName());
				}
				if (entry.isDirectory()) {
					FileUtils.forceMkdir(file);
				} else {
					try (InputStream in = zip.getInputStream(entry)) {
						FileUtils.copyInputStreamToFile(in, file);
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException("解压失败：" + path, e);
		}
	}
}
