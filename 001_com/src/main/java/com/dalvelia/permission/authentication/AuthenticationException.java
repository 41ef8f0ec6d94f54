/*
 * Authentication failure whose constructors pass straight to StandardAppException. It takes plain
 * text or a MessageCode, each with an optional cause, or a cause alone.
 */
package com.dalvelia.permission.authentication;

import com.dalvelia.component.mc.MessageCode;
import com.dalvelia.standard.exception.StandardAppException;

/**
 * 认证异常：登录认证失败时抛出
 */
public class AuthenticationException extends StandardAppException {

	private static final long serialVersionUID = -3538457455276371012L;

	public AuthenticationException(String message) {
		super(message);
	}

	public AuthenticationException(String message, Throwable cause) {
		super(message, cause);
	}

	public AuthenticationException(Throwable cause) {
		super(cause);
	}

	public AuthenticationException(MessageCode messageCode) {
		super(messageCode);
	}

	public AuthenticationException(MessageCode messageCode, Throwable cause) {
		super(messageCode, cause);
	}
}
