/*
 * Checks the platform's tags and helpers: system notices and notification schemes, the form config
 * actions, composite panels, configurable texts, pagination, the messager tag, FreeMarker template
 * functions, Pinyin and a few utilities. Each test runs logged in as admin. Tags render on a page
 * built from pageRequest, a GET request held by the test instance, so parameters and attributes
 * set before a render reach the tag. render runs doStartTag into a fresh response; renderBody then
 * feeds in a body and calls doAfterBody, as a JSP container would. Rows a test inserts are removed
 * in finally.
 */
package com.dalvelia.platform.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalvelia.component.easytag.core.FreemarkerStringLoaderManager;
import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.notification.ExceptionPolicy;
import com.dalvelia.platform.notification.Scheme;
import com.dalvelia.platform.notification.notifier.domain.UserInfoTarget;
import com.dalvelia.platform.notification.notifier.service.SystemNoticeService;
import com.dalvelia.platform.notification.scheme.SimpleScheme;
import com.dalvelia.platform.notification.scheme.SpringBeanSchemeFinder;
import com.dalvelia.platform.notification.target.OrganTarget;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.tag.commonPageComponents.tag.ConfigTextShowter;
import com.dalvelia.platform.tag.commonPageComponents.vo.ConfigTextInfo;
import com.dalvelia.platform.tag.compositePanel.domain.FormCfg;
import com.dalvelia.platform.tag.compositePanel.tag.MsgPanel;
import com.dalvelia.platform.tag.compositePanel.tag.SearchPanel;
import com.dalvelia.platform.tag.compositePanel.tag.StartPanel;
import com.dalvelia.platform.tools.ClassTool;
import com.dalvelia.platform.ui.message.tag.MessagerTag;
import com.dalvelia.platform.ui.pagination.tag.PaginationTag;
import com.raldaria.framework.core.engine.constant.ConstantService;
import com.raldaria.framework.core.pinyin.PinYin;
import com.raldaria.platform.util.WebUtil;

import java.io.StringWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

/**
 * Notices, form configs and composite panels, configurable texts, pagination, messages, FreeMarker methods;
 * Pinyin and the helpers
 */
public class TagTest extends PlatformTestSupport {

	/**
	 * The request the tags see. JUnit makes a new instance for each test, so parameters set in one
	 * test never reach another.
	 */
	private MockHttpServletRequest pageRequest = new MockHttpServletRequest(servletContext, "GET", "/list.action");
	/**
	 * Response of the latest render; renderBody reuses it so that body output lands after the
	 * start-tag output.
	 */
	private MockHttpServletResponse pageResponse;

	/**
	 * Runs before each test, so tags and services see admin as the current user; the
	 * configurable-text tests depend on this for CREATE_USER and MODIFY_USER being 1.
	 */
	@Before
	public void loginAdmin() throws Exception {
		login("admin", "admin");
	}

	@Test
	public void systemNoticeReadByUser() throws Exception {
		// Inserts a notice and an unread target for user info 1, then marks the target read
		// through the service; READED reads back as true afterwards.
		jdbc.update("insert into SYS_SYSTEM_NOTICE (NOTICE_ID, TITLE, CONTENT) values ('i5-notice', '通知', '内容')");
		jdbc.update("insert into SYS_NOTICE_USER_INFO_TARGET (TARGET_ID, READED, NOTICE_ID, USER_INFO_ID) values ('i5-target', 0, 'i5-notice', '1')");
		try {
			SystemNoticeService service = context.getBean("systemNoticeService", SystemNoticeService.class);
			// Only checks that the notice and target queries count some rows, not the inserted
			// ones in particular.
			assertTrue(service.createQuery().count() > 0);
			assertTrue(service.createTargetQuery().count() > 0);
			UserInfoTarget target = new UserInfoTarget();
			target.setId("i5-target");
			service.updateReaded(target);
			assertTrue(jdbc.queryForObject("select READED from SYS_NOTICE_USER_INFO_TARGET where TARGET_ID = 'i5-target'", Boolean.class));
		} finally {
			jdbc.update("delete from SYS_NOTICE_USER_INFO_TARGET where TARGET_ID = 'i5-target'");
			jdbc.update("delete from SYS_SYSTEM_NOTICE where NOTICE_ID = 'i5-notice'");
		}
	}

