/*
 * Exception for exchange failures. Its constructors pass a message, a cause, a MessageCode, or a
 * message or code paired with a cause straight to StandardSysException.
 */
package com.dalvelia.exchange;

import com.dalvelia.component.mc.MessageCode;
import com.dalvelia.standard.exception.StandardSysException;

public class ExchangeException extends StandardSysException {

	private static final long serialVersionUID = 7041933111388950008L;

	/**
	 * The empty body still runs StandardSysException's no-argument constructor implicitly.
	 */
	public ExchangeException() {

	}

	public ExchangeException(String message, Throwable cause) {
		super(message, cause);
	}

	public ExchangeException(String message) {
		super(message);
	}

	public ExchangeException(Throwable cause) {
		super(cause);
	}

	public ExchangeException(MessageCode messageCode) {
		super(messageCode);
	}

	public ExchangeException(MessageCode messageCode, Throwable cause) {
		super(messageCode, cause);
	}

}
