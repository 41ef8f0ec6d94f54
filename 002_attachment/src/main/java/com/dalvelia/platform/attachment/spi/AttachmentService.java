/*
 * Declares the attachment service on top of GenericService with String ids. It covers saving
 * single or batched attachments, binding attachments to a host id, lookups by attachment, host or
 * user id, and deletion overloads that each take the FileStorage holding the files.
 */
package com.dalvelia.platform.attachment.spi;

import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.standard.file.FileStorage;

import java.util.Collection;
import java.util.List;

public interface AttachmentService extends GenericService<Attachment, String> {

	Attachment save(Attachment attachment);
	
	Attachment saveOrUpdate(Attachment attachment);
	
	void saveBatch(Collection<Attachment> attachments);
	
	/**
	 * The three updateHostId overloads take their arguments in different orders: hostId comes
	 * first here and in the id-collection form, but last in the Attachment-collection form.
	 */
	void updateHostId(String hostId,String attachid);
	
	void updateHostId(Collection<Attachment> attachments,String hostId);
	
	void updateHostId(String hostId,Collection<String> attachid);
	
	Attachment get(String attachId);
	
	List<Attachment> getAttachmentsByHostId(String hostId);
	
	List<Attachment> getAttachmentsByUserId(String userId);
	
	/** 删除附件 */
	void delete(Attachment attachment,FileStorage fileStorage);
	
	void delete(String attachId,FileStorage fileStorage);
	
	/**
	 * The varargs form puts FileStorage first because a varargs parameter must be last.
	 */
	void delete(FileStorage fileStorage,String... attachIds);
	
	void delete(List<String> attachIds,FileStorage fileStorage);
	
}
