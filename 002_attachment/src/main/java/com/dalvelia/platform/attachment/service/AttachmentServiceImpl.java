/*
 * Stores attachment records through the generic persistence template. When the AttachmentConstant
 * setting enables remote storage, saves and host bindings are repeated on a remote attachment
 * service obtained from the factory. Deletion has two steps. delete marks a record DELETE and
 * records its file's absolute path. deletePhysically later removes only records in that state,
 * together with the file at that path. The queries return only records whose status is USE.
 */
package com.dalvelia.platform.attachment.service;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.platform.attachment.constant.AttachmentConstant;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.ws.AttachmentJaxWsFactory;
import com.dalvelia.platform.attachment.ws.AttachmentWs;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.standard.exception.StandardAppException;
import com.dalvelia.standard.file.FileStorage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Description: 附件业务实现
 * 
 */
public class AttachmentServiceImpl extends
		GenericServiceTemplate<Attachment, String> implements
		AttachmentService {

	private AttachmentJaxWsFactory attachmentJaxWsFactory;

	@Override
	public Attachment save(Attachment entity) {
		// The local save runs first, and the entity it returns is the one sent to the remote
		// service.
		entity = saveLocal(entity);
		// 启用远程存储时同步到附件存储服务器
		if (ConstantPool
				.getConstant(AttachmentConstant.class).isStoreRemote()) {
			AttachmentWs attachmentWs = attachmentJaxWsFactory.get();
			attachmentWs.save(entity);
		}
		return entity;
	}

	@Override
	public void saveBatch(Collection<Attachment> entities) {
		if (entities != null) {
			for (Attachment attachment : entities) {
				saveLocal(attachment);
			}
		}
		// Entities are saved locally one by one. The remote call then receives the whole
		// collection in a single request.
		if (ConstantPool
				.getConstant(AttachmentConstant.class).isStoreRemote()) {
			AttachmentWs attachmentWs = attachmentJaxWsFactory.get();
			attachmentWs.saveBatch(entities);
		}
	}

	@Override
	public void updateHostId(String hostId, String attachId) {
		// The local update asserts that the id and its record exist before the remote bind is
		// attempted.
		updateAttachHostId(attachId, hostId);
		if (ConstantPool
				.getConstant(AttachmentConstant.class).isStoreRemote()) {
			Collection<String> attachIds = new ArrayList<String>();
			attachIds.add(attachId);
			AttachmentWs attachmentWs = attachmentJaxWsFactory.get();
			attachmentWs.bindHost(hostId, attachIds);
		}
	}

	@Override
	public void updateHostId(Collection<Attachment> attachments, String hostId) {
		if (attachments == null) {
			return;
		}
		// Null entries are skipped. The ids collected here are the ones sent to the remote bind.
		Collection<String> attachIds = new ArrayList<String>();
		for (Attachment attachment : attachments) {
			if (attachment != null) {
				updateAttachHostId(attachment.getAttachId(), hostId);
				attachIds.add(attachment.getAttachId());
			}
		}
		if (ConstantPool
				.getConstant(AttachmentConstant.class).isStoreRemote()) {
			AttachmentWs attachmentWs = attachmentJaxWsFactory.get();
			attachmentWs.bindHost(hostId, attachIds);
		}
	}

	@Override
	public void updateHostId(String hostId, Collection<String> attachIds) {
		if (attachIds == null) {
			return;
		}
		// Blank ids are dropped, and each remaining id is wrapped in a stub Attachment so the
		// collection overload can do the local updates.
		Collection<Attachment> attachments = new ArrayList<Attachment>();
		for (String attachId : attachIds) {
			if (LangUtils.isNotEmpty(attachId)) {
				Attachment attachment = new Attachment();
				attachment.setAttachId(attachId);
				attachment.setHostId(hostId);
				attachments.add(attachment);
			}
		}
		updateHostId(attachments, hostId);
		if (ConstantPool
				.getConstant(AttachmentConstant.class).isStoreRemote()) {
			AttachmentWs attachmentWs = attachmentJaxWsFactory.get();
			attachmentWs.bindHost(hostId, attachIds);
		}
	}

	@Override
	@SuppressWarnings({ "deprecation", "unchecked" })
	public List<Attachment> getAttachmentsByHostId(String hostid) {
		StringBuilder hql = new StringBuilder();
		// type is the entity class held by the template, so the query targets it by simple name.
		// The two placeholders bind to hostid and DataStatus.USE, in that order.
		hql.append("from ").append(type.getSimpleName()).append(" a where a.hostId = ? and status = ?");
		return (List<Attachment>) getPersistProxy().getOrmPersistence()
				.findList(hql.toString(),
						new Object[] { hostid, DataStatus.USE });
	}

	@Override
	@SuppressWarnings({ "deprecation", "unchecked" })
	public List<Attachment> getAttachmentsByUserId(String userid) {
		StringBuilder hql = new StringBuilder();
		hql.append("from ").append(type.getSimpleName()).append(" a where a.userId=? and status = ?");
		return (List<Attachment>) getPersistProxy().getOrmPersistence()
				.findList(hql.toString(),
						new Object[] { userid, DataStatus.USE });
	}

	@Override
	public void delete(Attachment entity, FileStorage fileStorage) {
		// The file must be found in the storage before anything changes. A missing file raises
		// StandardAppException and leaves the record untouched.
		AssertStandardApp.isNotEmpty(fileStorage, "文件存储对象（fileStorage）不能为空");
		AssertStandardApp.isNotEmpty(entity, "附件对象不能为空");
		AssertStandardApp.isNotEmpty(entity.getAttachUrl(), "附件对象url不能为空");
		File attachFile = fileStorage.retrieve(entity.getAttachUrl());
		if (attachFile == null) {
			throw new StandardAppException("没有找到附件对应的文件！");
		}
		// The record is reloaded by id, and its URL is replaced with the file's absolute path,
		// which deletePhysically later opens with new File. The row stays, and only its status
		// becomes DELETE.
		Attachment attachment = get(entity.getAttachId());
		if (attachment != null) {
			attachment.setAttachUrl(attachFile.getAbsolutePath());
			attachment.setStatus(DataStatus.DELETE);
			super.update(attachment);
		}
	}

	@Override
	public void delete(String id, FileStorage fileStorage) {
		// Empty ids are skipped. In the looping overloads below, an exception from one id ends the
		// loop, and later ids are not processed.
		if (LangUtils.isNotEmpty(id)) {
			delete(get(id), fileStorage);
		}
	}

	@Override
	public void delete(FileStorage fileStorage, String... ids) {
		if (ids != null) {
			for (String id : ids) {
				delete(id, fileStorage);
			}
		}
	}

	@Override
	public void delete(List<String> ids, FileStorage fileStorage) {
		if (ids != null) {
			for (String id : ids) {
				delete(id, fileStorage);
			}
		}
	}

	@Override
	public void deletePhysically(Attachment entity) {
		deletePhysically(entity.getAttachId());
	}

	@Override
	public void deletePhysically(String id) {
		Attachment attachment = get(id);
		// Only records already marked DELETE may be removed. The row is deleted before the file,
		// and a file that is missing or cannot be deleted is only logged.
		if (attachment.getStatus() == DataStatus.DELETE) {
			super.delete(attachment);
			File attachFile = new File(attachment.getAttachUrl());
			if (attachFile.exists()) {
				if (!attachFile.delete()) {
					log.warn("文件[{}]删除失败，请手动处理！", attachFile.getAbsolutePath());
				}
			} else {
				log.warn("没有找到删除附件[{} , {}, {}]对应的文件！", new Object[] { attachment.getAttachId(),
						attachment.getAttachName(), attachment.getAttachUrl() });
			}
		} else {
			throw new StandardAppException("不是已删除状态的附件不能进行物理删除");
		}
	}

	/**
	 * 
	 * <pre>
	 * Description:物理删除所有状态为删除的附件
	 * </pre>
	 */
	@Override
	@SuppressWarnings({ "deprecation", "unchecked" })
	public void deletePhysically() {
		StringBuilder hql = new StringBuilder();
		hql.append("from ").append(type.getSimpleName()).append(" a where status = ?");
		List<Attachment> list = (List<Attachment>) getPersistProxy()
				.getOrmPersistence().findList(hql.toString(),
						new Object[] { DataStatus.DELETE });
		// Each match goes back through deletePhysically(Attachment), which reloads it by id and
		// checks the status again.
		for (Attachment attachment : list) {
			deletePhysically(attachment);
		}
	}

	private Attachment saveLocal(Attachment attachment) {
		// 附件名称超过64个字符时只保留后64个字符
		if (attachment.getAttachName() != null
				&& attachment.getAttachName().length() > 64) {
			// For example, a 70-character name gives an offset of 6, leaving its last 64
			// characters.
			int length = attachment.getAttachName().length() - 64;
			attachment.setAttachName(StringUtils.substringAfter(
					attachment.getAttachName(), length));
		}
		return super.save(attachment);
	}

	private Attachment updateAttachHostId(String attachId, String hostId) {
		// Both the id and the loaded record are asserted non-empty before the host id is set and
		// the record is updated locally.
		AssertStandardApp.isNotEmpty(attachId, "附件ID不能为空");
		Attachment attachment = get(attachId);
		AssertStandardApp.isNotEmpty(attachment, String.format("没有找到id为%s的附件记录", attachId));
		attachment.setHostId(hostId);
		update(attachment);
		return attachment;
	}

	public void setAttachmentJaxWsFactory(
			AttachmentJaxWsFactory attachmentJaxWsFactory) {
		this.attachmentJaxWsFactory = attachmentJaxWsFactory;
	}

}
