/*
 * Web action for moving through a guide. Each handler takes the id from the step or guide bound
 * from the request, reloads the entity through the injected GuideService, and exposes the result
 * as a request attribute or through the step property. nexting saves the submitted form for the
 * current step and then moves step on to its successor.
 */
package com.dalvelia.platform.guide.action;

import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.model.form.SimpleStateForm;
import com.dalvelia.model.form.StateForm;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.guide.domain.Guide;
import com.dalvelia.platform.guide.domain.GuideStep;
import com.dalvelia.platform.guide.service.GuideService;
import com.dalvelia.platform.guide.util.GuideUtils;
import com.dalvelia.platform.guide.view.StepView;
import com.dalvelia.view.web.WebParameterConversionImpl;

public class GuideAction extends PlatformAction {

	private static final long serialVersionUID = 2474544240760255244L;
	private GuideService guideService;
	private Guide guide;
	private GuideStep step;

	/**
	 * Needs step bound with an id, and publishes the loaded step's successor under "step", which
	 * is null after the last step.
	 */
	public String next() {
		putToRequest("step", guideService.getStep(step.getId()).getNext());
		return "success";
	}

	public String nexting() {
		try {
			step = guideService.getStep(step.getId());
			// touch the guide so it is loaded
			step.getGuide().getId();
			StepView stepView = GuideUtils.getStepView(step.getStepView());
			StateForm form = new SimpleStateForm(stepView, new WebParameterConversionImpl(getRequest()));
			guideService.updateCompleted(step, form);
			// Only reached when the update succeeds. On any exception, step keeps its last
			// assignment and the error text becomes an action message, but the result is still
			// success.
			step = step.getNextStep();
		} catch (Exception e) {
			LogUtils.error(e, log);
			addActionMessage(e.getMessage());
		}
		return "success";
	}

	public String guide() {
		Guide g = guideService.get(guide.getId());
		putToRequest("g", g);
		return "success";
	}

	public GuideStep getStep() {
		return step;
	}

	public void setStep(GuideStep step) {
		this.step = step;
	}

	public Guide getGuide() {
		return guide;
	}

	public void setGuide(Guide guide) {
		this.guide = guide;
	}

	public void setGuideService(GuideService guideService) {
		this.guideService = guideService;
	}

}
