/*
 * Visitor that resolves to the actor of the current web login. getComponent ignores the bean id,
 * asks the application login manager for the login info of the current Struts request, and returns
 * its actor, or null when no one is logged in. Registration and listing are not supported and
 * return null.
 */
package com.dalvelia.platform.permission.visitor;

import com.dalvelia.component.visitor.core.Visitor;
import com.dalvelia.permission.factory.ApplicationLoginManagerFactory;
import com.dalvelia.permission.web.login.WebLoginInfo;

import java.util.Collection;
import java.util.Map;

import org.apache.struts2.ServletActionContext;

/**
 * 获取当前登录用户的组件
 */
public class LoginUserVisitor implements Visitor
{

    @Override
    public Object getComponent(String beanId)
    {

        // This needs an active Struts request, because the request comes from
        // ServletActionContext.
        WebLoginInfo webLoginInfo = (WebLoginInfo) ApplicationLoginManagerFactory.getLoginManager()
                .getLoginInfo(ServletActionContext.getRequest());
        if (webLoginInfo == null)
        {
            return null;
        }
        return webLoginInfo.getActor();

    }

    @Override
    public Visitor registComponent(String beanId, Object component)
    {
        return null;
    }

    @Override
    public Map<String, Object> getComponentMap()
    {
        return null;
    }

    @Override
    public Collection<Object> getComponents()
    {
        return null;
    }

}
