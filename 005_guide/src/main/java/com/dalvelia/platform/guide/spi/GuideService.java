/*
 * Declares the guide contract, generic over guide and step types: look up a guide by id, and mark
 * a step completed from a submitted form.
 */
package com.dalvelia.platform.guide.spi;

import com.dalvelia.model.form.StateForm;
import com.dalvelia.platform.guide.model.Guide;
import com.dalvelia.platform.guide.model.Step;
import com.dalvelia.view.web.WebParameter;

/**
 * 向导服务接口
 *
 */
public interface GuideService<G extends Guide, S extends Step> {

	public G get(String id);
	public S updateCompleted(S step, StateForm<WebParameter> form);
}
