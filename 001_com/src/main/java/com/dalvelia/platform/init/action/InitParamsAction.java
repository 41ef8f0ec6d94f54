/*
 * Action that marks initialization as done: it fetches InitConfiguration from the configuration
 * pool, sets init to true, persists it so the flag survives, then returns the home result.
 */
package com.dalvelia.platform.init.action;

import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.init.configuration.InitConfiguration;

public class InitParamsAction extends PlatformAction {

    private static final long serialVersionUID = 2474544240760255244L;

    public String inited() {
        InitConfiguration con = ConfigurationPool
                .getConfiguration(InitConfiguration.class);
        con.setInit(true);
        ConfigurationPool.persist(con);
        return "home";
    }

}
