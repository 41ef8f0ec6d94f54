package com.dalvelia.platform.dispose.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.dispose.domain.DisposeNode;

/**
 * 网点基础信息
 * <p>Title: DisposeNodeService</p>
 */
public interface DisposeNodeService extends GenericBasicService<DisposeNode, String> {
    /**
     * 获取当前网点的基础信息
     * @return 返回网点基础信息
     */
    public DisposeNode getCurrent();
}
