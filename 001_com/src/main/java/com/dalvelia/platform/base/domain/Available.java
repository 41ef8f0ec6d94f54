package com.dalvelia.platform.base.domain;

/**
 * 可用状态接口
 */
public interface Available {

	/**
	 * STATE_ENABLE { this.state=1 } 正常
	 */
	public static final int	STATE_ENABLE	= 1;
	/**
	 * STATE_DISABLE { this.state=2 } 注销
	 */
	public static final int	STATE_DISABLE	= 2;

	public Integer getState();

	public void setState( Integer state );

}
