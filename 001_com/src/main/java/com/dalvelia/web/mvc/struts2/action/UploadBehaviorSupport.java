/*
 * Contract for actions into which an UploadBehavior can be set.
 */
package com.dalvelia.web.mvc.struts2.action;

import com.dalvelia.web.upload.UploadBehavior;

/**
 * 需要注入上传行为的Action
 */
public interface UploadBehaviorSupport {

	void setUploadBehavior(UploadBehavior uploadBehavior);
}
