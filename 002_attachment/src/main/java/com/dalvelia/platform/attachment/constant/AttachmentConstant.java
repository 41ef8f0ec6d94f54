/*
 * Holds a single flag, read through ConstantPool by the attachment service, that decides whether
 * saves and host bindings are also sent to the remote storage server.
 */
package com.dalvelia.platform.attachment.constant;

import com.dalvelia.component.constant.annotation.Constant;
import com.dalvelia.component.constant.annotation.ConstantClass;

/**
 * 附件常量
 */
@ConstantClass("附件常量")
public class AttachmentConstant {
	@Constant("是否远程存储")
	private boolean storeRemote;

	public boolean isStoreRemote() {
		return storeRemote;
	}
}
