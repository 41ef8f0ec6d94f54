/*
 * Base for web views that render a FreeMarker template chosen by theme. The constructor builds a
 * ThemeSkinManager from the factory class held in ThemeSkinManagerConstant. getTheme and getSkin
 * ask it about the module that the subclass returns from getModule, and getTemplate uses the theme
 * to pick the template file unless enableTheme is false. getSysUser reads the logged-in user from
 * the request in a WebEnv.
 */
package com.dalvelia.platform.theme.view;

import com.dalvelia.common.lang.ClassUtils;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.permission.factory.ApplicationLoginManagerFactory;
import com.dalvelia.permission.login.LoginInfo;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.theme.core.ThemeSkinManager;
import com.dalvelia.platform.theme.core.ThemeSkinManagerConstant;
import com.dalvelia.platform.theme.core.ThemeSkinManagerFactory;
import com.dalvelia.standard.exception.StandardSysException;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.WebViewTemplateImpl;

import freemarker.template.Template;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ThemeSkinView extends WebViewTemplateImpl
{
	// 日志记录器
	protected Logger							logger				= LoggerFactory.getLogger(getClass());
	private ThemeSkinManager						themeSkinManager;
	private boolean								enableTheme			= true;

	public ThemeSkinView()
	{
		try
		{
			themeSkinManager = ((ThemeSkinManagerFactory) ConstantPool
					.getConstant(ThemeSkinManagerConstant.class).getThemeSkinManagerFactory().newInstance())
					.createThemeSkinManager();
		}
		catch (Exception e)
		{
			throw new StandardSysException(e);
		}
	}

	@Override
	public Template getTemplate()
	{
		if (enableTheme)
		{
			// The path comes from the runtime subclass's package and simple name, so a view class
			// Foo under theme blue loads Foo.ftl from the blue folder inside its package
			// directory.
			return freemarkerManager.getTemplate(ClassUtils.packageToDir(getClass().getPackage().getName()) + "/"
					+ getTheme() + "/" + getClass().getSimpleName() + ".ftl");
		}
		else
		{
			return super.getTemplate();
		}
	}

	protected SysUser getSysUser(WebEnv env)
	{
		// Returns null when the request has no login info. Otherwise the actor is cast to SysUser,
		// so an actor of another type fails with ClassCastException.
		LoginInfo loginInfo = ApplicationLoginManagerFactory.getLoginManager().getLoginInfo(env.getRequest());
		if (loginInfo == null)
		{
			return null;
		}
		else
		{
			return (SysUser) loginInfo.getActor();
		}
	}

	protected abstract String getModule();

	public boolean isEnableTheme()
	{
		return enableTheme;
	}

	public void setEnableTheme(boolean enableTheme)
	{
		this.enableTheme = enableTheme;
	}

	public String getTheme()
	{
		// getModule is called again on every lookup, so theme and skin are not cached per view.
		return themeSkinManager.getTheme(getModule());
	}

	public String getSkin()
	{
		return themeSkinManager.getSkin(getModule());
	}
}
