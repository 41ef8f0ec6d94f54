/*
 * Holds permission constants. Its only value names both the session attribute and the request
 * parameter that carry the validation code.
 */
package com.dalvelia.permission.constant;

import com.dalvelia.component.constant.annotation.Constant;
import com.dalvelia.component.constant.annotation.ConstantClass;

@ConstantClass(value = "权限静态配置")
public class PermissionConstant {

	@Constant(value = "验证码在session中的名称，也是登录请求中验证码参数的名称")
	private String validateCodeName = "validateCode";

	public String getValidateCodeName() {
		return validateCodeName;
	}
}
