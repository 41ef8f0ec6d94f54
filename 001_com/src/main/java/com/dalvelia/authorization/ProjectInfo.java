/*
 * Read-only view of a project's identity as three strings: code, name and version.
 */
package com.dalvelia.authorization;

/**
 * 项目信息
 */
public interface ProjectInfo {

	String projectCode();

	String projectName();

	String projectVersion();
}
