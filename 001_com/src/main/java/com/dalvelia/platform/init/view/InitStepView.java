package com.dalvelia.platform.init.view;

import com.dalvelia.platform.guide.view.StepView;

/**
 * 初始化步骤
 */
public abstract class InitStepView extends StepView {
}
