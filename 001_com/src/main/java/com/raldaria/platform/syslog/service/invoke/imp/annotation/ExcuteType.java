package com.raldaria.platform.syslog.service.invoke.imp.annotation;

/**
 * SysLog的逻辑类型
 */
public enum ExcuteType {
	ADD, // 增加
	UPDATE, // 更新
	DELETE, // 删除
	QUERY//查询
}
