/*
 * Subclass of FileStorage that also accepts an InputStream, writing it under root with a generated
 * name. The method is an overload, so calls made through Storage only reach store(File).
 */
package com.dalvelia.standard.io.storage;

import com.dalvelia.standard.file.FileStorage;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

/**
 * 流存储：把输入流写成存储目录下的文件，按存储键可作为文件取回
 */
public class StreamStorage extends FileStorage {

	/**
	 * 写入流（写完关闭流），返回存储键
	 */
	public String store(InputStream in) throws IOException {
		// A null extension yields a key with no extension, so the stored file has no suffix.
		String storageId = createStorageId(null);
		FileUtils.copyInputStreamToFile(in, getFile(storageId));
		return storageId;
	}
}
