/*
 * Joins the generic service for guides keyed by String ids with the guide SPI contract, and adds a
 * lookup of a single step by id.
 */
package com.dalvelia.platform.guide.service;

import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.platform.guide.domain.Guide;
import com.dalvelia.platform.guide.domain.GuideStep;

/**
 * 向导服务接口
 *
 */
public interface GuideService extends GenericService<Guide, String>, com.dalvelia.platform.guide.spi.GuideService<Guide, GuideStep> {
	
	public GuideStep getStep(String id);
}
