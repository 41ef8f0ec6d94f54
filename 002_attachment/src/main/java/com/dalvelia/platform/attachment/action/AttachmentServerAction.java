/*
 * Server-side attachment action whose download just delegates to the inherited lookup.
 */
package com.dalvelia.platform.attachment.action;

/**
 * 服务器端附件业务action
 *
 */
public class AttachmentServerAction extends AttachmentAction{
	private static final long serialVersionUID = -5178884817788204122L;
	@Override
	public String downloading(){
		return super.downloading();
	}
}
