/*
 * Base for component views. The constructor records the config type from the generic argument, and
 * prepareModel fills the FreeMarker model with shared entries before the subclass adds its own.
 * Config reaches the view through the environment variable named by CONFIG_KEY.
 */
package com.dalvelia.platform.web.component.view;

import com.dalvelia.common.lang.ClassUtils;
import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.platform.theme.view.ThemeSkinView;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.web.servlet.ServletUtils;

import freemarker.template.SimpleHash;

/**
 * WebComponentView
 */
public abstract class WebComponentView<T> extends ThemeSkinView{
	public final static String CONFIG_KEY = "__WebComponent_Config_Key";
	private Class<T> configType;
	@SuppressWarnings("unchecked")
	public WebComponentView(){
		// The type is resolved once per instance, by ClassUtils, from the concrete subclass's
		// generic superclass.
		configType = (Class<T>) ClassUtils.getSuperClassGenricType(this.getClass());
	}
	public Class<T> getConfigType() {
		return configType;
	}
	@SuppressWarnings("unchecked")
	public void prepareModel(WebEnv env, SimpleHash model) {
		T config = null;
		// Whatever object is stored under CONFIG_KEY is cast to T unchecked. A wrong type surfaces
		// only later, where the subclass uses it as T.
		Object configObject = env.getVariable(CONFIG_KEY);
		if(configObject != null){
			config = (T)configObject;
			logger.debug("configType : {}"+config.getClass().getName());
		}
		// The config key is always set, even as null, so the template can test it.
		model.put("config", config);
		// A fresh UUID is generated on each call, giving every render its own id.
		model.put("id", UUIDGenerator.generateUUID());
		model.put("isXhr", ServletUtils.isXMLHttpRequest(env.getRequest()));
		model.put("theme", getTheme());
		model.put("skin", getSkin());
		model.put("requestParams", ServletUtils.getParameters(env.getRequest()));
		// The subclass hook runs last, after the shared entries, so it can read them or overwrite
		// them.
		this.prepareModel(env, config, model);
	}
	public abstract void prepareModel(WebEnv env ,T config,SimpleHash model);
}
