/*
 * Describes one uploaded file: the temp file on disk, the name it had when uploaded, and the
 * storage id it receives once stored; the STORAGE_IDS request attribute maps temp paths to those
 * ids.
 */
package com.dalvelia.web.upload;

import java.io.File;

/**
 * 上传的文件
 */
public class UploadFile {

	/** 请求属性：上传时已存储文件的存储标识（临时文件绝对路径 -> storageId） */
	public static final String STORAGE_IDS = UploadFile.class.getName() + ".storageIds";

	private final File file;

	/** 上传时的文件名 */
	private final String fileName;

	/** 存储后的存储标识 */
	private String storageId;

	public UploadFile(File file, String fileName) {
		this.file = file;
		this.fileName = fileName;
	}

	public File getFile() {
		return file;
	}

	public String getFileName() {
		return fileName;
	}

	public String getStorageId() {
		return storageId;
	}

	public void setStorageId(String storageId) {
		this.storageId = storageId;
	}
}
