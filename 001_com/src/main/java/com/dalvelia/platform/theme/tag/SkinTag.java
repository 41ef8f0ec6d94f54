/*
 * Tag that renders a template exposing the skin for its module. It skips its base class's themed
 * lookup and loads its own template from the package directory with no theme folder.
 */
package com.dalvelia.platform.theme.tag;

import com.dalvelia.common.lang.ClassUtils;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.platform.theme.core.ThemeSkinManageTemplateTagSupport;
import com.dalvelia.standard.exception.StandardSysException;

import freemarker.template.Template;

import java.io.IOException;

public class SkinTag extends ThemeSkinManageTemplateTagSupport
{
	private static final long	serialVersionUID	= 6301224634657369683L;

	@Override
	public Template getTemplate()
	{
		try
		{
			// enableTheme has no effect here; an IOException from the FreeMarker configuration is
			// wrapped in StandardSysException.
			return freemarkerManager.getConfiguration().getTemplate(
					ClassUtils.packageToDir(getClass().getPackage().getName()) + "/" + getClass().getSimpleName()
							+ ".ftl");
		}
		catch (IOException e)
		{
			throw new StandardSysException(e);
		}
	}

	public int doAfterMergeTemplate()
	{
		return 0;
	}

	public void doBeforeMergeTemplate(ScopesHashModel data)
	{
		// The template reads this value under the key skin; with the simple manager it is blue.
		data.put("skin", getSkin());
	}
}
