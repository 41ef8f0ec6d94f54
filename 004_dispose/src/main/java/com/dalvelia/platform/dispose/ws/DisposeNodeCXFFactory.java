/*
 * Builds a CXF JAX-WS client proxy for the node registration service, with request and response
 * logging. The endpoint address comes from the data center server configuration. The returned
 * object is a remote stub: each regist call on it is sent as a SOAP request to that address.
 */
package com.dalvelia.platform.dispose.ws;

import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.exchange.serverorganmapping.configuration.DataCenterServerConfiguration;
import com.dalvelia.platform.ws.AbstractWsCachedFactory;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

public class DisposeNodeCXFFactory extends AbstractWsCachedFactory<DisposeNodeCXF> {

	@Override
	protected DisposeNodeCXF doCreate() {
		JaxWsProxyFactoryBean jaxWsProxyFactoryBean = new JaxWsProxyFactoryBean();
		// The logging interceptors record inbound and outbound SOAP messages for this proxy only.
		jaxWsProxyFactoryBean.getInInterceptors().add(new LoggingInInterceptor());
		jaxWsProxyFactoryBean.getOutInterceptors().add(new LoggingOutInterceptor());
		jaxWsProxyFactoryBean.setServiceClass(DisposeNodeCXF.class);

		// Read at each doCreate call, so configuration changes reach only proxies built
		// afterwards.
		DataCenterServerConfiguration configuration = ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class);

		String host = configuration.getHost();
		int port = configuration.getPort();
		String contextPath = configuration.getContextPath();

		jaxWsProxyFactoryBean.setAddress(
				UriUtils.linkUri(String.format("http://%s:%s", host, port+""), contextPath, "ws/disposeNodeCXF")
		);
		return (DisposeNodeCXF) jaxWsProxyFactoryBean.create();
	}

}
