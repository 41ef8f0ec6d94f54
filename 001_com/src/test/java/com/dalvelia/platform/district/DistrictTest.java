/*
 * Drives the district module as a logged-in administrator, mostly through its action URLs. Each
 * test sends a request and checks the returned view path, the JSON in the response, the request or
 * value-stack attributes, or the SYS_DISTRICT rows read back through jdbc. Some tests also render
 * the district JSP tags directly or call DistrictService. The district tree is served from a
 * cache, so tests that change rows call refresh before reading the tree, and again at the end so
 * later tests see the table as it was.
 */
package com.dalvelia.platform.district;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvelia.common.structure.tree.component.MifTreeNode;
import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.district.service.DistrictService;
import com.dalvelia.platform.district.service.DistrictServiceImp;
import com.dalvelia.platform.district.tag.DistrictLevelTextTag;
import com.dalvelia.platform.district.tag.DistrictSelectTag;
import com.dalvelia.platform.industry.service.IndustryService;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.raldaria.framework.persistent.proxy.PersistDAOProxy;

import java.util.Collection;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Districts and industries
 */
public class DistrictTest extends PlatformTestSupport {

	/**
	 * Prefix of every JSP the district actions forward to; the admin actions return it plus the
	 * page name.
	 */
	private static final String VIEW = "/platform/district/borderlayout/view/";

	/**
	 * Logs in before every test, so each action runs with the administrator's session and own
	 * district.
	 */
	@Before
	public void loginAdmin() throws Exception {
		login("admin", "admin");
	}

	@Test
	public void adminFrame() throws Exception {
		assertEquals(VIEW + "index.jsp", request("/platform/district/district_index.action"));
	}

	/**
	 * The tree action returns a JSON array whose first node is the administrator's own district,
	 * the root named 全国.
	 */
	@Test
	public void subtreeJsonOfOwnDistrict() throws Exception {
		request("/platform/district/district_tree.action");
		assertTrue(response.getContentAsString().startsWith("[{\"property\":{\"name\":\"全国\"}"));
	}

	/**
	 * Autocomplete matches by the start of the name and returns text/value pairs, here the root
	 * name and its code 100000.
	 */
	@Test
	public void autocompleteByName() throws Exception {
		request("/platform/district/district_autocomplete.action", "district.districtName", "全");
		assertTrue(response.getContentAsString().contains("\"text\":\"全国\""));
		assertTrue(response.getContentAsString().contains("\"value\":\"100000\""));
	}

	/**
	 * Searching by the exact root name finds one row, and totalRows agrees with the list size.
	 */
	@Test
	public void listWithSearch() throws Exception {
		assertEquals(VIEW + "list.jsp", request("/platform/district/district_list.action", "district.districtName", "全国"));
		assertEquals(1, ((Collection<?>) request.getAttribute("list")).size());
		assertEquals(1, request.getAttribute("totalRows"));
	}

	/**
	 * Covers the full lifecycle of one district under the root, then deletes it, so the table ends
	 * as it began.
	 */
	@Test
	public void addViewEditDeleteAndRefresh() throws Exception {
		// Gives a six-character code that is unlikely to clash, such as "912345" when the clock
		// ends in ...12345.
		String code = "9" + System.currentTimeMillis() % 100000;
		// Opening the add page with a parent code only forwards to add.jsp and saves nothing.
		assertEquals(VIEW + "add.jsp", request("/platform/district/district_add.action", "district.pid.districtCode", "100000"));
		assertEquals("/platform/district/district_index.action", request("/platform/district/district_adding.action",
				"district.pid.districtCode", "100000", "district.districtCode", code, "district.districtName", "测试市",
				"district.sort", "9", "district.dataState", "USE"));
		// A district saved directly under the root gets a layer value whose first character is 1.
		assertEquals("1", jdbc.queryForObject("select layer from SYS_DISTRICT where district_code = ?", String.class, code).substring(0, 1));
		request("/platform/district/district_list.action", "district.districtName", "测试市");
		assertEquals(1, ((Collection<?>) request.getAttribute("list")).size());

		// The detail page puts the district on the value stack with its parent loaded, so getPid()
		// gives the root's code.
		assertEquals(VIEW + "detail.jsp", request("/platform/district/district_detail.action", "district.districtCode", code));
		assertEquals("100000", ((District) stack.findValue("district")).getPid().getDistrictCode());
		assertEquals(VIEW + "edit.jsp", request("/platform/district/district_edit.action", "district.districtCode", code));
		// The edit submits only the code, name and sort; the new name must then be in the row.
		request("/platform/district/district_editing.action", "district.districtCode", code, "district.districtName", "测试县",
				"district.sort", "8");
		assertEquals("测试县", jdbc.queryForObject("select district_name from SYS_DISTRICT where district_code = ?", String.class, code));

		// The tree is cached, so the new district appears in the tree JSON only after refreshing.
		request("/platform/district/district_refreshing.action");
		request("/platform/district/district_tree.action");
		assertTrue(response.getContentAsString().contains("\"id\":\"" + code + "\""));

		assertEquals("/platform/district/district_index.action", request("/platform/district/district_deleteing.action",
				"district.districtCode", code));
		// A successful delete leaves one action message and redirects to the index.
		assertEquals("删除成功", ((Collection<?>) stack.findValue("actionMessages")).iterator().next());
		assertEquals(0, jdbc.queryForObject("select count(*) from SYS_DISTRICT where district_code = ?", Integer.class, code).intValue());
		// Rebuilds the cached tree so later tests do not see the deleted district.
		context.getBean(DistrictService.class).refresh();
	}

