/*
 * Builds HQL queries over User by chaining fluent filter and sort calls on top of HqlQuery. Each
 * filter method prefixes a property path with the query alias, hands it to an inherited eq, ne, co
 * or sw helper joined with AND, and returns this so calls can be chained. The isHasUserInfo flag
 * changes only the SELECT/FROM head that getSelectAndFrom produces.
 */
package com.dalvelia.platform.permission.user.query;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.code.enums.Useable;
import com.dalvelia.common.db.operator.LogicOperator;
import com.dalvelia.persistece.hibernate.HibernatePersistence;
import com.dalvelia.persistece.hibernate.query.HqlQuery;
import com.dalvelia.platform.permission.user.domain.User;

public class UserQuery extends HqlQuery<UserQuery, User> {
	
	private Boolean hasUserInfo;		//是否查询用户详细信息
	
	public UserQuery(HibernatePersistence ormPersistence) {
		super(User.class, ormPersistence);
	}

	/**
	 * Chooses the head of the query. With hasUserInfo set to true it yields "SELECT a FROM User as
	 * a JOIN a.userInfo" for alias a; the inner join leaves out users that have no userInfo row. A
	 * null or false flag yields just "FROM User as a".
	 */
	protected StringBuilder getSelectAndFrom(){
		if (hasUserInfo != null && hasUserInfo) {
			StringBuilder sb = new StringBuilder();
			sb.append("SELECT ").append(getAlias()).append(" FROM ").append(type.getSimpleName()).append(" as ").append(getAlias())
			  .append(" JOIN ").append(getAlias()).append(".userInfo");
			return sb;
		}else {
			StringBuilder sb = new StringBuilder();
			sb.append("FROM ").append(type.getSimpleName()).append(" as ").append(getAlias());
			return sb;
		}
	}
	
	/**
	 * Only switches the head built by getSelectAndFrom; it adds no condition of its own.
	 */
	public UserQuery isHasUserInfo(Boolean hasUserInfo) {
		this.hasUserInfo = hasUserInfo;
		return this;
	}
	
	/**
	 * Each filter below adds one condition joined with AND, so calling two of them narrows the
	 * result to rows that match both.
	 */
	public UserQuery eqId(String userId) {
		eq(getAlias() + ".userId", userId, LogicOperator.AND);
		return this;
	}
	
	public UserQuery eqUserName(String userName) {
		eq(getAlias() + ".userName", userName, LogicOperator.AND);
		return this;
	}
	
	/**
	 * 用户名模糊查询
	 * @param userName
	 * @return
	 */
	public UserQuery coUserName(String userName) {
		co(getAlias() + ".userName", userName, LogicOperator.AND);
		return this;
	}
	
	/**
	 * 姓名模糊查询
	 * @param userName
	 * @return
	 */
	public UserQuery coName(String userName) {
		// The property path goes through userInfo, the same association that isHasUserInfo(true)
		// joins explicitly.
		co(getAlias() + ".userInfo.name", userName, LogicOperator.AND);
		return this;
	}
	
	/**
	 * 用户名拼音以拼音开头的查询
	 * @param userName
	 * @return
	 */
	public UserQuery swPinyin(String userName) {
		sw(getAlias() + ".userInfo.pinyin", userName, LogicOperator.AND);
		return this;
	}
	
	public UserQuery eqCode(String empCode) {
		eq(getAlias() + ".userInfo.empCode", empCode, LogicOperator.AND);
		return this;
	}
	
	/**
	 * 工号模糊查询
	 * @param empCode
	 * @return
	 */
	public UserQuery coCode(String empCode) {
		co(getAlias() + ".userInfo.empCode", empCode, LogicOperator.AND);
		return this;
	}
	
	/**
	 * 邮箱是否启用
	 * @param enable
	 * @return
	 */
	public UserQuery eqEmailEnable(boolean enable) {
		if (enable) {
			eq(getAlias() + ".userInfo.emailEnable",1, LogicOperator.AND);
		}else {
			eq(getAlias() + ".userInfo.emailEnable",0, LogicOperator.AND);
		}
		return this;
	}
	
	public UserQuery eqOrgan(String organId) {
		eq(getAlias() + ".organ.organId", organId, LogicOperator.AND);
		return this;
	}
	
	/**
	 * 所属机构模糊查询
	 * @param organName
	 * @return
	 */
	public UserQuery coOrganName(String organName) {
		co(getAlias() + ".organ.organName", organName, LogicOperator.AND);
		return this;
	}
	
	//部门查询@{
	public UserQuery eqDepartment(String departmentId) {
		eq(getAlias() + ".userInfo.department.departmentId", departmentId, LogicOperator.AND);
		return this;
	}
	
	/**
	 * 所属部门模糊查询
	 * @param departmentName
	 * @return
	 */
	public UserQuery coDepartment(String departmentName) {
		co(getAlias() + ".userInfo.department.departmentName", departmentName, LogicOperator.AND);
		return this;
	}
	
	/**
	 * Adds a starts-with match on the department's layer value, the same sw helper that swPinyin
	 * uses for pinyin.
	 */
	public UserQuery swDepartmentLayer(String layer) {
		sw(getAlias() + ".userInfo.department.layer", layer, LogicOperator.AND);
		return this;
	}
	//@}
	
	//机构分类管理@{
	public UserQuery eqDistrict(String districtCode) {
		eq(getAlias() + ".organ.district.districtCode", districtCode, LogicOperator.AND);
		return this;
	}
	
	/**
	 * Adds a not-equal condition: the inverse of eqDistrict on the same district code path.
	 */
	public UserQuery neDistrict(String districtCode) {
		ne(getAlias() + ".organ.district.districtCode", districtCode, LogicOperator.AND);
		return this;
	}

	
	/**
	 * Adds a starts-with match on the district layer reached through the user's organ, not through
	 * userInfo.
	 */
	public UserQuery swDistrictLayer(String layer) {
		sw(getAlias() + ".organ.district.layer", layer, LogicOperator.AND);
		return this;
	}
	
	//@}
	
	public UserQuery eqDataStatus(DataStatus dataState) {
		eq(getAlias() + ".dataState", dataState, LogicOperator.AND);
		return this;
	}
	
	public UserQuery eqStatus(Useable status) {
		eq(getAlias() + ".status", status, LogicOperator.AND);
		return this;
	}
	
	/**
	 * Sort calls add an ordering on userName and do not change which rows match.
	 */
	public UserQuery ascUserName() {
		asc(getAlias() + ".userName");
		return this;
	}
	
	public UserQuery descUserName() {
		desc(getAlias() + ".userName");
		return this;
	}

}
