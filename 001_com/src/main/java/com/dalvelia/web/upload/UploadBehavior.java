/*
 * Holds the file storage that UploadInterceptor stores uploads into; a null storage makes the
 * interceptor skip storing.
 */
package com.dalvelia.web.upload;

import com.dalvelia.standard.file.FileStorage;

/**
 * 上传行为：上传文件的存储策略
 */
public class UploadBehavior {

	private FileStorage fileStorage;

	public FileStorage getFileStorage() {
		return fileStorage;
	}

	public void setFileStorage(FileStorage fileStorage) {
		this.fileStorage = fileStorage;
	}
}
