/*
 * Static values computed once, when the class loads: the session key name for the validation code,
 * taken from the permission constants, and the current project info from its finder.
 */
package com.dalvelia.platform.constants;

import com.dalvelia.authorization.ProjectInfo;
import com.dalvelia.authorization.finder.CurrentProjectInfoFinder;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.permission.constant.PermissionConstant;

/**
 * 常量池类（系统中的常量请在该类中声明）
 * 
 */
public class Constants {

	public static final String VALIDATE_CODE_KEY_IN_SESSION = ConstantPool.getConstant(PermissionConstant.class).getValidateCodeName();

	public static final ProjectInfo PROJECT_INFO = new CurrentProjectInfoFinder().find();
}
