/*
 * Reads and writes LoginInfo records by passing each call to the JDBC persistence taken from an
 * injected PersistDAOProxy. setProxy must run before any other method, or every call fails on the
 * null proxy. Queries are built on that same persistence.
 */
package com.dalvelia.platform.permission.login.service;

import com.dalvelia.platform.permission.login.domain.LoginInfo;
import com.dalvelia.platform.permission.login.query.LoginInfoQuery;
import com.raldaria.framework.persistent.proxy.PersistDAOProxy;

public class LoginInfoServiceImpl implements LoginInfoService {

    // 注入事务代理处理类
    private PersistDAOProxy proxy;

    public LoginInfo get(String id) {
        return proxy.getJdbcPersistence().get(id, LoginInfo.class);
    }

    public void save(LoginInfo obj) {
        proxy.getJdbcPersistence().save(obj);
    }

    public void merge(LoginInfo obj) {
        proxy.getJdbcPersistence().merge(obj);
    }

    public LoginInfoQuery createQuery() {
        return new LoginInfoQuery(proxy.getJdbcPersistence());
    }

    public void setProxy(PersistDAOProxy proxy) {
        this.proxy = proxy;
    }
}
