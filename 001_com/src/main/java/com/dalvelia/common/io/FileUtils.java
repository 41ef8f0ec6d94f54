/*
 * Gives the JVM's temporary directory from the java.io.tmpdir property.
 */
package com.dalvelia.common.io;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

	/**
	 * 系统临时目录
	 */
	public static File getTempDirectory() {
		return org.apache.commons.io.FileUtils.getTempDirectory();
	}
}
