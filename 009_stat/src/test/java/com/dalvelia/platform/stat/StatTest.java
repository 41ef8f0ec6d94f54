/*
 * Checks the statistics pages against a small fixture. District i9t-d1 sits under root 100000 and
 * holds organ i9t-o1 of type 1, whose parent is organ 1. That organ has one department and two
 * persons, of whom only i9t-u1 has an account, plus a key-part receipt it shares with organ 1.
 * rows clears leftovers, inserts the fixture and logs in as admin, and clean deletes the fixture
 * again after each test. Tests read HTML fragments and DTO lists from request attributes, and
 * export data from resultData on the value stack. Before substring checks, whitespace is stripped
 * from the HTML. Tests that change shared rows restore them in finally.
 */
package com.dalvelia.platform.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.stat.dto.StatFrameworkDistrictDto;
import com.dalvelia.platform.stat.dto.StatFrameworkOrganDto;
import com.dalvelia.platform.stat.model.ComplexStatCfg;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Statistics: dashboard, district overview, cross tables, district and organ breakdowns with their Excel data,
 * organ detail, the stat-view configuration (0xx-54 to 0xx-60)
 */
@SuppressWarnings("unchecked")
public class StatTest extends PlatformTestSupport {

	/**
	 * Common prefix of the view paths the stat actions return.
	 */
	private static final String PAGES = "/platform/stat/borderlayout/view/statFramework_";

	/** a sub-district of the root with one organ: one department, two persons, one account; the organ shares a key part with organ '1' */
	@Before
	public void rows() throws Exception {
		clean();
		// The layer starts with '1', like the root's other children, so queries matching layer
		// like '1%' include this district.
		jdbc.update("insert into SYS_DISTRICT (district_code, district_name, layer, sort, data_state, pid) values ('i9t-d1', '测试区', '1i9t1', 0, 1, '100000')");
		jdbc.update("insert into SYS_ORGANIZATION (ORGAN_ID, ORGAN_NAME, layer, ORGAN_TYPE, logout_status, data_state, order_no, district_code, industry_code, parent_organ)"
				+ " values ('i9t-o1', '测试单位i9t', '0001i9t', 1, 1, 1, 0, 'i9t-d1', '0', '1')");
		jdbc.update("insert into SYS_DEPARTMENT (DEPARTMENT_ID, DEPARTMENT_NAME, LAYER, ORDER_NO, DATA_STATE, ORGAN_ID) values ('i9t-dep1', '测试部门', '0001', 0, 1, 'i9t-o1')");
		jdbc.update("insert into SYS_USER (USER_ID, USER_NAME, PASSWORD, STATUS, DATA_STATE, ORGAN_ID) values ('i9t-u1', 'i9t-u1', 'cGFzcw==', 1, 1, 'i9t-o1')");
		for (String id : new String[] { "i9t-u1", "i9t-u2" }) {
			// Only i9t-u1 gets a USER_ID; i9t-u2 is stored with null, the person without an
			// account.
			jdbc.update("insert into SYS_USER_INFO (USER_INFO_ID, NAME, DATA_STATE, ORDER_NO, USER_ID, ORGAN_ID, DEPARTMENT_ID) values (?, ?, 1, 0, ?, 'i9t-o1', 'i9t-dep1')",
					id, id, "i9t-u1".equals(id) ? id : null);
		}
		// Both the test organ and organ '1' receive key part i9t-kp.
		jdbc.update("insert into bm_key_part_receive (key_part_id, receive_organ_id) values ('i9t-kp', 'i9t-o1'), ('i9t-kp', '1')");
		login("admin", "admin");
	}

	@After
	public void clean() {
		// Rows are deleted from key-part receipts and persons up through users, departments and
		// organs to districts.
		jdbc.update("delete from bm_key_part_receive where key_part_id like 'i9t-%'");
		jdbc.update("delete from SYS_USER_INFO where USER_INFO_ID like 'i9t-%'");
		jdbc.update("delete from SYS_USER where USER_ID like 'i9t-%'");
		jdbc.update("delete from SYS_DEPARTMENT where DEPARTMENT_ID like 'i9t-%'");
		jdbc.update("delete from SYS_ORGANIZATION where ORGAN_ID like 'i9t-%'");
		jdbc.update("delete from SYS_DISTRICT where district_code like 'i9t-%'");
	}

	@Test
	public void dashboardWidgets() throws Exception {
		// touchStat writes JSON to the response itself, so no view is returned. The body must be a
		// single simpleTables01 array whose text mentions organs.
		assertNull(request("/platform/stat/statFramework_touchStat.action"));
		assertTrue(response.getContentAsString().matches("\\{\"simpleTables01\":\\[\".*单位.*\"\\]\\}"));
	}

