/*
 * Checks the organ pickers from two sides: the JSON addresses behind the autocomplete and dialog
 * lists, and the HTML that the six selection tags render. The first test adds an organ a and a
 * child b. b's name contains a's name, so a search by a's name can find both. Each address is then
 * asked with that name, or with a parent or district. The second test renders each tag and matches
 * it by index against the autocomplete address it must point at.
 */
package com.dalvelia.platform.organization.organ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvelia.platform.organization.organ.tag.OrganMultySelectByDistrictTag;
import com.dalvelia.platform.organization.organ.tag.OrganMultySelectByOrganTag;
import com.dalvelia.platform.organization.organ.tag.OrganMultySelectTag;
import com.dalvelia.platform.organization.organ.tag.OrganSelectByDistrictTag;
import com.dalvelia.platform.organization.organ.tag.OrganSelectByOrganTag;
import com.dalvelia.platform.organization.organ.tag.OrganSelectTag;
import com.dalvelia.platform.ui.tag.AbstractSelectionTagSupport;

import java.util.Collection;

import org.junit.Test;

/**
 * The organ pickers: autocomplete by typed name, the select dialogs and the six tags (0xx-36)
 */
public class OrganPickerTest extends OrganTestSupport {

	/**
	 * Namespace shared by the organ search addresses and the tags; the tag test checks for it in
	 * rendered HTML.
	 */
	static final String SEARCH = "/platform/organization/organ/";

	@Test
	public void pickersFindOrgansByTypedName() throws Exception {
		String name = "选择单位" + System.nanoTime();
		String a = addOrgan(name, "1");
		// Prefixing the child's name with the parent's makes a search by `name` reach both. The
		// dialog lists at 160 and 164 expect exactly 2.
		String b = addOrgan("下级" + name, a);
		// the tags' autocomplete addresses
		request(SEARCH + "autocomplete.action", "organ.organName", name);
		// No closing brace follows the value here, so the entry may carry more fields after it.
		assertTrue(response.getContentAsString().contains("{\"text\":\"" + name + "\",\"value\":\"" + a + "\""));
		request(SEARCH + "autocomplete_by_organ.action", "organ.organName", name, "organ.parentOrgan.organId", a);
		// Limited to organs under a: b must appear, while a's quoted id must not.
		assertTrue(response.getContentAsString().contains(b) && !response.getContentAsString().contains("\"" + a + "\""));
		// Searches under district "100000", the district both organs were added with.
		request(SEARCH + "autocomplete_sub_district.action", "organ.organName", name, "organ.district.districtCode", "100000");
		assertTrue(response.getContentAsString().contains(b));
		request(SEARCH + "organ_autocomplete.action", "organ.organName", name);
		// Here the brace closes right after the value, so this address returns entries with just
		// text and value.
		assertTrue(response.getContentAsString().contains("{\"text\":\"" + name + "\",\"value\":\"" + a + "\"}"));
		request(SEARCH + "organSearch_jsonByDistrict.action", "id", "100000");
		assertTrue(response.getContentAsString().contains("\"text\":\"" + name + "\""));
		// the dialogs: a .component shell with the list in a frame, and the lists
		request(SEARCH + "select.component");
		// The .component request puts its HTML in the "html" attribute; it must refer to the
		// select list action.
		assertTrue(request.getAttribute("html").toString().contains("organSearch_select.action"));
		assertEquals(VIEW + "organSearch_select.jsp", request(SEARCH + "organSearch_select.action", "organ.organName", name));
		assertEquals(2, ((Collection<?>) request.getAttribute("organList")).size());
		assertEquals(VIEW + "organSearch_multySelectListByDistrict.jsp",
				request(SEARCH + "organSearch_multySelectListByDistrict.action", "organ.organName", name));
		// The multi-select list sets multySelect to Boolean true, not a string.
		assertEquals(true, request.getAttribute("multySelect"));
		assertEquals(2, ((Collection<?>) request.getAttribute("organList")).size());
		assertEquals(VIEW + "organSearch_multySelect.jsp", request(SEARCH + "organSearch_multySelect.action"));
		// The child goes first, because OrganTest shows that deleting an organ with a child is
		// refused.
		deleteOrgan(b);
		deleteOrgan(a);
	}

	@Test
	public void theSixTagsRenderTheirAutocompleteAndDialog() throws Exception {
		// The tags pair by index with the uris at 174. A single tag and its multi counterpart
		// share the same autocomplete address.
		AbstractSelectionTagSupport[] tags = { new OrganSelectTag(), new OrganSelectByDistrictTag(), new OrganSelectByOrganTag(),
				new OrganMultySelectTag(), new OrganMultySelectByDistrictTag(), new OrganMultySelectByOrganTag() };
		String[] uris = { "autocomplete.action", "autocomplete_sub_district.action", "autocomplete_by_organ.action",
				"autocomplete.action", "autocomplete_sub_district.action", "autocomplete_by_organ.action" };
		for (int i = 0; i < tags.length; i++) {
			// The value and text expressions are set before rendering.
			tags[i].setValueEl("organId");
			tags[i].setTextEl("organName");
			String html = render(tags[i]);
			// The rendered HTML is the failure message. Each tag must name its address and the
			// organ.organName search field.
			assertTrue(html, html.contains(SEARCH + uris[i]) && html.contains("organ.organName"));
		}
	}
}
