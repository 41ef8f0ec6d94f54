package com.dalvelia.platform.organization.organ;

import static org.junit.Assert.assertEquals;

import com.dalvelia.platform.PlatformTestSupport;

import org.junit.Before;

/**
 * The organ tests as the admin: adding an organ through its page, and removing it with what its save and its admin account made
 */
public abstract class OrganTestSupport extends PlatformTestSupport {

	static final String VIEW = "/platform/organization/organ/borderlayout/view/";
	static final String ORGAN = "/platform/organization/organ/organ_";

	@Before
	public void admin() throws Exception {
		login("admin", "admin");
	}

	/** adds an organ under parentId through the add form and returns its id */
	String addOrgan(String name, String parentId) throws Exception {
		assertEquals(VIEW + "organ_district.jsp", request(ORGAN + "adding.action", "organ.organName", name,
				"organ.district.districtCode", "100000", "organ.industry.industryCode", "0", "organ.parentOrgan.organId", parentId));
		return jdbc.queryForObject("select ORGAN_ID from SYS_ORGANIZATION where ORGAN_NAME = ?", String.class, name);
	}

	/** removes the organ's admin account SYSTEM_<id> and its role, then deletes the organ through the page, and its root department */
	void deleteOrgan(String id) throws Exception {
		String user = "SYSTEM_" + id;
		jdbc.update("delete from SYS_USER_INFO where USER_ID = ?", user);
		jdbc.update("delete from SYS_USER_ROLE where USER_ID = ? or ROLE_ID = ?", user, id);
		jdbc.update("delete from SYS_DOMAIN_ROLE where ROLE_ID = ?", id);
		jdbc.update("delete from SYS_ORGAN_ROLE where ROLE_ID = ?", id);
		jdbc.update("delete from SYS_ROLE where ROLE_ID = ?", id);
		jdbc.update("delete from SYS_USER where USER_ID = ?", user);
		jdbc.update("delete from SYS_DOMAIN_ORGAN where ORGAN_ID = ?", id);
		request(ORGAN + "deleteing.action", "organ.organId", id);
		jdbc.update("delete from SYS_DEPARTMENT where DEPARTMENT_ID = ?", id);
	}
}
