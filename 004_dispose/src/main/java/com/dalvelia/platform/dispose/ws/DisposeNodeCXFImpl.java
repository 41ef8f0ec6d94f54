/*
 * Server side of node registration: looks up a DisposeCenter by the incoming node id, refreshes
 * its fields or creates it, and stores it through DisposeCenterService. The service must be
 * injected through the setter before any call.
 */
package com.dalvelia.platform.dispose.ws;

import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.platform.dispose.domain.DisposeCenter;
import com.dalvelia.platform.dispose.service.DisposeCenterService;
import com.dalvelia.platform.dispose.vo.DisposeNodeVo;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisposeNodeCXFImpl implements DisposeNodeCXF {

	private static final Logger LOGGER = LoggerFactory.getLogger(DisposeNodeCXFImpl.class);

	private DisposeCenterService disposeCenterService;

	@Override
	public boolean regist(DisposeNodeVo disposeNodeVo) {
		
		try {
			// A null payload saves nothing yet still falls through to return true.
			if(disposeNodeVo != null){

				// update the known node, or register it as a new one
				DisposeCenter disposeCenter = disposeCenterService.get(disposeNodeVo.disposeNodeId);
				// Only person, version, ip, organ address and name and project name are refreshed;
				// organ id, principal, phone, email, node code and remark are never stored.
				if(disposeCenter != null){
					disposeCenter.setDisposePerson(disposeNodeVo.disposePerson);
					disposeCenter.setDisposeVersion(disposeNodeVo.disposeVersion);
					disposeCenter.setIp(disposeNodeVo.ip);
					disposeCenter.setOrganAddress(disposeNodeVo.organAddress);
					disposeCenter.setOrganName(disposeNodeVo.organName);
					disposeCenter.setProjectName(disposeNodeVo.projectName);
					disposeCenter.setModifyTime(new Date());
					disposeCenterService.update(disposeCenter);
				}else{
					// The create path copies the same fields as the update path plus the id, and
					// sets create and modify times from separate Date objects.
					disposeCenter = new DisposeCenter();
					disposeCenter.setDisposeCenterId(disposeNodeVo.disposeNodeId);
					disposeCenter.setDisposePerson(disposeNodeVo.disposePerson);
					disposeCenter.setDisposeVersion(disposeNodeVo.disposeVersion);
					disposeCenter.setIp(disposeNodeVo.ip);
					disposeCenter.setOrganAddress(disposeNodeVo.organAddress);
					disposeCenter.setOrganName(disposeNodeVo.organName);
					disposeCenter.setProjectName(disposeNodeVo.projectName);
					disposeCenter.setCreateTime(new Date());
					disposeCenter.setModifyTime(new Date());
					disposeCenterService.save(disposeCenter);
				}
			}
			LOGGER.debug("***************************");
			LOGGER.debug("***************************");
			LOGGER.debug("数据发送成功！");
			return true;
		} catch (Exception e) {
			LogUtils.error(e, LOGGER);
			return false;
		}
	}

	/**
	 * Setter injection point; without it, regist always returns false for non-null input.
	 */
	public void setDisposeCenterService(DisposeCenterService disposeCenterService) {
		this.disposeCenterService = disposeCenterService;
	}

}