	/**
	 * The whole-tree action writes every node with its code under data.id, starting from the root
	 * 100000.
	 */
	@Test
	public void wholeTreeJson() throws Exception {
		request("/platform/district/treeAll.action");
		assertTrue(response.getContentAsString().contains("\"data\":{\"id\":\"100000\"}"));
	}

	/**
	 * Extra nodes can be attached to the lazily built tree by giving the name of a bean that holds
	 * a list of tree nodes.
	 */
	@Test
	public void lazyTreeWithAttachedNodes() throws Exception {
		MifTreeNode organs = new MifTreeNode();
		organs.setName("单位");
		ConfigurableListableBeanFactory beans = ((ConfigurableApplicationContext) context).getBeanFactory();
		// Registers the bean once only: Spring refuses to register a singleton under a name
		// already in use, and the context outlives one test.
		if (!beans.containsSingleton("test.districtNodes")) {
			beans.registerSingleton("test.districtNodes", Collections.singletonList(organs));
		}
		request("/platform/district/search_tree.action", "nodes", "test.districtNodes");
		// The attached node must appear inside a children array after the root node.
		assertTrue(response.getContentAsString().matches(".*\"name\":\"全国\".*\"children\":\\[.*\"name\":\"单位\".*"));
	}

	/**
	 * Each popup action forwards to its own JSP.
	 */
	@Test
	public void selectPopups() throws Exception {
		assertEquals(VIEW + "singleSelect.jsp", request("/platform/district/district_singleSelect.action"));
		assertEquals(VIEW + "singleSelectChild.jsp", request("/platform/district/search_singleSelectChild.action"));
		assertEquals(VIEW + "multiSelect.jsp", request("/platform/district/search_multiSelect.action"));
		assertEquals(VIEW + "multiSelectChild.jsp", request("/platform/district/search_multiSelectChild.action"));
	}

	/**
	 * Renders the select tag on its own and checks the HTML it writes.
	 */
	@Test
	public void selectTagOpensThePopupAndCompletesByName() throws Exception {
		DistrictSelectTag tag = new DistrictSelectTag();
		tag.setTextEl("districtName");
		tag.setValueEl("district.districtCode");
		tag.setValue("100000");
		String html = render(tag);
		// The select tag opens the single-select popup in a new window.
		assertTrue(html.contains("window.open('/platform/district/district_singleSelect.action', '', 'width=230,"));
		// Typing in the tag calls the autocomplete action with the typed name.
		assertTrue(html.contains("fetch('/platform/district/district_autocomplete.action?district.districtName='"));
		// The hidden input takes its id and name from valueEl and starts with the given value.
		assertTrue(html.contains("id=\"district.districtCode\" name=\"district.districtCode\" value=\"100000\""));
	}

	/**
	 * The level text is the last character of the district name, so "浙江省" gives "省".
	 */
	@Test
	public void levelTextIsTheLastCharacter() throws Exception {
		DistrictLevelTextTag tag = new DistrictLevelTextTag();
		District district = new District();
		district.setDistrictName("浙江省");
		tag.setDistrict(district);
		assertEquals("省", render(tag).trim());
	}

	/**
	 * Calls the service API directly, without going through an action.
	 */
	@Test
	public void districtApiOfOrgans() throws Exception {
		DistrictService districtService = context.getBean(DistrictService.class);
		// Organ 1's district tree has the root 100000 as its root node.
		assertEquals("100000", districtService.getDistrictTreeByOrgan("1").getRootNode().getId());
		Organ organ = new Organ();
		organ.setDistrict(districtService.get("100000"));
		District unknown = new District();
		unknown.setDistrictCode("none");
		// A district code that is not in the tree falls back to the organ's own district.
		assertEquals("100000", districtService.getDistrict(unknown, organ).getDistrictCode());
		assertNull(districtService.getDistrictTreeByDistrict("100000").find("none"));
		// a service whose tree is not built yet builds it for the first look-up
		DistrictServiceImp started = new DistrictServiceImp();
		started.setPersistProxy(context.getBean("persistProxy", PersistDAOProxy.class));
		assertEquals("100000", started.getDistrict(unknown, organ).getDistrictCode());
	}

	/**
	 * A district saved with an empty sort must still be in the tree.
	 */
	@Test
	public void districtWithoutSortStaysInTheTree() throws Exception {
		// Two districts share a random prefix, ending in 1 and 2, so cleanup can remove both with
		// one LIKE pattern.
		String code = "8" + System.currentTimeMillis() % 100000;
		try {
			request("/platform/district/district_adding.action", "district.pid.districtCode", "100000", "district.districtCode", code + "1",
					"district.districtName", "甲市", "district.sort", "1", "district.dataState", "USE");
			request("/platform/district/district_adding.action", "district.pid.districtCode", "100000", "district.districtCode", code + "2",
					"district.districtName", "乙市", "district.sort", "", "district.dataState", "USE");
			assertEquals("/platform/district/district_index.action", request("/platform/district/district_refreshing.action"));
			request("/platform/district/district_tree.action");
			// After a refresh, the district with no sort comes before the one with sort 1 in the
			// tree JSON.
			assertTrue(response.getContentAsString().matches(".*\"id\":\"" + code + "2\".*\"id\":\"" + code + "1\".*"));
		} finally {
			// The "_" in the pattern matches exactly one character, so only the two districts
			// added here are deleted.
			jdbc.update("delete from SYS_DISTRICT where district_code like ?", code + "_");
			context.getBean(DistrictService.class).refresh();
		}
	}

	/**
	 * The first industry in the service's list is the one named 未分类.
	 */
	@Test
	public void industryList() throws Exception {
		assertEquals("未分类", context.getBean(IndustryService.class).getIndustryList().get(0).getIndustryName());
	}
}
