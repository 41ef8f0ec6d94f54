/*
 * Base for FreeMarker-rendered tags whose template and theme and skin parameters depend on a
 * module. The constructor builds a ThemeSkinManager through the factory class held in
 * ThemeSkinManagerConstant and seeds the theme and skin parameters. setModule refreshes those
 * parameters, and getTemplate picks a per-theme template unless enableTheme is off. getSysUser
 * returns the logged-in user of the page request, or null.
 */
package com.dalvelia.platform.theme.core;

import com.dalvelia.common.lang.ClassUtils;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.support.TemplateTagSupport;
import com.dalvelia.permission.factory.ApplicationLoginManagerFactory;
import com.dalvelia.permission.login.LoginInfo;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.standard.exception.StandardSysException;

import freemarker.template.Template;

import javax.servlet.http.HttpServletRequest;

public abstract class ThemeSkinManageTemplateTagSupport extends TemplateTagSupport
{
	private static final long						serialVersionUID	= -2006059740228981483L;
	private ThemeSkinManager						themeSkinManager;
	// 模块名称
	@Parameter(desc = "模块名称")
	private String									module;
	private boolean								enableTheme			= true;

	public ThemeSkinManageTemplateTagSupport()
	{
		try
		{
			// Each tag instance creates its own manager from a reflectively instantiated factory,
			// and any failure is rethrown wrapped in StandardSysException.
			themeSkinManager = ((ThemeSkinManagerFactory) ConstantPool
					.getConstant(ThemeSkinManagerConstant.class).getThemeSkinManagerFactory().newInstance())
					.createThemeSkinManager();
			// module is still null here, so these first values are looked up for a null module
			// until setModule replaces them.
			addParameter("theme", themeSkinManager.getTheme(module));
			addParameter("skin", themeSkinManager.getSkin(module));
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
			// getClass() is the concrete subclass, so a tag Foo under theme blue loads
			// blue/Foo.ftl inside the directory derived from Foo's package.
			return freemarkerManager.getTemplate(ClassUtils.packageToDir(getClass().getPackage().getName()) + "/"
					+ getTheme() + "/" + getClass().getSimpleName() + ".ftl");
		}
		else
		{
			return super.getTemplate();
		}
	}

	protected SysUser getSysUser()
	{
		LoginInfo loginInfo = ApplicationLoginManagerFactory.getLoginManager()
				.getLoginInfo((HttpServletRequest) this.pageContext.getRequest());
		if (loginInfo == null)
		{
			return null;
		}
		else
		{
			return (SysUser) loginInfo.getActor();
		}
	}

	public boolean isEnableTheme()
	{
		return enableTheme;
	}

	public void setEnableTheme(boolean enableTheme)
	{
		this.enableTheme = enableTheme;
	}

	public String getModule()
	{
		return module;
	}

	public void setModule(String module)
	{
		this.module = module;
		addParameter("theme", themeSkinManager.getTheme(module));
		addParameter("skin", themeSkinManager.getSkin(module));
	}

	public String getTheme()
	{
		return themeSkinManager.getTheme(module);
	}

	public String getSkin()
	{
		return themeSkinManager.getSkin(module);
	}
}
