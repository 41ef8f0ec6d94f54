/*
 * Picks a per-domain proxy factory by domain id and otherwise returns the domain unchanged.
 */
package com.dalvelia.platform.permission.model;

import com.dalvelia.platform.permission.domain.domain.Domain;

import java.util.HashMap;
import java.util.Map;

public class DomainProxyFactoryIdMappingImpl implements DomainProxyFactory {

    private Map<String, DomainProxyFactory> mapping = new HashMap<String, DomainProxyFactory>(0);

    public Domain proxy(Domain domain, SysUser user) {

        Domain result = domain;

        // Example: mapping {"d1": f} gives f.proxy(domain, user) for id "d1" and the original
        // object for "d2"; with an empty mapping the domain is never dereferenced, so a null
        // passes through.
        if (!mapping.isEmpty() && mapping.containsKey(domain.getDomainId())) {
            result = mapping.get(domain.getDomainId()).proxy(domain, user);
        }

        return result;
    }

    public Map<String, DomainProxyFactory> getMapping() {
        return mapping;
    }

    public void setMapping(Map<String, DomainProxyFactory> mapping) {
        this.mapping = mapping;
    }
}
