/*
 * Builds a SQL script that recreates one domain. It writes an insert into sys_domain, one insert
 * into sys_resource for each of the domain's resources, and one insert into sys_domain_organ for
 * each linked organ, with a section comment before each group. Every line starts with the caller's
 * blank prefix and ends with CRLF. Values are placed between single quotes by string
 * concatenation.
 */
package com.dalvelia.platform.permission.domain.utils;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.domain.domain.Resource;
import com.dalvelia.platform.permission.domain.service.DomainService;

import java.util.Iterator;

public class DomainUtil {

	// 根据所选资源ID，生成SQL语句
	public static String getSqlById(String domainid, DomainService domainService, final String blank) {
		Domain domain = domainService.get(domainid, Domain.class);// 根据主键查询Domain
		// An unknown id yields an empty script rather than an error.
		if (domain == null) {
			return "";
		}

		StringBuilder sb = new StringBuilder();
		sb.append(blank).append("-- ----------------------------- sys_domain表insert语句 ----------------------------\r\n");
		
		// A root domain gets an empty parent id column.
		String parentId = "";
		if (null != domain.getParent()) {
			parentId = domain.getParent().getDomainId();
		}
		// The value order must match the sys_domain column order. The second column is always the
		// literal 'a', and a null getter result is written as the text null inside quotes.
		sb.append(blank).append(	"INSERT INTO sys_domain VALUES (" +
								"'"+domain.getDomainId()+"', " +
								"'a', " +
								"'"+domain.getDomainName()+"', " +
								"'"+domain.getDomainType()+"', " +
								"'"+domain.getIco()+"', " +
								"'"+domain.getIcoOver()+"', " +
								"'"+domain.getIsInuse()+"', " +
								"'"+domain.getRemark()+"', '" +
								domain.getSort()+"', '" +
								parentId + "');\r\n");
		
		sb.append(blank).append("-- ----------------------------- sys_resource表insert语句 ----------------------------\r\n");
		for (Resource rsrc : domain.getResources()) {// 资源table的sql
			// A missing script name becomes an empty string, so the column holds '' instead of
			// 'null'.
			String jsfuction = "";
			if (rsrc.getJsFuction() != null) {
				jsfuction = rsrc.getJsFuction();
			}
			sb.append(blank).append("INSERT INTO sys_resource VALUES ('" + rsrc.getResourceId() + "', '" + rsrc.getIsMain() + "', '" + jsfuction
					+ "', '" + rsrc.getUrl() + "', '" + domain.getDomainId() + "');\r\n");
		}
		
		sb.append(blank).append("-- ----------------------------- sys_domain_organ表insert语句 ----------------------------\r\n");
		// 此处为关联的组织机构
		Organ organ = null;
		for (Iterator<Organ> organids = domain.getOrgans().iterator(); organids.hasNext();) {// 资源与组织机构关联table的sql
			organ = organids.next();
			sb.append(blank).append("INSERT INTO sys_domain_organ VALUES ('" + domain.getDomainId() + "', " + "'" + organ.getOrganId() + "');\r\n");
		}
		return sb.toString();
	}
}
