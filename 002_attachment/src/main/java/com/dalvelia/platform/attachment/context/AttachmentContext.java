/*
 * A process-wide singleton that gives access to the attachment service. Each call looks up the
 * bean named platform.attachmentService in the default IoC context, so no reference is kept here.
 * It returns the spi AttachmentService type.
 */
package com.dalvelia.platform.attachment.context;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.platform.attachment.spi.AttachmentService;

/**
 * 附件上下文
 */
public class AttachmentContext {
	private static final AttachmentContext INSTANCE = new AttachmentContext();

	public static AttachmentContext getInstance() {
		return INSTANCE;
	}

	/**
	 * Gets the attachment service.
	 * 
	 * @return the attachment service
	 */
	public AttachmentService getAttachmentService() {
		return (AttachmentService) ContextUtils
				.getDefaultContext().getBean(
						"platform.attachmentService");
	}
}
