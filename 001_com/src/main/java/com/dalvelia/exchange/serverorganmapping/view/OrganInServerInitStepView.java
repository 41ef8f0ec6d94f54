/*
 * An init step that records which organs this server hosts: submit passes the posted organ ids,
 * with the request's server name, port and context path, to the mapping service, and prepareModel
 * puts the service's current organs into the page model as "organs".
 */
package com.dalvelia.exchange.serverorganmapping.view;

import com.dalvelia.exchange.serverorganmapping.service.ServerOrganMappingService;
import com.dalvelia.platform.init.view.InitStepView;
import com.dalvelia.standard.exception.StandardAppException;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.WebParameter;

import freemarker.template.SimpleHash;

import java.util.Arrays;

public class OrganInServerInitStepView extends InitStepView {

    private ServerOrganMappingService organMappingService;

    @Override
    public void submit(WebParameter parameter) {
        String[] organIds = parameter.getParameters("organIds");
        String serverName = parameter.getServerName();
        // Loopback host names are rejected because the server address is stored with the organ
        // mapping; a null server name passes this check.
        if (serverName != null && ("localhost".equalsIgnoreCase(serverName) || "127.0.0.1".equals(serverName))) {
            throw new StandardAppException("请使用真实IP登录程序！");
        }
        // A missing organIds parameter becomes an empty list rather than null.
        organMappingService.updateServerOrgan(Arrays.asList(organIds == null ? new String[0] : organIds),serverName,parameter.getServerPort(),parameter.getContextPath());
    }

    protected String getModule() {
        return null;
    }

    public void prepareModel(WebEnv env, SimpleHash model) {
        model.put("organs", organMappingService.getOrganInServer());
    }

    public void setOrganMappingService(ServerOrganMappingService organMappingService) {
        this.organMappingService = organMappingService;
    }
}
