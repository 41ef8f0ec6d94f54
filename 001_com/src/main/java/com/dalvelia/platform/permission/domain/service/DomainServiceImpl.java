/*
 * Builds and caches a tree of every Domain row and serves it as a whole, as subtrees, or filtered
 * to the domains granted through a user's, organ's or role's entries in SYS_DOMAIN_ROLE. Filtering
 * first collects domain ids with native IN queries, keeps the matching node objects from a subtree
 * of the cache, and rebuilds a new tree from them. The getMifTreeData overloads turn any of these
 * trees into MifTree node maps, and the selection variants mark each node checked or unchecked
 * against an id set. The cached tree is shared by all callers, is built lazily on first use, and
 * is rebuilt by refresh. Save and update persist a domain together with its list of Resource rows.
 */
package com.dalvelia.platform.permission.domain.service;

import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.common.structure.tree.TreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeHelper;
import com.dalvelia.common.structure.tree.component.MifTreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeNodeCreator;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.domain.domain.Resource;
import com.dalvelia.platform.permission.role.domain.Role;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.standard.asserts.AssertStandardApp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;

public class DomainServiceImpl extends GenericServiceTemplate<Domain, String> implements DomainService {

  /**
   * Shared cache of the full domain tree. Null means it will be rebuilt on the next read; only
   * refresh and the synchronized getCachedDomainTree assign it.
   */
  private Tree<Domain> domainTree;

  /**
   * Synchronized on this, like getCachedDomainTree, so a reader waits until the rebuild is
   * finished and then gets the new tree.
   */
  @Override
  public synchronized void refresh() {
    domainTree = null;// 首先将以前的domainTree对象置空，这样getCachedDomainTree被调用时才回去构建新的domainTree
    this.domainTree = this.buildDomainTree();
  }

  /**
   * Returns the cached instance itself, not a copy, so a change made through it is seen by every
   * later caller until refresh runs.
   */
  public Tree<Domain> getDomainTree() {
    // 当前缓存树是可以被操作的domainTree树对象
    return this.getCachedDomainTree();
  }

  public Tree<Domain> getDomainTree(String domainId) {
    // 目前有getSelectedMifTreeData有大量的修改节点数据的操作，此时需要返回一个域树的完整副本树对象，防止影响了缓存的树对象
    Tree<Domain> domainTree = this.getDomainTree();
    // 子树肯定不是缓存对象
    Tree<Domain> subTree = domainTree.subTree(domainId);
    // Callers that change node data get this subtree rooted at domainId, so the shared cached tree
    // itself is not handed out.
    return subTree;
  }

  public List<Map<String, Object>> getMifTreeData(String domainId) {
    Tree<Domain> subDomainTree = this.getDomainTree(domainId);// 一个子树而已，不是缓存对象
    return getMifTreeData(subDomainTree);
  }

  public List<Map<String, Object>> getMifTreeData() {
    return getMifTreeData(getDomainTree());
  }

  /**
   * The selection comes from template rows in SYS_ORGAN_DOMAIN_TEMP_VIEW, while the shape comes
   * from the subtree at domainId. A node whose id is in the set gets "checked" and every other
   * node gets "unchecked".
   */
  public List<Map<String, Object>> getSelectedMifTreeDataByTemplet(String domainId, String templetId) {
    List<String> domainIds = this.findDomainIdsByTemplet(templetId);
    HashSet<String> domainIds2 = new HashSet<String>(domainIds);// 构造一个指定判断时间复杂度为O(1)的集合
    Tree<Domain> subDomainTree = this.getDomainTree(domainId);// 子域树
    return getMifTreeData(subDomainTree, domainIds2);
  }

  public List<Map<String, Object>> getSelectedMifTreeDataByOrgan(String domainId, String organId) {
    List<String> domainIds = this.getDomainIds(new Organ(organId));
    HashSet<String> domainIds2 = new HashSet<String>(domainIds);// 构造一个指定判断时间复杂度为O(1)的集合
    Tree<Domain> subDomainTree = this.getDomainTree(domainId);// 子域树
    return getMifTreeData(subDomainTree, domainIds2);
  }

