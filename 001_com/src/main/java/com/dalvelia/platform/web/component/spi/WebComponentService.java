package com.dalvelia.platform.web.component.spi;

import com.dalvelia.platform.web.component.domain.Instance;

/**
 * Web组件服务 SPI
 */
public interface WebComponentService {
	/**
	 * 通过URI 获取组件配置
	 * @param uri
	 * @return
	 */
	public Instance getInstanceByUri(String uri);
	/**
	 * 反序列化配置表达式
	 * @param configExpr
	 * @return
	 */
	public <T> T deserializeConfig(String configExpr,Class<T> clazz);
}
