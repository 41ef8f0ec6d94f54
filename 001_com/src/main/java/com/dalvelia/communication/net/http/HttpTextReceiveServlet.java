/*
 * Server entry for text communicators. It looks up a NetCommunicator bean once at init, then for
 * each POST passes the request body to the bean's receive and writes the returned text as the
 * response.
 */
package com.dalvelia.communication.net.http;

import com.dalvelia.communication.net.NetCommunicator;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 通信接收端：请求体（文本）交给init-param "communicator"所指Spring bean的receive，其结果文本作为应答
 */
public class HttpTextReceiveServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private NetCommunicator<?, ?, String, String> communicator;

	@SuppressWarnings("unchecked")
	@Override
	public void init() throws ServletException {
		// The bean name comes from the init-param communicator, and
		// getRequiredWebApplicationContext throws if no root Spring context is registered. The
		// cast is unchecked, so a bean whose result is not a String fails only when a request
		// arrives.
		communicator = (NetCommunicator<?, ?, String, String>) WebApplicationContextUtils
				.getRequiredWebApplicationContext(getServletContext()).getBean(getInitParameter("communicator"));
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The body is decoded as UTF-8 whatever charset the request declares; exceptions from
		// receive propagate to the container.
		String result = communicator.receive(IOUtils.toString(request.getInputStream(), HttpJsonTextCommunicator.ENCODING));
		// Set before getWriter so that the writer encodes in UTF-8.
		response.setContentType("application/json;charset=" + HttpJsonTextCommunicator.ENCODING);
		response.getWriter().write(result);
	}
}
