/*
 * Serves a web component for the current request. The request URI selects a registered instance,
 * and that instance's stored config text is first rendered as a FreeMarker template against the
 * request and response. The rendered text is then deserialized into the config type of the
 * component's view and handed to that view to produce HTML, which goes into the request under
 * "html". An unknown URI raises an exception instead.
 */
package com.dalvelia.platform.web.component.action;

import com.dalvelia.component.easytag.core.FreemarkerStringLoaderManager;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.web.component.domain.Instance;
import com.dalvelia.platform.web.component.service.WebComponentService;
import com.dalvelia.platform.web.component.util.WebComponentUtils;
import com.dalvelia.platform.web.component.view.WebComponentView;
import com.dalvelia.standard.exception.StandardAppException;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.web.servlet.ServletUtils;

import freemarker.ext.beans.BeansWrapper;

import java.io.StringWriter;

/**
 * Web组件Action
 */
public class WebComponentAction extends PlatformAction {

    private static final long serialVersionUID = 362033691704259057L;

    @SuppressWarnings("unchecked")
    public String webComponent() throws Exception {
        // 组件外部访问请求资源
        String requestURI = ServletUtils.getRequestURI(getRequest());
        // The URI is the only lookup key, so each registered instance is reached through exactly
        // the URI it was registered under.
        Instance instance = webComponentService.getInstanceByUri(requestURI);
        // 确认有无注册有效页面
        if (instance != null) {
            String componentViewId = instance.getComponent().getComponentView();
            WebComponentView view = WebComponentUtils.getComponentView(componentViewId);
            // When no view is found for the component's view id, nothing is rendered and no html
            // attribute is set, but the action still returns success.
            if (view != null) {
                // 准备实例环境
                WebEnv env = new WebEnv(getRequest(), getResponse());
                FreemarkerStringLoaderManager manager = FreemarkerStringLoaderManager.getDefault();
                // The config is registered under the instance id just before getTemplate reads it
                // back by that same id, so both calls must use the same key.
                manager.putTemplate(instance.getId(), instance.getConfig());
                ScopesHashModel model = new ScopesHashModel(new BeansWrapper(), getRequest(), getResponse());
                StringWriter sw = new StringWriter();
                // Rendering comes before deserializing because the stored config is itself a
                // template; what gets parsed is the text written to sw, not the raw config.
                manager.getTemplate(instance.getId()).process(model, sw);
                // 解析实例配置文件
                env.addVariable("__WebComponent_Config_Key",
                                webComponentService.deserializeConfig(sw.toString(), view.getConfigType()));
                // 渲染Html内容
                putToRequest("html", view.getHtml(env));
            }
            return "success";
        } else {
            // A URI with no registered instance fails here, and the message carries the URI.
            throw new StandardAppException("["+requestURI+"]没有注册相应的组件处理器");
        }
    }

    private WebComponentService webComponentService;
    public void setWebComponentService(WebComponentService webComponentService) {
        this.webComponentService = webComponentService;
    }
}
