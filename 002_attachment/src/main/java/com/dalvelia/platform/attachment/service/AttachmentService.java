package com.dalvelia.platform.attachment.service;

import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.base.service.GenericService;

import java.util.Collection;

/**
 * 附件业务接口
 *
 */
public interface AttachmentService extends GenericService<Attachment, String>,
		com.dalvelia.platform.attachment.spi.AttachmentService {
	/**
	 * 更新附件
	 * 
	 * @param attachment
	 * @return 返回更新后的附件
	 */
	Attachment update(Attachment attachment);

	/**
	 * 批量更新附件
	 * 
	 * @param attachments
	 */
	void updateBatch(Collection<Attachment> attachments);

	/**
	 * 物理删除一个附件
	 * 
	 * @param attachment
	 */
	void deletePhysically(Attachment attachment);

	/**
	 * 根据id物理删除一个附件
	 * 
	 * @param id
	 */
	void deletePhysically(String id);

	/**
	 * 物理删除所有状态为已删除的附件
	 * 
	 */
	void deletePhysically();
}
