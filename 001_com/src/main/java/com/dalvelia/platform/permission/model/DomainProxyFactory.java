package com.dalvelia.platform.permission.model;

import com.dalvelia.platform.permission.domain.domain.Domain;

/**
 * 定义自身功能域代理创建工厂类
 * 
 */
public interface DomainProxyFactory {

    /**
     * 代理对象
     * 
     * @param domain
     * @param user：用于代理用户做一些权限控制
     * @return
     */
    Domain proxy(Domain domain, SysUser user);
}