  public List<Map<String, Object>> getSelectedMifTreeDataByRole(String domainId, String roleId) {
    Role role = this.get(roleId, Role.class);
    List<String> domainIds = getDomainIds(role);
    HashSet<String> domainIds2 = new HashSet<String>(domainIds);// 构造一个指定判断时间复杂度为O(1)的集合
    // The tree here is the one for the role's organ, so it holds the organ's domains, and the
    // check marks then show which of those the role itself holds.
    Tree<Domain> subDomainTree = this.getDomainTree(role.getOrgan());// 子域树
    return getMifTreeData(subDomainTree, domainIds2);
  }

  public List<Map<String, Object>> getSelectedMifTreeDataByUser(String domainId, String userId) {
    // 获取用户，再获取用户归属的机构
    User user = this.get(userId, User.class);
    List<String> domainIds2 = getDomainIds(user);
    HashSet<String> domainIds = new HashSet<String>(domainIds2);// 构造一个指定判断时间复杂度为O(1)的集合
    // 获取用户所在机构的域树
    Tree<Domain> subDomainTree = this.getDomainTree(user.getOrgan());
    return getMifTreeData(subDomainTree, domainIds);
  }

  /**
   * With the userId "1" the whole cloned tree comes back without a query. For any other user, only
   * nodes whose id is in the user's domain id list are kept, and a new tree is built from them.
   * The lookup is a List.contains, so it is a linear scan for each node.
   */
  public Tree<Domain> getDomainTree(User user) {
    AssertStandardApp.isNotEmpty(user, "user不能为空");
    AssertStandardApp.isNotEmpty(user.getUserId(), "user.userId不能为空");
    Tree<Domain> tree = this.cloneDomainTree();
    if ("1".equals(user.getUserId()))
      return tree;
    List<String> domainIds = this.getDomainIds(user);
    List<Domain> domains = new ArrayList<Domain>();
    for (TreeNode<Domain> node : tree.getEveryNode()) {
      if (domainIds.contains(node.getId())) {
        domains.add(node.getNodeObject());
      }
    }
    // 根据域的集合构建一个新树
    return this.buildDomainTree(domains);
  }

  public Tree<Domain> getDomainTree(Organ organ) {
    // 找到当前缓存的域树,如果没有，构建一个后返回
    Tree<Domain> tree = this.cloneDomainTree();
    List<String> domainIds = this.getDomainIds(organ);
    List<Domain> domains = new ArrayList<Domain>();
    // A root organ gets the full cloned tree. Its domain id query above has already run by this
    // point.
    if (organ.isRoot()) {
      return tree;
    }
    for (TreeNode<Domain> node : tree.getEveryNode()) {
      if (domainIds.contains(node.getId())) {
        domains.add(node.getNodeObject());
      }
    }
    // 根据域的集合构建一个新树
    return this.buildDomainTree(domains);
  }

  /**
   * Unlike the user and organ overloads, this one has no full-tree shortcut. An empty id list
   * gives a tree that holds only the domain with id "1", because of the fallback in
   * buildDomainTree.
   */
  public Tree<Domain> getDomainTree(Role role) {
    Tree<Domain> tree = this.cloneDomainTree();
    List<String> domainIds = getDomainIds(role);
    List<Domain> domains = new ArrayList<Domain>();
    for (TreeNode<Domain> node : tree.getEveryNode()) {
      if (domainIds.contains(node.getId())) {
        domains.add(node.getNodeObject());
      }
    }
    // 根据域的集合构建一个新树
    return this.buildDomainTree(domains);
  }

