/*
 * Holder pairing a file with its storage key and the file name to present on download; the file is
 * fixed at construction while key and name are set later.
 */
package com.dalvelia.standard.file;

import java.io.File;

/**
 * 待下载的文件：按 storageId 从存储中取文件，以 fileName 为下载文件名
 */
public class FileWrapper {

	private File file;

	private String storageId;

	private String fileName;

	public FileWrapper(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public String getStorageId() {
		return storageId;
	}

	public void setStorageId(String storageId) {
		this.storageId = storageId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
