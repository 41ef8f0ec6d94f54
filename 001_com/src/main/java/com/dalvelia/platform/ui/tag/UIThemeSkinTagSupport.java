/*
 * The same UI options as UITagSupport, placed on the theme/skin-managed template base instead.
 * They are automatic JavaScript, dependency and stylesheet loading, each defaulting to true, plus
 * style and styleClass values. Tags built on theme skins, such as the message and selection tags,
 * inherit them from here.
 */
package com.dalvelia.platform.ui.tag;

import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.platform.theme.core.ThemeSkinManageTemplateTagSupport;

public abstract class UIThemeSkinTagSupport extends ThemeSkinManageTemplateTagSupport {
	private static final long serialVersionUID = 1437041429151273149L;

	/**
	 * The loading flags are primitive booleans that default to true, so omitting the attribute
	 * enables loading.
	 */
	@Parameter(desc="自动加载javascript")
	private boolean autoLoadJavaScript = true;

	@Parameter(desc="自动加载依赖javascript")
	private boolean dependLoadJavaScript = true;

	@Parameter(desc="自动加载stylesheet")
	private boolean autoLoadStyleSheet = true;

	@Parameter
	private String styleClass;

	@Parameter
	private String style;

	
	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getStyleClass() {
		return styleClass;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	public boolean isDependLoadJavaScript() {
		return dependLoadJavaScript;
	}

	public void setDependLoadJavaScript(boolean dependLoadJavaScript) {
		this.dependLoadJavaScript = dependLoadJavaScript;
	}

	public boolean isAutoLoadJavaScript() {
		return autoLoadJavaScript;
	}

	public void setAutoLoadJavaScript(boolean autoLoadJavaScript) {
		this.autoLoadJavaScript = autoLoadJavaScript;
	}

	public boolean isAutoLoadStyleSheet() {
		return autoLoadStyleSheet;
	}

	public void setAutoLoadStyleSheet(boolean autoLoadStyleSheet) {
		this.autoLoadStyleSheet = autoLoadStyleSheet;
	}
	
}