  public List<String> getDomainIds(User user) {
    AssertStandardApp.isNotEmpty(user, "user不能为空");
    AssertStandardApp.isNotEmpty(user.getUserId(), "user.userId不能为空");
    // The user is loaded again by id so that its roles and its organ can be read through the
    // persistence layer.
    user = this.get(user.getUserId(), User.class);// 因为user对象是瞬时态，并且需要关联机构有些信息
    Set<Role> roles = user.getRoles();
    Set<Role> roles2 = user.getOrgan().getRoles();

    List<String> roleIds = new ArrayList<String>();
    for (Role role : roles) {
      // A role counts only if it belongs to the user's own organ, or if the user's organ also
      // holds that role. Any other role the user has is ignored.
      if (role.getOrgan().getId().equals(user.getOrgan().getId())) {
        roleIds.add(role.getRoleId());
      } else if (roles2.contains(role)) {
        roleIds.add(role.getRoleId());
      }
    }
    List<String> result = new ArrayList<String>();
    // With no roles, no query is run and an empty list is returned, because an IN list with
    // nothing in it would not be valid SQL.
    if (!roleIds.isEmpty()) {
      List<Object> params = new ArrayList<Object>();
      String moduleSql = "select rd.domain_id from SYS_DOMAIN_ROLE rd where rd.role_id in (%s)";
      StringBuilder sb = new StringBuilder();
      for (String roleId : roleIds) {
        sb.append("?,");
        params.add(roleId);
      }
      // With two roles the builder holds "?,?,". Removing the last character gives "?,?", so the
      // query becomes "in (?,?)" with the two role ids as parameters. There is always at least one
      // character to remove because the list is not empty. Ids are not made distinct, so a domain
      // granted to two roles comes back twice.
      sb.deleteCharAt(sb.length() - 1);
      moduleSql = String.format(moduleSql, sb.toString());
      result = this.getPersistProxy().getOrmPersistence().findByNativeQuery(moduleSql, params);

    }
    return result;
  }

  public List<String> getDomainIds(Organ organ) {
    AssertStandardApp.isNotEmpty(organ, "organ不能为空");
    AssertStandardApp.isNotEmpty(organ.getId(), "organ.id不能为空");
    // 把organ变为本轮会话下的实体持久类对象
    organ = this.get(organ.getId(), Organ.class);
    // The set holds the organ's roles plus, when one exists, the role whose id equals the organ
    // id. The same IN-placeholder building as in the user overload follows.
    Set<Role> allRoles = new HashSet<Role>(organ.getRoles());
    // 机构默认角色（ID即机构ID）持有给机构授权的菜单
    Role defaultRole = this.get(organ.getId(), Role.class);
    if (defaultRole != null) {
      allRoles.add(defaultRole);
    }
    List<String> domainIds = new ArrayList<String>();
    if (!allRoles.isEmpty()) {
      List<Object> params = new ArrayList<Object>();
      String moduleSql = "select rd.domain_id from SYS_DOMAIN_ROLE rd where rd.role_id in (%s)";
      StringBuilder sb = new StringBuilder();
      for (Role role : allRoles) {
        sb.append("?,");
        params.add(role.getRoleId());
      }
      sb.deleteCharAt(sb.length() - 1);
      moduleSql = String.format(moduleSql, sb.toString());
      domainIds = this.getPersistProxy().getOrmPersistence().findByNativeQuery(moduleSql, params);
    }
    return domainIds;
  }

  public List<String> getDomainIds(Role role) {
    AssertStandardApp.isNotEmpty(role, "role不能为空");
    AssertStandardApp.isNotEmpty(role.getRoleId(), "role.roleId不能为空");
    String sql = "select dr.domain_id from SYS_DOMAIN_ROLE dr where role_id = ?";
    // Single-parameter lookup. There is no organ or user filtering here, unlike the other two
    // overloads.
    return this.getPersistProxy().getOrmPersistence().findByNativeQuery(sql, new Object[] { role.getRoleId() });
  }

  public List<String> findDomainIdsByTemplet(String templetId) {
    String sql = "select dtv.domain_id from SYS_ORGAN_DOMAIN_TEMP_VIEW dtv where dtv.templet_id = ?";
    return this.getPersistProxy().getOrmPersistence().findByNativeQuery(sql, new Object[] { templetId });
  }

