/*
 * Implements the guide service on the generic service template. Marking a step completed reloads
 * it by id, saves the flag, and also completes its guide when the step has no next step.
 */
package com.dalvelia.platform.guide.service.impl;

import com.dalvelia.model.form.StateForm;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.guide.domain.Guide;
import com.dalvelia.platform.guide.domain.GuideStep;
import com.dalvelia.platform.guide.service.GuideService;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.view.web.WebParameter;

/**
 * 向导服务实现
 *
 */
public class GuideServiceImpl extends GenericServiceTemplate<Guide, String> implements GuideService {

	public GuideStep getStep(String id) {
		GuideStep step = get(id, GuideStep.class);
		return step;
	}
	
	public GuideStep updateCompleted(GuideStep step, StateForm<WebParameter> form) {
		form.submit();
		
		AssertStandardApp.isNotEmpty(step, "step不能为空");
		AssertStandardApp.isNotEmpty(step.getId(), "step.id不能为空");
		
		// Reloads the step by its id, so the flag is set and saved on the loaded copy rather than
		// on the caller's object.
		GuideStep s = get(step.getId(), GuideStep.class);
		s.setComplete(true);
		getPersistProxy().getOrmPersistence().update(s);
		
		// A step with no next step is the last one, so finishing it also marks the owning guide
		// complete.
		if (s.getNext() == null) {
			s.getStepGuide().setComplete(true);
			update(s.getStepGuide());
		}
		
		return s.getNextStep();
	}
}
