package com.dalvelia.platform.help.service;

import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.platform.help.vo.Help;

/**
 * 帮助信息Service<br>
 */
public interface HelpService extends GenericService<Help, String> {
	
}
