/*
 * Stores and queries WebComponent records through the generic service template, and turns JSON
 * config strings into typed objects with one shared Jackson ObjectMapper. getInstanceByUri hands
 * the lookup to the injected instance service, so setWebInstanceService must be called before it
 * is used.
 */
package com.dalvelia.platform.web.component.service.impl;

import com.dalvelia.common.db.builder.ConditionBuilder;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.web.component.domain.Instance;
import com.dalvelia.platform.web.component.domain.WebComponent;
import com.dalvelia.platform.web.component.service.WebComponentService;
import com.dalvelia.platform.web.component.service.WebInstanceService;
import com.dalvelia.standard.exception.StandardAppException;

import ec.common.PageSortModel;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 组件服务
 */
public class WebComponentServiceImpl extends
		GenericServiceTemplate<WebComponent, String> implements WebComponentService {
	
	private ObjectMapper objectMapper = new ObjectMapper();
	private WebInstanceService webInstanceService;

	public Instance getInstanceByUri(String uri) {
		return webInstanceService.getInstanceByUri(uri);
	}

	public <T> T deserializeConfig(String configExpr,Class<T> clazz){
		// An empty config expression gives null instead of being parsed, so callers must handle a
		// null config.
		if(LangUtils.isEmpty(configExpr)){
			return null;
		}
		try {
			T config = objectMapper.reader(clazz).readValue(configExpr);
			return config;
		} catch (Exception e) {
			// Any parse failure is wrapped, with its cause, in StandardAppException, so callers
			// only need to catch one exception type.
			throw new StandardAppException("读取配置出错，反序列化时出错",e);
		} 
	}

	public List<WebComponent> findWebComponents(WebComponent entity,final PageSortModel<WebComponent> pageSortModel){
		// A null filter becomes a blank entity, so the getters below never run on null and their
		// values are simply unset.
		if(entity == null){
			entity = new WebComponent();
		}
		ConditionBuilder conditionBuilder = new ConditionBuilder();
		// Filters on name and componentView, both taken from the example entity.
		conditionBuilder.co("name", entity.getName()).and().co("componentView",entity.getComponentView());
		return this.findList(conditionBuilder,pageSortModel);
	}
	/**
	 * @param webInstanceService the webInstanceService to set
	 */
	public void setWebInstanceService(WebInstanceService webInstanceService) {
		this.webInstanceService = webInstanceService;
	}
}
