/*
 * Builds the UserWs client proxy with Apache CXF. doCreate attaches logging interceptors for
 * incoming and outgoing messages, sets the service interface, and then points the proxy at the
 * data center host, port and context path read from configuration, followed by ws/permission/user.
 */
package com.dalvelia.platform.permission.user.ws;

import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.exchange.serverorganmapping.configuration.DataCenterServerConfiguration;
import com.dalvelia.platform.ws.AbstractWsCachedFactory;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

/**
 * 用户操作webservice工厂类
 *
 */
public class UserWsFactory extends AbstractWsCachedFactory<UserWs>
{

    @Override
    protected UserWs doCreate()
    {
        JaxWsProxyFactoryBean proxyFactory = new JaxWsProxyFactoryBean();
        
        // The logging interceptors record every request and response that passes through this
        // proxy.
        proxyFactory.getInInterceptors().add(new LoggingInInterceptor());
        proxyFactory.getOutInterceptors().add(new LoggingOutInterceptor());
        proxyFactory.setServiceClass(UserWs.class);
        
        DataCenterServerConfiguration config = ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class);
        
        String host = config.getHost();
        int    port = config.getPort();
        String contextPath = config.getContextPath();

        proxyFactory.setAddress(UriUtils.linkUri(String.format("http://%s:%s", host, port+""),
                contextPath, "ws/permission/user"));

        UserWs res = (UserWs) proxyFactory.create();
        
        return res;
    }
}
