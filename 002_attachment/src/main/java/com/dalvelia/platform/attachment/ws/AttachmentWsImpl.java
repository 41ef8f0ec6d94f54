/*
 * Server side of the attachment web service. It writes each attachment's DataHandler stream into
 * the injected stream storage and records the returned location on the attachment. It then hands
 * the attachments to the attachment service from the shared context for saving. Binding to a host
 * is passed straight to that service.
 */
package com.dalvelia.platform.attachment.ws;

import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.standard.exception.StandardAppException;
import com.dalvelia.standard.io.storage.StreamStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.activation.DataHandler;

public class AttachmentWsImpl implements AttachmentWs {

    /**
     * Injected through setStorage; the save methods use it directly, so it must be set before they
     * are called.
     */
    private StreamStorage storage;

    @Override
    public void save(Attachment attachment) {
        try {
            DataHandler dataHandler = attachment.getDataHandler();
            String attachUrl = storage.store(dataHandler.getInputStream());
            attachment.setAttachUrl(attachUrl);
            List<Attachment> batches = new ArrayList<>();
            batches.add(attachment);
            // A single attachment is wrapped in a one-element list so it goes through the same
            // saveBatch path as batches.
            AttachmentContext.getInstance().getAttachmentService().saveBatch(batches);
        } catch (IOException e) {
            throw new StandardAppException(e.getMessage());
        }
    }

    @Override
    public void saveBatch(Collection<Attachment> attachments) {
        // Every stream is stored before the service is called once. An IOException partway leaves
        // the earlier streams in storage while no attachment is saved.
        for (Attachment attachment : attachments) {
            try {
                DataHandler dataHandler = attachment.getDataHandler();
                String attachUrl = storage.store(dataHandler.getInputStream());
                attachment.setAttachUrl(attachUrl);
            } catch (IOException e) {
                // Only the IOException's message is carried into the StandardAppException, not the
                // exception itself.
                throw new StandardAppException(e.getMessage());
            }
        }
        AttachmentContext context = AttachmentContext.getInstance();
        context.getAttachmentService().saveBatch(attachments);

    }

    @Override
    public void bindHost(String hostId, Collection<String> attachmentIds) {
        AttachmentContext context = AttachmentContext.getInstance();
        // No storage work happens here; the IDs and host ID go straight to the service's
        // updateHostId.
        context.getAttachmentService().updateHostId(hostId, attachmentIds);
    }


    public void setStorage(StreamStorage storage) {
        this.storage = storage;
    }
}
