/*
 * Drives the people-management actions end to end through the inherited request helper, and checks
 * each result three ways: the returned view path, values on the value stack or in request
 * attributes, and rows read back with the jdbc template. Nearly every test logs in as admin and
 * then creates a person with a unique name through add. add posts the adding action and looks the
 * new id up by that name. Uploads are queued in the inherited files map and headers in the headers
 * map, both before the request that uses them. Tests that log in as a new account first replace
 * the session, so the admin login does not carry over.
 */
package com.dalvelia.platform.organization.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.organization.userinfo.tag.UserInfoMultySelectByOrganTag;
import com.dalvelia.platform.organization.userinfo.tag.UserInfoSelectTag;
import com.dalvelia.platform.ui.tag.AbstractSelectionTagSupport;

import com.raldaria.framework.core.pinyin.PinYin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * People: list, add and edit with photo, post and account, detail, delete, reset password, enable/disable,
 * import from Excel, the pickers (0xx-45 to 0xx-49)
 */
public class UserInfoTest extends PlatformTestSupport {

	/**
	 * Folder of the JSPs the actions forward to; tests compare returned view paths against it.
	 */
	private static final String VIEW = "/platform/organization/userinfo/borderlayout/view/";
	private static final String NS = "/platform/organization/userInfo/";

	/** adds a person with a login account; returns its user info id */
	private String add(String name, String... more) throws Exception {
		// The base pairs are laid out name, value, name, value. They put the person in department
		// 1 with an active account named after the person and an empty post id.
		String[] params = { "userInfo.name", name, "userInfo.department.departmentId", "1", "userInfo.user.userName", name,
				"userInfo.user.status", "1", "userInfo.post.postId", "" };
		// The caller's extra pairs are appended after the base ones, so 10 base entries plus 6
		// extra give a 16-entry array.
		String[] all = new String[params.length + more.length];
		System.arraycopy(params, 0, all, 0, params.length);
		System.arraycopy(more, 0, all, params.length, more.length);
		// A successful save redirects to the list action; a refused save returns the add page
		// instead, as emptyDepartmentIsRefused shows.
		assertEquals(NS + "userInfo_list.action", request(NS + "userInfo_adding.action", all));
		// The id is found by name, so names must be unique, which is why callers append
		// System.nanoTime(). queryForObject throws if no row or more than one row matches.
		return jdbc.queryForObject("select USER_INFO_ID from SYS_USER_INFO where NAME = ?", String.class, name);
	}

	@Test
	public void list() throws Exception {
		login("admin", "admin");
		// Filtering by a name fragment must put the built-in administrator first in the
		// request-scoped userList.
		assertEquals(VIEW + "userInfo_list.jsp", request(NS + "userInfo_list.action", "userInfo.name", "系统管理"));
		assertEquals("系统管理员", stack.findValue("#request.userList[0].name"));
	}

