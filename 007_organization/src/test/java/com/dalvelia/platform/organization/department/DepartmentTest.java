/*
 * Exercises the department actions as admin through the inherited request helper, checking view
 * paths, request and value-stack attributes, and SYS_DEPARTMENT rows read with jdbc. Names carry a
 * System.nanoTime() suffix, and add() finds the new id by name, so rows left from earlier runs do
 * not break the lookup. Editing can re-parent a department, which recomputes its LAYER, while
 * deletion only sets DATA_STATE to 0 and keeps the row. The pickers are checked through their
 * actions and by rendering the select tag directly.
 */
package com.dalvelia.platform.organization.department;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.organization.department.tag.DepartmentSelectTag;

import java.util.Collection;
import java.util.List;

import org.junit.Test;

/**
 * Departments: tree, add, edit, delete, sub-departments, detail, the pickers (0xx-41 to 0xx-43)
 */
public class DepartmentTest extends PlatformTestSupport {

	/**
	 * Every department view checked here lives under this path.
	 */
	private static final String VIEW = "/platform/organization/department/borderlayout/view/";

	/**
	 * Posts the add form, expects the index view back, and returns the generated id;
	 * queryForObject fails unless exactly one row has the name, which is why callers pass unique
	 * names.
	 */
	private String add(String name, String parentId) throws Exception {
		String page = request("/platform/organization/department/department_adding.action", "department.departmentName", name,
				"department.parent.departmentId", parentId);
		assertEquals(VIEW + "department_index.jsp", page);
		return jdbc.queryForObject("select DEPARTMENT_ID from SYS_DEPARTMENT where DEPARTMENT_NAME = ?", String.class, name);
	}

	@Test
	public void tree() throws Exception {
		login("admin", "admin");
		request("/platform/organization/department/department_tree.action");
		// The tree's JSON contains the root department, whose id is "1".
		assertTrue(response.getContentAsString().contains("\"id\":\"1\""));
		request("/platform/department/department_treeOfOrgan.action", "organ.organId", "1");
		assertTrue(response.getContentAsString().contains("根单位"));
	}

	@Test
	public void addEditDetailDelete() throws Exception {
		login("admin", "admin");
		assertEquals(VIEW + "department_index.jsp", request("/platform/organization/department/department_index.action"));
		assertEquals(VIEW + "department_add.jsp", request("/platform/organization/department/department_add.action"));
		String name = "部门" + System.nanoTime();
		String id = add(name, "1");
		String child = add(name + "下级", id);

		request("/platform/organization/department/department_list.action", "department.departmentName", name);
		// Both the department and its child, whose name extends it, come back, so the list search
		// matches on part of the name.
		assertEquals(2, ((Collection<?>) request.getAttribute("list")).size());
		assertEquals(VIEW + "department_detail.jsp", request("/platform/organization/department/department_detail.action",
				"department.departmentId", id));
		// The detail's first list entry is the child; its string form starts with the id before "
		// - ".
		assertEquals(child, ((List<?>) request.getAttribute("list")).get(0).toString().split(" - ")[0]);

		assertEquals(VIEW + "department_edit.jsp", request("/platform/organization/department/department_edit.action",
				"department.departmentId", child));
		assertEquals(name + "下级", stack.findValue("department.departmentName"));
		// The current layer is read so the edit can send it back unchanged, as the edit form does.
		String layer = jdbc.queryForObject("select LAYER from SYS_DEPARTMENT where DEPARTMENT_ID = ?", String.class, child);
		request("/platform/organization/department/department_editing.action", "department.departmentId", child,
				"department.departmentName", name + "改", "department.parent.departmentId", id, "department.layer", layer);
		// Parent unchanged: the name is updated and the layer is kept.
		assertEquals(name + "改" + layer, jdbc.queryForObject("select concat(DEPARTMENT_NAME, LAYER) from SYS_DEPARTMENT where DEPARTMENT_ID = ?",
				String.class, child));
		// moved to the root department: coded anew under it
		request("/platform/organization/department/department_editing.action", "department.departmentId", child,
				"department.departmentName", name + "改", "department.parent.departmentId", "1", "department.layer", layer);
		// The query also requires PID '1', so this checks both the new parent and that the
		// recomputed layer has seven characters.
		assertEquals(7, jdbc.queryForObject("select LAYER from SYS_DEPARTMENT where DEPARTMENT_ID = ? and PID = '1'", String.class, child).length());

		// sent with its name only: the parent stays
		request("/platform/organization/department/department_editing.action", "department.departmentId", child,
				"department.departmentName", name + "再改");
		// Concatenating name and PID gives the new name followed by "1", so the parent set in the
		// previous edit is kept when no parent is sent.
		assertEquals(name + "再改1", jdbc.queryForObject("select concat(DEPARTMENT_NAME, PID) from SYS_DEPARTMENT where DEPARTMENT_ID = ?",
				String.class, child));

		request("/platform/organization/department/department_deleteing.action", "department.departmentId", child);
		// Deletion is soft: the row stays with DATA_STATE 0.
		assertEquals(0, jdbc.queryForObject("select DATA_STATE from SYS_DEPARTMENT where DEPARTMENT_ID = ?", Integer.class, child).intValue());
	}

