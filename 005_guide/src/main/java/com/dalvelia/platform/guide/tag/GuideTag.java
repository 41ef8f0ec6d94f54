/*
 * Renders one guide step through a template tag. Before the template merge, doBeforeMergeTemplate
 * picks the step, turns its view string into a StepView through GuideUtils, and puts into the
 * model the step, that view's HTML, the full step list, a next-step flag and the request's action
 * messages. The guide must be set before the merge, while the step is optional and only its id is
 * used.
 */
package com.dalvelia.platform.guide.tag;

import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.component.constant.parse.ParsePolity;
import com.dalvelia.component.constant.parse.Parser;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.platform.guide.constant.GuideConstant;
import com.dalvelia.platform.guide.domain.GuideStep;
import com.dalvelia.platform.guide.model.Guide;
import com.dalvelia.platform.guide.model.Step;
import com.dalvelia.platform.guide.util.GuideUtils;
import com.dalvelia.platform.guide.view.StepView;
import com.dalvelia.platform.theme.core.ThemeSkinManageTemplateTagSupport;
import com.dalvelia.standard.exception.StandardSysException;
import com.dalvelia.view.web.WebEnv;

import java.util.List;

@SuppressWarnings("rawtypes")
public class GuideTag extends ThemeSkinManageTemplateTagSupport {

	private static final long serialVersionUID = -6465620805404772170L;
	
	private static ParsePolity parsePolity = new ParsePolity();
	static {
		for (Class parser : ConstantPool.getConstant(GuideConstant.class).getViewParsers()) {
			parsePolity.register((Parser) BeanUtils.instantiateClass(parser));
		}
	}

	@Parameter(desc="向导对象")
	private Guide guide;
	@Parameter(desc="当前步骤")
	private Step step;
	
	public void doBeforeMergeTemplate(ScopesHashModel model) {
		boolean exists = false;
		if (step != null && LangUtils.isNotEmpty(step.getId())) {
			List<Step> steps = guide.getSteps();
			for (Step s : steps) {
				// Swapping in the guide's own instance means a step given with only an id becomes
				// the full step; with no match or an empty id, the first uncompleted step is used
				// instead.
				if (s.getId().equals(step.getId())) {
					step = s;
					exists = true;
					break;
				}
			}
		}
		if (exists == false) {
			step = guide.getFirstUncomplete();
		}
		// If no step was found, nothing is put into the model and no exception is thrown.
		if (step != null) {
			// The cast throws ClassCastException for any step that is not a GuideStep.
			String theView = ((GuideStep)step).getStepView();
			StepView stepView = GuideUtils.getStepView(theView);
			if (stepView != null) {
				WebEnv env = new WebEnv(pageContext);
				model.put("step", step);
				model.put("hasNext", step.getNext() != null);
				model.put("steps", guide.getSteps());
				model.put("stepView", stepView.getHtml(env));
				
				// 提示信息
				String[] actionMessages = pageContext.getRequest().getParameterValues("_state.actionMessages");
				// Null when the request has no such parameter.
				model.put("actionMessages", actionMessages);
			} else {
				throw new StandardSysException("不可解析的StepView：" + theView);
			}
		}
	}
	
	public int doAfterMergeTemplate() {
		return SKIP_BODY;
	}
	
	public Guide getGuide() {
		return guide;
	}

	public void setGuide(Guide guide) {
		this.guide = guide;
	}

	public Step getStep() {
		return step;
	}

	public void setStep(Step step) {
		this.step = step;
	}
}
