package com.dalvelia.platform.organization.spi;

/**
 * @Title CrudService.java
 * @Package com.dalvelia.platform.organization.spi
 * @Description 组织机构服务
 */
public interface CrudService<E>
{
	E get(String id);

	E save(E entity);

	E update(E entity);

	E delete(E entity);

	E delete(String id);
}
