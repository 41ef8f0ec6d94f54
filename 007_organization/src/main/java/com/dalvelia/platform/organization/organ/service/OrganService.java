package com.dalvelia.platform.organization.organ.service;

import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.common.structure.tree.component.MifTreeNode;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.domain.OrganDomainTemplet;
import com.dalvelia.platform.organization.organ.query.OrganHqlQuery;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 机构Service类
 * <p/>
 * 
 */

public interface OrganService extends GenericBasicService<Organ, String> {

    /**
     * 保存或更新机构信息
     * 
     * @param organ
     * @return
     */
    public Organ merge(Organ organ);

    /**
     * 
     * 功能描述:通过管理人员，获得所任职的所有机构，组成一棵变通的树
     * 
     * @param person
     * @param isCloseable
     * @param includeZero
     * @return
     */
    public Tree<Organ> getOrganTreeByUser(String person, boolean isCloseable, boolean includeZero);

    public Tree<Organ> getOrganTreeByOrgan(String rootId, boolean isCloseable, boolean includeZero);

    public List<Map<String, Object>> getMifTreeData(Tree<Organ> tree, boolean expandedAll);

    /**
     * 功能描述: 取得ajaxTree机构树数据
     * 
     * @param list
     * @return
     */
    public List<MifTreeNode> getMifTreeData(List<Organ> list);

    /**
     * 
     * 功能描述:根据机构名称，查找机构信息
     * 
     * @param organName
     * @return
     */
    public Organ findOrganByOrganName(String organName);

    /**
     * 查询机构列表
     * 
     * @param organ
     * @return
     */
    public List<Organ> findOrganList(Organ organ);

    /**
     * 更新有效无效
     */
    public void updateAvail(Organ organ);

    @Deprecated
    public void updateOrganDomains(List<String> domainIds, OrganDomainTemplet domainTemplet);

    @Deprecated
    public void updateOrganDomains(String organId, List<String> domainIds);

    /**
     * 功能描述: 集中保存机构
     * 
     * @param organs
     */
    public String saveOrgans(List<Organ> organs);

    /**
     * 功能描述: 
     *  分页查询机构列表
     * @param organ
     * @param pageSort
     * @return 
     */
    public List<Organ> findList(Organ organ, PageSortModel<Organ> pageSort);

    /**
     * 
     * @param pageSort
     * @param organ
     * @param upLevelId
     * @param includeUpLevel
     * @return
     */
    public List<Organ> findAllOrgan(PageSortModel<Organ> pageSort, Organ organ, String upLevelId,
                                    boolean includeUpLevel);
    
    /**
     * 
     * 功能描述: 根据名称模糊查询机构列表
     * 
     * @param organ
     * @return
     */
    public List<Organ> findOrganByName(Organ organ);
    
    public OrganHqlQuery createQuery();
}
