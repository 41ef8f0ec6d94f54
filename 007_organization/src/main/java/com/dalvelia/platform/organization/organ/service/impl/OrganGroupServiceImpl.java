/*
 * Manages organization groups for the login user. It lists the groups that user created through
 * HQL, either paged or in full. It saves a new group with defaults and its chosen organs, and
 * merges edits into the stored group. It shares groups by creating group-member links. Queries and
 * writes go through the inherited findList, get, save and update and the persistence proxy; save
 * and update return a result message instead of throwing.
 */
package com.dalvelia.platform.organization.organ.service.impl;

import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.bean.rule.CopyRuleEnum;
import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.core.OrganizationContext;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.domain.OrganGroup;
import com.dalvelia.platform.organization.organ.domain.OrganGroupUser;
import com.dalvelia.platform.organization.organ.service.OrganGroupService;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.standard.asserts.AssertStandardApp;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.transaction.interceptor.TransactionAspectSupport;

public class OrganGroupServiceImpl extends GenericServiceTemplate<OrganGroup, String> implements
        OrganGroupService {

        /**
     * 功能描述: <br>
     * 获取组织机构分组
     * 
     * @param organGroup 组织机构分组
     * @param pageSort 分页对象
     * @param loginUser 登录用户
     * @return
     */
    public List<OrganGroup> getOrganGroupPageList(OrganGroup organGroup,
                                                  PageSortModel<OrganGroup> pageSort, User loginUser) {
        // Only groups whose creator matches the login user are returned, newest first; pageSort
        // carries the paging into findList.
        Map<String, Object> param = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder().append("FROM OrganGroup o ")
            .append("WHERE o.createPerson.userId = :userId");
        param.put("userId", loginUser.getUserId());

        // A null organGroup or an empty name adds no filter; a name such as "sales" becomes the
        // pattern "%sales%", matching any name containing it.
        if (organGroup != null && organGroup.getName() != null && !"".equals(organGroup.getName())) {
            hql.append(" and o.name like :name");
            param.put("name", "%" + organGroup.getName() + "%");
        }

        hql.append(" order by o.createTime desc");
        return findList(hql.toString(), param, pageSort);
    }

    /**
     * 功能描述: <br>
     * 保存组织机构
     * 
     * @param entity 组织机构
     * @param organs 已选机构
     * @return
     */
    public String saveOrganGroup(OrganGroup entity, Set<Organ> organs) {
        AssertStandardApp.isNotNull(entity, "organGroup不能为空");
        AssertStandardApp.isNotNull(entity.getOwner(), "organGroup.owner不能为空");
        AssertStandardApp.isNotNull(entity.getCreatePerson(), "organGroup.createPerson不能为空");
        AssertStandardApp.isNotNull(entity.getModifyPerson(), "organGroup.modifyPerson不能为空");

        // Enable defaults to 1 and both timestamps default to now, but only when the caller left
        // them null.
        if( entity.getEnable() == null ){
            entity.setEnable( 1 );
        }

        if( entity.getCreateTime() == null ){
            entity.setCreateTime( new Date() );
        }

        if( entity.getModifyTime() == null ){
            entity.setModifyTime( new Date() );
        }

        String result = "";
        entity.setOrgans(organs);
        try{
            save(entity);
            result = "保存成功！";
        }catch( Exception e ){
            // The exception is swallowed, so the surrounding Spring transaction is marked
            // rollback-only to keep it from committing; this needs an active transaction, or
            // currentTransactionStatus throws.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            result = "保存失败！" + e.getMessage();
        }
        return result;
    }

    /**
     * 功能描述: <br>
     * 更新组织机构
     * 
     * @param organGroup 组织机构分组
     * @param organs 已选机构
     * @return
     */
    public String updateOrganGroup(OrganGroup organGroup, Set<Organ> organs) {
        AssertStandardApp.isNotNull(organGroup, "organGroup不能为空");
        String message;
        OrganGroup dataBaseOrganGroup;
        // The stored record is loaded first so that the incoming fields are merged into it rather
        // than replacing it wholesale.
        dataBaseOrganGroup = get(organGroup.getOrganGroupId());

        // 原有的单位由下面的setOrgans替换（分组与单位的关联，不删除单位本身）
        getPersistProxy().getOrmPersistence().getHibernateTemplate().clear();

        // 更新数据
        try{
            // Properties of organGroup are merged into the loaded record under the ignoreCaseEmpty
            // rule; the modify time is then always reset and the organ set replaced by the given
            // one.
            BeanUtils.copyProperties(dataBaseOrganGroup, organGroup,
                                     CopyRuleEnum.ignoreCaseEmpty);
            dataBaseOrganGroup.setModifyTime(new Date());
            dataBaseOrganGroup.setOrgans(organs);
            // The required persons and owner are checked after the merge, so a failure here is
            // caught below and reported as a failure message.
            AssertStandardApp
                .isNotNull(dataBaseOrganGroup.getCreatePerson(), "organGroup.createPerson不能为空");
            AssertStandardApp
                .isNotNull(dataBaseOrganGroup.getModifyPerson(), "organGroup.modifyPerson不能为空");
            AssertStandardApp.isNotNull(dataBaseOrganGroup.getOwner(), "organGroup.owner不能为空");
            update(dataBaseOrganGroup);
            message = "保存成功！";
        }catch( Exception e ){
            message = "保存失败！" + e.getMessage();
        }
        return message;
    }

    @Override
    public List<OrganGroup> queryOrganGroup(User loginUser) {
        Map<String, Object> param = new HashMap<String, Object>();
        StringBuilder hql = new StringBuilder().append("FROM OrganGroup o ")
            .append("WHERE o.createPerson.userId = :userId");
        param.put("userId", loginUser.getUserId());

        return findList(hql.toString(), param);
    }


    public String saveOrganGroupUser(OrganGroup organGroup, String memberId) {
        AssertStandardApp.isNotNull(organGroup, "分组不能为空");
        AssertStandardApp.isNotNull(memberId, "人员不能为空");

        // 分组id
        String groupIdStr = organGroup.getOrganGroupId();
        // The group id may hold several comma-separated ids, and the member id likewise; each pair
        // gets one link. For example, groups "g1,g2" and members "u1,u2" give two batches of two
        // links each. Ids are trimmed before lookup.
        String[] groupIds = groupIdStr.split(",");
        // 共享人员id
        String[] memberIds = memberId.split(",");
        // 逐个保存
        for( String gId : groupIds ){
            // 根据id去获取组织机构分组
            OrganGroup dataBaseOrganGroup;
            dataBaseOrganGroup = get(StringUtils.trim(gId));

            // 生成每次保存共享人员的集合
            Set<OrganGroupUser> newGroupUserOrgans = new HashSet<OrganGroupUser>();

            // Each member is loaded through the organization context's member service and linked
            // to the current group.
            for( String mId : memberIds ){
                OrganGroupUser organGroupUser = new OrganGroupUser();
                organGroupUser.setOrganGroup(dataBaseOrganGroup);

                // 获取传进来的人员
                UserInfo user = OrganizationContext.getInstance().getMemberService()
                    .get(StringUtils.trim(mId));
                organGroupUser.setUserInfo(user);
                newGroupUserOrgans.add(organGroupUser);
            }
            // 逐个保存
            getPersistProxy().getOrmPersistence()
                .<OrganGroupUser>saveBatch(new ArrayList<OrganGroupUser>(newGroupUserOrgans));
        }
        // The success message is returned unconditionally; lookup or batch-save errors are not
        // caught and propagate to the caller.
        return "共享分组人员设置成功！";
    }
}
