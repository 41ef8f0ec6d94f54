/*
 * Holds a message code with its arguments and resolves it through one static message source, which
 * is set up once when the class loads. Every lookup uses the JVM default locale.
 */
package com.dalvelia.component.mc;

import java.util.Locale;

import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * 消息代码及其参数；消息内容取自类路径下的messages.properties（UTF-8），找不到时为代码本身
 */
public class MessageCode {
	private static final ResourceBundleMessageSource MESSAGE_SOURCE = new ResourceBundleMessageSource();
	static {
		MESSAGE_SOURCE.setBasename("messages");
		MESSAGE_SOURCE.setDefaultEncoding("UTF-8");
		// An unknown code resolves to the code itself instead of throwing, so a missing "x.y"
		// without arguments yields "x.y".
		MESSAGE_SOURCE.setUseCodeAsDefaultMessage(true);
	}

	private final String code;
	private final String[] args;

	public MessageCode(String code, String... args) {
		this.code = code;
		this.args = args;
	}

	/** 本消息代码的消息内容 */
	public String getMessage() {
		return getMessage(code, args);
	}

	/** 消息内容，参数按{0}、{1}...填入 */
	public static String getMessage(String code, String... args) {
		return MESSAGE_SOURCE.getMessage(code, args, Locale.getDefault());
	}
}