	@Test
	public void addWithPhotoAndAccountThatLogsIn() throws Exception {
		login("admin", "admin");
		// Opening the add form with no organ parameter, and again with an empty organ id, must
		// both default the form's organ to '1'.
		assertEquals(VIEW + "userInfo_add.jsp", request(NS + "userInfo_add.action"));
		assertEquals("1", stack.findValue("userInfo.organ.organId"));
		assertEquals(VIEW + "userInfo_add.jsp", request(NS + "userInfo_add.action", "organ.organId", ""));
		assertEquals("1", stack.findValue("userInfo.organ.organId"));
		String name = "人员" + System.nanoTime();
		// Queued before add so the adding request carries the photo as a multipart upload; each
		// entry is a file name plus its content bytes.
		files.put("userInfo.photo", new Object[] { "photo.jpg", new byte[] { 1, 2, 3 } });
		String id = add(name, "userInfo.user.password", "secret", "userInfo.sex", "1", "userInfo.birthDate", "1990-01-02");
		// The join on PHOTO_ID proves the upload became an attachment row linked to this person.
		Map<String, Object> row = jdbc.queryForMap("select i.SEX, i.BIRTH_DATE, a.ATTACH_NAME, a.ATTACH_URL from SYS_USER_INFO i "
				+ "join SYS_ATTACHMENT a on a.ATTACH_ID = i.PHOTO_ID where i.USER_INFO_ID = ?", id);
		assertEquals("photo.jpg", row.get("ATTACH_NAME"));
		assertEquals("1", row.get("SEX"));
		assertEquals("1990-01-02", row.get("BIRTH_DATE").toString());
		// The stored URL is resolved through the userPhoto.fileStorage bean; a length of 3 shows
		// all three uploaded bytes were written.
		File stored = (File) ((com.dalvelia.standard.file.FileStorage) context.getBean("userPhoto.fileStorage")).retrieve((String) row.get("ATTACH_URL"));
		assertEquals(3, stored.length());

		assertEquals(VIEW + "userInfo_detail.jsp", request(NS + "userInfo_detail.action", "userInfo.userInfoId", id));
		assertEquals(name, stack.findValue("userInfo.name"));
		String userId = jdbc.queryForObject("select USER_ID from SYS_USER_INFO where USER_INFO_ID = ?", String.class, id);
		// next_save hands over to role assignment for the person's account, so the redirect
		// carries USER_ID, not USER_INFO_ID.
		assertEquals("/platform/permission/role/userAssign.action?id=" + userId, request(NS + "userInfo_next_save.action", "userInfo.user.userId", userId));
		// A fresh session drops the admin login. Reaching the home action with "secret" then
		// proves the submitted password was stored on the new account.
		session = new org.springframework.mock.web.MockHttpSession(servletContext);
		assertEquals("/platform/webflow/home.action", login(name, "secret"));
	}

	@Test
	public void editWithAnotherPhoto() throws Exception {
		login("admin", "admin");
		String name = "改人员" + System.nanoTime();
		files.put("userInfo.photo", new Object[] { "a.jpg", new byte[] { 1 } });
		String id = add(name);
		String userId = jdbc.queryForObject("select USER_ID from SYS_USER_INFO where USER_INFO_ID = ?", String.class, id);
		assertEquals(VIEW + "userInfo_edit.jsp", request(NS + "userInfo_edit.action", "userInfo.userInfoId", id));
		// This second upload replaces the first one, which the attachment name b.jpg confirms
		// after editing.
		files.put("userInfo.photo", new Object[] { "b.jpg", new byte[] { 1, 2 } });
		// Editing resubmits the whole form, including the account id. Renaming the account to name
		// plus "x" checks that the linked SYS_USER row is updated as well.
		assertEquals(NS + "userInfo_list.action", request(NS + "userInfo_editing.action", "userInfo.userInfoId", id, "userInfo.name", name,
				"userInfo.organ.organId", "1", "userInfo.department.departmentId", "1", "userInfo.nation", "1", "userInfo.nationality", "0",
				"userInfo.duty", "科长", "userInfo.createPerson.userId", "1", "userInfo.modifyPerson.userId", "1", "userInfo.user.userId", userId, "userInfo.user.userName", name + "x", "userInfo.user.status", "1"));
		Map<String, Object> row = jdbc.queryForMap("select i.DUTY, i.NATION, a.ATTACH_NAME, u.USER_NAME from SYS_USER_INFO i join SYS_USER u on u.USER_ID = i.USER_ID "
				+ "join SYS_ATTACHMENT a on a.ATTACH_ID = i.PHOTO_ID where i.USER_INFO_ID = ?", id);
		assertEquals("科长", row.get("DUTY"));
		// Read through Number so the check does not depend on which numeric class the driver
		// returns.
		assertEquals(1, ((Number) row.get("NATION")).intValue());
		assertEquals("b.jpg", row.get("ATTACH_NAME"));
		assertEquals(name + "x", row.get("USER_NAME"));
	}

