/*
 * Exercises the organ actions through the inherited request helper: the lazy trees, the paged
 * lists, add, edit, move, cancel, delete, Excel import, admin accounts and the list component.
 * Each test creates organs with unique nanoTime names via addOrgan and removes them with
 * deleteOrgan. Results are checked against view paths, JSON output and SYS_ORGANIZATION rows,
 * where LAYER encodes position in the tree, so a child's layer extends its parent's and a move
 * recomputes it.
 */
package com.dalvelia.platform.organization.organ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvelia.common.structure.tree.component.MifTreeNode;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collection;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Organs: the tree, the list, add/edit/move/delete/register, import, the admin accounts, the organ-list component (0xx-31 to 0xx-35, 0xx-40)
 */
public class OrganTest extends OrganTestSupport {

	/**
	 * Reads an organ's layer code.
	 */
	String layer(String id) {
		return jdbc.queryForObject("select layer from SYS_ORGANIZATION where ORGAN_ID = ?", String.class, id);
	}

	@Test
	public void lazyTree() throws Exception {
		String a = addOrgan("树单位" + System.nanoTime(), "1");
		// The tree action writes JSON to the response itself and returns no view.
		assertEquals(null, request(ORGAN + "tree.action"));
		assertTrue(response.getContentAsString().contains("\"id\":\"1\""));
		// Given an organ id, the tree lists that organ's children, here the new organ.
		request(ORGAN + "tree.action", "organ.organId", "1");
		assertTrue(response.getContentAsString().contains(a));
		request("/platform/organization/organ/organSearch_tree.action", "organ.organId", "1");
		assertTrue(response.getContentAsString().contains(a));
		request("/platform/organization/organ/organSearch_treeFromParent.action", "organ.organId", "1", "lazyLoad", "true");
		assertTrue(response.getContentAsString().contains(a));
		request("/platform/organization/organ/organSearch_dynamicTree.action", "organ.organId", "1");
		assertTrue(response.getContentAsString().contains("根单位"));
		// the nodes of a bean under each organ, with :organId of that organ, the bean's own nodes left as they are
		MifTreeNode node = new MifTreeNode();
		// The node's params hold a :organId placeholder to be filled with the id of the organ it
		// is shown under.
		node.getData().put("params", "organ.organId=:organId");
		((ConfigurableApplicationContext) context).getBeanFactory().registerSingleton("organNodes" + a, Arrays.asList(node));
		request("/platform/organization/organ/organSearch_dynamicTree.action", "organ.organId", "1", "nodes", "organNodes" + a);
		request("/platform/organization/organ/organSearch_dynamicTree.action", "organ.organId", a, "nodes", "organNodes" + a);
		// Under organ a the placeholder is filled with a's id.
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("organ.organId=" + a));
		// The registered node still holds the placeholder, so the action fills copies rather than
		// the bean's own nodes.
		assertEquals("organ.organId=:organId", node.getData().get("params"));
		deleteOrgan(a);
	}

	@Test
	public void pagedListWithSearch() throws Exception {
		String name = "列表单位" + System.nanoTime();
		String a = addOrgan(name, "1");
		assertEquals(VIEW + "organ_index.jsp", request(ORGAN + "index.action"));
		assertEquals(VIEW + "organ_list.jsp", request(ORGAN + "list.action", "organ.organName", name));
		assertEquals(1, ((Collection<?>) request.getAttribute("list")).size());
		assertEquals(VIEW + "organSearch_searchList.jsp",
				request("/platform/organization/organ/organSearch_searchList.action", "organ.organName", name));
		assertEquals(1, ((Collection<?>) request.getAttribute("list")).size());
		deleteOrgan(a);
	}

	@Test
	public void addEditMoveRegisterDelete() throws Exception {
		long n = System.nanoTime();
		assertEquals(VIEW + "organ_add.jsp", request(ORGAN + "add.action"));
		String a = addOrgan("上级单位" + n, "1");
		String b = addOrgan("下级单位" + n, a);
		// The child's layer starts with the parent's and is longer.
		assertTrue(layer(b).startsWith(layer(a)) && layer(b).length() > layer(a).length());
		// a parent with a child is kept
		request(ORGAN + "deleteing.action", "organ.organId", a);
		// The parent is refused deletion while it has a child.
		assertTrue(stack.findValue("actionMessages").toString().contains("下存在子组织机构或用户与岗位信息，不能删除！"));

		assertEquals(VIEW + "organ_edit.jsp", request(ORGAN + "edit.action", "organ.organId", b));
		// edit: rename and move under the root, which re-layers it
		assertEquals(VIEW + "organ_district.jsp", request(ORGAN + "editing.action", "organ.organId", b, "organ.organName", "改名单位" + n,
				"organ.district.districtCode", "100000", "organ.industry.industryCode", "0", "organ.parentOrgan.organId", "1"));
		assertEquals("1", jdbc.queryForObject("select parent_organ from SYS_ORGANIZATION where ORGAN_ID = ?", String.class, b));
		// Moved under the root, b becomes a's sibling, so its new layer is as long as a's.
		assertEquals(layer(a).length(), layer(b).length());
		// The organ's department shares its id and takes the new name.
		assertEquals("改名单位" + n, jdbc.queryForObject("select DEPARTMENT_NAME from SYS_DEPARTMENT where DEPARTMENT_ID = ?", String.class, b));

		request(ORGAN + "availing.action", "organ.organId", b);
		// Cancelling sets the organ's logout status, shown as DISABLE in the detail below.
		assertTrue(stack.findValue("actionMessages").toString().contains("注销成功"));
		// an organ that is gone (deleted meanwhile) is answered with the failure
		request(ORGAN + "availing.action", "organ.organId", "无此单位" + n);
		assertTrue(stack.findValue("actionMessages").toString().contains("失败"));
		assertEquals(VIEW + "organ_detail.jsp", request(ORGAN + "detail.action", "organ.organId", b));
		assertEquals("DISABLE", String.valueOf(stack.findValue("organ.logoutStatus")));

		deleteOrgan(b);
		deleteOrgan(a);
		assertEquals(0, jdbc.queryForObject("select count(*) from SYS_ORGANIZATION where ORGAN_ID in (?, ?)", Integer.class, a, b).intValue());
	}

	@Test
	public void deletedOrgansDepartmentLeavesTheDepartmentAutocomplete() throws Exception {
		String name = "删除单位" + System.nanoTime();
		String a = addOrgan(name, "1");
		request(ORGAN + "deleteing.action", "organ.organId", a);
		try {
			request("/platform/organization/department/autocompletes.action", "department.departmentName", name);
			assertEquals(200, response.getStatus());
			// The deleted organ's department is left out: the address answers 200 with an empty
			// JSON array.
			assertEquals("[]", response.getContentAsString());
		} finally {
			// Removes the department row that the organ's deletion leaves behind.
			jdbc.update("delete from SYS_DEPARTMENT where DEPARTMENT_ID = ?", a);
		}
	}

	@Test
	public void emptyNameIsAnsweredWithTheCodesMessage() throws Exception {
		assertEquals(VIEW + "organ_add.jsp", request(ORGAN + "adding.action", "organ.organName", "",
				"organ.district.districtCode", "100000"));
		// An empty name returns to the add view with a message naming the field.
		assertTrue(stack.findValue("actionMessages").toString().contains("organ.organName不能为空"));
	}

	@Test
	public void importFromExcel() throws Exception {
		long n = System.nanoTime();
		assertEquals(VIEW + "organ_imp.jsp", request(ORGAN + "imp.action"));
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet();
		// Row 0 is a header; data starts at row 1.
		sheet.createRow(0).createCell(0).setCellValue("机构名称");
		// Each row holds a name, a number and a parent name; the second row's parent is the first
		// row, so the parent must be imported first.
		Object[][] rows = { { "导入上级" + n, 1, "根单位" }, { "导入下级" + n, 2, "导入上级" + n } };
		for (int i = 0; i < rows.length; i++) {
			HSSFRow row = sheet.createRow(i + 1);
			row.createCell(0).setCellValue((String) rows[i][0]);
			row.createCell(2).setCellValue((Integer) rows[i][1]);
			row.createCell(3).setCellValue("1");
			row.createCell(4).setCellValue("100000");
			// Column 7 holds the parent organ's name.
			row.createCell(7).setCellValue((String) rows[i][2]);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		// Multipart upload: the "file" parameter gets a file name and the workbook bytes.
		files.put("file", new Object[] { "organs.xls", out.toByteArray() });
		assertEquals(VIEW + "organ_imp.jsp", request(ORGAN + "importing.action"));
		// The import reports a single success message.
		assertEquals("[导入成功]", request.getAttribute("messages").toString());
		String parent = jdbc.queryForObject("select ORGAN_ID from SYS_ORGANIZATION where ORGAN_NAME = ?", String.class, "导入上级" + n);
		String child = jdbc.queryForObject("select ORGAN_ID from SYS_ORGANIZATION where ORGAN_NAME = ?", String.class, "导入下级" + n);
		assertEquals(parent, jdbc.queryForObject("select parent_organ from SYS_ORGANIZATION where ORGAN_ID = ?", String.class, child));
		// the parent named in the sheet has an id like any organ's, so its admin account SYSTEM_<id> fits
		assertEquals(32, parent.length());
		deleteOrgan(child);
		deleteOrgan(parent);
	}

	@Test
	public void organAdminAccounts() throws Exception {
		String a = addOrgan("账号单位" + System.nanoTime(), "1");
		assertEquals(VIEW + "organ_init.jsp", request(ORGAN + "init.action", "ids", a));
		assertEquals(1, ((Collection<?>) request.getAttribute("organs")).size());
		// The postfix is used in naming the admin accounts created for the listed organs.
		request(ORGAN + "initing.action", "organIds", a, "postfix", "管理员");
		// This action reports success as the string "true", not a boolean.
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("\"success\":\"true\""));
		assertEquals(1, jdbc.queryForObject("select count(*) from SYS_USER where USER_ID = ?", Integer.class, "SYSTEM_" + a).intValue());
		deleteOrgan(a);
	}

	@Test
	public void organListComponent() throws Exception {
		String name = "组件单位" + System.nanoTime();
		String a = addOrgan(name, "1");
		// A page size of 100 keeps the new organ on the first page of the component's list.
		request("/platform/organization/organ/organ_list.component", "_pageSize", "100");
		String html = request.getAttribute("html").toString();
		assertTrue(html, html.contains(name) && html.contains("/platform/organization/organ/organ_detail.action?organ.organId=" + a));
		deleteOrgan(a);
	}
}
