/*
 * Reports initialization problems as a kind of AuthenticationException. Every constructor forwards
 * to the matching parent constructor, and the no-argument form supplies the fixed message meaning
 * "application not initialized".
 */
package com.dalvelia.platform.init.exception;

import com.dalvelia.component.mc.MessageCode;
import com.dalvelia.permission.authentication.AuthenticationException;

/**
 * 初始化异常
 */
public class InitException extends AuthenticationException {
	private static final long serialVersionUID = 7041933111388950008L;

	public InitException() {
		super("应用程序未初始化");
	}

	public InitException(String message, Throwable cause) {
		super(message, cause);
	}

	public InitException(String message) {
		super(message);
	}

	public InitException(Throwable cause) {
		super(cause);
	}

	public InitException(MessageCode messageCode) {
		super(messageCode);
	}

	public InitException(MessageCode messageCode, Throwable cause) {
		super(messageCode, cause);
	}
}
