/*
 * Init step that records where the data center server is and whether to sync from it. submit
 * checks host, port and context path and writes them with the needSync flag into
 * DataCenterServerConfiguration. It then persists the configuration and creates the user
 * web-service client. prepareModel copies the stored values back into the page model.
 */
package com.dalvelia.exchange.sync.view;

import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.exchange.serverorganmapping.configuration.DataCenterServerConfiguration;
import com.dalvelia.platform.init.view.InitStepView;
import com.dalvelia.platform.permission.user.ws.UserWsFactory;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.WebParameter;

import freemarker.template.SimpleHash;

/**
 * 服务器端初始化界面
 *
 */
public class DataServerInitStepView extends InitStepView {

    private UserWsFactory userWsFactory;

    @Override
    public void submit(WebParameter parameter) {
        String host = parameter.getParameter("host");
        String port = parameter.getParameter("port");
        String contextPath = parameter.getParameter("contextPath");
        // Only a value equal to Boolean.TRUE enables syncing; a missing (null) value counts as
        // false.
        boolean needSync = Boolean.TRUE.equals(parameter.get("needSync", Boolean.class));
        AssertStandardApp.isNotEmpty(host, "服务器地址不能为空");
        AssertStandardApp.isNotEmpty(port, "端口不能为空");
        AssertStandardApp.isNotEmpty(contextPath, "访问路径不能未空");
        DataCenterServerConfiguration configuration
                = ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class);
        configuration.setHost(host);
        // A non-numeric port passes the empty check but throws NumberFormatException here, before
        // anything is persisted. For example, "80a" fails while "8080" becomes 8080.
        configuration.setPort(Integer.parseInt(port));
        configuration.setContextPath(contextPath);
        configuration.setNeedSync(needSync);
        // The configuration is saved before the remote client is created, so a failure there still
        // leaves the new address stored.
        ConfigurationPool.persist(configuration);

        //远程调用
        userWsFactory.create();

    }

    protected String getModule() {
        return null;
    }

    public void prepareModel(WebEnv env, SimpleHash model) {
        DataCenterServerConfiguration configuration
                = ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class);
        model.put("host", configuration.getHost());
        model.put("port", configuration.getPort() + "");
        // The template key serverContextPath differs from the submitted parameter name
        // contextPath.
        model.put("serverContextPath", configuration.getContextPath());
        model.put("needSync", configuration.isNeedSync());
    }

    public void setUserWsFactory(UserWsFactory userWsFactory) {
        this.userWsFactory = userWsFactory;
    }
}
