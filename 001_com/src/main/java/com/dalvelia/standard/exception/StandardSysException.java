/*
 * Unchecked system-level exception, thrown for example by AssertStandardSys, AssertStandardConfig,
 * FileStorage and WebViewTemplateImpl. Its constructors mirror StandardException one for one, and
 * a catch of StandardException also catches it.
 */
package com.dalvelia.standard.exception;

import com.dalvelia.component.mc.MessageCode;

/**
 * 系统异常
 */
public class StandardSysException extends StandardException {

	private static final long serialVersionUID = -4309916577253106870L;

	public StandardSysException() {
		super();
	}

	public StandardSysException(String message) {
		super(message);
	}

	public StandardSysException(Throwable cause) {
		super(cause);
	}

	public StandardSysException(String message, Throwable cause) {
		super(message, cause);
	}

	public StandardSysException(MessageCode messageCode) {
		super(messageCode);
	}

	public StandardSysException(MessageCode messageCode, Throwable cause) {
		super(messageCode, cause);
	}
}
