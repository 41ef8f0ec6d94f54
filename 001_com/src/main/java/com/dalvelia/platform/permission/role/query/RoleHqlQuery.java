/*
 * Builds HQL queries over Role by chaining conditions, each joined with AND, and every builder
 * method returns this. The select left-joins a role's sharing organs as os, so the organ filter
 * can match either the owning organ or any organ the role is shared with.
 */
package com.dalvelia.platform.permission.role.query;

import com.dalvelia.common.db.operator.LogicOperator;
import com.dalvelia.persistece.hibernate.HibernatePersistence;
import com.dalvelia.persistece.hibernate.query.HqlQuery;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.role.domain.Role;

public class RoleHqlQuery extends HqlQuery<RoleHqlQuery, Role> {

	public RoleHqlQuery(Class<Role> entityClass){
		this(entityClass,null);
	}
	public RoleHqlQuery(Class<Role> entityClass, HibernatePersistence persistence) {
		super(entityClass, persistence);
	}
	
	@Override
	protected String getAlias() {
		return null;
	}
	
	protected StringBuilder getSelectAndFrom(){
		// The left join yields one row per sharing organ, so distinct keeps a role shared with
		// several organs from appearing several times.
		return new StringBuilder("select distinct r FROM Role r left join r.organs os ");
	}
	
	public RoleHqlQuery coNameCn(String roleChineseName){
		return co("r.roleChineseName",roleChineseName,LogicOperator.AND);
	}
	public RoleHqlQuery coNameEn(String roleEnglishName){
		return co("r.roleEnglishName",roleEnglishName,LogicOperator.AND);
	}
	
	public RoleHqlQuery isAutoAssign(boolean isAutoAssign){
		// The boolean is stored as 1 or 0.
		return eq("r.autoAssign",isAutoAssign?1:0,LogicOperator.AND);
	}
	
	public RoleHqlQuery eqOrgan(String organId,boolean isShare){
		// With sharing on, the owner test and the sharing-organ test are grouped into one OR
		// clause that is ANDed with the other conditions. For example, with organ A, a role owned
		// by B and shared with A matches.
		if (isShare) {
			and();
			conditionBuilder.group()
			.eq("r.organ.organId", organId)
			.or()
			.eq("os.organId", organId)
			.getParent();
		}else{
			eq("r.organ.organId",organId,LogicOperator.AND);
		}
		return this;
	}
	
	public RoleHqlQuery eqOrgan(Organ organ, boolean isShare){
		// A null organ adds no condition, so the query is not limited to any organ.
		if(organ!=null) {
			eqOrgan(organ.getId(), isShare);
		}
		return this;
	}
	
	
}
