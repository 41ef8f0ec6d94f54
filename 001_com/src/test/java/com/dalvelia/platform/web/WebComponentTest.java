/*
 * Drives the web component module through PlatformTestSupport's request helper as a logged-in
 * admin. It requests .component URIs and checks the rendered html request attribute, lists the
 * component registry and the instance console, and calls the CRUD service bean directly. Tests
 * that create instances write rows into SYS_WEB_INSTANCE, through the adding action or straight
 * through jdbc, and delete them in a finally block so a failed assertion leaves no rows behind for
 * later runs. The request helper returns the view path or redirect target and leaves request,
 * response and stack holding that call's results, so each assertion must read them right after the
 * call it checks.
 */
package com.dalvelia.platform.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.web.component.domain.Instance;
import com.dalvelia.platform.web.component.domain.WebComponent;
import com.dalvelia.platform.web.component.impl.model.Panel;
import com.dalvelia.platform.web.component.impl.view.PanelView;
import com.dalvelia.platform.web.component.service.WebComponentService;

import java.util.Collection;

import org.junit.Before;
import org.junit.Test;

/**
 * Web components: *.component pages, the component and instance pages, the built-in views;
 * the generic CRUD service base
 */
public class WebComponentTest extends PlatformTestSupport {

	/**
	 * Every component URI that renders through an instance forwards to this one JSP; the markup
	 * itself is left in the html request attribute.
	 */
	private static final String PAGE = "/platform/web/component/borderlayout/view/webComponent.jsp";

	@Before
	public void loginAdmin() throws Exception {
		// The console and component pages need a logged-in session, so each test starts as admin.
		login("admin", "admin");
	}

	@Test
	public void componentUriRendersTheViewOfItsInstance() throws Exception {
		// A registered instance resolves to the shared component page rather than to a page of its
		// own.
		assertEquals(PAGE, request("/platform/permission/user/multy_select.component"));
		String html = (String) request.getAttribute("html");
		assertTrue(html.contains("<title>选择用户</title>"));
		assertTrue(html.contains("<iframe src=\"/platform/permission/user/multy_select_list.action\""));
		// the tag's parameters go on to the list pages
		request("/platform/organization/organ/select.component", "organ.district.districtCode", "100000");
		// The parameter given on the component request reappears as the query string of the list
		// page that the select view links to.
		assertTrue(((String) request.getAttribute("html")).contains("organSearch_select.action?organ.district.districtCode=100000\""));
	}

	@Test
	public void unregisteredUriIsRefused() throws Exception {
		// No instance is registered under this URI, so the request ends with a server error status
		// instead of a view.
		request("/platform/none.component");
		assertEquals(500, response.getStatus());
	}

	@Test
	public void componentRegistry() throws Exception {
		assertEquals("/platform/web/component/console/borderlayout/view/list.jsp", request("/platform/web/component/console/list.action"));
		// A lower bound rather than an exact count, since the registry may hold more rows than the
		// seeded ones.
		assertTrue((Integer) request.getAttribute("totalRows") >= 11);
		// Filtering by view class name narrows the list to the components that use the tree view,
		// three in the seeded data.
		request("/platform/web/component/console/list.action", "webComponent.componentView", "selector.view.Tree");
		assertEquals(3, ((Collection<?>) request.getAttribute("list")).size());
	}

	@Test
	public void instanceListAddAndEdit() throws Exception {
		String view = "/platform/web/component/instance/borderlayout/view/";
		// Listing the instances of one component also puts that component on the value stack,
		// where its name is read back.
		assertEquals(view + "list.jsp", request("/platform/web/component/instance/list.action", "instance.component.id", "i5-multy-select"));
		assertEquals("多选", ((WebComponent) stack.findValue("webComponent")).getName());
		assertTrue(((Collection<?>) request.getAttribute("instanceList")).size() >= 7);
		// Adding a URI prefix filter narrows the same component's instances to those under the
		// user permission pages, three of them.
		request("/platform/web/component/instance/list.action", "instance.component.id", "i5-multy-select",
				"instance.uri", "/platform/permission/user/");
		assertEquals(3, ((Collection<?>) request.getAttribute("instanceList")).size());

		// The add page opened from an existing instance id is prefilled with that instance's
		// config, as the check for the list action inside the config shows.
		assertEquals(view + "add.jsp", request("/platform/web/component/instance/add.action", "id", "i5-user-multy-select"));
		assertTrue(((Instance) request.getAttribute("instance")).getConfig().contains("multy_select_list.action"));
		// A timestamped URI keeps this instance apart from any left by an earlier run; the finally
		// block deletes it by the same URI.
		String uri = "/test/i5-" + System.currentTimeMillis() + ".component";
		try {
			// The config is JSON whose content value has an html: prefix, so the panel renders it
			// as raw markup under the title heading.
			assertEquals(view + "adding.jsp", request("/platform/web/component/instance/adding.action", "instance.uri", uri,
					"instance.config", "{\"title\": \"测试面板\", \"content\": \"html:<b>内容</b>\"}",
					"instance.component.id", "i5-panel", "instance.isSystem", "0"));
			request(uri);
			// (?s) lets the dot match line breaks, since the panel markup spans several lines.
			assertTrue(((String) request.getAttribute("html")).matches("(?s).*<h3>测试面板</h3>\\s*<b>内容</b>.*"));

			// The id is generated on save, so it is read back by URI to drive the edit pages.
			String id = jdbc.queryForObject("select INSTANCE_ID from SYS_WEB_INSTANCE where URL = ?", String.class, uri);
			assertEquals(view + "edit.jsp", request("/platform/web/component/instance/edit.action", "id", id));
			// The edit page exposes the config class of the instance's view, Panel for the panel
			// component.
			assertEquals(Panel.class, request.getAttribute("configType"));
			// The new title is a template expression, the length of a generated uuid, which
			// renders as 36 below; config values are therefore evaluated when the instance
			// renders.
			assertEquals(view + "editing.jsp", request("/platform/web/component/instance/editing.action", "instance.id", id,
					"instance.uri", uri, "instance.config", "{\"title\": \"${uuid()?length}\", \"content\": \"html:改过\"}",
					"instance.component.id", "i5-panel", "instance.isSystem", "0"));
			request(uri);
			assertTrue(((String) request.getAttribute("html")).matches("(?s).*<h3>36</h3>\\s*改过.*"));
		} finally {
			jdbc.update("delete from SYS_WEB_INSTANCE where URL = ?", uri);
		}
	}