	/**
	 * A SimpleScheme registered as a singleton is found by bean name. The finder returns that very
	 * instance, with CONTINUE as its exception policy and no notifiers.
	 */
	@Test
	public void schemeByBeanNameAndPrefixedTargets() throws Exception {
		ConfigurableListableBeanFactory beans = ((ConfigurableApplicationContext) context).getBeanFactory();
		// Registered only once, because registering the same singleton name twice in Spring
		// throws, and the context outlives a single test.
		if (!beans.containsSingleton("test.noticeScheme")) {
			beans.registerSingleton("test.noticeScheme", new SimpleScheme());
		}
		Scheme scheme = new SpringBeanSchemeFinder().find("test.noticeScheme");
		assertSame(beans.getBean("test.noticeScheme"), scheme);
		assertEquals(ExceptionPolicy.CONTINUE, scheme.getExceptionPolicy());
		assertTrue(scheme.getNofifiers().isEmpty());
		OrganTarget target = new OrganTarget();
		Organ organ = new Organ();
		organ.setOrganId("1");
		target.setTargetObject(organ);
		// An organ target prefixes the organ id with o_, so organ 1 gives o_1.
		assertEquals("o_1", target.getTarget());
	}

	@Test
	public void formConfigListEditDetailDelete() throws Exception {
		String view = "/platform/tag/formCfg/borderlayout/view/";
		// ENGLISH_NAMES and TYPES are comma-terminated lists, one type per field name, so url
		// pairs with class java.lang.String.
		jdbc.update("insert into SYS_FORM_CFG (FORM_CFG_ID, MENU_NAME, CLASS_PATH, ENGLISH_NAMES, TYPES, STATE)"
				+ " values ('i5-form', '测试表单', 'test.Form', 'url,', 'class java.lang.String,', 1)");
		try {
			assertEquals(view + "list.jsp", request("/platform/tag/formCfg/list.action", "formCfg.menuName", "测试表单"));
			assertEquals(1, ((Collection<?>) stack.findValue("formCfgList")).size());
			assertEquals(view + "edit.jsp", request("/platform/tag/formCfg/edit.action", "formCfg.formCfgId", "i5-form"));
			// Saving adds a second field, remark, with its type. The edit page comes back with
			// needReload set on the stack.
			assertEquals(view + "edit.jsp", request("/platform/tag/formCfg/editing.action", "formCfg.formCfgId", "i5-form",
					"formCfg.menuName", "测试表单2", "formCfg.classPath", "test.Form", "formCfg.englishNames", "url,remark,",
					"formCfg.types", "class java.lang.String,class java.lang.String,", "formCfg.state", "0"));
			assertEquals(true, stack.findValue("needReload"));
			assertEquals("测试表单2", jdbc.queryForObject("select MENU_NAME from SYS_FORM_CFG where FORM_CFG_ID = 'i5-form'", String.class));
			assertEquals(view + "detail.jsp", request("/platform/tag/formCfg/detail.action", "formCfg.formCfgId", "i5-form"));
			assertEquals("url,remark,", ((FormCfg) stack.findValue("formCfg")).getEnglishNames());
			// Delete takes the formCfgIds parameter and returns to the list action.
			assertEquals("/platform/tag/formCfg/list.action", request("/platform/tag/formCfg/delete.action", "formCfgIds", "i5-form"));
			assertEquals(0, jdbc.queryForObject("select count(*) from SYS_FORM_CFG where FORM_CFG_ID = 'i5-form'", Integer.class).intValue());
			// without an id: back to the list with the message
			assertEquals("/platform/tag/formCfg/list.action", request("/platform/tag/formCfg/edit.action"));
		} finally {
			// Does nothing if the delete already ran, and removes the row if an assertion stopped
			// the test earlier.
			jdbc.update("delete from SYS_FORM_CFG where FORM_CFG_ID = 'i5-form'");
		}
	}

