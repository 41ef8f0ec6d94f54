/*
 * Treats the stored DisposeNode rows as this node's own record and returns the first one.
 */
package com.dalvelia.platform.dispose.service.impl;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.dispose.domain.DisposeNode;
import com.dalvelia.platform.dispose.service.DisposeNodeService;

import java.util.List;

/**
 * 网点基础信息
 * <p>Title: DisposeNodeServiceImpl</p>
 */
public class DisposeNodeServiceImpl extends
        GenericServiceTemplate<DisposeNode, String> implements
        DisposeNodeService {

    /* (non-Javadoc)
     * @see com.dalvelia.platform.dispose.service.DisposeNodeService#getCurrent()
     */
    public DisposeNode getCurrent() {
        // The query has no where or order by. With several rows, the database decides which comes
        // first, and an empty or null result gives null.
        String hql = "from " + DisposeNode.class.getName();
        List<DisposeNode> disposeNodeList = findList(hql,null);
        if(disposeNodeList != null && disposeNodeList.size() > 0){
            return disposeNodeList.get(0);
        }
        return null;
    }
}
