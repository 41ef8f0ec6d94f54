/*
 * Constant class registered under the application-constants heading; it declares no values yet.
 */
package com.dalvelia.platform.constants;

import com.dalvelia.component.constant.annotation.ConstantClass;

@ConstantClass("应用程序常量")
public class ApplicationConstant {

}