	@Test
	public void districtOverviewOfALeafShowsParentAndSiblings() throws Exception {
		assertEquals(PAGES + "districtView.jsp", request("/platform/stat/statFramework_districtView.action", "district.districtCode", "i9t-d1"));
		// The cell "2" is the test district's two persons.
		assertTrue(request.getAttribute("simpleTables").toString().contains("<td>2</td>"));
		// For a leaf district, the list starts with its parent, the root 100000, and the parent
		// district is also set as fDistrict.
		assertEquals("100000", ((StatFrameworkDistrictDto) ((List<?>) request.getAttribute("districtList")).get(0)).getDistrictCode());
		assertNotNull(request.getAttribute("fDistrict"));
	}

	@Test
	public void userOfASubDistrictIsKeptFromAnotherBranch() throws Exception {
		// Adds a neighbour district i9t-d2 as a second branch under the root.
		jdbc.update("insert into SYS_DISTRICT (district_code, district_name, layer, sort, data_state, pid) values ('i9t-d2', '邻区', '1i9t2', 0, 1, '100000')");
		jdbc.update("insert into SYS_DEPARTMENT (DEPARTMENT_ID, DEPARTMENT_NAME, LAYER, ORDER_NO, DATA_STATE, ORGAN_ID) values ('i9t-o1', '测试单位i9t', '0001', 0, 1, 'i9t-o1')");
		// Moves the existing user i4-u2 into the test organ for the duration of this test.
		jdbc.update("update SYS_USER set ORGAN_ID = 'i9t-o1' where USER_ID = 'i4-u2'");
		try {
			login("lisi", "123");
			request("/platform/stat/statFramework_districtView.action", "district.districtCode", "i9t-d2");
			// Although lisi asks for the neighbour district, the page shows that user's own
			// district i9t-d1.
			assertEquals("i9t-d1", ((District) request.getAttribute("district")).getDistrictCode());
		} finally {
			jdbc.update("update SYS_USER set ORGAN_ID = '1' where USER_ID = 'i4-u2'");
		}
	}

	@Test
	public void crossTables() throws Exception {
		assertEquals(PAGES + "districtStat.jsp", request("/platform/stat/statFramework_districtStat.action", "district.districtCode", "i9t-d1"));
		// organ type 1, own district; its person with an account, the other without; its one account not bound to a key
		assertTrue(request.getAttribute("complexTables").toString().replaceAll("\\s", "").contains("<td>保密局</td><td>1</td><td>0</td>"));
		assertTrue(request.getAttribute("complexTables01").toString().replaceAll("\\s", "").contains("<td>无账号</td><td>1</td><td>0</td>"));
		assertTrue(request.getAttribute("complexTables02").toString().replaceAll("\\s", "").contains("<td>未绑定UKey</td><td>1</td><td>0</td>"));
	}

	@Test
	public void districtBreakdownAndItsExcelData() throws Exception {
		assertEquals(PAGES + "districtList.jsp", request("/platform/stat/statFramework_districtList.action"));
		List<StatFrameworkDistrictDto> districts = (List<StatFrameworkDistrictDto>) request.getAttribute("districtDtoList");
		// Column 0 starts with a header cell, so the district at list index row is found at column
		// index row + 1.
		int row = indexOf(districts, "i9t-d1");
		String[] column = ((List<String[]>) request.getAttribute("districtListTables")).get(0);
		assertEquals("<td>1</td>", column[row + 1]);
		int total = jdbc.queryForObject("select count(*) from sys_organization o join sys_district d on d.district_code = o.district_code"
				+ " where o.data_state = 1 and d.layer like '1%'", Integer.class);
		// The cell at index districts.size() belongs to the list's last entry and must equal the
		// count of live organs in districts whose layer starts with '1'.
		assertEquals("<td>" + total + "</td>", column[districts.size()].trim());

		assertEquals(PAGES + "export_districtList.jsp", request("/platform/stat/statFramework_export_districtList.action"));
		// The export holds the same column as plain strings without td tags: the header text, then
		// the values in the same positions.
		List<String> excel = ((List<List<String>>) ((Map<?, ?>) stack.findValue("resultData")).get("districtListTables")).get(0);
		assertEquals("单位数", excel.get(0));
		assertEquals("1", excel.get(row + 1));
		assertEquals(String.valueOf(total), excel.get(districts.size()));
	}

