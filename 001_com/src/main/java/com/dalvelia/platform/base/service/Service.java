package com.dalvelia.platform.base.service;

/**
 * service接口（所有service顶层接口，作为暴露方法的统一类型）
 * 
 * 
 */
public interface Service {

}
