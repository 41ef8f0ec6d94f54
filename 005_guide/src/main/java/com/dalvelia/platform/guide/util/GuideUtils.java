/*
 * Turns a step-view string into a StepView using the parser classes GuideConstant lists, each
 * instantiated once at class load and registered in one shared ParsePolity.
 */
package com.dalvelia.platform.guide.util;

import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.component.constant.parse.ParsePolity;
import com.dalvelia.component.constant.parse.Parser;
import com.dalvelia.platform.guide.constant.GuideConstant;
import com.dalvelia.platform.guide.view.StepView;

public class GuideUtils {

	private static ParsePolity parsePolity = new ParsePolity();
	static {
		for (Class parser : ConstantPool.getConstant(GuideConstant.class).getViewParsers()) {
			parsePolity.register((Parser) BeanUtils.instantiateClass(parser));
		}
	}

	public static StepView getStepView(String stepView) {
		if (parsePolity.canParse(stepView)) {
			return (StepView) parsePolity.parse(stepView);
		}
		// Callers get null rather than an exception when no registered parser accepts the string.
		return null;
	}
}
