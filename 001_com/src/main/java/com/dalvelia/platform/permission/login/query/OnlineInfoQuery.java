/*
 * Builds SQL queries over the online-session table whose rows map to OnlineInfo. The filter
 * methods add AND-joined conditions and return this for chaining, covering a login-time range and
 * substring matches. Unlike LoginInfoQuery, it has no logout-time or point-in-time filters.
 * getSelectAndFrom provides the select list and the FROM clause.
 */
package com.dalvelia.platform.permission.login.query;

import com.dalvelia.common.db.operator.LogicOperator;
import com.dalvelia.persistece.jdbc.JdbcPersistence;
import com.dalvelia.persistece.jdbc.query.SqlQuery;
import com.dalvelia.platform.permission.login.domain.OnlineInfo;

import java.util.Date;

public class OnlineInfoQuery extends SqlQuery<OnlineInfoQuery, OnlineInfo> {

	public OnlineInfoQuery(JdbcPersistence persistence) {
		// Binds the query to OnlineInfo, so result rows are built as that type through the given
		// persistence.
		super(OnlineInfo.class, persistence);
	}

	/**
	 * 根据登录时间查询小于等于指定时间的数据
	 * 
	 * @return
	 */
	public OnlineInfoQuery leLoginTime(Date loginTime) {
		// An inclusive upper bound on login time; combine it with geLoginTime for a closed range.
		return le("login_time", loginTime, LogicOperator.AND);
	}

	/**
	 * 根据登录时间查询大于等于指定时间的数据
	 * 
	 * @return
	 */
	public OnlineInfoQuery geLoginTime(Date loginTime) {
		// An inclusive lower bound; for example, ge 08:00 alone matches every session started at
		// or after 08:00.
		return ge("login_time", loginTime, LogicOperator.AND);
	}

	/**
	 * 用户真实姓名包含字符串
	 * 
	 * @param personName
	 *            要检索的字符串
	 * @return 查询条件对象
	 */
	public OnlineInfoQuery coPersonName(String personName) {
		// A contains match on the person name column; each co filter below follows this pattern
		// for one column.
		return co("person_name", personName, LogicOperator.AND);
	}

	/**
	 * 用户部门名称包含字符串
	 * 
	 * @param departmentName
	 *            要检索的字符串
	 * @return 查询条件对象
	 */
	public OnlineInfoQuery coDepartmentName(String departmentName) {
		return co("department_name", departmentName, LogicOperator.AND);
	}

	/**
	 * 用户单位名称包含字符串
	 * 
	 * @param organName
	 *            要检索的字符串
	 * @return 查询条件对象
	 */
	public OnlineInfoQuery coOrganName(String organName) {
		return co("organ_name", organName, LogicOperator.AND);
	}

	/**
	 * 用户客户端IP地址包含字符串
	 * 
	 * @param clientIp
	 *            要检索的字符串
	 * @return 查询条件对象
	 */
	public OnlineInfoQuery coClientIp(String clientIp) {
		return co("client_ip", clientIp, LogicOperator.AND);
	}

	/**
	 * 用户登录服务器IP地址包含字符串
	 * 
	 * @param serverIp
	 *            要检索的字符串
	 * @return 查询条件对象
	 */
	public OnlineInfoQuery coServerIp(String serverIp) {
		return co("server_ip", serverIp, LogicOperator.AND);
	}

	/**
	 * 用户登录项目包含字符串
	 * 
	 * @param projectName
	 *            要检索的字符串
	 * @return 查询条件对象
	 */
	public OnlineInfoQuery coProjectName(String projectName) {
		return co("project_name", projectName, LogicOperator.AND);
	}

	@Override
	protected StringBuilder getSelectAndFrom() {
		// The select list mirrors LoginInfoQuery column for column, each aliased to an inherited
		// LoginInfo property name so that rows map onto OnlineInfo. Only the table differs:
		// SYS_ONLINE_INFO, the upper-case form of the name in OnlineInfo's @Table annotation.
		StringBuilder sql = new StringBuilder();
		sql.append("select ").append(getAlias()).append(".").append("id").append(",").append(getAlias()).append(".")
				.append("user_id as userId").append(",").append(getAlias()).append(".").append("user_name as userName")
				.append(",").append(getAlias()).append(".").append("person_name as personName").append(",")
				.append(getAlias()).append(".").append("department_id as departmentId").append(",").append(getAlias())
				.append(".").append("department_name as departmentName").append(",").append(getAlias()).append(".")
				.append("organ_id as organId").append(",").append(getAlias()).append(".").append("organ_name as organName")
				.append(",").append(getAlias()).append(".").append("client_ip as clientIp").append(",").append(getAlias())
				.append(".").append("server_ip as serverIp").append(",").append(getAlias()).append(".")
				.append("server_port as serverPort").append(",").append(getAlias()).append(".")
				.append("context_path as contextPath").append(",").append(getAlias()).append(".")
				.append("login_time as loginTime").append(",").append(getAlias()).append(".")
				.append("logout_time as logoutTime").append(",").append(getAlias()).append(".")
				.append("project_code as projectCode").append(",").append(getAlias()).append(".")
				.append("project_name as projectName").append(",").append(getAlias()).append(".")
				.append("project_version as projectVersion").append(" from SYS_ONLINE_INFO").append(" ").append(getAlias());
		return sql;
	}

}
