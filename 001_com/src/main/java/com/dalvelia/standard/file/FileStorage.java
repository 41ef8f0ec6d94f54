/*
 * File-system Storage that copies a given file into the directory root under a freshly generated
 * name that keeps the original extension, and returns that name as the key. retrieve resolves a
 * key back to the file under root. root is set through setRoot before either call.
 */
package com.dalvelia.standard.file;

import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.standard.exception.StandardSysException;
import com.dalvelia.standard.io.Storage;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * 文件存储：文件保存在根目录 root 下，存储键(storageId)为相对 root 的文件名
 */
public class FileStorage implements Storage<File, String> {

	private String root;

	/**
	 * 取回文件，不存在时返回 null
	 */
	@Override
	public File retrieve(String storageId) {
		if (storageId == null) {
			return null;
		}
		File file = getFile(storageId);
		// Directories and missing paths both give null, so callers cannot tell them apart.
		return file.isFile() ? file : null;
	}

	/**
	 * 复制文件到存储目录，返回存储键
	 */
	@Override
	public String store(File file) {
		// For example "report.pdf" gives extension "pdf" and a key of a new 32-character id plus
		// ".pdf"; a name with no extension gives the bare id.
		String storageId = createStorageId(FilenameUtils.getExtension(file.getName()));
		try {
			FileUtils.copyFile(file, getFile(storageId));
		} catch (IOException e) {
			throw new StandardSysException("文件存储失败：" + file.getAbsolutePath(), e);
		}
		return storageId;
	}

	/**
	 * Protected so that subclasses such as StreamStorage place files in the same root layout.
	 */
	protected File getFile(String storageId) {
		return new File(root, storageId);
	}

	/**
	 * 新的存储键：随机文件名，保留扩展名
	 */
	protected String createStorageId(String extension) {
		String name = UUIDGenerator.generateUUID32();
		return extension == null || extension.isEmpty() ? name : name + "." + extension;
	}

	public void setRoot(String root) {
		this.root = root;
	}
}
