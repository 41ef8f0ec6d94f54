/*
 * Setup step for the route server address. prepareModel shows the host, port and context path held
 * in RouteServerConfiguration. submit checks the posted values, writes them back through
 * ConfigurationPool and rebuilds the web service client from them.
 */
package com.dalvelia.exchange.serverorganmapping.view;

import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.exchange.serverorganmapping.configuration.RouteServerConfiguration;
import com.dalvelia.exchange.serverorganmapping.ws.ServerOrganMappingWsFactory;
import com.dalvelia.platform.init.view.InitStepView;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.WebParameter;

import freemarker.template.SimpleHash;

public class RouteServerInitStepView extends InitStepView {
    private ServerOrganMappingWsFactory serverOrganMappingWsFactory;

    @Override
    public void submit(WebParameter parameter) {
        String host = parameter.getParameter("host");
        String port = parameter.getParameter("port");
        String serverContextPath = parameter.getParameter("contextPath");
        // All three fields must be non-empty. The port is then parsed with Integer.parseInt, so a
        // non-numeric value such as "80a" throws NumberFormatException before persist is called.
        AssertStandardApp.isNotEmpty(host,"服务器地址不能为空");
        AssertStandardApp.isNotEmpty(port,"端口不能为空");
        AssertStandardApp.isNotEmpty(serverContextPath,"访问路径不能未空");
        RouteServerConfiguration configuration = ConfigurationPool.getConfiguration(RouteServerConfiguration.class);
        configuration.setHost(host);
        configuration.setPort(Integer.parseInt(port));
        configuration.setContextPath(serverContextPath);
        // Persisting must come before create(), since the factory reads the address from
        // ConfigurationPool when it builds the proxy.
        ConfigurationPool.persist(configuration);
        // rebuild the cached web service client with the new address
        serverOrganMappingWsFactory.create();
    }

    protected String getModule() {
        return null;
    }

    public void prepareModel(WebEnv env, SimpleHash model) {
        RouteServerConfiguration configuration = ConfigurationPool.getConfiguration(RouteServerConfiguration.class);
        model.put("host", configuration.getHost());
        // The port is concatenated with an empty string so the template receives it as text.
        model.put("port", configuration.getPort() + "");
        model.put("serverContextPath", configuration.getContextPath());
    }

    public void setServerOrganMappingWsFactory(ServerOrganMappingWsFactory serverOrganMappingWsFactory) {
        this.serverOrganMappingWsFactory = serverOrganMappingWsFactory;
    }
}
