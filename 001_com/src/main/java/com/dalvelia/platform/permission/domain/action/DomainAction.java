/*
 * Handles web requests for managing domains, which form a tree where each domain has a parent and
 * children. Each handler reads the request-bound domain and resourceList fields, calls
 * DomainService, and returns a result name such as "list" or "json", or stores data with
 * setResultData or putToRequest. showIcoList lists a domain's direct children that the current
 * user's roles grant. getDownloadDomainFile walks a domain's subtree through generateSql and
 * returns one text stream built from DomainUtil output.
 */
package com.dalvelia.platform.permission.domain.action;

import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.domain.domain.Resource;
import com.dalvelia.platform.permission.domain.service.DomainService;
import com.dalvelia.platform.permission.domain.utils.DomainUtil;
import com.dalvelia.platform.permission.role.domain.Role;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.standard.exception.StandardSysException;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.tools.ant.filters.StringInputStream;

/**
 * 域管理控制器
 * 
 */

public class DomainAction extends PlatformAction {
	private static final long serialVersionUID = 1912142683049663241L;
	/**
	 * Bound from request parameters; showIcoList and getDownloadDomainFile replace it with the
	 * entity loaded by its id.
	 */
	private Domain domain;
    private List<Resource> resourceList;
    private DomainService domainService;

    /**
     * 显示
     */
    public String list() {
        return "success";
    }

    /**
     * Tree数
     */
    public String tree() {
        setResultData(domainService.getMifTreeData());
        return "json";
    }

    /**
     * 保存域信息
     */
    public String save() {
		// The current user's organ is added to the submitted domain's organs before it is saved
		// with its resources.
		this.domain.getOrgans().add(this.getCurrentUser().getOrgan());
        domainService.save(domain, resourceList);
        return "list";
    }

    /**
     * 更新域信息
     */
    public String update() {
        try {
            // Children are set to null, so the submitted domain carries no child set into
            // domainService.update.
            domain.setChildren(null);
            domainService.update(domain, resourceList);
        } catch (Exception e) {
            log.debug(ExceptionUtils.getStackTrace(e));
            throw new StandardSysException(e);
        }
        return "list";
    }

    /**
     * 更新域的位置信息
     */
    public String reposition() {
        // Only the id and the parent id are taken from the submitted domain; the stored entity is
        // reloaded and only its parent is changed.
        Domain realDomain = domainService.get(domain.getDomainId());
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            realDomain.setParent(domainService.get(domain.getParent().getDomainId()));
            domainService.update(realDomain);
            result.put("success", true);
            result.put("msg", "服务器更新成功");
        } catch (Exception e) {
            String msg = ExceptionUtils.getStackTrace(e);
            log.debug(msg);
            result.put("success", false);
            result.put("msg", "服务器更新失败\n" + msg);
        }
        setResultData(result);
        return "json";
    }

    /**
     * 刷新域信息
     */
    public String refresh() {
		domainService.refresh();
		return "list";
	}

    /**
     * 删除域
     */
    public String delete() {
        domainService.delete(domain.getDomainId());
        return "list";
    }

    /**
     * 在ico列表里面显示某个节点下面的直接菜单
     */
    public String showIcoList() {
        domain = domainService.get(domain.getDomainId(), Domain.class);
        this.putToRequest("domain", domain);
        Set<Domain> children = domain.getChildren();
        User user = domainService.get(getCurrentUser()
				.getUserId(), User.class);
        List<Domain> domainLists = new ArrayList<Domain>();
        // Every user except the one with id "1" sees only children granted by one of their roles;
        // that user sees all children.
        if (!user.getUserId().equals("1")) {
            for (Role role : user.getRoles()) {
                for (Domain tempDomain : role.getDomains()) {
                    for (Domain d : children) {
                        if (tempDomain.getDomainId().equals(d.getDomainId())) {
                            domainLists.add(d);
                        }
                    }
                }
            }
            // A child granted by several roles is added once per role, so a HashSet drops the
            // duplicates; this loses order, which the sort below restores.
            Set<Domain> domainSet = new HashSet<Domain>(domainLists);
            domainLists = new ArrayList<Domain>(domainSet);
        } else {
            domainLists.addAll(domain.getChildren());
        }
        List<Domain> lists = new ArrayList<Domain>(domainLists);
        Collections.sort(lists);
        this.putToRequest("domainList", lists);
        return "showIcoList";
    }

    /**
     * 跳转到showIcoList1页面
     */
	public String showIcoList1() {
		return "showIcoList1";
	}

    /**
     * 导出SQL
     */
    public String expSql() {
        return "success";
    }

    /**
     * 递归获取sql
     */
    private void generateSql(StringBuilder sb, Domain domain, int deep) {
        // Indent is deep minus one tabs, so the root (deep 1) has none and a grandchild (deep 3)
        // has two.
        StringBuilder dev = new StringBuilder();
        for (int i = 1; i < deep; i++) {
            dev.append("\t");
        }
        sb.append(dev).append("-- ******************************* 添加菜单[ " + domain.getDomainName() + " ] *******************************\r\n");
        sb.append(DomainUtil.getSqlById(domain.getDomainId(), domainService, dev.toString()));
        sb.append("\r\n");
        // Recurses depth-first, so each child's block follows its parent's block, indented one tab
        // deeper.
        if (!domain.getChildren().isEmpty()) {
            for (Domain child : domain.getChildren()) {
                generateSql(sb, child, deep + 1);
            }
        }

    }

    public InputStream getDownloadDomainFile() {
        // The request must supply domain.domainId; the subtree is rebuilt from the stored entity,
        // not from request data.
        domain = domainService.get(domain.getDomainId(), Domain.class);
        StringBuilder sb = new StringBuilder();
        generateSql(sb, domain, 1);
        InputStream is = new StringInputStream(sb.toString());
        return is;
    }

    public String getDomainName() {
        if (domain != null) {
            try {
                // The name's bytes in the platform default charset are reread as ISO8859-1. If
                // domain is null or the charset is unsupported, "domainExp" is returned.
                return new String(domain.getDomainName().getBytes(), "ISO8859-1");
            } catch (UnsupportedEncodingException e) {
                return "domainExp";
            }
        }
        return "domainExp";
    }

    public void setDomainService(DomainService domainService) {
        this.domainService = domainService;
    }

    public Domain getDomain() {
        return domain;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public List<Resource> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<Resource> resourceList) {
        this.resourceList = resourceList;
    }
}
