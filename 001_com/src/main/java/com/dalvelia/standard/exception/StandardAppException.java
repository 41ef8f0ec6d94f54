/*
 * Unchecked business exception under StandardException. Each constructor delegates to the matching
 * parent constructor, so a MessageCode is turned into text there, and a catch of StandardException
 * also catches this type.
 */
package com.dalvelia.standard.exception;

import com.dalvelia.component.mc.MessageCode;

/**
 * 业务异常，消息可直接展示给用户
 */
public class StandardAppException extends StandardException {

	private static final long serialVersionUID = 6518207718960425311L;

	public StandardAppException(String message) {
		super(message);
	}

	public StandardAppException(Throwable cause) {
		super(cause);
	}

	public StandardAppException(String message, Throwable cause) {
		super(message, cause);
	}

	public StandardAppException(MessageCode messageCode) {
		super(messageCode);
	}

	public StandardAppException(MessageCode messageCode, Throwable cause) {
		super(messageCode, cause);
	}
}
