/*
 * Role that may have one parent and holds its own privilege list. Readable privileges come from
 * the parent's own list when a parent is set, and from this role's list otherwise, so they reach
 * up only one level. Privilege checks look only at this role's own list.
 */
package com.dalvelia.platform.permission;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.permission.core.Privilege;
import com.dalvelia.permission.core.Role;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象的分级角色 （该类的实例具有父子或上下级关系）
 * 
 */

public abstract  class AbstractGradeRole implements Role {
		
		private Role parent;
		private String id;
		private String name;
		private List<Privilege> ownPrivileges= new ArrayList<Privilege>();

		public List<Privilege> getReadblePrivileges() {
			if(parent!=null)
			return parent.getOwnPrivileges();
			else 
				return getOwnPrivileges();
		}
		public boolean  hasPrivilege(Privilege privilege){
			// A null privilege, or one with an empty id, never matches.
			if(privilege==null||LangUtils.isEmpty(privilege.getId())) 
				return false;
			// Matching is by id alone, scanning the list in order, so two distinct objects with
			// equal ids count as the same privilege.
			for(Privilege p:ownPrivileges){
				if(privilege.getId().equals(p.getId()))
					return true;
			}
			return false;
		};
		
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		
		@Override
		public List<Privilege> getOwnPrivileges() {
			return ownPrivileges;
		}
		public void setOwnPrivileges(List<Privilege> ownPrivileges) {
			this.ownPrivileges = ownPrivileges;
		}
		public Role getParent() {
			return parent;
		}
		public void setParent(Role parent) {
			this.parent = parent;
		}
		
}
