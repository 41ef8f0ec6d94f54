/*
 * Supplies the Struts2 action mapping for web component requests: namespace
 * /platform/web/component, action webComponent, with the extension read from the shared
 * WebComponentConstant.
 */
package com.dalvelia.platform.web.component.struts2.registor;

import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.platform.web.component.constant.WebComponentConstant;
import com.dalvelia.web.mvc.struts2.mapper.WebComponentActionMappingRegistor;

import org.apache.struts2.dispatcher.mapper.ActionMapping;

/**
 * WebComponentActionMappingRegistor
 */
public class WebComponentActionMappingRegistorImpl implements WebComponentActionMappingRegistor {
	/**
	 * Fetched from ConstantPool when the registrar is created, so each getActionMapping call reads
	 * the extension from it.
	 */
	private WebComponentConstant webComponentConstant = ConstantPool.getConstant(WebComponentConstant.class);

	public ActionMapping getActionMapping() {
		ActionMapping actionMapping = new ActionMapping();
		actionMapping.setExtension(webComponentConstant.getExtension());
		actionMapping.setNamespace("/platform/web/component");
		actionMapping.setName("webComponent");
		return actionMapping;
	}

}
