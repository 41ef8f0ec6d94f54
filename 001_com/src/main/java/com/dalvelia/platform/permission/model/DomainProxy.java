/*
 * Wraps an existing Domain and forwards every method it overrides to that object, so callers can
 * treat the wrapper as a Domain while all reads and writes land on the wrapped instance. The
 * Domain state the wrapper inherits is left as the no-argument super constructor built it, and no
 * overridden method here reads it. Identity methods such as equals, hashCode, compareTo and
 * toString also answer as the wrapped object would.
 */
package com.dalvelia.platform.permission.model;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.domain.OrganDomainTemplet;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.domain.domain.Resource;
import com.dalvelia.platform.permission.role.domain.Role;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 属性代理
 * 
 */
public class DomainProxy extends Domain {

    private static final long serialVersionUID = -4561915186239674416L;

    /**
     * The wrapped target. The constructor accepts null, but then every forwarded call throws
     * NullPointerException.
     */
    protected Domain          domain;

    /**
     * 
     * 构建一个新的实例 domainProxy.java.
     * 
     * @param domain
     */
    public DomainProxy(Domain domain) {
        // Builds the inherited Domain part empty, because the state that matters lives in the
        // wrapped object.
        super();
        this.domain = domain;
    }

    public String getDomainId() {
        return domain.getDomainId();
    }

    public void setDomainId(String domainId) {
        domain.setDomainId(domainId);
    }

    public String getIco() {
        return domain.getIco();
    }

    public void setIco(String ico) {
        domain.setIco(ico);
    }

    public String getIcoOver() {
        return domain.getIcoOver();
    }

    public void setIcoOver(String icoOver) {
        domain.setIcoOver(icoOver);
    }

    public Set<Resource> getResources() {
        return domain.getResources();
    }

    /**
     * Writes through to the wrapped domain, so a change made through the proxy is seen by anyone
     * holding the original Domain.
     */
    public void setResources(Set<Resource> resources) {
        domain.setResources(resources);
    }

    public String toString() {
        return domain.toString();
    }

    public int getDomainType() {
        return domain.getDomainType();
    }

    public void setDomainType(int domainType) {
        domain.setDomainType(domainType);
    }

    public Set<Role> getRoles() {
        return domain.getRoles();
    }

    public void setRoles(Set<Role> roles) {
        domain.setRoles(roles);
    }

    public Set<Domain> getChildren() {
        return domain.getChildren();
    }

    public void setChildren(Set<Domain> children) {
        domain.setChildren(children);
    }

    public Domain getParent() {
        return domain.getParent();
    }

    /**
     * The parent is stored on the wrapped domain exactly as passed, whether it is a plain Domain
     * or another proxy.
     */
    public void setParent(Domain parent) {
        domain.setParent(parent);
    }

    /**
     * The returned set holds whatever the wrapped domain holds; the children are not wrapped in
     * proxies here.
     */
    public Set<Domain> provideChildren() {
        return domain.provideChildren();
    }

    public Domain provideParent() {
        return domain.provideParent();
    }

    public int getIsInuse() {
        return domain.getIsInuse();
    }

    public void setIsInuse(int isInuse) {
        domain.setIsInuse(isInuse);
    }

    public int getSort() {
        return domain.getSort();
    }

    public void setSort(int sort) {
        domain.setSort(sort);
    }

    public String getDomainName() {
        return domain.getDomainName();
    }

    public void setDomainName(String domainName) {
        domain.setDomainName(domainName);
    }

    public String getRemark() {
        return domain.getRemark();
    }

    public void setRemark(String remark) {
        domain.setRemark(remark);
    }

    /**
     * Derived entirely by the wrapped domain; the proxy adds no logic of its own.
     */
    public Resource getMainResource() {
        return domain.getMainResource();
    }

    public Map<String, Domain> getRecursionActionLink() {
        return domain.getRecursionActionLink();
    }

    /**
     * Returns the wrapped domain's own clone, not a new DomainProxy, so the copy no longer carries
     * this wrapper.
     */
    public Object clone() {
        return domain.clone();
    }

    public List<String> relationNode() {
        return domain.relationNode();
    }

    public List<Domain> getParentList() {
        return domain.getParentList();
    }

    public List<Domain> getChildrenList() {
        return domain.getChildrenList();
    }

    public Map<String, Domain> getChildrenMap() {
        return domain.getChildrenMap();
    }

    public int hashCode() {
        return domain.hashCode();
    }

    /**
     * The argument is compared against the wrapped domain, not against this wrapper object.
     */
    public boolean equals(Object obj) {
        return domain.equals(obj);
    }

    public Resource getResource() {
        return domain.getResource();
    }

    public void setResource(Resource resource) {
        domain.setResource(resource);
    }

    public String getDomainCategory() {
        return domain.getDomainCategory();
    }

    public void setDomainCategory(String domainCategory) {
        domain.setDomainCategory(domainCategory);
    }

    public Set<Organ> getOrgans() {
        return domain.getOrgans();
    }

    public void setOrgans(Set<Organ> organs) {
        domain.setOrgans(organs);
    }

    public Set<OrganDomainTemplet> getTemplets() {
        return domain.getTemplets();
    }

    public void setTemplets(Set<OrganDomainTemplet> templets) {
        domain.setTemplets(templets);
    }

    /**
     * Ordering is decided by the wrapped domain's compareTo, with o passed on unchanged.
     */
    public int compareTo(Domain o) {
        return domain.compareTo(o);
    }


}
