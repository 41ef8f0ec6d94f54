/*
 * Logs one fixed debug line for each of the six communication outcomes of the server-organ mapping
 * exchange: send, receive and return, each with success and failure. None of the callbacks reads
 * its arguments or rethrows the throwable.
 */
package com.dalvelia.exchange.serverorganmapping.communication.listener;

import com.dalvelia.communication.core.model.CommunicateListener;
import com.dalvelia.exchange.serverorganmapping.communication.vo.ServerOrganMappings;
import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMappingId;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerOrganMappingCommunicateDebugInfoListener implements
		CommunicateListener<List<ServerOrganMappingId>, ServerOrganMappings> {

	private static final Logger LOGGER = LoggerFactory.getLogger(ServerOrganMappingCommunicateDebugInfoListener.class);

	/**
	 * The throwable is not logged, so failure details have to come from elsewhere, such as the
	 * handler's own error log.
	 */
	@Override
	public void onReceiveFailing(List<ServerOrganMappingId> receive, ServerOrganMappings sendResult, Throwable throwable) {
		LOGGER.debug("ServerOrganMapping onReceiveFailing");
	}

	@Override
	public void onReceiveSuccess(List<ServerOrganMappingId> receive, ServerOrganMappings sendResult) {
		LOGGER.debug("ServerOrganMapping onReceiveSuccess");
	}

	@Override
	public void onReturnFailing(List<ServerOrganMappingId> receive, ServerOrganMappings sendResult, Throwable throwable) {
		LOGGER.debug("ServerOrganMapping onReturnFailing");
	}

	@Override
	public void onReturnSuccess(List<ServerOrganMappingId> receive, ServerOrganMappings sendResult) {
		LOGGER.debug("ServerOrganMapping onReturnSuccess");
	}

	/**
	 * Send callbacks receive only the outgoing id list and have no result object.
	 */
	@Override
	public void onSendFailing(List<ServerOrganMappingId> send, Throwable throwable) {
		LOGGER.debug("ServerOrganMapping onSendFailing");
	}

	@Override
	public void onSendSuccess(List<ServerOrganMappingId> send) {
		LOGGER.debug("ServerOrganMapping onSendSuccess");
	}

}
