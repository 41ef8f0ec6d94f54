/*
 * Drives the organ group pages in order, from add and list through edit, the pick page and sharing
 * to delete. The test first creates two organs, a and b, and adds a group that holds both. It then
 * edits the group down to b alone, shares it with user info "1", and removes it, along with the
 * two organs. Every later step runs on the group id that is read back from the database after the
 * add. The nanoTime suffix keeps the group and organ names distinct from rows left by earlier
 * runs.
 */
package com.dalvelia.platform.organization.organ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collection;

import org.junit.Test;

/**
 * Organ groups: list, add, edit, pick, share with people, delete (0xx-39)
 */
public class OrganGroupTest extends OrganTestSupport {

	/**
	 * Prefix of every group action; each step appends the action name, e.g. "add.action".
	 */
	static final String GROUP = "/platform/organization/organ/organGroup_";

	@Test
	public void organGroupsAndTheirSharing() throws Exception {
		// JdbcTemplate.queryForObject fails unless exactly one row matches, so each name carries
		// this suffix to make the lookups by name unique.
		long n = System.nanoTime();
		// Both organs go under organ "1" and are deleted at the end through
		// OrganTestSupport.deleteOrgan.
		String a = addOrgan("分组单位甲" + n, "1"), b = addOrgan("分组单位乙" + n, "1");
		assertEquals(VIEW + "organGroup_add.jsp", request(GROUP + "add.action"));
		assertEquals("/platform/organization/organ/organGroup_list.action",
				request(GROUP + "adding.action", "organGroup.name", "分组" + n, "organIds", a + ", " + b));
		// The add answers with the list address, not the new id, so the id is fetched by the
		// unique group name.
		String id = jdbc.queryForObject("select ORGAN_GROUP_ID from SYS_ORGAN_GROUP where NAME = ?", String.class, "分组" + n);
		assertEquals(VIEW + "organGroup_list.jsp", request(GROUP + "list.action", "organGroup.name", "分组" + n));
		assertEquals(1, ((Collection<?>) request.getAttribute("organGroupList")).size());

		assertEquals(VIEW + "organGroup_edit.jsp", request(GROUP + "edit.action", "id", id));
		// The edit sends b alone in organIds. The next queryForObject needs exactly one membership
		// row, so a's link has to be gone by then.
		request(GROUP + "editing.action", "organGroup.organGroupId", id, "organGroup.name", "分组" + n, "organIds", b);
		assertEquals(b, jdbc.queryForObject("select ORGAN_ID from SYS_ORGAN_GROUP_ORGAN where ORGAN_GROUP_ID = ?", String.class, id));
		// the organ taken out of the group stays
		assertEquals(1, jdbc.queryForObject("select count(*) from SYS_ORGANIZATION where ORGAN_ID = ?", Integer.class, a).intValue());

		// The pick page is opened with this group marked as the selected one.
		assertEquals(VIEW + "organGroup_multySelect.jsp", request(GROUP + "multySelect.action", "selectedOrganGroupId", id));
		assertEquals("1", request.getAttribute("isSelect"));
		assertEquals(VIEW + "organGroup_share.jsp", request(GROUP + "share.action"));
		assertTrue(((Collection<?>) request.getAttribute("organGroupList")).size() > 0);
		// Shares the group with user info "1"; the count below expects exactly one share row for
		// that pair.
		request(GROUP + "shareing.action", "organGroup.organGroupId", id, "userInfoIds", "1");
		assertEquals(1, jdbc.queryForObject("select count(*) from SYS_ORGAN_GROUP_USER where ORGAN_GROUP_ID = ? and USER_INFO_ID = '1'",
				Integer.class, id).intValue());

		// The share row is removed by SQL before del.action runs, so only the group itself is left
		// for the page to delete.
		jdbc.update("delete from SYS_ORGAN_GROUP_USER where ORGAN_GROUP_ID = ?", id);
		request(GROUP + "del.action", "organGroupIds", id);
		assertEquals(0, jdbc.queryForObject("select count(*) from SYS_ORGAN_GROUP where ORGAN_GROUP_ID = ?", Integer.class, id).intValue());
		// The organs are deleted only after the group that listed b has gone.
		deleteOrgan(a);
		deleteOrgan(b);
	}
}
