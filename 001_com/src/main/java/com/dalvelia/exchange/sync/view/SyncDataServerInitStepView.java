/*
 * Init step that runs a data sync from the data center. submit delegates to SyncService, and
 * prepareModel shows the server address and, once a sync has happened, its time.
 */
package com.dalvelia.exchange.sync.view;

import com.dalvelia.common.lang.DateUtils;
import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.exchange.serverorganmapping.configuration.DataCenterServerConfiguration;
import com.dalvelia.exchange.sync.service.SyncService;
import com.dalvelia.platform.init.view.InitStepView;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.WebParameter;

import freemarker.template.SimpleHash;

import java.util.Date;

public class SyncDataServerInitStepView extends InitStepView {

    private SyncService syncService;

    @Override
    public void submit(WebParameter parameter) {
        // The whole sync runs inside this call, so exceptions from saveSync propagate out of
        // submit.
        syncService.saveSync();
    }

    protected String getModule() {
        return null;
    }

    public void prepareModel(WebEnv env, SimpleHash model) {
        DataCenterServerConfiguration serverConfiguration = ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class);
        DataCenterServerConfiguration syncConfiguration = ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class);
        // No syncDate is put in the model when none is stored. Otherwise the stored value is
        // passed to new Date as epoch milliseconds.
        if (syncConfiguration.getSyncDate() != null) {
            model.put("syncDate", DateUtils.formartTime(new Date(syncConfiguration.getSyncDate())));
        }
        // Host and port are joined as host:port, so host "dc" with port 8080 gives "dc:8080". That
        // string is then combined with the context path by UriUtils.linkUri.
        model.put("address", UriUtils.linkUri(serverConfiguration.getHost() + ":" + serverConfiguration.getPort(), serverConfiguration.getContextPath()));
    }

    public void setSyncService(SyncService syncService) {
        this.syncService = syncService;
    }

}
