/*
 * Represents a logged-in account as a PermissionActor. It holds the login name, password, display
 * name, the linked User, a map of free-form attributes and a tree of Domain nodes. When a tree is
 * set, each node's Domain is swapped for the result of a DomainProxyFactory read from the
 * LoginConstant constants, given this user, so readers of getDomainTree see those objects in place
 * of the originals. If there is no factory, the tree is kept as it was passed.
 */
package com.dalvelia.platform.permission.model;

import com.dalvelia.common.structure.tree.NodeExecutor;
import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.common.structure.tree.TreeNode;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.model.actor.ActorType;
import com.dalvelia.model.actor.type.ActorUserType;
import com.dalvelia.permission.core.PermissionActor;
import com.dalvelia.permission.core.Privilege;
import com.dalvelia.permission.core.Role;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.login.constant.LoginConstant;
import com.dalvelia.platform.permission.user.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 操作用户
 * 
 */
public class SysUser implements PermissionActor {

    /**
     * Shared by all instances, so every SysUser reports the same actor type object.
     */
    private static final ActorUserType       ACTOR_TYPE = new ActorUserType();

    /** 用户扩展属性 */
    private Map<String, Object>              attrs      = new HashMap<String, Object>();

    /** 登陆帐号（登陆名称） */
    private String                           username;

    /** 登陆密码 **/
    private String                           password;

    /** 姓名 **/
    private String                           name;

    private User                             user;

    /** 域树：当前用户有权读取功能模块树 */
    private Tree<Domain>                     domainTree;

    /**
     * （非 Javadoc ）
     * 
     * @return
     * @see com.dalvelia.permission.core.PermissionActor#getId()
     */
    public String getId() {
        // The login name doubles as the actor id, so the id is null until setUsername is called.
        return this.username;
    }

    /**
     * （非 Javadoc ）
     * 
     * @return
     * @see com.dalvelia.permission.core.PermissionActor#getActorType()
     */
    public ActorType getActorType() {
        return ACTOR_TYPE;
    }

    /**
     * （非 Javadoc ）
     * 
     * @return
     * @see com.dalvelia.permission.core.PermissionActor#getDescp()
     */
    public String getDescp() {
        // With username u01 and name Test this gives "账号：u01，姓名：Test"; an unset field prints as
        // null.
        return String.format("账号：%s，姓名：%s", this.username, this.name);
    }

    /**
     * （非 Javadoc ）
     * 
     * @param privilege
     * @return
     * @see com.dalvelia.permission.core.PermissionActor#hasPrivilege(com.dalvelia.permission.core.Privilege)
     */
    public boolean hasPrivilege(Privilege privilege) {
        throw new RuntimeException("未实现");
    }

    /**
     * （非 Javadoc ）
     * 
     * @return
     * @see com.dalvelia.permission.core.PermissionActor#getOwnPrivileges()
     */
    public List<Privilege> getOwnPrivileges() {
        throw new RuntimeException("未实现");
    }

    /**
     * （非 Javadoc ）
     * 
     * @return
     * @see com.dalvelia.permission.core.PermissionActor#getReadblePrivileges()
     */
    public List<Privilege> getReadblePrivileges() {
        throw new RuntimeException("未实现");
    }

    public Object get(String key) {
        // Returns null both for a missing key and for a key mapped to null, and reads whichever
        // map setAttrs last installed.
        return this.attrs.get(key);
    }

    public Tree<Domain> getDomainTree() {
        return domainTree;
    }

    public void setDomainTree(Tree<Domain> domainTree) {

        // Looked up on every call, so trees set at different times use the factory available at
        // that moment.
        final DomainProxyFactory domainProxyFactory = ConstantPool
            .getConstant(LoginConstant.class)
            .getDomainProxyFactory();

        // 转为不同用户的代理功能
        final SysUser that = this;
        // A null tree is stored as null. With no factory, the tree is stored with its original
        // Domain objects.
        if (domainTree != null && domainProxyFactory != null) {
            domainTree.each(new NodeExecutor<Domain>() {

                public void execute(TreeNode<Domain> node) {
                    // Mutates the caller's tree in place. Setting the same tree twice feeds the
                    // already replaced objects to the factory again.
                    node.setNodeObject(domainProxyFactory.proxy(node.getNodeObject(), that));
                }
            });
        }

        // Assigned only after the walk, so the field always points at a tree that has already been
        // processed.
        this.domainTree = domainTree;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        // The map is stored as given, not copied, so later changes by the caller show through get.
        // Passing null makes get throw.
        this.attrs = attrs;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        // Also changes the value returned by getId and getDescp.
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRole(Role role) {
        throw new RuntimeException("未实现");
    }

    public List<Role> getRoles() {
        throw new RuntimeException("未实现");
    }

}
