/*
 * Builds a CXF JAX-WS client proxy for the remote attachment service. It uses the host, port,
 * context path and web service path held in the pooled server configuration, and appends the
 * address supplied by the cached base factory. Because the configuration is read on every doCreate
 * call, the proxy reflects whatever the configuration held when it was built.
 */
package com.dalvelia.platform.attachment.ws;

import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.platform.attachment.configuration.AttachmentStoreServerConfiguration;
import com.dalvelia.platform.ws.AbstractWsCachedFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

public class AttachmentJaxWsFactory extends AbstractWsCachedFactory<AttachmentWs> {

    @Override
    protected AttachmentWs doCreate() {
        AttachmentStoreServerConfiguration configuration =
                ConfigurationPool.getConfiguration(AttachmentStoreServerConfiguration.class);
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        // Inbound and outbound SOAP messages are logged through CXF's logging interceptors.
        factory.getInInterceptors().add(new LoggingInInterceptor());
        factory.getOutInterceptors().add(new LoggingOutInterceptor());
        factory.setServiceClass(AttachmentWs.class);
        String serverPath = String.format("http://%s:%s", configuration.getHost(), configuration.getPort());
        // The address joins server base, context path, web service relative path and the base
        // factory's address, in that order.
        String address = UriUtils.linkUri(serverPath,
                configuration.getContextPath(),
                configuration.getWsRelativePath(), getAddress());
        Map<String, Object> map = new HashMap<>();
        // MTOM is turned on so attachment content carried by a DataHandler travels as a binary
        // part rather than inline text.
        map.put("mtom-enabled", true);
        factory.setProperties(map);
        factory.setAddress(address);
        return (AttachmentWs) factory.create();
    }
}
