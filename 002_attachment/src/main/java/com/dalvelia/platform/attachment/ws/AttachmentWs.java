/*
 * Declares the SOAP contract of the remote store: save one or many attachments, and bind
 * attachment IDs to a host ID.
 */
package com.dalvelia.platform.attachment.ws;

import com.dalvelia.platform.attachment.domain.Attachment;

import java.util.Collection;

import javax.jws.WebService;

@WebService
public interface AttachmentWs {

    public void save(Attachment attachment);

    public void saveBatch(Collection<Attachment> attachments);

    public void bindHost(String hostId, Collection<String> attachments);
}