  // ==================================data===============================
  public void save(Domain domain, List<Resource> resources) {
    this.save(domain);
    if (resources != null) {
      for (Resource resource : resources) {
        if (StringUtils.isBlank(resource.getJsFuction())) {
          resource.setJsFuction(null);
        }
        resource.setDomain(domain);
        domain.getResources().add(resource);
        this.getPersistProxy().getOrmPersistence().save(resource);
      }
    }
  }

  public void update(Domain domain, List<Resource> resources) {
    // Only an existing domain can be updated. The stored row is loaded and eight plain fields are
    // copied onto it; the id and the parent are left as they were.
    if (StringUtils.isBlank(domain.getDomainId())) {
      throw new RuntimeException("domainId为空");
    }
    Domain oldDomain = this.get(domain.getDomainId());
    oldDomain.setDomainCategory(domain.getDomainCategory());
    oldDomain.setDomainName(domain.getDomainName());
    oldDomain.setDomainType(domain.getDomainType());
    oldDomain.setIco(domain.getIco());
    oldDomain.setIcoOver(domain.getIcoOver());
    oldDomain.setIsInuse(domain.getIsInuse());
    oldDomain.setRemark(domain.getRemark());
    oldDomain.setSort(domain.getSort());

    // 删除所有已经存在的资源对象
    for (Resource resource : oldDomain.getResources()) {
      this.getPersistProxy().getOrmPersistence().delete(resource);
    }

    super.update(oldDomain);// 更新域对象
    // Cleared after the deletes so the collection no longer holds deleted entities before the new
    // ones are added.
    oldDomain.getResources().clear();
    if (resources != null) {
      for (Resource resource : resources) {
        if (StringUtils.isBlank(resource.getJsFuction())) {
          resource.setJsFuction(null);
        }
        resource.setDomain(oldDomain);
        oldDomain.getResources().add(resource);
        this.getPersistProxy().getOrmPersistence().save(resource);
      }
    }
  }

  // ==================================private================================
  // 获取根对象
  private Domain getRoot() {
    // Domain with id "1". buildDomainTree uses it as the only node when it is given no domains.
    return this.get("1");
  }

  // 获取统一的可以正常使用的域树对象
  private Tree<Domain> cloneDomainTree() {
    // A subtree taken at the cached tree's root, so it holds the whole tree. The filtering
    // overloads read node objects from it rather than from the cache.
    return this.getDomainTree().subTree(this.getDomainTree().getRootNode().getId());
  }

  // ================================mifTree
  // method==============================

  // include all nodes
  private List<Map<String, Object>> getMifTreeData(Tree<Domain> domainTree) {
    // A null selection set means no "checked" key is written on any node.
    return getMifTreeData(domainTree, null);
  }

