/*
 * Builds and caches a CXF JAX-WS client proxy for ServerOrganMappingWs, with its address taken
 * from RouteServerConfiguration. get creates the proxy lazily on first use, while create always
 * builds a fresh proxy and replaces the cached one.
 */
package com.dalvelia.exchange.serverorganmapping.ws;

import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.exchange.serverorganmapping.configuration.RouteServerConfiguration;
import com.dalvelia.platform.ws.WsCachedFactory;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

public class ServerOrganMappingWsFactory implements WsCachedFactory<ServerOrganMappingWs> {

    private ServerOrganMappingWs initParamsWs;

    @Override
    public ServerOrganMappingWs create() {
        JaxWsProxyFactoryBean factory=new JaxWsProxyFactoryBean();
        factory.getInInterceptors().add(new LoggingInInterceptor());
        factory.getOutInterceptors().add(new LoggingOutInterceptor());
        factory.setServiceClass(ServerOrganMappingWs.class);
        RouteServerConfiguration configuration = ConfigurationPool.getConfiguration(RouteServerConfiguration.class);
        factory.setAddress(UriUtils.linkUri(String.format("http://%s:%s",configuration.getHost(),configuration.getPort()),configuration.getContextPath(),"ws/serverOrganMapping"));
        return initParamsWs = (ServerOrganMappingWs) factory.create();
    }

    @Override
    public ServerOrganMappingWs get() {
        if(initParamsWs==null){
            initParamsWs  = create();
        }
        return initParamsWs;
    }
}
