/*
 * Exchanges JSON text over HTTP. send POSTs data serialized from S, reads the reply as UTF-8 text
 * and parses it into R for the optional handler; receive parses incoming text into S, has the
 * handler produce R and returns R as JSON. Target types come from the type arguments bound by the
 * concrete class, and listeners hear of each step's success or failure before any exception is
 * rethrown. post and asRuntime are also used by HttpFileCommunicator in the same package.
 */
package com.dalvelia.communication.net.http;

import com.dalvelia.communication.core.model.CommunicateHandler;
import com.dalvelia.communication.core.model.CommunicateListener;
import com.dalvelia.communication.net.NetCommunicator;
import com.dalvelia.standard.exception.StandardSysException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.JavaType;
import org.springframework.core.ResolvableType;

/**
 * HTTP通信器：以JSON文本发送数据，以JSON文本返回结果
 */
public class HttpJsonTextCommunicator<S, R> implements NetCommunicator<S, R, String, String> {

	static final String ENCODING = "UTF-8";

	protected final ObjectMapper objectMapper = new ObjectMapper();

	private CommunicateHandler<S, R> handler;

	private List<CommunicateListener<S, R>> listeners = new ArrayList<CommunicateListener<S, R>>();

	public void send(URL url, S data) {
		String text;
		HttpURLConnection connection = null;
		try {
			connection = post(url, objectMapper.writeValueAsString(data));
			// The whole reply is read into a string before the finally block disconnects.
			text = IOUtils.toString(connection.getInputStream(), ENCODING);
		} catch (Exception e) {
			for (CommunicateListener<S, R> listener : listeners) {
				listener.onSendFailing(data, e);
			}
			throw new StandardSysException("发送到[" + url + "]失败", e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		for (CommunicateListener<S, R> listener : listeners) {
			listener.onSendSuccess(data);
		}
		R result = null;
		try {
			// Index 1 is R; the catch takes Exception because Jackson's readValue declares
			// IOException.
			result = objectMapper.readValue(text, typeArgument(1));
			if (handler != null) {
				handler.processReturn(result);
			}
		} catch (Exception e) {
			for (CommunicateListener<S, R> listener : listeners) {
				listener.onReturnFailing(data, result, e);
			}
			throw asRuntime(e);
		}
		for (CommunicateListener<S, R> listener : listeners) {
			listener.onReturnSuccess(data, result);
		}
	}

	public String receive(String text) {
		S data = null;
		R result = null;
		String resultText;
		try {
			data = objectMapper.readValue(text, typeArgument(0));
			result = handler.processReceive(data);
			resultText = objectMapper.writeValueAsString(result);
		} catch (Exception e) {
			for (CommunicateListener<S, R> listener : listeners) {
				listener.onReceiveFailing(data, result, e);
			}
			throw asRuntime(e);
		}
		for (CommunicateListener<S, R> listener : listeners) {
			listener.onReceiveSuccess(data, result);
		}
		return resultText;
	}

	/** 本类的第index个类型参数（由子类的泛型声明确定） */
	protected JavaType typeArgument(int index) {
		// For a subclass declared as extends HttpJsonTextCommunicator<List<Foo>, Bar>, index 0
		// yields List<Foo> with its element type, so Jackson builds Foo elements rather than maps.
		return objectMapper.getTypeFactory().constructType(
				ResolvableType.forClass(getClass()).as(HttpJsonTextCommunicator.class).getGeneric(index).getType());
	}

	/** 以POST方式发送JSON文本 */
	static HttpURLConnection post(URL url, String json) throws IOException {
		// This method only prepares the connection and writes the body; the caller reads the
		// response, and HttpURLConnection.getInputStream throws IOException for an error status
		// such as 500, which send reports as StandardSysException.
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json;charset=" + ENCODING);
		OutputStream out = connection.getOutputStream();
		try {
			out.write(json.getBytes(ENCODING));
		} finally {
			// Closing the output stream ends the request body; the connection stays open for the
			// caller to read and disconnect.
			out.close();
		}
		return connection;
	}

	static RuntimeException asRuntime(Exception e) {
		// A runtime exception passes through unchanged, so the handler's own exception type
		// reaches the caller; a checked one is wrapped.
		return e instanceof RuntimeException ? (RuntimeException) e : new StandardSysException(e);
	}

	public void setHandler(CommunicateHandler<S, R> handler) {
		this.handler = handler;
	}

	public void setListeners(List<CommunicateListener<S, R>> listeners) {
		this.listeners = listeners;
	}
}
