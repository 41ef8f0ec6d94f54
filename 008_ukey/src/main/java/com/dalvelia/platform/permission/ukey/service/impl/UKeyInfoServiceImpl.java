/*
 * Provides UKey-related lookups for organs, users and user details on top of the generic service
 * template. Organ and user lists are paged HQL queries. A user's enabled or disabled status is
 * derived from whether any row in sys_ukey_user binds that user. Key-to-user and user-to-key
 * lookups run native SQL joins through sys_ukey_user and use only the first row returned.
 */
package com.dalvelia.platform.permission.ukey.service.impl;

import com.dalvelia.code.enums.Useable;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.ukey.domain.UKeyInfo;
import com.dalvelia.platform.permission.ukey.service.UKeyInfoService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class UKeyInfoServiceImpl extends GenericServiceTemplate<UKeyInfo, String> implements UKeyInfoService {

	@Override
	public List<Organ> getAllOrganList(PageSortModel<Organ> pageSort,District district,Organ formOrgan) {
		StringBuilder hql=new StringBuilder();
		hql.append("From Organ o where 1=1 ");
		List params = new ArrayList();
		// The district is reloaded by its code so that the layer value comes from the stored
		// District rather than from the argument.
		District d=get(district.getDistrictCode(), District.class);
		hql.append(" AND o.district.layer LIKE ? ");
		// Prefix match: a layer of "01" gives the pattern "01%", which keeps organs in any
		// district whose layer begins with "01".
		params.add(d.getLayer()+"%");
		// The name filter is applied only for a non-empty name, wrapped in % for a substring
		// match.
		if(null!=formOrgan&&null!=formOrgan.getOrganName()&&!"".equals(formOrgan.getOrganName())){
			hql.append(" AND o.organName like ?");
			params.add("%"+formOrgan.getOrganName()+"%");
		}
		return super.getPersistProxy().getOrmPersistence().findList(hql.toString(),pageSort,params.toArray());
	}
	

	@Override
	public List<User> getAllUserList(PageSortModel<User> pageSort,String userName, Integer status, Organ organ) {
		// Clears the Hibernate session first, so the users below are loaded from the database
		// rather than reused from session instances.
		super.getPersistProxy().getOrmPersistence().getHibernateTemplate().clear();
		List params = new ArrayList();
		StringBuilder hql = new StringBuilder();
		hql.append("From User u where 1=1 AND u.organ.organId = ?");
		params.add(organ.getOrganId());
		if (userName != null && StringUtils.isNotEmpty(userName)) {
			hql.append(" AND u.userInfo.name like ?");
			params.add("%" + userName + "%");
		}
		// 状态为3时不按状态过滤；有UKey绑定此用户为启用（1），反之为禁用（0）
		if (status != null && status != 3) {
			// The subquery yields 1 if any UKey lists the user and 0 otherwise. Status 1 keeps
			// bound users, status 0 keeps unbound ones, and any other value except 3 matches
			// nobody.
			hql.append(" AND (case when exists (select k from UKeyInfo k join k.ukeyUsers ku where ku = u) then 1 else 0 end) = ?");
			params.add(status);
		}
		List<User> users = super.getPersistProxy().getOrmPersistence().findList(hql.toString(),pageSort,params.toArray());
		// The status is recomputed on each user of the returned page, using one count query per
		// user.
		for (User u : users) {
			// 有账户绑定此用户，用户就为启用状态，反之为禁用状态
			List idUsers = super.getPersistProxy().getOrmPersistence()
					.findByNativeQuery("SELECT count(k.user_id) FROM sys_ukey_user k where k.user_id = ?", new Object[]{u.getUserId()});
			// The count is read from the single result row via toString, so the numeric type the
			// driver returns does not matter.
			if (idUsers != null && Integer.parseInt(idUsers.get(0).toString()) > 0) {
				u.setStatus(Useable.ENABLE);
			} else {
				u.setStatus(Useable.DISABLE);
			}
		}
		return users;
	}

	@Override
	public UserInfo getUserInfoByUserKeyId(String keyId) {
		List<Object[]> list = super.getPersistProxy().getOrmPersistence()
				.findByNativeQuery(
						"select ui.*,o.organ_name,d.department_name,o.organ_short_name,di.district_name,o.organ_address,o.contact_person,o.contact_phone from sys_ukey_info uki "
								+ "left join sys_ukey_user suu on uki.UKEY_ID=suu.UKEY_ID "
								+ "inner join SYS_USER u on u.user_id=suu.user_id "
								+ "inner join SYS_USER_INFO ui on ui.user_id=u.user_id "
								+ "inner join sys_organization o on o.organ_id=ui.organ_id "
								+ "inner join sys_department d on  d.department_id=ui.department_id "
								+ "inner join sys_district di on di.district_code=o.district_code " + "where uki.UKEY_ID = ?",new Object[]{keyId});
		if (list != null && list.size() > 0) {
			Map nameParams=new HashMap();
			StringBuilder query =new StringBuilder();
			query.append("from UserInfo uif where 1=1 ");
		
			query.append(" and uif.id = :personId");
			// ui.* comes first in the select, so column 0 is the first column of SYS_USER_INFO,
			// which is used as the UserInfo id.
			nameParams.put("personId", (String) list.get(0)[0]);
			// The row is reloaded as a mapped UserInfo entity instead of being built from the
			// native columns.
			UserInfo userinfo=(UserInfo) super.getPersistProxy().getOrmPersistence().find(query.toString(), nameParams);
			return userinfo;
		}
		// Returned when the key has no bound user or a joined organ, department or district row is
		// absent.
		return null;
	}

	@Override
	public UKeyInfo getUKeyInfoByUserId(String userId) {
		List idUkeyUsers = super.getPersistProxy().getOrmPersistence()
				.findByNativeQuery(
						"select uki.* from SYS_USER u  left join  sys_ukey_user suu on u .USER_ID=suu.user_id inner join sys_ukey_info uki  on uki.UKEY_ID=suu.UKEY_ID where u.USER_ID = ?",new Object[]{userId});

		if (idUkeyUsers != null && idUkeyUsers.size() > 0) {
			UKeyInfo uKeyInfo = new UKeyInfo();
			// Only columns 0 and 1 of sys_ukey_info are copied, to id and URL. The other fields
			// stay unset.
			uKeyInfo.setUkeyId((String) ((Object[]) idUkeyUsers.get(0))[0]);
			uKeyInfo.setUkeyUrl((String) ((Object[]) idUkeyUsers.get(0))[1]);
			return uKeyInfo;
		}

		return null;
	}

	@Override
	public User getUserByAdminName(String adminName) {
		List findUsers = super.getPersistProxy().getOrmPersistence().getHibernateTemplate()
				.find("from User user where user.userName=? ", adminName);

		if (findUsers != null && findUsers.size() > 0) {
			// If several users share the name, the first one in query order is returned.
			return (User) findUsers.get(0);
		} else {
			return null;
		}
	}

}
