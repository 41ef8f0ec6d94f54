/*
 * Builds a chainable HQL query over UserInfo entities and fulfils the MemberQuery contract. Each
 * filter method adds one condition on a UserInfo property path to the inherited HqlQuery state,
 * joined with LogicOperator.AND, and returns the same instance, so calls chain and their
 * conditions accumulate. The sort methods add ordering on the name property.
 */
package com.dalvelia.platform.organization.userinfo.query;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.common.db.operator.LogicOperator;
import com.dalvelia.persistece.hibernate.HibernatePersistence;
import com.dalvelia.persistece.hibernate.query.HqlQuery;
import com.dalvelia.platform.organization.query.MemberQuery;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;

/**
 * Function: 	提供  用户信息 的QUERY查询对象 <br/>
 *
 */
public class UserInfoQuery extends HqlQuery<UserInfoQuery, UserInfo> implements MemberQuery<UserInfoQuery, UserInfo> {

	/**
	 * 创建 UserInfoQuery 的新实例.
	 *
	 * @param persistence
	 */
	public UserInfoQuery(HibernatePersistence persistence) {
		// Passing UserInfo.class makes every property path used below resolve against UserInfo.
		super(UserInfo.class, persistence);
	}

	/* (non-Javadoc)
	 * @see com.dalvelia.platform.organization.query.MemberQuery#eqId()
	 */
	@Override
	public UserInfoQuery eqId(String id) {
		// The generic MemberQuery id filter maps to the "userInfoId" property here.
		eq("userInfoId", id, LogicOperator.AND);
		return this;
	}

	/* (non-Javadoc)
	 * @see com.dalvelia.platform.organization.query.MemberQuery#eqName()
	 */
	@Override
	public UserInfoQuery eqName(String name) {
		eq("name", name, LogicOperator.AND);
		return this;
	}

	/* (non-Javadoc)
	 * @see com.dalvelia.platform.organization.query.MemberQuery#coName()
	 */
	@Override
	public UserInfoQuery coName(String name) {
		co("name", name, LogicOperator.AND);
		return this;
	}

	/**
	 * swPinyin:设置拼音开始为查询条件. <br/>
	 *
	 * @param pinyin
	 * @return 
	 */
	public UserInfoQuery swPinyin(String pinyin) {
		sw("pinyin", pinyin, LogicOperator.AND);
		return this;
	}

	/* (non-Javadoc)
	 * @see com.dalvelia.platform.organization.query.MemberQuery#eqCode()
	 */
	@Override
	public UserInfoQuery eqCode(String code) {
		// The member code maps to the "empCode" property, the same property coCode uses.
		eq("empCode", code, LogicOperator.AND);
		return this;
	}

	/* (non-Javadoc)
	 * @see com.dalvelia.platform.organization.query.MemberQuery#coCode()
	 */
	@Override
	public UserInfoQuery coCode(String code) {
		co("empCode", code, LogicOperator.AND);
		return this;
	}

	/**
	 * eqEmailEnable:根据邮件是否启用条件查询. <br/>
	 *
	 * @param enable
	 * @return 
	 */
	public UserInfoQuery eqEmailEnable(boolean enable){
		// The boolean is turned into the integer the property is compared with: true gives 1 and
		// false gives 0.
		if(enable){
			eq("emailEnable", 1, LogicOperator.AND);
		}else{
			eq("emailEnable", 0, LogicOperator.AND);
		}
		// Within this class, UserInfoQuery.this is the same object as this.
		return UserInfoQuery.this;
	}

	/**
	 * eqOrgan:根据单位内码，查询数据 <br/>
	 *
	 * @param organId
	 * @return 
	 */
	public UserInfoQuery eqOrgan(String organId) {
		eq("organ.organId", organId, LogicOperator.AND);
		return this;
	}

	/**
	 * eqDepartment:根据部门内码查询.<br/>
	 *
	 * @param departmentId
	 * @return 
	 */
	public UserInfoQuery eqDepartment(String departmentId) {
		eq("department.departmentId", departmentId, LogicOperator.AND);
		return this;
	}

	/**
	 * eqDistrict:根据所在行政区划查询. <br/>
	 *
	 * @param districtCode
	 * @return 
	 */
	public UserInfoQuery eqDistrict(String districtCode) {
		// The path goes through the organ association to its district, so the match is on the
		// district of the user's organ.
		eq("organ.district.districtCode", districtCode, LogicOperator.AND);
		return this;
	}

	/**
	 * swDistrictLayer:根据所在单位以及该单位以下单位的行政区划查询. <br/>
	 *
	 * @param layer
	 * @return 
	 */
	public UserInfoQuery swDistrictLayer(String layer) {
		// This also goes through the organ, using its district's layer value instead of the
		// district code.
		sw("organ.district.layer", layer, LogicOperator.AND);
		return this;
	}
	
	/**
	 * eqStatus:根据数据状态查询.<br/>
	 *
	 * @param status
	 * @return 
	 */
	public UserInfoQuery eqStatus(DataStatus status) {
		eq("dataState", status, LogicOperator.AND);
		return this;
	}
	
	/**
	 * hasUser:根据是否关联系统用户查询.<br/>
	 *
	 * @param hasUser
	 * @return 
	 */
	public UserInfoQuery hasUser(boolean hasUser){
		// true adds inn on the "user" association and false adds isn. Calling the method twice
		// with different values adds both conditions.
		if(hasUser){
			inn("user", LogicOperator.AND);
		}else{
			isn("user", LogicOperator.AND);
		}
		return this;
	}
	
	/**
	 * ascName:根据姓名正序排序. <br/>
	 *
	 * @return 
	 */
	public UserInfoQuery ascName() {
		// Ordering is added to the query in the order these methods are called.
		asc("name");
		return this;
	}

	/**
	 * descName:根据姓名倒序排序.<br/>
	 *
	 * @return 
	 */
	public UserInfoQuery descName() {
		desc("name");
		return this;
	}

}
