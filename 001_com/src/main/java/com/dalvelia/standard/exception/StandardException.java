/*
 * Root unchecked exception of the standard layer. Because it extends RuntimeException, callers
 * need not declare it. StandardAppException and StandardSysException derive from it.
 */
package com.dalvelia.standard.exception;

import com.dalvelia.component.mc.MessageCode;

/**
 * 标准异常基类（非受检异常）
 */
public class StandardException extends RuntimeException {

	private static final long serialVersionUID = -2905310453471183409L;

	public StandardException() {
		super();
	}

	public StandardException(String message) {
		super(message);
	}

	public StandardException(Throwable cause) {
		super(cause);
	}

	public StandardException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * 消息为消息码解析后的文本
	 */
	public StandardException(MessageCode messageCode) {
		// The message text is taken from the code once, at construction; a null messageCode throws
		// NullPointerException here.
		super(messageCode.getMessage());
	}

	public StandardException(MessageCode messageCode, Throwable cause) {
		super(messageCode.getMessage(), cause);
	}
}