	@Test
	public void compositePanels() throws Exception {
		pageRequest.setParameter("cpPanelShow", "search");
		StartPanel start = new StartPanel();
		start.setIcoPath("/platform/tag/compositePanel/cp.svg");
		String html = renderBody(start, "<div class=\"cpBtn_ov\" onclick=\"cpShow('msg')\">消息</div><div class=\"cpBtn\" onclick=\"cpShow('search')\">查询</div>");
		assertTrue(html.contains("/platform/tag/compositePanel/cp.js"));
		assertTrue(html.contains("<div class=\"cpBtn\" onclick=\"cpShow('msg')\">消息</div><div class=\"cpBtn_ov\" onclick=\"cpShow('search')\">"));
		// the panel already highlighted in the body keeps its one highlight
		pageRequest.setParameter("cpPanelShow", "msg");
		html = renderBody(new StartPanel(), "<div class=\"cpBtn_ov\" onclick=\"cpShow('msg')\">消息</div><div class=\"cpBtn\" onclick=\"cpShow('search')\">查询</div>");
		assertTrue(html, html.contains("<div class=\"cpBtn_ov\" onclick=\"cpShow('msg')\">消息</div><div class=\"cpBtn\" onclick"));
		// Back to search for the panels below.
		pageRequest.setParameter("cpPanelShow", "search");

		MsgPanel msg = new MsgPanel();
		msg.setShow(true);
		msg.setDivId("msg");
		// With divId msg while cpPanelShow is search, the message panel renders hidden even though
		// show is true.
		assertTrue(renderBody(msg, "消息").startsWith("<div id=\"msg\" style=\"display: none;"));

		// the search panel of a class makes its form config (menu name from the menu of the form's action) and its form
		String classPath = ConfigTextInfo.class.getName();
		// Existing configs are counted first: the menu-name check and the cleanup apply only when
		// this render created the row.
		int configs = jdbc.queryForObject("select count(*) from SYS_FORM_CFG where CLASS_PATH = ?", Integer.class, classPath);
		SearchPanel search = new SearchPanel();
		search.setShow(false);
		search.setDivId("search");
		search.setClassPath(classPath);
		search.setFormActionURL("/platform/tag/configTextInfo/list.action");
		try {
			html = renderBody(search, "");
			// The form id joins the last two path segments of the action, configTextInfo and list,
			// with underscores.
			assertTrue(html.contains("<form action=\"/platform/tag/configTextInfo/list.action\" id=\"configTextInfo_list_form\""));
			// Inputs are named by the class's simple name in lower camel case, then a dot and the
			// field.
			assertTrue(html.contains("name=\"configTextInfo.url\""));
			if (configs == 0) {
				assertEquals("可配置文本", jdbc.queryForObject("select MENU_NAME from SYS_FORM_CFG where CLASS_PATH = ?", String.class, classPath));
			}
		} finally {
			if (configs == 0) {
				jdbc.update("delete from SYS_FORM_CFG where CLASS_PATH = ?", classPath);
			}
		}
	}

	@Test
	public void searchPanelOfAnActionOutsideTheMenus() throws Exception {
		String classPath = FormCfg.class.getName();
		// No config may exist beforehand, so any row found afterwards is the one this render
		// created.
		assertEquals(0, jdbc.queryForObject("select count(*) from SYS_FORM_CFG where CLASS_PATH = ?", Integer.class, classPath).intValue());
		SearchPanel search = new SearchPanel();
		search.setShow(true);
		search.setDivId("search");
		search.setClassPath(classPath);
		search.setFormActionURL("/test/i21-none.action");
		try {
			assertTrue(renderBody(search, "").contains("name=\"formCfg.menuName\""));
			assertEquals(null, jdbc.queryForObject("select MENU_NAME from SYS_FORM_CFG where CLASS_PATH = ?", String.class, classPath));
		} finally {
			jdbc.update("delete from SYS_FORM_CFG where CLASS_PATH = ?", classPath);
		}
	}

