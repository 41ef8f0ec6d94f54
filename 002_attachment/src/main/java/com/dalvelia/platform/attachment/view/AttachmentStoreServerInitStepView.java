/*
 * Handles the setup step that records where a remote attachment store server lives. submit checks
 * the posted host, port, deployment path and web-service path, rejects loopback addresses and a
 * target identical to the running application, then writes the values into the shared
 * configuration pool, persists them and calls the injected factory's create. prepareModel reads
 * the same configuration back to fill the form, along with the remote-storage flag. The factory
 * must be set through its setter before submit runs.
 */
package com.dalvelia.platform.attachment.view;

import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.platform.attachment.configuration.AttachmentStoreServerConfiguration;
import com.dalvelia.platform.attachment.constant.AttachmentConstant;
import com.dalvelia.platform.attachment.ws.AttachmentJaxWsFactory;
import com.dalvelia.platform.init.view.InitStepView;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.standard.exception.StandardAppException;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.WebParameter;

import freemarker.template.SimpleHash;

public class AttachmentStoreServerInitStepView extends InitStepView {

    private AttachmentJaxWsFactory attachmentJaxWsFactory;

    @Override
    public void submit(WebParameter parameter) {
        String host = parameter.getParameter("host");
        String port = parameter.getParameter("port");
        String contextPath = parameter.getParameter("contextPath");
        String wsRelativePath = parameter.getParameter("wsRelativePath");
        AssertStandardApp.isNotEmpty(host, "服务器地址不能为空");
        AssertStandardApp.isNotEmpty(port, "端口不能为空");
        AssertStandardApp.isNotEmpty(contextPath, "部署路径不能为空");
        AssertStandardApp.isNotEmpty(wsRelativePath, "WebService相对路径不能为空");
        // The emptiness checks run first, so an empty port fails with the assertion message; a
        // non-numeric port such as "80a" throws NumberFormatException here.
        int iport = Integer.parseInt(port);
        String localhost = parameter.getServerName();
        // A loopback name in either the request's server name or the entered host is rejected, but
        // the whole check is skipped when the server name is null.
        if (localhost != null && ("localhost".equalsIgnoreCase(localhost) || "127.0.0.1".equals(localhost)
                || "localhost".equalsIgnoreCase(host) || "127.0.0.1".equals(host))) {
            throw new StandardAppException("请使用真实IP登录程序！");
        }
        // Turns "files" into "/files", so the comparison below sees the same leading-slash form as
        // the current application's path.
        if (!contextPath.startsWith("/")) {
            contextPath = "/" + contextPath;
        }
        // Rejects only when host, port and path all match the current request; a different port on
        // the same host passes.
        if (host.equals(localhost) && parameter.getServerPort() == iport && contextPath.equals(UriUtils.linkUri("/", parameter.getContextPath()))) {
            throw new StandardAppException("远程附件存储服务器不能使用当前应用！地址，端口，部署路径和当前应用完全一样！");
        }
        AttachmentStoreServerConfiguration configuration =
                ConfigurationPool.getConfiguration(AttachmentStoreServerConfiguration.class);
        configuration.setHost(host);
        configuration.setPort(iport);
        configuration.setContextPath(contextPath);
        configuration.setWsRelativePath(wsRelativePath);
        // The setters above fill the pooled object first, and this call stores them together; the
        // factory's create runs only after that.
        ConfigurationPool.persist(configuration);
        attachmentJaxWsFactory.create();
    }

    protected String getModule() {
        return null;
    }

    public void prepareModel(WebEnv env, SimpleHash model) {
        AttachmentStoreServerConfiguration configuration =
                ConfigurationPool.getConfiguration(AttachmentStoreServerConfiguration.class);
        model.put("host", configuration.getHost());
        // The port is an int, so it goes into the model as a string such as "8080".
        model.put("port", configuration.getPort() + "");
        model.put("contextPath", configuration.getContextPath());
        model.put("wsRelativePath", configuration.getWsRelativePath());
        AttachmentConstant constant = ConstantPool.getConstant(AttachmentConstant.class);
        model.put("isStoreRemote", constant.isStoreRemote());
    }

    public void setAttachmentJaxWsFactory(AttachmentJaxWsFactory attachmentJaxWsFactory) {
        this.attachmentJaxWsFactory = attachmentJaxWsFactory;
    }
}
