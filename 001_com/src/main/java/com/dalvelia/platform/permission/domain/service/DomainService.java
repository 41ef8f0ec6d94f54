package com.dalvelia.platform.permission.domain.service;

import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.domain.domain.Resource;
import com.dalvelia.platform.permission.role.domain.Role;
import com.dalvelia.platform.permission.user.domain.User;

import java.util.List;
import java.util.Map;

/**
 * Domain category service module
 */
public interface DomainService extends GenericBasicService<Domain, String>
{
	void refresh();

	/**
	 * Get the domain category tree corresponding to the user
	 * 
	 * @param user
	 *            User
	 * @return Domain
	 */
	Tree<Domain> getDomainTree(User user);

	/**
	 * Get the domain category tree corresponding to the department
	 * 
	 * @param organ
	 *            Organ
	 * @return Domain
	 */
	Tree<Domain> getDomainTree(Organ organ);

	/**
	 * Get the domain category tree structure of the role under Role
	 * 
	 * @param role
	 *            Role
	 * @return Domain
	 */
	Tree<Domain> getDomainTree(Role role);

	/**
	 * Gets the domain ID of the domain that the user has permission to access
	 * 
	 * @param user
	 *            User
	 * @return List<String>
	 */
	List<String> getDomainIds(User user);

	/**
	 * Get the organization / department domain category to be used by the organization / department
	 *
	 * @param organ
	 *            Organ
	 * @return List
	 */
	List<String> getDomainIds(Organ organ);

	/**
	 * Get the domain category list that can be accessed by the role
	 *
	 * @param role
	 *            Role
	 * @return List
	 */
	List<String> getDomainIds(Role role);

	/**
	 * Get the domain category of the template
	 * 
	 * @param templetId
	 *            Module ID
	 * @return Domain ID List
	 */
	List<String> findDomainIdsByTemplet(String templetId);

	/**
	 * Gets a domain tree
	 * 
	 * @return tree<Domain> Domain category tree
	 */
	Tree<Domain> getDomainTree();

	/**
	 * Gets the domain tree above the specified depth
	 * 
	 * @param depth
	 *            Depth
	 * @return Domain tree
	 */
	Tree<Domain> getDomainTree(String depth);

	/**
	 * Get the Map collection data structure of the domain tree
	 * 
	 * @return List<Map<String,Object>>
	 */
	List<Map<String, Object>> getMifTreeData();

	/**
	 * Get the Map collection data structure of the domain tree
	 * 
	 * @param depth
	 *            String
	 * @return List<Map<String,Object>>
	 */
	List<Map<String, Object>> getMifTreeData(String depth);

	/**
	 * Get a collection of domain data structures corresponding to the template permissions of users
	 *
	 * @param templetId
	 *            Module ID
	 * @param depth
	 *            Depth
	 * @return Map Collection Structure of Domain classes
	 */
	List<Map<String, Object>> getSelectedMifTreeDataByTemplet(String templetId, String depth);

	/**
	 * Get the domain category tree data structure that a department has permissions
	 *
	 * @param organId
	 *            Department ID
	 * @param depth
	 *            Depth
	 * @return Map Collection Structure of Domain classes
	 */
	List<Map<String, Object>> getSelectedMifTreeDataByOrgan(String organId,
			String depth);

	/**
	 * Get role domain tree data structures
	 * 
	 * @param roleId
	 *            Role ID
	 * @param depth
	 *            Depth
	 * @return Domain class Map<String, Object>
	 */
	List<Map<String, Object>> getSelectedMifTreeDataByRole(String roleId,
			String depth);

	/**
	 * Get the domain category tree structure of user permissions
	 *
	 * @param userId
	 *            User ID
	 * @param depth
	 *            Depth
	 * @return Domain class Map<String, Object>
	 */
	List<Map<String, Object>> getSelectedMifTreeDataByUser(String userId, String depth);

	/**
	 * Save and domain category functions
	 * 
	 * @param domain
	 *            Domain
	 * @param originDiff
	 *            Diff
	 */
	void save(Domain domain, List<Resource> originDiff);

	/**
	 * @see DomainService#save(Domain, List)
	 */
	void update(Domain domain, List<Resource> originDiff);
}
