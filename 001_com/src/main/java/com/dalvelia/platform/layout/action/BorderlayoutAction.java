/*
 * Serves the pages of a border-layout screen (index, head, main, content, menu) as Struts2-style
 * action methods that each return "success". Handlers read the logged-in SysUser through
 * webApplicationLoginManager and/or the BorderlayoutConfiguration from ConfigurationPool, then put
 * the values the view needs into request attributes. The manager must be injected before index,
 * head or menu run, and menu also needs domainId set first.
 */
package com.dalvelia.platform.layout.action;

import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.permission.web.login.WebApplicationLoginManager;
import com.dalvelia.permission.web.login.WebLoginInfo;
import com.dalvelia.platform.constants.Constants;
import com.dalvelia.platform.layout.configuration.BorderlayoutConfiguration;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.web.mvc.struts2.action.Action;

import java.util.Date;

public class BorderlayoutAction extends Action {
    private static final long serialVersionUID = 5991840886183241311L;

    /**
     * Id of the domain whose menu subtree menu() looks up in the user's domain tree; it is bound
     * through setDomainId before the handler runs.
     */
    private String domainId;
    
    /**
     * Injected through the setter; index, head and menu dereference it directly.
     */
    private WebApplicationLoginManager webApplicationLoginManager;

    /**
     * 索引页面
     */
    public String index() {
        // The cast requires the login actor to be a SysUser; any other actor type throws
        // ClassCastException here.
        SysUser sysUser = (SysUser)webApplicationLoginManager.getLoginInfo(getRequest()).getActor();
        putToRequest("domainTree", sysUser.getDomainTree());
        putToRequest("loginInfo", webApplicationLoginManager.getLoginInfo(getRequest()));
        putToRequest("today", new Date());
        // Number of actors the login manager currently reports as logged in, taken as the size of
        // its collection.
        putToRequest("loginUserNumber", webApplicationLoginManager.getLoginActors().size());
        putToRequest("currentUser", sysUser.getUser());
        
        BorderlayoutConfiguration borderlayoutConfiguration = ConfigurationPool
            .getConfiguration(BorderlayoutConfiguration.class);
        // 拼装LOGO路径
        putToRequest("logoPicPath", UriUtils.linkUri(getRequest()
            .getContextPath(), borderlayoutConfiguration.getLogoPicPath()));
        // 拼装版本号
        putToRequest("version", Constants.PROJECT_INFO.projectVersion());
        // 传入  是否使用选项卡
        borderlayoutConfiguration = ConfigurationPool.getConfiguration(BorderlayoutConfiguration.class);
        // The tab flag, home address and dynamic menu title below all come from the same
        // configuration object.
        putToRequest("useTab", borderlayoutConfiguration.isUseTab());
        // 传入  首页地址
        putToRequest("index", UriUtils.linkUri(getRequest().getContextPath(),
            borderlayoutConfiguration.getIndex()));
        // 菜单标题栏是否动态改变
        putToRequest("dynamicMenuTitle", borderlayoutConfiguration.isDynamicMenuTitle());
        // The result name the framework maps to this action's view.
        return "success";
    }

    /**
     * 访问头部页面
     */
    public String head() {
        // Supplies the header with the same user data as index, but without the logo, version and
        // layout flags.
        SysUser sysUser = (SysUser)webApplicationLoginManager.getLoginInfo(getRequest()).getActor();
        // 传入 系统模块列表
        putToRequest("domainTree", sysUser.getDomainTree());
        // 传入 当前登录信息
        putToRequest("loginInfo", webApplicationLoginManager.getLoginInfo(getRequest()));
        // 传入 当前时间
        putToRequest("today", new Date());
        // 传入 当前用户的信息
        putToRequest("currentUser", sysUser.getUser());

        return "success";
    }
    
    /**
     * 访问主体页面
     */
    public String main() {
        // No request data is needed; the view is chosen only by the returned result.
        return "success";
    }
    
    /**
     * 访问内容页面
     */
    public String content() {
        BorderlayoutConfiguration borderlayoutConfiguration = ConfigurationPool
            .getConfiguration(BorderlayoutConfiguration.class);
        putToRequest("useTab", borderlayoutConfiguration.isUseTab());
        // The configured home address is prefixed with the request context path through
        // UriUtils.linkUri, so the link works under any deployment path.
        putToRequest("index", UriUtils.linkUri(getRequest().getContextPath(),
            borderlayoutConfiguration.getIndex()));
        return "success";
    }
    
    /**
     * 访问菜单页面
     */
    public String menu() {
        BorderlayoutConfiguration borderlayoutConfiguration = ConfigurationPool
            .getConfiguration(BorderlayoutConfiguration.class);
        // 传入 是否使用选项卡
        putToRequest("useTab", borderlayoutConfiguration.isUseTab());
        // 传入 菜单
        SysUser sysUser = (SysUser)webApplicationLoginManager.getLoginInfo(getRequest()).getActor();
        // The node comes from find on the user's domain tree; what an unknown or null domainId
        // yields depends on that tree's find.
        putToRequest("domainMenu", sysUser.getDomainTree().find(domainId));
        return "success";
    }

	/**
	 * @return the domainId
	 */
	public String getDomainId() {
		return domainId;
	}

	/**
	 * @param domainId the domainId to set
	 */
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	/**
	 * @return the webApplicationLoginManager
	 */
	public WebApplicationLoginManager getWebApplicationLoginManager() {
		return webApplicationLoginManager;
	}

	/**
	 * @param webApplicationLoginManager the webApplicationLoginManager to set
	 */
	public void setWebApplicationLoginManager(WebApplicationLoginManager webApplicationLoginManager) {
		this.webApplicationLoginManager = webApplicationLoginManager;
	}
    
}
