package com.dalvelia.platform;

import com.dalvelia.permission.constant.PermissionConstant;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.platform.init.configuration.InitConfiguration;
import com.dalvelia.platform.core.listener.StartupListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.servlet.ServletContextEvent;
import javax.servlet.jsp.tagext.Tag;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.ValueStack;

import org.apache.struts2.dispatcher.Dispatcher;
import org.apache.struts2.dispatcher.mapper.ActionMapper;
import org.apache.struts2.dispatcher.mapper.ActionMapping;
import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.BeforeClass;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;

/**
 * Runs requests through the program's own web.xml chain: Spring (all folders), the startup listener,
 * one Hibernate session per request, and the Struts dispatcher with struts.xml; against the database of bin/db.sh.
 */
public abstract class PlatformTestSupport {

	protected static MockServletContext servletContext;
	protected static WebApplicationContext context;
	protected static Dispatcher dispatcher;
	protected static JdbcTemplate jdbc;

	protected MockHttpSession session = new MockHttpSession(servletContext);
	protected MockHttpServletRequest request;
	protected MockHttpServletResponse response;
	/** the value stack of the last request: its action, messages and exception */
	protected ValueStack stack;
	/** the host name the next requests are sent to (the init wizard refuses localhost) */
	protected String serverName = "localhost";
	/** files of the next request, sent as multipart/form-data: field -> {file name, byte[] content} */
	protected Map<String, Object[]> files = new LinkedHashMap<String, Object[]>();
	/** headers of the next requests: name -> value */
	protected Map<String, String> headers = new LinkedHashMap<String, String>();

	@BeforeClass
	public static void startProgram() {
		if (context != null) {
			return;
		}
		// the tests keep their settings apart from the running program's, and start on an initialised system
		System.setProperty(ConfigurationPool.DIR_PROPERTY, "target/test-configuration");
		ConfigurationPool.getConfiguration(InitConfiguration.class).setInit(true);
		servletContext = new MockServletContext();
		servletContext.addInitParameter(ContextLoader.CONFIG_LOCATION_PARAM, "classpath*:spring/platform-*.xml");
		context = new ContextLoader().initWebApplicationContext(servletContext);
		new StartupListener().contextInitialized(new ServletContextEvent(servletContext));
		dispatcher = new Dispatcher(servletContext, new HashMap<String, String>());
		dispatcher.init();
		jdbc = new JdbcTemplate(context.getBean("dataSource", javax.sql.DataSource.class));
	}

	@After
	public void closeSession() {
		session = new MockHttpSession(servletContext);
	}

	/** one request: uri, then name/value pairs; returns the page or the redirect it leads to */
	protected String request(String uri, String... params) throws Exception {
		request = new MockHttpServletRequest(servletContext, "POST", uri);
		request.setSession(session);
		request.setRemoteAddr("127.0.0.1");
		request.setServerName(serverName);
		for (int i = 0; i + 1 < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		for (Map.Entry<String, String> header : headers.entrySet()) {
			request.addHeader(header.getKey(), header.getValue());
		}
		if (!files.isEmpty()) {
			multipart(request);
		}
		response = new MockHttpServletResponse();
		try {
			return inSession(() -> {
				// a fresh value stack per request, as the Struts filter makes: the last request's actions stay out of it
				ActionContext.setContext(null);
				dispatcher.prepare(request, response);
				ActionMapping mapping = dispatcher.getContainer().getInstance(ActionMapper.class)
						.getMapping(request, dispatcher.getConfigurationManager());
				dispatcher.serviceAction(dispatcher.wrapRequest(request), response, mapping);
				stack = ActionContext.getContext().getValueStack();
				return response.getRedirectedUrl() != null ? response.getRedirectedUrl() : response.getForwardedUrl();
			});
		} finally {
			dispatcher.cleanUpRequest(request);
		}
	}

	/** runs a tag on a page of the last request (a new one before any), as a page has it; returns what the tag wrote */
	protected String render(Tag tag) throws Exception {
		return inSession(() -> {
			MockHttpServletResponse page = new MockHttpServletResponse();
			page.setCharacterEncoding("UTF-8");
			MockPageContext pageContext = new MockPageContext(servletContext, request, page);
			tag.setPageContext(pageContext);
			tag.doStartTag();
			pageContext.getOut().flush();
			return page.getContentAsString();
		});
	}

	/** runs the work in one Hibernate session, bound as OpenSessionInView binds it for a request */
	private static <T> T inSession(Callable<T> work) throws Exception {
		SessionFactory sessionFactory = context.getBean("sessionFactory", SessionFactory.class);
		Session hibernate = SessionFactoryUtils.getSession(sessionFactory, true);
		hibernate.setFlushMode(FlushMode.MANUAL);
		TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(hibernate));
		try {
			return work.call();
		} finally {
			TransactionSynchronizationManager.unbindResource(sessionFactory);
			SessionFactoryUtils.closeSession(hibernate);
		}
	}

	/** puts the files into the body of the request as multipart/form-data (the parameters stay request parameters) */
	private void multipart(MockHttpServletRequest request) throws Exception {
		java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
		for (Map.Entry<String, Object[]> file : files.entrySet()) {
			body.write(("--XxX\r\nContent-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\"" + file.getValue()[0]
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			body.write((byte[]) file.getValue()[1]);
			body.write("\r\n".getBytes("UTF-8"));
		}
		body.write("--XxX--\r\n".getBytes("UTF-8"));
		request.setContentType("multipart/form-data; boundary=XxX");
		request.setContent(body.toByteArray());
		files.clear();
	}

	/** logs in through the login page's action with the captcha of the session */
	protected String login(String username, String password) throws Exception {
		session.setAttribute(ConstantPool.getConstant(PermissionConstant.class).getValidateCodeName(), "ABCD");
		return request("/platform/login/logining.action", "user.username", username, "user.password", password,
				"validateCode", "ABCD");
	}
}
