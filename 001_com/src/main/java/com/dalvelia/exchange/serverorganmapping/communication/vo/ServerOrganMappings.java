/*
 * Groups ServerOrganMapping entries into lists keyed by a string. The exchanger below receives it
 * as the reply to a mapping lookup, walks every list and sends data to each mapping's host.
 */
package com.dalvelia.exchange.serverorganmapping.communication.vo;

import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机构服务器的映射集合
 */
public class ServerOrganMappings {
	/**
	 * value: ServerOrganMapping集合
	 */
	private Map<String, List<ServerOrganMapping>> serverOrganMappings = new HashMap<String, List<ServerOrganMapping>>();

	public Map<String, List<ServerOrganMapping>> getServerOrganMappings() {
		return serverOrganMappings;
	}

	public void setServerOrganMappings(Map<String, List<ServerOrganMapping>> serverOrganMappings) {
		this.serverOrganMappings = serverOrganMappings;
	}

	public List<ServerOrganMapping> get(Object key) {
		return serverOrganMappings.get(key);
	}

	/**
	 * Creates the list the first time a key is used, then appends. A duplicate value is stored
	 * twice, and the value passed in is returned.
	 */
	public ServerOrganMapping put(String key, ServerOrganMapping value) {
		if (serverOrganMappings.get(key) == null) {
			serverOrganMappings.put(key, new ArrayList<ServerOrganMapping>());
		}
		serverOrganMappings.get(key).add(value);

		return value;
	}

	public List<ServerOrganMapping> remove(Object key) {
		return serverOrganMappings.remove(key);
	}
}