	@Test
	public void builtInViewsRender() throws Exception {
		// Two tab panels shared by several views: one whose content is a bare action URI and one
		// whose content is inline html.
		String tabs = "\"panels\": [{\"title\": \"甲\", \"content\": \"/a.action\"}, {\"title\": \"乙\", \"content\": \"html:乙的内容\"}]";
		// Each row is a view name, the rest of its JSON config and a fragment the rendered page
		// must contain; the name also builds the instance id, the URI and the component id
		// i5-name.
		String[][] views = {
				{"panel", "\"content\": \"iframe:/a.action\"", "<iframe src=\"/a.action\""},
				{"tab-panel", tabs, "乙的内容"},
				{"double-tab-panel", "\"tabPanels\": [{\"title\": \"一级\", " + tabs + "}]", "一级</a>"},
				{"panel-list", tabs, "<h4>乙</h4>"},
				{"columns-layout", "\"showButtonBar\": true", "刷新"},
				{"tree-navigation", "\"dataURI\": \"/platform/district/district_tree.action\", \"contentURI\": \"/c.action\","
						+ " \"contextMenu\": {\"text\": \"详细\", \"uri\": \"/d.action\"}", "详细</a>"},
				{"multy-select", "\"layout\": \"TWO_COLUMN\", \"tabPanel\": {" + tabs + "}", "wc.done(wc.checked(document), false)"},
				{"select", "\"tabPanel\": {" + tabs + "}", "wc.done(wc.checked(document), true)"},
				{"tree-single-select", "\"dataURI\": \"/platform/district/treeAll.action\"", "{input: 'radio'"},
				{"tree-multy-select", "\"dataURI\": \"/platform/district/search_tree.action\", \"lazyLoad\": true, \"checkType\": \"cascade\"",
						"true,\n\t{input: 'checkbox', name: '"},
				{"tree-navigation-select", "\"dataURI\": \"/platform/district/treeAll.action\", \"contentURI\": \"/c.action\", \"multySelect\": true",
						"wc.open("}};
		try {
			for (String[] v : views) {
				// Rows are inserted directly so every view is covered without the adding action;
				// the i5-test- prefix is what the finally block deletes by.
				jdbc.update("insert into SYS_WEB_INSTANCE (INSTANCE_ID, URL, COMPONENT_ID, IS_SYSTEM, CONFIG) values (?, ?, ?, 0, ?)",
						"i5-test-" + v[0], "/test/" + v[0] + ".component", "i5-" + v[0], "{\"title\": \"视图" + v[0] + "\", " + v[1] + "}");
				request("/test/" + v[0] + ".component");
				String html = (String) request.getAttribute("html");
				// The message carries the view name and the full html, so a failing row can be
				// told apart from the others.
				assertTrue(v[0] + ": " + html, html.contains("<title>视图" + v[0] + "</title>") && html.contains(v[2]));
			}
		} finally {
			jdbc.update("delete from SYS_WEB_INSTANCE where INSTANCE_ID like 'i5-test-%'");
		}
	}

	@Test
	public void panelContentKeepsItsColons() throws Exception {
		// The content keeps a scheme and a port after its iframe: prefix, so the test shows that
		// only the prefix is split off and the remaining colons stay in the address.
		jdbc.update("insert into SYS_WEB_INSTANCE (INSTANCE_ID, URL, COMPONENT_ID, IS_SYSTEM, CONFIG) values ('i21-panel', '/test/i21-panel.component', 'i5-panel', 0, ?)",
				"{\"title\": \"面板\", \"content\": \"iframe:http://localhost:8080/a.action\"}");
		try {
			request("/test/i21-panel.component");
			assertTrue(((String) request.getAttribute("html")).contains("<iframe src=\"http://localhost:8080/a.action\""));
		} finally {
			jdbc.update("delete from SYS_WEB_INSTANCE where INSTANCE_ID = 'i21-panel'");
		}
	}

	@Test
	public void genericCrudServiceBase() throws Exception {
		// The service is taken from the Spring context and called without any action, to check the
		// generic CRUD base on its own.
		WebComponentService service = context.getBean("webComponentService", WebComponentService.class);
		WebComponent component = new WebComponent();
		component.setName("测试组件" + System.currentTimeMillis());
		component.setComponentView(PanelView.class.getName());
		service.save(component);
		// save fills in the generated id, a 32-character string.
		assertEquals(32, component.getId().length());
		assertEquals(1, service.findWebComponents(component, null).size());
		service.delete(component.getId());
		// After delete, get returns null for that id rather than throwing.
		assertEquals(null, service.get(component.getId()));
	}
}
