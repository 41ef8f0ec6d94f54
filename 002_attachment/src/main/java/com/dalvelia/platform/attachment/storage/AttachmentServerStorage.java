/*
 * Implements Storage for Attachment values with String keys; retrieve and store both return null
 * and keep no state.
 */
package com.dalvelia.platform.attachment.storage;

import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.standard.io.Storage;

public class AttachmentServerStorage implements Storage<Attachment,String> {

	@Override
	public Attachment retrieve(String key) {
		return null;
	}

	@Override
	public String store(Attachment stuff) {
		return null;
	}

}
