/*
 * Fixed role whose id is its own fully qualified class name, so every instance shares that id. It
 * grants nothing: its privilege lists come back null, and hasPrivilege answers false for any
 * input.
 */
package com.dalvelia.platform.permission;

import com.dalvelia.permission.core.Privilege;
import com.dalvelia.permission.core.Role;
import com.dalvelia.platform.permission.domain.service.DomainService;

import java.util.List;

/**
 * 系统全局角色
 * 不能被视图/控制层直接进行权限判断
 */
public class SystemGlobalRole implements Role {
	
	private static final String SYSTEM_GLOBAL_ROLE_ID=SystemGlobalRole.class.getName();
	
	private DomainService domainService;

	public String getId() {
		return SYSTEM_GLOBAL_ROLE_ID;
	}

	public String getName() {
		return "系统全局角色";
	}

	public List<Privilege> getReadblePrivileges() {
		return null;
	}

	public boolean hasPrivilege(Privilege privilege) {
		
		return false;
	}
	
	@Override
	public List<Privilege> getOwnPrivileges() {
		// Delegates to getReadblePrivileges, so this is null as well.
		return this.getReadblePrivileges();
	}
	
}
