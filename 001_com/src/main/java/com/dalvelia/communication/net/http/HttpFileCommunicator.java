/*
 * Sends data as JSON by POST and copies the reply into a temporary file, which the serializer
 * turns into a result for the optional handler; receive goes the other way, parsing JSON into S,
 * asking the handler for a result and serializing it to a file. Listeners hear about the send step
 * and the return step separately, and each failure is rethrown after they are told.
 */
package com.dalvelia.communication.net.http;

import com.dalvelia.communication.core.model.CommunicateHandler;
import com.dalvelia.communication.core.model.CommunicateListener;
import com.dalvelia.communication.core.model.Serializer;
import com.dalvelia.communication.net.NetCommunicator;
import com.dalvelia.standard.exception.StandardSysException;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.core.ResolvableType;

/**
 * HTTP通信器：以JSON文本发送数据，以文件返回结果，结果文件由serializer反序列化
 */
public class HttpFileCommunicator<S, R> implements NetCommunicator<S, R, String, File> {

	protected final ObjectMapper objectMapper = new ObjectMapper();

	private CommunicateHandler<S, R> handler;

	private Serializer<R, File> serializer;

	private List<CommunicateListener<S, R>> listeners = new ArrayList<CommunicateListener<S, R>>();

	public void send(URL url, S data) {
		File file = null;
		HttpURLConnection connection = null;
		try {
			// The temp file exists before the POST so the failure branch has a file to delete; it
			// is null there only if createTempFile itself failed.
			file = File.createTempFile("communication", ".tmp");
			connection = HttpJsonTextCommunicator.post(url, objectMapper.writeValueAsString(data));
			FileUtils.copyInputStreamToFile(connection.getInputStream(), file);
		} catch (Exception e) {
			FileUtils.deleteQuietly(file);
			for (CommunicateListener<S, R> listener : listeners) {
				listener.onSendFailing(data, e);
			}
			throw new StandardSysException("发送到[" + url + "]失败", e);
		} finally {
			// The disconnect runs on success and on failure; by then the reply has already been
			// copied to the file.
			if (connection != null) {
				connection.disconnect();
			}
		}
		// onSendSuccess fires before the file is read, so a bad reply gives a listener
		// onSendSuccess followed by onReturnFailing.
		for (CommunicateListener<S, R> listener : listeners) {
			listener.onSendSuccess(data);
		}
		R result = null;
		try {
			result = serializer.unserialize(file);
			if (handler != null) {
				handler.processReturn(result);
			}
		} catch (RuntimeException e) {
			for (CommunicateListener<S, R> listener : listeners) {
				listener.onReturnFailing(data, result, e);
			}
			throw e;
		} finally {
			// The file is deleted once unserialize returns or throws, so a result must not read it
			// afterwards.
			FileUtils.deleteQuietly(file);
		}
		for (CommunicateListener<S, R> listener : listeners) {
			listener.onReturnSuccess(data, result);
		}
	}

	public File receive(String text) {
		S data = null;
		R result = null;
		File file;
		try {
			// S is resolved from how the runtime class binds the first type argument of
			// HttpFileCommunicator, so a subclass that fixes S gives Jackson its target type.
			data = objectMapper.readValue(text, objectMapper.getTypeFactory().constructType(
					ResolvableType.forClass(getClass()).as(HttpFileCommunicator.class).getGeneric(0).getType()));
			// Unlike send, receive calls handler without a null check.
			result = handler.processReceive(data);
			file = serializer.serialize(result);
		} catch (Exception e) {
			for (CommunicateListener<S, R> listener : listeners) {
				listener.onReceiveFailing(data, result, e);
			}
			throw HttpJsonTextCommunicator.asRuntime(e);
		}
		for (CommunicateListener<S, R> listener : listeners) {
			listener.onReceiveSuccess(data, result);
		}
		return file;
	}

	public void setHandler(CommunicateHandler<S, R> handler) {
		this.handler = handler;
	}

	public void setSerializer(Serializer<R, File> serializer) {
		this.serializer = serializer;
	}

	public void setListeners(List<CommunicateListener<S, R>> listeners) {
		this.listeners = listeners;
	}
}
