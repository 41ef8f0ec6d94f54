/*
 * Checks granting menus (domains) to an organ and the templets that grant a stored set of menus to
 * organs, through the organPermission_ and organDomainTemplet_ actions, reading grant, role and
 * person rows with jdbc. Organs come from the inherited addOrgan and deleteOrgan, named with a
 * System.nanoTime() suffix. Each grant replaces the organ's whole set, so sending no domains
 * clears it. Granting also involves the organ's admin account SYSTEM_<organId> and its person
 * record, which the tests delete or detach to check that they are rebuilt.
 */
package com.dalvelia.platform.organization.organ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldaria.framework.core.pinyin.PinYin;

import java.util.Collection;

import org.junit.Test;

/**
 * Menu authorisation of an organ and the domain templets (0xx-37, 0xx-38)
 */
public class OrganPermissionTest extends OrganTestSupport {

	/**
	 * Prefixes of the organ-permission and domain-templet action addresses.
	 */
	static final String PERMISSION = "/platform/organization/organ/organPermission_";
	static final String TEMPLET = "/platform/organization/organ/organDomainTemplet_";

	/**
	 * Counts the menus granted to an organ, one SYS_DOMAIN_ORGAN row per grant.
	 */
	int menus(String organId) {
		return jdbc.queryForObject("select count(*) from SYS_DOMAIN_ORGAN where ORGAN_ID = ?", Integer.class, organId);
	}

