package com.dalvelia.platform.organization.organ.service;

import com.dalvelia.platform.base.service.GenericGetService;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.domain.OrganGroup;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Set;

public interface OrganGroupService extends GenericGetService<OrganGroup, String> {

    /**
     * 功能描述: <br>
     * 获取组织机构分组分页列表
     * 
     * @param organGroup 组织机构分组
     * @param pageSort 分页对象
     * @param loginUser 登录用户
     * @return
     */
    public List<OrganGroup> getOrganGroupPageList(OrganGroup organGroup, PageSortModel<OrganGroup> pageSort,
                                                  User loginUser);

    /**
     * 功能描述: <br>
     * 保存组织机构分组
     * 
     * @param organGroup 组织机构分组
     * @param organs 已选机构
     * @return
     */
    public String saveOrganGroup(OrganGroup organGroup, Set<Organ> organs);

    /**
     * 功能描述: <br>
     * 更新组织机构分组
     * 
     * @param organGroup 组织机构分组
     * @param organs 已选机构
     * @return
     */
    public String updateOrganGroup(OrganGroup organGroup, Set<Organ> organs);

    /**
     * 功能描述: <br>
     * 批量删除
     * 
     * @param ids
     */
    public void deleteBatchIds(String ids);

    /**
     * 功能描述: <br>
     * 查询组织机构分组
     * 
     * @param loginUser 登录用户
     * @return
     */
    public List<OrganGroup> queryOrganGroup(User loginUser);

    /**
     * 功能描述: <br>
     * 更新组织机构分组
     * 
     * @param organGroup 组织机构分组
     * @return
     */
    public OrganGroup update(OrganGroup organGroup);

    /**
     * 功能描述: <br>
     * 保存共享人员分组
     * 
     * @param organGroup 组织机构分组
     * @param memberId 已选人员id
     * @return
     */
    public String saveOrganGroupUser(OrganGroup organGroup, String memberId);
}
