package com.dalvelia.exchange;

import com.dalvelia.communication.net.http.HttpTextReceiveServlet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.io.IOUtils;
import org.apache.cxf.transport.servlet.CXFServlet;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;

/**
 * "The other server" of the tests: the program's own servlets of web.xml, the CXF endpoints (/ws/*) and the
 * communication receiver, on the tests' Spring context, published on a local port.
 */
public class ProgramServer {

	public static final String RECEIVER = "/communication/text/text/receive.do";

	private static HttpServer server;

	/** starts once; returns the port */
	public static synchronized int start(ServletContext servletContext) throws Exception {
		if (server == null) {
			CXFServlet cxf = new CXFServlet();
			cxf.init(new MockServletConfig(servletContext, "cxf"));
			MockServletConfig config = new MockServletConfig(servletContext, "communication");
			config.addInitParameter("communicator", "serverOrganMappingCommunicator");
			HttpTextReceiveServlet receiver = new HttpTextReceiveServlet();
			receiver.init(config);
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/ws", exchange -> serve(cxf, "/ws", exchange, servletContext));
			server.createContext(RECEIVER, exchange -> serve(receiver, RECEIVER, exchange, servletContext));
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
		return server.getAddress().getPort();
	}

	/**
	 * the program as an install of its own in a process of its own (the attachment store server of the tests): its
	 * database and settings directory are those that the system properties jdbc.url and platform.configuration.dir name
	 */
	public static void main(String[] args) throws Exception {
		MockServletContext servletContext = new MockServletContext();
		servletContext.addInitParameter(ContextLoader.CONFIG_LOCATION_PARAM, "classpath*:spring/platform-*.xml");
		new ContextLoader().initWebApplicationContext(servletContext);
		System.out.println("port " + start(servletContext));
	}

	/** one HTTP exchange through the servlet, with mock request and response */
	private static void serve(HttpServlet servlet, String servletPath, HttpExchange exchange, ServletContext context) throws IOException {
		String path = exchange.getRequestURI().getPath();
		MockHttpServletRequest request = new MockHttpServletRequest(context, exchange.getRequestMethod(), path);
		request.setServerName("127.0.0.1");
		request.setServerPort(server.getAddress().getPort());
		request.setServletPath(servletPath);
		request.setPathInfo(path.length() > servletPath.length() ? path.substring(servletPath.length()) : null);
		request.setQueryString(exchange.getRequestURI().getQuery());
		for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
			for (String value : header.getValue()) {
				request.addHeader(header.getKey(), value);
			}
		}
		request.setContentType(exchange.getRequestHeaders().getFirst("Content-Type"));
		request.setContent(IOUtils.toByteArray(exchange.getRequestBody()));
		MockHttpServletResponse response = new MockHttpServletResponse();
		try {
			servlet.service(request, response);
		} catch (ServletException e) {
			throw new IOException(e);
		}
		for (String name : response.getHeaderNames()) {
			exchange.getResponseHeaders().add(name, response.getHeader(name));
		}
		if (response.getContentType() != null) {
			exchange.getResponseHeaders().set("Content-Type", response.getContentType());
		}
		byte[] body = response.getContentAsByteArray();
		exchange.sendResponseHeaders(response.getStatus(), body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
