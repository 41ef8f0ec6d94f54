/*
 * Builds a CXF JAX-WS client proxy for the SyncWs service. The endpoint is the data-center server
 * read from DataCenterServerConfiguration, and the proxy logs inbound and outbound messages and
 * has MTOM enabled.
 */
package com.dalvelia.exchange.sync.ws;

import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.exchange.serverorganmapping.configuration.DataCenterServerConfiguration;
import com.dalvelia.platform.ws.AbstractWsCachedFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

public class SyncJaxWsFactory extends AbstractWsCachedFactory<SyncWs> {

	@Override
	protected SyncWs doCreate() {
		DataCenterServerConfiguration cfg = ConfigurationPool
				.getConfiguration(DataCenterServerConfiguration.class);
		JaxWsProxyFactoryBean factoryBean = new JaxWsProxyFactoryBean();
		// 设置日志拦截器
		factoryBean.getInInterceptors().add(new LoggingInInterceptor());
		factoryBean.getOutInterceptors().add(new LoggingOutInterceptor());
		factoryBean.setServiceClass(SyncWs.class);
		String address = String.format("http://%s:%s", cfg.getHost(), cfg.getPort());
		// The final URI joins the base address, the configured context path, the fixed "ws"
		// segment and this factory's getAddress() value, in that order.
		String uri = UriUtils.linkUri(address, cfg.getContextPath(), "ws", getAddress());
		Map<String, Object> props = new HashMap<String, Object>();
		// With MTOM on, the DataHandler payloads that SyncWs carries can travel as binary
		// attachments instead of inline base64.
		props.put("mtom-enabled", true);
		factoryBean.setProperties(props);// 开启MTOM
		factoryBean.setAddress(uri);
		// The cast is needed because create() returns Object; the proxy implements SyncWs because
		// setServiceClass was called first.
		SyncWs ws = (SyncWs) factoryBean.create();
		return ws;
	}

}
