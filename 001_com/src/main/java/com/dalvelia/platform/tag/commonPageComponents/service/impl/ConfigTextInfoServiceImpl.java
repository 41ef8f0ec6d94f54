/*
 * Builds paged, filtered HQL lookups of configurable text entries, plus a lookup of a single entry
 * by its exact URL, both run through the generic service template's persistence. findPageList
 * turns each filled-in field of a sample object into a substring match and hands paging and
 * sorting to findList with the page model.
 */
package com.dalvelia.platform.tag.commonPageComponents.service.impl;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.tag.commonPageComponents.service.ConfigTextInfoModuleService;
import com.dalvelia.platform.tag.commonPageComponents.vo.ConfigTextInfo;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常见页面组件-可配置文本信息维护表业务逻辑层
 */
public class ConfigTextInfoServiceImpl extends GenericServiceTemplate<ConfigTextInfo, String> implements
        ConfigTextInfoModuleService {

    /**
     * The no-argument constructor is package-private, so code outside this package cannot call new
     * on this class.
     */
    ConfigTextInfoServiceImpl() {
    }

    /**
     * 获取常见页面组件-可配置文本信息维护表列表(分页显示).
     * @param pageSortModel
     * @param configTextInfo
     * @return List<ConfigTextInfo>
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<ConfigTextInfo> findPageList(PageSortModel<ConfigTextInfo> pageSortModel, ConfigTextInfo configTextInfo) {
        Map queryMap = new HashMap();
        // The constant 1=1 clause lets each optional filter below be appended starting with "and",
        // whichever of them are present.
        StringBuilder hql = new StringBuilder("from ConfigTextInfo configTextInfo where 1=1 ");
        if (configTextInfo != null) {
            // url
            if (configTextInfo.getUrl() != null && !configTextInfo.getUrl().equals("")) {
                hql.append("and configTextInfo.url like :url ");
                // The value is wrapped in % for a substring match: url "abc" binds as "%abc%" and
                // so matches "/x/abc/y"; the other three filters work the same way.
                queryMap.put("url", "%" + configTextInfo.getUrl() + "%");
            }
            // 内容
            if (configTextInfo.getContent() != null && !configTextInfo.getContent().equals("")) {
                hql.append("and configTextInfo.content like :content ");
                queryMap.put("content", "%" + configTextInfo.getContent() + "%");
            }
            // 备注
            if (configTextInfo.getRemark() != null && !configTextInfo.getRemark().equals("")) {
                hql.append("and configTextInfo.remark like :remark ");
                queryMap.put("remark", "%" + configTextInfo.getRemark() + "%");
            }
            // 类型
            if (configTextInfo.getType() != null && !configTextInfo.getType().equals("")) {
                hql.append("and configTextInfo.type like :type ");
                queryMap.put("type", "%" + configTextInfo.getType() + "%");
            }
        }
        // Appended whether or not any filter applied, so a null or empty sample returns every row,
        // newest createTime first.
        hql.append(" order by configTextInfo.createTime desc");
        return this.findList(hql.toString(), queryMap, pageSortModel);
    }

    /**
     * 根据url获取ConfigTextInfo对象.
     * @param url
     * @return ConfigTextInfo
     */
    @Override
    public ConfigTextInfo getByUrl(String url) {
        // Unlike findPageList, this binds the url as a positional parameter and matches it
        // exactly, then casts whatever find returns.
        return (ConfigTextInfo) getPersistProxy().getOrmPersistence().find("From ConfigTextInfo cti where 1=1 and cti.url = ?", new Object[]{url});
    }
}