	@Test
	public void configurableTextAddEditDetailDelete() throws Exception {
		String view = "/platform/tag/configTextInfo/borderlayout/view/";
		// The millisecond suffix keeps the url distinct from rows of earlier runs.
		String url = "/test/i5-" + System.currentTimeMillis();
		assertEquals(view + "add.jsp", request("/platform/tag/configTextInfo/add.action"));
		assertEquals("/platform/tag/configTextInfo/list.action", request("/platform/tag/configTextInfo/adding.action",
				"configTextInfo.url", url, "configTextInfo.content", "说明", "configTextInfo.type", "提示", "configTextInfo.remark", "测试"));
		String id = jdbc.queryForObject("select CONFIG_TEXT_INFO_ID from SYS_CONFIG_TEXT_INFO where URL = ? and CREATE_USER = '1'", String.class, url);
		try {
			assertEquals(view + "list.jsp", request("/platform/tag/configTextInfo/list.action"));
			assertTrue(((Integer) request.getAttribute("totalRows")) > 0);
			assertEquals(view + "edit.jsp", request("/platform/tag/configTextInfo/edit.action", "configTextInfo.configTextInfoId", id));
			assertEquals(url, ((ConfigTextInfo) stack.findValue("configTextInfo")).getUrl());
			request("/platform/tag/configTextInfo/editing.action", "configTextInfo.configTextInfoId", id, "configTextInfo.url", url,
					"configTextInfo.content", "改过的说明", "configTextInfo.type", "提示", "configTextInfo.remark", "测试");
			// MODIFY_USER 1 shows that the edit recorded the logged-in admin.
			assertEquals("改过的说明", jdbc.queryForObject("select CONTENT from SYS_CONFIG_TEXT_INFO where MODIFY_USER = '1' and URL = ?", String.class, url));
			assertEquals(view + "detail.jsp", request("/platform/tag/configTextInfo/detail.action", "configTextInfo.configTextInfoId", id));
			assertEquals("/platform/tag/configTextInfo/list.action", request("/platform/tag/configTextInfo/delete.action", "configTextInfoIds", id));
			assertEquals(0, jdbc.queryForObject("select count(*) from SYS_CONFIG_TEXT_INFO where URL = ?", Integer.class, url).intValue());
		} finally {
			jdbc.update("delete from SYS_CONFIG_TEXT_INFO where URL = ?", url);
		}
	}

	@Test
	public void configurableTextSearchByUrl() throws Exception {
		jdbc.update("insert into SYS_CONFIG_TEXT_INFO (CONFIG_TEXT_INFO_ID, URL, CONTENT, ENABLE) values ('i15-a', '/test/i15-alpha', 'a', 1), ('i15-b', '/test/i15-beta', 'b', 1)");
		try {
			// The url filter matches a substring: i15-al finds only the alpha row.
			request("/platform/tag/configTextInfo/list.action", "configTextInfo.url", "i15-al");
			assertEquals("[/test/i15-alpha]", ((Collection<ConfigTextInfo>) stack.findValue("configTextInfoList")).stream()
					.map(ConfigTextInfo::getUrl).collect(java.util.stream.Collectors.toList()).toString());
		} finally {
			// Both inserted rows share the i15- id prefix, so one LIKE removes them.
			jdbc.update("delete from SYS_CONFIG_TEXT_INFO where CONFIG_TEXT_INFO_ID like 'i15-%'");
		}
	}

