/*
 * Holds the login settings declared as annotated constants: an optional factory used to build
 * domain proxies when the domain tree is stored, and the password given to new users who have none
 * and to reset accounts.
 */
package com.dalvelia.platform.permission.login.constant;

import com.dalvelia.component.constant.annotation.Constant;
import com.dalvelia.component.constant.annotation.ConstantClass;
import com.dalvelia.platform.permission.model.DomainProxyFactory;

@ConstantClass(value = "登录静态配置")
public class LoginConstant {
    @Constant(value = "登录用户存储空间的设置domainTree时使用此代理生成对应的domain代理，为空则忽略")
    private DomainProxyFactory domainProxyFactory;

    @Constant(value = "新建用户未填密码及重置密码时使用的默认密码")
    private String defaultPassword = "123";

	public DomainProxyFactory getDomainProxyFactory() {
		return domainProxyFactory;
	}

	public String getDefaultPassword() {
		return defaultPassword;
	}
    
}
