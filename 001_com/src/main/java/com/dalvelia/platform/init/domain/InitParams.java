/*
 * Models one stored initialization parameter as an id, a string value and a description, and
 * defines the key names such parameters use. The service layer reads and writes the row whose id
 * is IS_SYSTEM_INIT and stores the boolean as the text "true". The other key constants are plain
 * strings naming host, port, context-path, version, flag and sync-date settings.
 */
package com.dalvelia.platform.init.domain;

import java.io.Serializable;

/**
 * 初始化参数
 */
public class InitParams implements Serializable {
	/**
	 * 系统是否初始化
	 */
	public static final String IS_SYSTEM_INIT = "is_system_init";
	/**
	 * 数据交换服务器信息，服务器IP地址
	 */
	public static final String TRANSMIT_SERVER_HOST = "transmit_server_host";

	/**
	 * 数据交换服务器信息，服务器端口号
	 */
	public static final String TRANSMIT_SERVER_PORT = "transmit_server_port";

	/**
	 * 数据交换服务器信息，服务器Context
	 */
	public static final String TRANSMIT_SERVER_CONTEXT_PATH = "transmit_server_context_path";

	/**
	 * SET中心信息，服务器IP地址
	 */
	public static final String SET_CENTER_HOST = "set_center_host";

	/**
	 * SET中心信息，服务器端口号
	 */
	public static final String SET_CENTER_PORT = "set_center_port";

	/**
	 * SET中心信息，服务器Context
	 */
	public static final String SET_CENTER_CONTEXT_PATH = "set_center_context_path";

	/**
	 * SET认证、注册检测中心信息，服务器IP地址
	 */
	public static final String SET_EXAMINATION_HOST = "set_examination_host";

	/**
	 * SET认证、注册检测中心信息，服务器端口号
	 */
	public static final String SET_EXAMINATION_PORT = "set_examination_port";

	/**
	 * 客户端版本号
	 */
	public static final String DISPOSE_CLIENT_VERSION = "dispose_client_version";

	/**
	 * 是否上报
	 */
	public static final String REPORT_TO_ORGAN = "report_to_organ";

	/**
	 * JMS服务器主机地址
	 */
	public static final String JMS_SERVER_HOST = "jms_server_host";

	/**
	 * JMS服务器端口
	 */
	public static final String JMS_SERVER_PORT = "jms_server_port";

	/**
	 * ZX数据同步日期
	 */
	public static final String SYNCHRONIZED_ZX_DATE = "synchronized_zx_date";
	/**
	 * BMP数据同步日期
	 */
	public static final String SYNCHRONIZED_BMP_DATE = "synchronized_bmp_date";

	private static final long serialVersionUID = 6313786824085888788L;

	/**
	 * Key of the parameter; the service uses the constants above, such as IS_SYSTEM_INIT, as this
	 * value.
	 */
	private String id;
	/**
	 * Kept as text whatever kind of setting it holds, so callers parse it, as isInit does with
	 * Boolean.parseBoolean.
	 */
	private String value;
	private String descp;

	public InitParams() {
		super();
	}

	/**
	 * Leaves id null; pair it with setId when the record needs a key.
	 */
	public InitParams(String value, String descp) {
		super();
		this.value = value;
		this.descp = descp;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the descp
	 */
	public String getDescp() {
		return descp;
	}

	/**
	 * @param descp
	 *            the descp to set
	 */
	public void setDescp(String descp) {
		this.descp = descp;
	}

}