	@Test
	public void organBreakdownAndItsExcelData() throws Exception {
		assertEquals(PAGES + "organList.jsp", request("/platform/stat/statFramework_organList.action", "organName", "i9t"));
		List<StatFrameworkOrganDto> organs = (List<StatFrameworkOrganDto>) request.getAttribute("organDtoList");
		assertEquals("i9t-o1", organs.get(0).getOrganId());
		assertEquals(1, organs.size());
		// Entry 2 of the first table holds the test organ's three counts: 1 department, 2 persons,
		// 1 account.
		assertEquals("<td>1</td><td>2</td><td>1</td>", ((List<String[]>) request.getAttribute("organListTables")).get(0)[2].trim());

		assertEquals(PAGES + "export_Organ.jsp", request("/platform/stat/statFramework_export_Organ.action"));
		Map<?, ?> data = (Map<?, ?>) stack.findValue("resultData");
		int row = 0;
		// The export has no name filter and may list other organs, so the test organ's index is
		// searched. A missing organ ends in IndexOutOfBoundsException.
		while (!"i9t-o1".equals(((List<StatFrameworkOrganDto>) data.get("organDtoList")).get(row).getOrganId())) {
			row++;
		}
		List<String> cells = ((List<List<String>>) data.get("listHeads2_List")).get(0);
		assertEquals("部门数", cells.get(0));
		// After a three-cell head, each organ takes three cells, so index row spans 3(row+1) up to
		// 3(row+2); row 0 gives cells 3 to 5.
		assertEquals("[1, 2, 1]", cells.subList(3 * (row + 1), 3 * (row + 2)).toString());
	}

	@Test
	public void organDetail() throws Exception {
		assertEquals(PAGES + "organDetail.jsp", request("/platform/stat/statFramework_organDetail.action", "organId", "i9t-o1"));
		String html = request.getAttribute("fashionTables").toString().replaceAll("\\s", "");
		// The detail table must show the organ name and a persons row with the count 2.
		assertTrue(html.contains("测试单位i9t") && html.contains("<td>人员</td><td>2</td>"));
	}

	@Test
	public void statViewConfiguration() throws Exception {
		assertEquals(PAGES + "cfgList.jsp", request("/platform/stat/statFramework_cfgList.action", "complexStatCfg.title", "人员账号"));
		ComplexStatCfg cfg = ((List<ComplexStatCfg>) request.getAttribute("cfgList")).get(0);
		// Filtering by title must find the person-account view first.
		assertEquals("stat.personAccountTable", cfg.getViewId());
		try {
			assertEquals("/platform/stat/statFramework_cfgList.action",
					request("/platform/stat/statFramework_cfgToggling.action", "complexStatCfg.viewId", cfg.getViewId()));
			// Toggling flips enable between 0 and 1, so the stored value must be 1 minus the old
			// one; finally writes the old value back.
			assertEquals(1 - cfg.getEnable(), jdbc.queryForObject("select enable from SYS_COMPLEX_STAT_CFG where VIEW_ID = ?", Integer.class, cfg.getViewId()).intValue());
		} finally {
			jdbc.update("update SYS_COMPLEX_STAT_CFG set enable = ? where VIEW_ID = ?", cfg.getEnable(), cfg.getViewId());
		}
	}

	@Test
	public void closedViewLeavesTheCrossTables() throws Exception {
		String toggle = "/platform/stat/statFramework_cfgToggling.action", stat = "/platform/stat/statFramework_districtStat.action";
		// Toggling the account-UKey view once switches it off, which empties complexTables02 while
		// complexTables01 keeps its single table.
		request(toggle, "complexStatCfg.viewId", "stat.accountUkeyTable");
		try {
			request(stat);
			assertEquals(0, ((List<?>) request.getAttribute("complexTables02")).size());
			assertEquals(1, ((List<?>) request.getAttribute("complexTables01")).size());
		} finally {
			// A second toggle switches it back on, after which complexTables02 again holds one
			// table.
			request(toggle, "complexStatCfg.viewId", "stat.accountUkeyTable");
		}
		request(stat);
		assertEquals(1, ((List<?>) request.getAttribute("complexTables02")).size());
	}

	/**
	 * Linear search for a district code; if the code is absent, the AssertionError carries it so
	 * the failure names the district.
	 */
	private int indexOf(List<StatFrameworkDistrictDto> districts, String code) {
		for (int i = 0; i < districts.size(); i++) {
			if (code.equals(districts.get(i).getDistrictCode())) {
				return i;
			}
		}
		throw new AssertionError(code);
	}
}
