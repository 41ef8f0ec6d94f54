/*
 * Process-wide singleton that looks up the bean "platform.guide.guideService" in the default IoC
 * context on every call and casts it, unchecked, to the model-typed GuideService.
 */
package com.dalvelia.platform.guide.context;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.platform.guide.model.Guide;
import com.dalvelia.platform.guide.model.Step;
import com.dalvelia.platform.guide.spi.GuideService;

public class GuideContext {
	private static final GuideContext INSTANCE = new GuideContext();

	public static GuideContext getInstance() {
		return INSTANCE;
	}

	@SuppressWarnings("unchecked")
	public GuideService<Guide, Step> getGuideService() {
		return (GuideService<Guide, Step>) ContextUtils.getDefaultContext().getBean("platform.guide.guideService");
	}
}
