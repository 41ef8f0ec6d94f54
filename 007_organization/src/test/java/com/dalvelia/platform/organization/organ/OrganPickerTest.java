/*
 * Checks the organ pickers: the JSON autocomplete addresses, the select dialogs and their lists,
 * and the six select tags rendered directly. Organs come from the inherited addOrgan and
 * deleteOrgan with unique nanoTime names, so a typed name matches only this test's organs. One
 * test adds a district and moves a seeded user into it to show that the district-filtered list is
 * limited to the logged-in user's districts; its finally block restores the user, logs back in as
 * admin and removes what it added.
 */
package com.dalvelia.platform.organization.organ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.tag.OrganMultySelectByDistrictTag;
import com.dalvelia.platform.organization.organ.tag.OrganMultySelectByOrganTag;
import com.dalvelia.platform.organization.organ.tag.OrganMultySelectTag;
import com.dalvelia.platform.organization.organ.tag.OrganSelectByDistrictTag;
import com.dalvelia.platform.organization.organ.tag.OrganSelectByOrganTag;
import com.dalvelia.platform.organization.organ.tag.OrganSelectTag;
import com.dalvelia.platform.ui.tag.AbstractSelectionTagSupport;

import java.util.Collection;
import java.util.List;

import org.junit.Test;

/**
 * The organ pickers: autocomplete by typed name, the select dialogs and the six tags (0xx-36)
 */
public class OrganPickerTest extends OrganTestSupport {

	/**
	 * Prefix shared by the organ picker addresses and the tags' autocomplete addresses.
	 */
	static final String SEARCH = "/platform/organization/organ/";

	@Test
	public void pickersFindOrgansByTypedName() throws Exception {
		String name = "选择单位" + System.nanoTime();
		String a = addOrgan(name, "1");
		String b = addOrgan("下级" + name, a);
		// the tags' autocomplete addresses
		request(SEARCH + "autocomplete.action", "organ.organName", name);
		// Autocomplete entries are JSON objects with the organ name as text and its id as value.
		assertTrue(response.getContentAsString().contains("{\"text\":\"" + name + "\",\"value\":\"" + a + "\""));
		request(SEARCH + "autocomplete_by_organ.action", "organ.organName", name, "organ.parentOrgan.organId", a);
		// Searching under organ a returns its descendant b but not a itself.
		assertTrue(response.getContentAsString().contains(b) && !response.getContentAsString().contains("\"" + a + "\""));
		request(SEARCH + "autocomplete_sub_district.action", "organ.organName", name, "organ.district.districtCode", "100000");
		assertTrue(response.getContentAsString().contains(b));
		request(SEARCH + "organ_autocomplete.action", "organ.organName", name);
		assertTrue(response.getContentAsString().contains("{\"text\":\"" + name + "\",\"value\":\"" + a + "\"}"));
		request(SEARCH + "organSearch_jsonByDistrict.action", "id", "100000");
		assertTrue(response.getContentAsString().contains("\"text\":\"" + name + "\""));
		// the dialogs: a .component shell with the list in a frame, and the lists
		request(SEARCH + "select.component");
		// The .component request leaves its HTML in the "html" attribute, and that HTML loads the
		// select list action.
		assertTrue(request.getAttribute("html").toString().contains("organSearch_select.action"));
		assertEquals(VIEW + "organSearch_select.jsp", request(SEARCH + "organSearch_select.action", "organ.organName", name));
		// Two results: a and b, both of whose names contain the typed name.
		assertEquals(2, ((Collection<?>) request.getAttribute("organList")).size());
		assertEquals(VIEW + "organSearch_multySelectListByDistrict.jsp",
				request(SEARCH + "organSearch_multySelectListByDistrict.action", "organ.organName", name));
		// This list action sets the multySelect flag for its view.
		assertEquals(true, request.getAttribute("multySelect"));
		assertEquals(2, ((Collection<?>) request.getAttribute("organList")).size());
		assertEquals(VIEW + "organSearch_multySelect.jsp", request(SEARCH + "organSearch_multySelect.action"));
		deleteOrgan(b);
		deleteOrgan(a);
	}

	@Test
	public void byDistrictListsTheDistrictAskedForWithinTheUsersDistricts() throws Exception {
		// Adds a child district of 100000 so the organ below can sit one level down.
		jdbc.update("insert into SYS_DISTRICT (district_code, district_name, layer, sort, data_state, pid) values ('i12-d', '测试区i12', '1i12', 0, 1, '100000')");
		String a = addOrgan("区内单位" + System.nanoTime(), "1");
		jdbc.update("update SYS_ORGANIZATION set district_code = 'i12-d' where ORGAN_ID = ?", a);
		String list = SEARCH + "organSearch_multySelectListByDistrict.action";
		try {
			request(list, "organ.district.districtCode", "i12-d");
			assertEquals(a, ((List<Organ>) request.getAttribute("organList")).get(0).getOrganId());
			// a user of the sub-district: its own district's organs, never those of the district above
			jdbc.update("update SYS_USER set ORGAN_ID = ? where USER_ID = 'i4-u2'", a);
			login("lisi", "123");
			request(list);
			// With no district sent, the list falls back to the user's district and finds the one
			// organ there.
			assertEquals(1, ((List<?>) request.getAttribute("organList")).size());
			request(list, "organ.district.districtCode", "100000");
			// Asking for the district above the user's returns nothing.
			assertEquals(0, ((List<?>) request.getAttribute("organList")).size());
		} finally {
			jdbc.update("update SYS_USER set ORGAN_ID = '1' where USER_ID = 'i4-u2'");
			// Logs back in as admin so the cleanup and later tests run with full rights.
			admin();
			deleteOrgan(a);
			jdbc.update("delete from SYS_DISTRICT where district_code = 'i12-d'");
		}
	}

	@Test
	public void theSixTagsRenderTheirAutocompleteAndDialog() throws Exception {
		AbstractSelectionTagSupport[] tags = { new OrganSelectTag(), new OrganSelectByDistrictTag(), new OrganSelectByOrganTag(),
				new OrganMultySelectTag(), new OrganMultySelectByDistrictTag(), new OrganMultySelectByOrganTag() };
		String[] uris = { "autocomplete.action", "autocomplete_sub_district.action", "autocomplete_by_organ.action",
				"autocomplete.action", "autocomplete_sub_district.action", "autocomplete_by_organ.action" };
		// Tags and expected addresses are paired by index; single and multiple selection share the
		// same autocomplete address.
		for (int i = 0; i < tags.length; i++) {
			tags[i].setValueEl("organId");
			tags[i].setTextEl("organName");
			String html = render(tags[i]);
			// Every tag's HTML holds its autocomplete address and sends the typed text as
			// organ.organName.
			assertTrue(html, html.contains(SEARCH + uris[i]) && html.contains("organ.organName"));
		}
	}
}
