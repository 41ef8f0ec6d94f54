/*
 * Supplies one action mapping, and RegistorActionMapper matches that mapping's extension against
 * the end of the request URI.
 */
package com.dalvelia.web.mvc.struts2.mapper;

import org.apache.struts2.dispatcher.mapper.ActionMapping;

/**
 * 向ActionMapper注册一个ActionMapping（按请求扩展名映射）
 */
public interface WebComponentActionMappingRegistor {

	ActionMapping getActionMapping();
}