	@Test
	public void authoriseMenusForAnOrgan() throws Exception {
		String name = "授权单位" + System.nanoTime();
		String a = addOrgan(name, "1");
		assertEquals(VIEW + "organPermission_auth.jsp", request(PERMISSION + "auth.action", "id", a));
		assertEquals(name, request.getAttribute("name"));
		// domainIds is sent twice, as a multi-select form sends two ticked values of one
		// parameter.
		request(PERMISSION + "authing.action", "id", a, "domainIds", "i7a-1", "domainIds", "i7a-2");
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("\"success\":true"));
		assertEquals(2, menus(a));
		// the organ's admin account and role hold the menus
		assertEquals(2, jdbc.queryForObject("select count(*) from SYS_DOMAIN_ROLE where ROLE_ID = ?", Integer.class, a).intValue());
		// reopened, the tree shows both checked; saved unchanged, both stay granted
		request(PERMISSION + "domainTree.action", "id", a);
		// Splitting on the checked marker gives one more piece than there are markers, e.g. two
		// checked nodes give three pieces, hence the minus one.
		assertEquals(2, response.getContentAsString().split("\"checked\":\"checked\"").length - 1);
		// Saving the same set again leaves two grants, not four, since the set is replaced.
		request(PERMISSION + "authing.action", "id", a, "domainIds", "i7a-1", "domainIds", "i7a-2");
		assertEquals(2, menus(a));
		// all unticked: nothing granted any more
		request(PERMISSION + "authing.action", "id", a);
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("\"success\":true"));
		assertEquals(0, menus(a));
		deleteOrgan(a);
	}

	@Test
	public void theOrgansAdminAccountGetsItsPersonAnew() throws Exception {
		String name = "默认人员单位" + System.nanoTime();
		String a = addOrgan(name, "1");
		request(PERMISSION + "authing.action", "id", a, "domainIds", "i7a-1");
		// the account stays, its person is gone: made anew for the account, named after it
		jdbc.update("delete from SYS_USER_INFO where USER_ID = ?", "SYSTEM_" + a);
		request(PERMISSION + "authing.action", "id", a, "domainIds", "i7a-1");
		// The rebuilt person is named after the organ plus the admin suffix, with the pinyin of
		// that name stored beside it.
		assertEquals(name + "管理员" + PinYin.getPinYin(name + "管理员"), jdbc.queryForObject(
				"select concat(NAME, PINYIN) from SYS_USER_INFO where USER_ID = ?", String.class, "SYSTEM_" + a));
		deleteOrgan(a);
		// an organ whose departments are all deleted gets its account in the organ's own department
		String b = addOrgan("无部门单位" + System.nanoTime(), "1");
		// Every department of the organ is soft-deleted, leaving it no active department for the
		// account.
		jdbc.update("update SYS_DEPARTMENT set DATA_STATE = 0 where ORGAN_ID = ?", b);
		request(PERMISSION + "authing.action", "id", b, "domainIds", "i7a-1");
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("\"success\":true"));
		// The person lands in the department whose id equals the organ's id.
		assertEquals(b, jdbc.queryForObject("select DEPARTMENT_ID from SYS_USER_INFO where USER_ID = ?", String.class, "SYSTEM_" + b));
		deleteOrgan(b);
	}

	@Test
	public void deletingAnOrganKeepsTheMenusGrantedToIt() throws Exception {
		String a = addOrgan("删除授权单位" + System.nanoTime(), "1");
		// Counts taken before granting, to show deleting the organ removes no domains and no
		// resources.
		int domains = jdbc.queryForObject("select count(*) from SYS_DOMAIN", Integer.class);
		int resources = jdbc.queryForObject("select count(*) from SYS_RESOURCE", Integer.class);
		request(PERMISSION + "authing.action", "id", a, "domainIds", "i7a-1", "domainIds", "i7a-2");
		String userInfo = jdbc.queryForObject("select USER_INFO_ID from SYS_USER_INFO where USER_ID = ?", String.class, "SYSTEM_" + a);
		// The admin person is deleted first, since an organ that still has users is refused
		// deletion.
		request("/platform/organization/userInfo/userInfo_deleteing.action", "userInfo.userInfoId", userInfo);
		request(ORGAN + "deleteing.action", "organ.organId", a);
		// Unlike departments, the organ row itself is gone.
		assertEquals(0, jdbc.queryForObject("select count(*) from SYS_ORGANIZATION where ORGAN_ID = ?", Integer.class, a).intValue());
		assertEquals(domains, jdbc.queryForObject("select count(*) from SYS_DOMAIN", Integer.class).intValue());
		assertEquals(resources, jdbc.queryForObject("select count(*) from SYS_RESOURCE", Integer.class).intValue());
		// deleted once more, from a page opened before: answered, not failed
		deleteOrgan(a);
		// The second delete answers with a message that the organ does not exist.
		assertTrue(stack.findValue("actionMessages").toString().contains("不存在"));
	}

	@Test
	public void domainTempletsAppliedToOrgans() throws Exception {
		String name = "模板" + System.nanoTime();
		String a = addOrgan("模板单位" + System.nanoTime(), "1");
		assertEquals(VIEW + "organDomainTemplet_index.jsp", request(TEMPLET + "index.action"));
		// Adding redirects to the list action rather than rendering a view.
		assertEquals("/platform/organization/organ/organDomainTemplet_list.action",
				request(TEMPLET + "adding.action", "organDomainTemplet.templetName", name));
		String id = jdbc.queryForObject("select TEMPLET_ID from SYS_ORGAN_DOMAIN_TEMPLET where TEMPLET_NAME = ?", String.class, name);
		assertEquals(VIEW + "organDomainTemplet_list.jsp", request(TEMPLET + "list.action", "organDomainTemplet.templetName", name));
		assertEquals(1, ((Collection<?>) request.getAttribute("list")).size());
		assertEquals(VIEW + "organDomainTemplet_edit.jsp", request(TEMPLET + "edit.action", "organDomainTemplet.templetId", id));
		request(TEMPLET + "editing.action", "organDomainTemplet.templetId", id, "organDomainTemplet.templetName", name + "改");
		assertEquals(VIEW + "organDomainTemplet_auth.jsp", request(TEMPLET + "auth.action", "id", id));
		request(TEMPLET + "authing.action", "id", id, "domainIds", "i7a-1", "domainIds", "i7a-3");
		assertTrue(response.getContentAsString().contains("\"success\":true"));
		assertEquals(VIEW + "organDomainTemplet_detail.jsp", request(TEMPLET + "detail.action", "organDomainTemplet.templetId", id));
		assertEquals(name + "改", stack.findValue("organDomainTemplet.templetName"));
		// The templet holds the two domains granted just above.
		assertEquals(2, jdbc.queryForObject("select count(*) from sys_organ_domain_temp_view where templet_id = ?", Integer.class, id).intValue());
		assertEquals(VIEW + "organDomainTemplet_assign.jsp", request(TEMPLET + "assign.action", "id", id));
		request(TEMPLET + "assigning.action", "id", id, "organIds", a);
		// Assigning the templet grants its two domains to the organ.
		assertEquals(2, menus(a));
		request(TEMPLET + "deleteing.action", "organDomainTemplet.templetId", id);
		jdbc.update("delete from sys_organ_domain_temp_view where templet_id = ?", id);
		assertEquals(0, jdbc.queryForObject("select count(*) from SYS_ORGAN_DOMAIN_TEMPLET where TEMPLET_ID = ?", Integer.class, id).intValue());
		deleteOrgan(a);
	}
}
