/*
 * Keeps one online record per user. saveLogin keys the record by its user id and then inserts or
 * updates it. get, delete and createQuery pass straight to the JDBC persistence of the injected
 * proxy, which must be set first.
 */
package com.dalvelia.platform.permission.login.service;

import com.dalvelia.platform.permission.login.domain.OnlineInfo;
import com.dalvelia.platform.permission.login.query.OnlineInfoQuery;
import com.raldaria.framework.persistent.proxy.PersistDAOProxy;

public class OnlineInfoServiceImpl implements OnlineInfoService {

    // 注入事务代理处理类
    private PersistDAOProxy proxy;

    public OnlineInfo get(String id) {
        return proxy.getJdbcPersistence().get(id, OnlineInfo.class);
    }

    public void saveLogin(OnlineInfo obj) {
        // Overwrites any id already set, so a second login by the same user lands on the existing
        // record instead of adding another.
        obj.setId(obj.getUserId());
        if (this.get(obj.getId()) == null) {
            proxy.getJdbcPersistence().save(obj);
        } else {
            proxy.getJdbcPersistence().merge(obj);
        }
    }

    public void delete(OnlineInfo obj) {
        proxy.getJdbcPersistence().delete(obj);
    }

    public OnlineInfoQuery createQuery() {
        return new OnlineInfoQuery(proxy.getJdbcPersistence());
    }

    public void setProxy(PersistDAOProxy proxy) {
        this.proxy = proxy;
    }
}
