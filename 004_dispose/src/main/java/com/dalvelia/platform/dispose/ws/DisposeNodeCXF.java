/*
 * Web service contract through which a dispose node registers itself.
 */
package com.dalvelia.platform.dispose.ws;

import com.dalvelia.platform.dispose.vo.DisposeNodeVo;

import javax.jws.WebService;

@WebService
public interface DisposeNodeCXF {

	public boolean regist(DisposeNodeVo boilerRuntime);

}