	@Test
	public void emptyDepartmentIsRefused() throws Exception {
		login("admin", "admin");
		// With an empty department id, adding returns to the add page instead of redirecting, and
		// a required-field message for userInfo.department.id is put into the action messages.
		assertEquals(VIEW + "userInfo_add.jsp", request(NS + "userInfo_adding.action", "userInfo.name", "无部门",
				"userInfo.department.departmentId", "", "userInfo.user.userName", "无部门"));
		assertTrue(stack.findValue("actionMessages").toString().contains("userInfo.department.id不能为空"));
	}

	@Test
	public void resetDisableAndDelete() throws Exception {
		login("admin", "admin");
		String name = "账号" + System.nanoTime();
		String id = add(name, "userInfo.user.password", "secret");
		// The reset message is checked on the next list request, so it must outlive the reset
		// request itself.
		request(NS + "userInfo_passwordReseting.action", "userInfo.userInfoId", id);
		request(NS + "userInfo_list.action");
		assertTrue(stack.findValue("actionMessages").toString().contains("密码重置成功"));
		// After availing is called here, logging in with this account fails with the
		// cancelled-user message.
		request(NS + "userInfo_availing.action", "userInfo.userInfoId", id);

		session = new org.springframework.mock.web.MockHttpSession(servletContext);
		// This login gets back the login page with an account-state message rather than reaching
		// home.
		assertEquals("/platform/login/borderlayout/view/login.jsp", login(name, "123"));
		assertEquals("用户已注销！", stack.findValue("exception.message"));

		login("admin", "admin");
		request(NS + "userInfo_availing.action", "userInfo.userInfoId", id);
		request(NS + "userInfo_deleteing.action", "userInfo.userInfoId", id);
		// Deletion is soft: the row stays, with DATA_STATE set to 0.
		assertEquals(0, jdbc.queryForObject("select DATA_STATE from SYS_USER_INFO where USER_INFO_ID = ?", Integer.class, id).intValue());
		// the deleted person's account no longer logs in
		assertEquals("00", jdbc.queryForObject("select concat(u.STATUS, u.DATA_STATE) from SYS_USER u join SYS_USER_INFO i on i.USER_ID = u.USER_ID "
				+ "where i.USER_INFO_ID = ?", String.class, id));
		// While logged in as admin, deleting person '1' must be refused with the
		// cannot-delete-yourself message.
		request(NS + "userInfo_deleteing.action", "userInfo.userInfoId", "1");
		request(NS + "userInfo_list.action");
		assertTrue(stack.findValue("actionMessages").toString().contains("不能删除自己"));

		// a person without an account has no password to reset
		String other = add("无账号" + System.nanoTime());
		// Clearing USER_ID detaches the account, which sends the reset down the branch for a
		// person without an account.
		jdbc.update("update SYS_USER_INFO set USER_ID = null where USER_INFO_ID = ?", other);
		request(NS + "userInfo_passwordReseting.action", "userInfo.userInfoId", other);
		request(NS + "userInfo_list.action");
		assertTrue(stack.findValue("actionMessages").toString().contains("没有为该人员开启用户账户"));
	}

	@Test
	public void importFromExcel() throws Exception {
		login("admin", "admin");
		assertEquals(VIEW + "userInfo_importUserInfo.jsp", request(NS + "userInfo_importUserInfo.action"));
		String name = "导入" + System.nanoTime();
		HSSFWorkbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		// Row 0 holds only a header cell; the person's data is in row 1.
		sheet.createRow(0).createCell(0).setCellValue("单位名称");
		Row row = sheet.createRow(1);
		// Column order: organ name, person name, four blank columns, then nation, polity,
		// education, degree and sex, all given as display text.
		String[] cells = { "根单位", name, "", "", "", "", "汉族", "群众", "大学本科", "学士", "男" };
		for (int i = 0; i < cells.length; i++) {
			row.createCell(i).setCellValue(cells[i]);
		}
		// The mobile number goes into column 15 as a numeric cell, so the import must store it as
		// the plain digits 13800138000.
		row.createCell(15).setCellValue(13800138000d);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		workbook.write(out);
		files.put("file", new Object[] { "people.xls", out.toByteArray() });
		assertEquals(VIEW + "userInfo_importUserInfo.jsp", request(NS + "userInfo_importing.action"));
		assertTrue(stack.findValue("actionMessages").toString().contains("导入成功"));
		Map<String, Object> info = jdbc.queryForMap("select i.NATION, i.POLITY, i.LEARNING_LEVEL, i.DEGREE, i.SEX, i.MOBILE, u.USER_NAME from SYS_USER_INFO i "
				+ "join SYS_USER u on u.USER_ID = i.USER_ID where i.NAME = ?", name);
		// The display texts come back as codes: NATION 1, POLITY "13", LEARNING_LEVEL 21, DEGREE
		// 4, SEX "1".
		assertEquals(1, ((Number) info.get("NATION")).intValue());
		assertEquals("13", info.get("POLITY"));
		assertEquals(21, ((Number) info.get("LEARNING_LEVEL")).intValue());
		assertEquals(4, ((Number) info.get("DEGREE")).intValue());
		assertEquals("1", info.get("SEX"));
		assertEquals("13800138000", info.get("MOBILE"));
		// The import also creates an account whose user name equals the person's name.
		assertEquals(name, info.get("USER_NAME"));
	}

