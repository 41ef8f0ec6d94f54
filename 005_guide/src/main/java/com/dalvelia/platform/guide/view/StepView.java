package com.dalvelia.platform.guide.view;

import com.dalvelia.platform.theme.view.ThemeSkinView;
import com.dalvelia.view.web.WebForm;

/**
 * 步骤页面
 *
 */
public abstract class StepView extends ThemeSkinView implements WebForm {

}
