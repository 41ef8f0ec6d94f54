/*
 * Builds a ProjectInfo from a properties resource on the class path. Each call to find reads the
 * resource again into a fresh Properties object. The returned anonymous object keeps that object
 * and answers each getter from it, with "" as the fallback.
 */
package com.dalvelia.authorization.finder;

import com.dalvelia.authorization.ProjectInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 查找当前项目信息：读取类路径下的project-info.properties（projectCode、projectName、projectVersion），
 * 文件或键不存在时为空字符串
 */
public class CurrentProjectInfoFinder {

	private static final String RESOURCE = "project-info.properties";

	public ProjectInfo find() {
		final Properties properties = new Properties();
		// The resource is looked up through this class's loader, and the stream is closed by
		// try-with-resources. getResourceAsStream returns null when the resource is absent, so the
		// properties simply stay empty.
		try (InputStream in = CurrentProjectInfoFinder.class.getClassLoader().getResourceAsStream(RESOURCE)) {
			if (in != null) {
				properties.load(in);
			}
		} catch (IOException e) {
			// 读取失败时使用空值
		}
		// The properties are captured, so each getter reads the same loaded values; any key
		// missing from the file yields "".
		return new ProjectInfo() {
			public String projectCode() {
				return properties.getProperty("projectCode", "");
			}

			public String projectName() {
				return properties.getProperty("projectName", "");
			}

			public String projectVersion() {
				return properties.getProperty("projectVersion", "");
			}
		};
	}
}