  // 从HashSet集合中判断节点对应的是否集合中对象的ID，如果是则将该节点的state域的checkbox属性设为checked.
  private List<Map<String, Object>> getMifTreeData(Tree<Domain> domainTree,
      final HashSet<String> selectedDomainIds) {
    // Called once per node; the returned MifTreeNode carries property, state, data and type maps.
    MifTreeHelper mifTreeHelper = new MifTreeHelper(domainTree);
    return mifTreeHelper.format(new MifTreeNodeCreator<Domain>() {
      public MifTreeNode createNode(TreeNode<Domain> treeNode) {
        // 1.创建节点
        MifTreeNode mifTreeNode = new MifTreeNode();
        // 2.为节点设值
        // 2.1 属性域
        Domain domain = treeNode.getNodeObject();
        Map<String, Object> property = new HashMap<String, Object>();
        property.put("name", domain.getDomainName());// 对于节点对象属性域一定要有name属性
        mifTreeNode.setProperty(property);

        // 2.2 Map state Key {expanded | closed | opened | checked | disabled }
        Map<String, Object> state = new HashMap<String, Object>();
        // 默认情况下如果层级小于3默认展开
        if (treeNode.getDepth() < 3) {
          state.put("open", true);
        } else {
          state.put("open", false);
        }
        if (selectedDomainIds != null) {
          if (selectedDomainIds.contains(domain.getDomainId()))
            state.put("checked", "checked");
          else
            state.put("checked", "unchecked");
        }
        mifTreeNode.setState(state);
        // 2.3 节点的额外数据 如果需要可以自行设置自己想要的属性
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("id", domain.getDomainId());
        data.put("name", domain.getDomainName());
        data.put("domainName", domain.getDomainName());
        data.put("sort", domain.getSort());
        data.put("ico", domain.getIco());
        data.put("icoOver", domain.getIcoOver());
        data.put("isInuse", domain.getIsInuse());
        data.put("domainType", domain.getDomainType());
        data.put("domainCategory", domain.getDomainCategory());
        data.put("remark", domain.getRemark());
        // Each resource becomes a map holding only jsFuction, isMain and url.
        List<Map<String, Object>> resources = new ArrayList<Map<String, Object>>();
        for (Resource r : domain.getResources()) {
          Map<String, Object> jsonResource = new HashMap<String, Object>();
          jsonResource.put("jsFuction", r.getJsFuction());
          jsonResource.put("isMain", r.getIsMain());
          jsonResource.put("url", r.getUrl());
          resources.add(jsonResource);
        }
        data.put("resources", resources);// 在页面中对应data.resources属性，js代码中可以获取

        mifTreeNode.setData(data);
        // 2.4 设置节点类型
        mifTreeNode.setType("folder");

        return mifTreeNode;
      }
    }, true);
  }

  /**
   * Lazy build under the same lock as refresh. The first caller builds the tree and later callers
   * reuse it.
   */
  private synchronized Tree<Domain> getCachedDomainTree() {
    if (this.domainTree == null)
      this.domainTree = this.buildDomainTree();
    return this.domainTree;
  }

  private Tree<Domain> buildDomainTree() {
    // Loads every row of the service's entity type, so the cache always covers all domains.
    return this.buildDomainTree(getPersistProxy().getOrmPersistence().findAll(this.type));
  }

  private Tree<Domain> buildDomainTree(List<Domain> domains) {

    if (domains == null) {
      domains = new ArrayList<Domain>();
    }
    // An empty or null input still yields a one-node tree holding the domain with id "1". The
    // fallback is added into the list that was passed in.
    if (domains.isEmpty()) {
      domains.add(this.getRoot());
    }
    List<TreeNode<Domain>> treeNodes = new ArrayList<TreeNode<Domain>>();
    for (Domain d : domains) {
      TreeNode<Domain> dn = new TreeNode<Domain>(d.getDomainId());
      // Only the first resource the collection yields is set as the domain's single resource.
      for (Resource r : d.getResources()) {
        d.setResource(r);
        break;
      }
      dn.setNodeObject(d);
      // Forces Hibernate to load the lazy resources collection so getMifTreeData can read it
      // later.
      Hibernate.initialize(d.getResources());
      Domain pd = d.getParent();
      if (null != pd) {
        // The parent is a new TreeNode carrying only the parent's id and object, not the node
        // built for that parent in this loop.
        TreeNode<Domain> pdn = new TreeNode<Domain>(pd.getDomainId());
        Hibernate.initialize(pd.getResources());
        for (Resource r : pd.getResources()) {
          pd.setResource(r);
          break;
        }
        pdn.setNodeObject(pd);
        dn.setParentNode(pdn);
      }

      treeNodes.add(dn);
    }
    Tree<Domain> treeData = new Tree<Domain>(treeNodes);
    // 对整个树进行排序
    treeData.sort(new Comparator<TreeNode<Domain>>() {
      // Sibling order follows Domain.compareTo. A null node or node object compares as equal, so
      // it stays where it is.
      public int compare(TreeNode<Domain> node1, TreeNode<Domain> node2) {
        if (node1 == null || node2 == null || node1.getNodeObject() == null
            || node2.getNodeObject() == null) {
          return 0;
        }
        return node1.getNodeObject().compareTo(node2.getNodeObject());
      }
    });
    return treeData;
  }

}