	@Test
	public void configurableTextShownShortWithExpand() throws Exception {
		// The 30-character text shows as its first 25 characters plus an ellipsis in cpcTextDiv1,
		// with expand and collapse links.
		jdbc.update("insert into SYS_CONFIG_TEXT_INFO (CONFIG_TEXT_INFO_ID, URL, CONTENT, ENABLE) values ('i5-text', '/test/i5-text', ?, 1)",
				"一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
		try {
			ConfigTextShowter tag = new ConfigTextShowter();
			tag.setUrl("/test/i5-text");
			String html = renderBody(tag, "");
			assertTrue(html.contains("<div id=\"cpcTextDiv1\">\n一二三四五六七八九十一二三四五六七八九十一二三四五...\n"));
			assertTrue(html.contains("展开</a>") && html.contains("收起</a>"));
			// a second text on the same page toggles its own blocks
			tag = new ConfigTextShowter();
			tag.setUrl("/test/i5-text");
			html = renderBody(tag, "");
			// The second tag adds the suffix _1 to its block ids, so its script hides
			// cpcTextDiv1_1 and shows cpcTextDiv2_1 without touching the first text.
			assertTrue(html, html.contains("<div id=\"cpcTextDiv1_1\">") && html.contains("<div id=\"cpcTextDiv2_1\"")
					&& html.contains("getElementById('cpcTextDiv1_1').style.display = 'none'; document.getElementById('cpcTextDiv2_1')"));
			tag = new ConfigTextShowter();
			// A showId with no matching row renders only the not-found message.
			tag.setShowId("i5-none");
			assertEquals("未找到相应的可配置文本，请检查。", renderBody(tag, ""));
		} finally {
			jdbc.update("delete from SYS_CONFIG_TEXT_INFO where CONFIG_TEXT_INFO_ID = 'i5-text'");
		}
	}

	@Test
	public void paginationLinksKeepTheQuery() throws Exception {
		pageRequest.setQueryString("a=1&_page=2");
		pageRequest.setParameter("a", "1");
		pageRequest.setParameter("_page", "2");
		PaginationTag tag = new PaginationTag();
		tag.setTotalSize(35);
		String html = render(tag);
		assertTrue(html, html.contains("共35条，第2/4页"));
		assertTrue(html.contains("<a href=\"?a=1&_page=3\">下一页</a>"));
		// The current page is a plain span; the neighbouring pages are links.
		assertTrue(html.contains("<span>2</span> <a href=\"?a=1&_page=3\">3</a>"));
		// the page between two parameters
		pageRequest.setQueryString("a=1&_page=2&b=3");
		// _page is taken out of the middle of the query and appended at the end.
		assertTrue(render(tag).contains("<a href=\"?a=1&b=3&_page=3\">下一页</a>"));
		// the container reuses the tag with the next total
		tag.setTotalSize(5);
		html = render(tag);
		// 5 rows fit on one page, so the page count and the current page both drop to 1.
		assertTrue(html, html.contains("第1/1页") && html.contains("<span>1</span>"));
		// without attributes: the total of the list's PageSortModel, the default page size and parameter
		pageRequest.setAttribute("totalRows", 5);
		// The total now comes from the totalRows request attribute.
		assertTrue(render(new PaginationTag()).contains("共5条，第1/1页"));
	}

	@Test
	public void paginationCountsWithItsOwnRequestsPageSize() throws Exception {
		PaginationTag tag = new PaginationTag();
		tag.setTotalSize(12);
		pageRequest.setParameter("_pageSize", "1");
		assertTrue(render(tag).contains("第1/12页"));
		// the container reuses the tag for the next request, which has no page size
		pageRequest.removeParameter("_pageSize");
		tag.setTotalSize(12);
		assertTrue(render(tag).contains("共12条，第1/2页"));
	}

	@Test
	public void paginationWindow() throws Exception {
		PaginationTag tag = new PaginationTag();
		tag.setTotalSize(150);
		pageRequest.setParameter("_page", "14");
		String html = render(tag);
		assertTrue(html, html.contains("<a href=\"?_page=6\">6</a>") && !html.contains(">5</a>") && html.contains(">15</a>"));
		// the window set on the tag
		tag.setShowPageSize(3);
		pageRequest.setParameter("_page", "1");
		html = render(tag);
		// A window of 3 from page 1 links up to page 3 and no further.
		assertTrue(html, html.contains(">3</a>") && !html.contains(">4</a>"));
	}

	@Test
	public void messagerShowsActionMessages() throws Exception {
		pageRequest.setAttribute("actionMessages", Collections.singletonList("保存<成功>"));
		assertTrue(render(new MessagerTag()).contains("<ul class=\"actionMessage\"><li>保存&lt;成功&gt;</li></ul>"));
	}

	@Test
	public void typeMapChoosesTheInputFragment() throws Exception {
		Map<String, String> inputs = new HashMap<String, String>();
		inputs.put("java.lang.String", "type=\"text\"");
		inputs.put("java.util.Date", "type=\"date\"");
		inputs.put("boolean", "type=\"checkbox\"");
		inputs.put("java.util.List", "<textarea name=\"v\"></textarea>");
		inputs.put("java.lang.Integer", "<textarea name=\"v\"></textarea>");
		for (Map.Entry<String, String> input : inputs.entrySet()) {
			String html = process("<#include \"/com/dalvelia/platform/ui/input/tag/\" + typeMap(\"" + input.getKey() + "\")>");
			assertTrue(html, html.contains(input.getValue()));
		}
	}

	@Test
	public void uuidInTemplates() throws Exception {
		// Each uuid() call gives a new 36-character string, the standard textual UUID form of 32
		// hex digits and 4 hyphens.
		String[] uuids = process("${uuid()} ${uuid()}").split(" ");
		assertEquals(36, uuids[0].length());
		assertNotEquals(uuids[0], uuids[1]);
	}

	@Test
	public void pinyin() throws Exception {
		// Full pinyin runs together without tones or spaces; the first-letter form has one letter
		// per character, so four characters give xzqh.
		assertEquals("xingzhengquhua", PinYin.getPinYin("行政区划"));
		assertEquals("xzqh", PinYin.getPinYinFirst("行政区划"));
	}

	@Test
	public void messageCodesAndHelpers() throws Exception {
		assertEquals("删除成功", ConstantService.getConstant("Message_DELETE_SUCCESS"));
		assertEquals(2130706433L, WebUtil.ipConversionLong("127.0.0.1").longValue());
		request("/platform/district/district_index.action");
		// getSimpleRequestURI takes no argument and reports the request just made by the request
		// helper.
		assertEquals("/platform/district/district_index.action", WebUtil.getSimpleRequestURI());
		// The second argument lists field names to skip and the third the field types to keep; the
		// expected lists also fix the order in which fields come back.
		assertEquals("[url, content, remark, type]", ClassTool.getFieldsByClassPath(ConfigTextInfo.class.getName(), "default", "String")
				.stream().map(f -> f.getName()).collect(java.util.stream.Collectors.toList()).toString());
		// without field types: every remaining field
		assertEquals("[url, remark]", ClassTool.getFieldsByClassPath(ConfigTextInfo.class.getName(), "default,content,type", "")
				.stream().map(f -> f.getName()).collect(java.util.stream.Collectors.toList()).toString());
	}

	/**
	 * Registers the source as template i5-test in the shared string loader, replacing it on each
	 * call, and renders it with a model that holds only name = v.
	 */
	private String process(String source) throws Exception {
		FreemarkerStringLoaderManager manager = FreemarkerStringLoaderManager.getDefault();
		manager.putTemplate("i5-test", source);
		StringWriter out = new StringWriter();
		manager.getTemplate("i5-test").process(Collections.singletonMap("name", "v"), out);
		return out.toString();
	}

	/** on the page of pageRequest, without a Hibernate session; keeps the response for renderBody */
	@Override
	protected String render(Tag tag) throws Exception {
		// A fresh response for each render, so the result holds only this tag's output; UTF-8
		// keeps the Chinese text intact when the content is read back as a string.
		pageResponse = new MockHttpServletResponse();
		pageResponse.setCharacterEncoding("UTF-8");
		MockPageContext page = new MockPageContext(servletContext, pageRequest, pageResponse);
		tag.setPageContext(page);
		tag.doStartTag();
		// The page writer buffers its output, so it must be flushed into the response before the
		// content is read.
		page.getOut().flush();
		return pageResponse.getContentAsString();
	}

	/** a body tag as the container runs it: the body into a buffer, then doAfterBody */
	private String renderBody(BodyTagSupport tag, String body) throws Exception {
		render(tag);
		// The body goes into the same response, so the returned string holds the start-tag output
		// followed by whatever doAfterBody writes.
		tag.setBodyContent(new MockBodyContent(body, pageResponse));
		tag.doAfterBody();
		// doAfterBody writes to the enclosing writer, which must also be flushed before the
		// response is read.
		tag.getPreviousOut().flush();
		return pageResponse.getContentAsString();
	}
}
