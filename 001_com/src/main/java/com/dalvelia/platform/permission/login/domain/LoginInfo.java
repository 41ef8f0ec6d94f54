/*
 * Plain bean mapped for JdbcPersistence, not JPA: @Table names the table, and each field's @Column
 * gives its column. JdbcPersistence.toRow reads the fields through these getters and keeps the
 * non-null ones, so save writes only the columns that are set. When rows are read back,
 * BeanPropertyRowMapper matches user_name to userName and so on through the setters. The key field
 * is named id with column id, so get, merge and delete build where id = ?.
 */
package com.dalvelia.platform.permission.login.domain;

import com.dalvelia.component.sorm.annotation.Column;
import com.dalvelia.component.sorm.annotation.Table;

import java.util.Date;

/**
 * 登录记录（JDBC持久化）
 */
@Table(name = "sys_login_info")
public class LoginInfo {
	/** 登录记录ID */
	@Column(name = "id")
	private String id;

	/** 用户ID */
	@Column(name = "user_id")
	private String userId;

	/** 登录名 */
	@Column(name = "user_name")
	private String userName;

	/** 姓名 */
	@Column(name = "person_name")
	private String personName;

	/** 部门ID */
	@Column(name = "department_id")
	private String departmentId;

	/** 部门名称 */
	@Column(name = "department_name")
	private String departmentName;

	/** 单位ID */
	@Column(name = "organ_id")
	private String organId;

	/** 单位名称 */
	@Column(name = "organ_name")
	private String organName;

	/** 客户端IP */
	@Column(name = "client_ip")
	private String clientIp;

	/** 服务器IP */
	@Column(name = "server_ip")
	private String serverIp;

	/** 服务器端口 */
	@Column(name = "server_port")
	private Integer serverPort;

	/** 应用路径 */
	@Column(name = "context_path")
	private String contextPath;

	/** 登录时间 */
	@Column(name = "login_time")
	private Date loginTime;

	/** 登出时间 */
	@Column(name = "logout_time")
	private Date logoutTime;

	/** 项目编码 */
	@Column(name = "project_code")
	private String projectCode;

	/** 项目名称 */
	@Column(name = "project_name")
	private String projectName;

	/** 项目版本 */
	@Column(name = "project_version")
	private String projectVersion;

	/**
	 * BeanPropertyRowMapper needs this no-argument constructor to create one object per row.
	 */
	public LoginInfo() {
	}

	/**
	 * delete(Object) reads the key through this getter; toRow also skips any field that has no
	 * readable getter.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	public String getOrganName() {
		return organName;
	}

	public void setOrganName(String organName) {
		this.organName = organName;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public String getServerIp() {
		return serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	/**
	 * Integer rather than int, so an unknown port stays null and server_port is left out of the
	 * insert.
	 */
	public Integer getServerPort() {
		return serverPort;
	}

	public void setServerPort(Integer serverPort) {
		this.serverPort = serverPort;
	}

	public String getContextPath() {
		return contextPath;
	}

	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	/**
	 * Calling merge on a LoginInfo with only id and logoutTime set runs update sys_login_info set
	 * logout_time = ? where id = ?, and every other column stays as it is.
	 */
	public Date getLogoutTime() {
		return logoutTime;
	}

	public void setLogoutTime(Date logoutTime) {
		this.logoutTime = logoutTime;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectVersion() {
		return projectVersion;
	}

	public void setProjectVersion(String projectVersion) {
		this.projectVersion = projectVersion;
	}
}