	@Test
	public void pickers() throws Exception {
		login("admin", "admin");
		String name = "选人员" + System.nanoTime();
		String id = add(name);
		// Each autocomplete variant must return a JSON entry whose value is the person id.
		for (String action : new String[] { "autocomplete", "autocompleteByOrgan", "autocompleteByDepartment", "autocompleteByDistrict" }) {
			request(NS + action + ".action", "userInfo.name", name);
			assertTrue(action, response.getContentAsString().contains("\"value\":\"" + id + "\""));
		}
		// a name-selector header names the properties whose values make up the text
		((ConfigurableApplicationContext) context).getBeanFactory().registerSingleton("userInfoNames" + id, Arrays.asList("name", "pinyin"));
		// The bean name includes the id because registerSingleton rejects a name that is already
		// registered. The listed properties are joined as "name - pinyin" in the text.
		headers.put("name-selector", "userInfoNames" + id);
		request(NS + "autocomplete.action", "userInfo.name", name);
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("\"text\":\"" + name + " - " + PinYin.getPinYin(name) + "\""));
		// Cleared so later requests in this test do not send the name-selector header.
		headers.clear();
		for (String action : new String[] { "select", "selectByOrgan", "selectByDepartment", "selectByDistrict", "multySelectList", "multySelectListByOrgan" }) {
			assertEquals(VIEW + "userInfoSearch_" + action + ".jsp", request(NS + "userInfoSearch_" + action + ".action", "userInfo.name", name));
			// Each search view must put exactly one match, the new person, into the userList
			// attribute.
			assertEquals(action, 1, ((Collection<?>) request.getAttribute("userInfoList")).size());
		}
		// The district-wide multi-select takes no filter and is checked only for its url
		// attribute.
		assertEquals(VIEW + "userInfoSearch_multySelectListAllDistrict.jsp", request(NS + "userInfoSearch_multySelectListAllDistrict.action"));
		assertNotNull(request.getAttribute("url"));
		for (String action : new String[] { "multySelect", "multySelectByOrgan", "multySelectByDepartment", "multySelectByDistrict" }) {
			assertEquals(VIEW + "userInfoSearch_" + action + ".jsp", request(NS + "userInfoSearch_" + action + ".action"));
		}

		// The select tag renders a script that opens select.component in a new window. The
		// multi-select-by-organ tag renders the organ autocomplete URL with a userInfo.name
		// parameter.
		assertTrue(render(new UserInfoSelectTag()).contains("window.open(\"/platform/organization/userInfo/select.component?"));
		String html = render(new UserInfoMultySelectByOrganTag());
		assertTrue(html, html.contains("/platform/organization/userInfo/autocompleteByOrgan.action") && html.contains("userInfo.name="));
	}

	private String render(AbstractSelectionTagSupport tag) throws Exception {
		// Both tags need the names of the expressions for the selected ids and the display text
		// before the base render can produce their HTML.
		tag.setValueEl("ids");
		tag.setTextEl("names");
		return super.render(tag);
	}
}