	@Test
	public void theRootDepartmentIsEditedAndShownByDefault() throws Exception {
		login("admin", "admin");
		// the root department has no parent: saved as its edit page sends it, its layer stays
		assertEquals(VIEW + "department_index.jsp", request("/platform/organization/department/department_editing.action",
				"department.departmentId", "1", "department.departmentName", "根单位", "department.parent.departmentId", "",
				"department.layer", "0001"));
		// An empty parent id leaves the root's layer as "0001" rather than recomputing it.
		assertEquals("0001", jdbc.queryForObject("select LAYER from SYS_DEPARTMENT where DEPARTMENT_ID = '1'", String.class));
		// the detail searched without a department shows the user's own
		assertEquals(VIEW + "department_detail.jsp", request("/platform/organization/department/department_detail.action",
				"department.departmentName", "无"));
		// The admin's own department is the root, id "1".
		assertEquals("1", stack.findValue("department.departmentId"));
	}

	@Test
	public void departmentWithSubDepartmentsIsNotDeleted() throws Exception {
		login("admin", "admin");
		String name = "有下级" + System.nanoTime();
		String id = add(name, "1");
		add(name + "下级", id);
		assertEquals(VIEW + "department_index.jsp", request("/platform/organization/department/department_deleteing.action",
				"department.departmentId", id));
		// The refusal forwards back to the index view with the message on the value stack under
		// exception.message.
		assertEquals(name + "下还有部门、人员或岗位，不能删除！", stack.findValue("exception.message"));
		// The department stays active, DATA_STATE 1.
		assertEquals(1, jdbc.queryForObject("select DATA_STATE from SYS_DEPARTMENT where DEPARTMENT_ID = ?", Integer.class, id).intValue());
	}

	@Test
	public void emptyNameIsRefused() throws Exception {
		login("admin", "admin");
		assertEquals(VIEW + "department_add.jsp", request("/platform/organization/department/department_adding.action",
				"department.departmentName", "", "department.parent.departmentId", "1"));
		// An empty name returns to the add view with a validation message that names the field.
		assertTrue(stack.findValue("actionMessages").toString().contains("部门的departmentName不能为空"));
	}

	@Test
	public void pickers() throws Exception {
		login("admin", "admin");
		String name = "选部门" + System.nanoTime();
		add(name, "1");
		request("/platform/department/department_autocomplete.action", "department.departmentName", name);
		assertTrue(response.getContentAsString().contains(name));
		request("/platform/organization/department/autocompletes.action", "department.departmentName", name);
		// This address labels each department with its organ's name after "---", here the root
		// organ.
		assertTrue(response.getContentAsString().contains(name + "---根单位"));
		assertEquals(VIEW + "department_selectByOrgan.jsp", request("/platform/department/department_selectByOrgan.action",
				"department.departmentName", name));
		// The unique name matches only the department added above.
		assertEquals(1, ((Collection<?>) request.getAttribute("departmentList")).size());
		assertEquals(VIEW + "department_singelSelect.jsp", request("/platform/department/department_singelSelect.action"));
		assertEquals(VIEW + "department_multySelect.jsp", request("/platform/department/department_multySelect.action"));

		DepartmentSelectTag tag = new DepartmentSelectTag();
		tag.setOrganId("1");
		tag.setValueEl("department.parent.departmentId");
		String html = render(tag);
		// The rendered tag posts under the value expression's name and points its autocomplete at
		// the department action, with the organ filter appended as &department.organ.organId=1
		// after the name parameter.
		assertTrue(html, html.contains("name=\"department.parent.departmentId\"") && html.contains("/platform/department/department_autocomplete.action")
				&& html.contains("department.departmentName=") && html.contains("&department.organ.organId=1"));
	}
}
