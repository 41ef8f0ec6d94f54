/*
 * Builds SQL queries over the login history table whose rows map to LoginInfo. Each filter method
 * adds one condition joined to the earlier ones with AND and returns this, so calls chain in any
 * order. getSelectAndFrom supplies the select list and the FROM clause that the conditions follow.
 * The filters cover time bounds, the not-yet-logged-out state, and substring matches on names,
 * addresses and project.
 */
package com.dalvelia.platform.permission.login.query;

import com.dalvelia.common.db.operator.LogicOperator;
import com.dalvelia.persistece.jdbc.JdbcPersistence;
import com.dalvelia.persistece.jdbc.query.SqlQuery;
import com.dalvelia.platform.permission.login.domain.LoginInfo;

import java.util.Date;

public class LoginInfoQuery extends SqlQuery<LoginInfoQuery, LoginInfo> {

	public LoginInfoQuery(JdbcPersistence persistence) {
		super(LoginInfo.class, persistence);
	}

	/**
	 * 查询指定时间是否在线，即出于已经登录了的状态查询指定时间是否在线（z>x&&(y>z||y==null)）,实际实现是(y>z||y==null)&&z>x
	 * 
	 * @param date
	 *            登录时间小于此date时间且未登出或者登出时间大于此date的在线用户
	 * @return
	 */
	public LoginInfoQuery isOnLineAtTime(Date date) {
		// A null date adds no condition and leaves the query unchanged.
		if (date != null) {
			// Joins the grouped condition to whatever conditions were added before.
			and();
			// Builds (logout_time > date or logout_time is null) and login_time < date, with both
			// bounds strict. With a date of 10:00, a record logged in at 09:00 and never out
			// matches, as does one in at 09:00 and out at 10:30. A record in at 09:00 and out at
			// 09:30 does not match, and neither does one logged in at exactly 10:00.
			conditionBuilder.group().gt("logout_time", date).or().isn("logout_time").getParent().and()
					.lt("login_time", date);
		}
		return this;
	}

	/**
	 * 根据登出时间，查询是否登出时间为空的登录信息
	 * 
	 * @return
	 */
	public LoginInfoQuery isnLogoutTime() {
		// Matches records that have no recorded logout time.
		return isn("logout_time", LogicOperator.AND);
	}

	/**
	 * 根据登录时间查询小于等于指定时间的数据
	 * 
	 * @return
	 */
	public LoginInfoQuery leLoginTime(Date loginTime) {
		// The bound is inclusive; pair it with geLoginTime for a closed login-time range, for
		// example ge 08:00 and le 18:00.
		return le("login_time", loginTime, LogicOperator.AND);
	}

	/**
	 * 根据登录时间查询大于等于指定时间的数据
	 * 
	 * @return
	 */
	public LoginInfoQuery geLoginTime(Date loginTime) {
		return ge("login_time", loginTime, LogicOperator.AND);
	}

	/**
	 * 根据登出时间查询小于等于指定时间的数据
	 * 
	 * @return
	 */
	public LoginInfoQuery leLogoutTime(Date logoutTime) {
		// The bound is inclusive, and records with a null logout time never satisfy this
		// comparison in SQL.
		return le("logout_time", logoutTime, LogicOperator.AND);
	}

	/**
	 * 根据登出时间查询大于等于指定时间的数据
	 * 
	 * @return
	 */
	public LoginInfoQuery geLogoutTime(Date logoutTime) {
		return ge("logout_time", logoutTime, LogicOperator.AND);
	}

	/**
	 * 用户真实姓名包含字符串
	 * 
	 * @param personName
	 *            要检索的字符串
	 * @return 查询条件对象
	 */
	public LoginInfoQuery coPersonName(String personName) {
		// A substring match through co; the other contains filters below follow the same pattern,
		// one column each.
		return co("person_name", personName, LogicOperator.AND);
	}

	/**
	 * 用户部门名称包含字符串
	 * 
	 * @param departmentName
	 *            要检索的字符串
	 * @return 查询条件对象
	 */
	public LoginInfoQuery coDepartmentName(String departmentName) {
		return co("department_name", departmentName, LogicOperator.AND);
	}

	/**
	 * 用户单位名称包含字符串
	 * 
	 * @param organName
	 *            要检索的字符串
	 * @return 查询条件对象
	 */
	public LoginInfoQuery coOrganName(String organName) {
		return co("organ_name", organName, LogicOperator.AND);
	}

	/**
	 * 用户客户端IP地址包含字符串
	 * 
	 * @param clientIp
	 *            要检索的字符串
	 * @return 查询条件对象
	 */
	public LoginInfoQuery coClientIp(String clientIp) {
		return co("client_ip", clientIp, LogicOperator.AND);
	}

	/**
	 * 用户登录服务器IP地址包含字符串
	 * 
	 * @param serverIp
	 *            要检索的字符串
	 * @return 查询条件对象
	 */
	public LoginInfoQuery coServerIp(String serverIp) {
		return co("server_ip", serverIp, LogicOperator.AND);
	}

	/**
	 * 用户登录项目包含字符串
	 * 
	 * @param projectName
	 *            要检索的字符串
	 * @return 查询条件对象
	 */
	public LoginInfoQuery coProjectName(String projectName) {
		return co("project_name", projectName, LogicOperator.AND);
	}

	@Override
	protected StringBuilder getSelectAndFrom() {
		// Every column is prefixed with getAlias() and aliased to the camelCase name of a
		// LoginInfo property, such as user_id as userId, matching the setters the listener fills.
		// The FROM clause puts the same alias after SYS_LOGIN_INFO, and any added column should
		// follow the same pattern.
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
				.append("project_version as projectVersion").append(" from SYS_LOGIN_INFO").append(" ").append(getAlias());
		return sql;
	}

}
