/*
 * Manages person records (UserInfo) and the system User accounts linked to them: single and batch
 * saving, updating, soft deletion, filtered listing, and creating each organ's default
 * administrator together with its role. Saving runs assertSave and updating runs assertUpdate;
 * both go through assertPersist first, and assertSave also fills in default nation values. Updates
 * load the stored record and hand both copies to the private update(entity, dbEntity), which swaps
 * photo attachments, merges the fields and persists the stored copy. The role, user, user-search
 * and attachment services are injected through setters and must be set before the methods that
 * call them run.
 */
package com.dalvelia.platform.organization.userinfo.service;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.code.enums.Nation;
import com.dalvelia.code.enums.Nationality;
import com.dalvelia.code.enums.Useable;
import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.bean.rule.CopyRuleEnum;
import com.dalvelia.common.db.builder.ConditionBuilder;
import com.dalvelia.common.db.operator.QueryOperator;
import com.dalvelia.common.lang.DateUtils;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.component.mc.MessageCode;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.core.OrganizationContext;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.organization.userinfo.query.UserInfoQuery;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.role.domain.Role;
import com.dalvelia.platform.permission.role.service.RoleService;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.service.UserSearchService;
import com.dalvelia.platform.permission.user.service.UserService;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.standard.exception.StandardAppException;
import com.dalvelia.standard.file.FileStorage;
import com.raldaria.framework.core.pinyin.PinYin;

import ec.common.PageSortModel;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

public class UserInfoServiceImpl extends GenericServiceTemplate<UserInfo, String> implements UserInfoService {
	/** 角色接口 */
	private RoleService roleService;
	/** 系统用户接口 */
	private UserSearchService userSearchService;
	/** 系统用户接口 */
	private UserService userService;
	/** 附件接口 */
	private AttachmentService attachmentService;

	/** 机构默认人员名称 */
	private String defaultUserName = "管理员";

	public String getDefaultUserName() {
		return defaultUserName;
	}

	public void setDefaultUserName(String defaultUserName) {
		this.defaultUserName = defaultUserName;
	}

	/**
	 * Injected collaborator; createOrganDefaultUser calls it, so it must be set before that method
	 * runs.
	 */
	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}

	public void setUserSearchService(UserSearchService userSearchService) {
		this.userSearchService = userSearchService;
	}

	public void setAttachmentService(AttachmentService attachmentService) {
		this.attachmentService = attachmentService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	@Override
	public void saveBatch(Collection<UserInfo> entities) {
		// Errors for unknown organs are collected and thrown once, after the loop. Entries
		// processed before the throw have already gone through saveUserInfoAndUser.
		StringBuilder errorMsg = new StringBuilder();
		if (LangUtils.isEmpty(entities)) {
			return;
		}
		Organ organ = null;
		User user = null;
		for (UserInfo userInfo : entities) {
			if (userInfo == null) {
				continue;
			}
			AssertStandardApp.isNotEmpty(userInfo.getOrgan(),
					"userInfo.organ不能为空");
			AssertStandardApp.isNotEmpty(userInfo.getOrgan().getId(),
					"userInfo.organ.id不能为空");
			// The organ is looked up by name, even though only its id is asserted above. An
			// unknown name skips the entry and adds one line to the error message.
			organ = OrganizationContext.getInstance().getOrganService()
					.getByName(userInfo.getOrgan().getOrganName());
			if (organ == null) {
				errorMsg.append("单位【")
						.append(userInfo.getOrgan().getOrganName())
						.append("】不存在，请先录入该单位数据 <br/>");
				continue;
			}
			user = userInfo.getUser();
			if (user == null) {
				user = new User();
			}
			// A user without a name takes the person's name, so saveUserInfoAndUser always
			// receives a linked User.
			if (LangUtils.isEmpty(user.getUserName())) {
				user.setUserName(userInfo.getName());
			}
			userInfo.setUser(user);
			saveUserInfoAndUser(userInfo);
		}
		if (errorMsg.length() > 0) {
			throw new StandardAppException(errorMsg.toString());
		}
	}
	
	@Override
	public void saveOrUpdateBatch(Collection<UserInfo> entities) {
		StringBuilder errorMsg = new StringBuilder();
		if (LangUtils.isEmpty(entities)) {
			return;
		}
		Organ organ = null;
		User user = null;
		for (UserInfo userInfo : entities) {
			if (userInfo == null) {
				continue;
			}
			AssertStandardApp.isNotEmpty(userInfo.getOrgan(),
					"userInfo.organ不能为空");
			AssertStandardApp.isNotEmpty(userInfo.getOrgan().getId(),
					"userInfo.organ.id不能为空");
			organ = OrganizationContext.getInstance().getOrganService()
					.getByName(userInfo.getOrgan().getOrganName());
			if (organ == null) {
				errorMsg.append("单位【")
						.append(userInfo.getOrgan().getOrganName())
						.append("】不存在，请先录入该单位数据 <br/>");
				continue;
			}
			// A missing User is created and named after the person. An existing user id that
			// matches a stored User turns this entry into an update; otherwise it is inserted with
			// the resolved organ.
			user = userInfo.getUser();
			if (user == null) {
				user = new User();
				user.setUserName(userInfo.getName());
				userInfo.setUser(user);
			}
			User dbUser = null;
			if (LangUtils.isNotEmpty(user.getUserId())) {
				dbUser = get(user.getUserId(), User.class);
			}
			if (dbUser == null) {
				userInfo.setOrgan(organ);
				saveUserInfoAndUser(userInfo);
				continue;
			}
			// Only a non-empty incoming name overwrites the stored user's name. The person fields
			// are then merged into the UserInfo already linked to that stored user.
			if (LangUtils.isNotEmpty(user.getUserName())) {
				dbUser.setUserName(user.getUserName());
				userService.update(dbUser);
			}
			update(userInfo, dbUser.getUserInfo());
		}
		if (errorMsg.length() > 0) {
			throw new StandardAppException(errorMsg.toString());
		}
	}

	@Override
	public UserInfo save(UserInfo entity) {
		// assertSave may default nation to UNKNOW and nationality to CN before the insert.
		assertSave(entity);
		entity.setCreateTime(new Date());
		entity.setDataState(DataStatus.USE);
		//拼音
		entity.setPinyin(PinYin.getPinYin(entity.getName()));
		//手动保存人员照片附件
		if (entity.getPhoto() != null
				&& LangUtils.isNotEmpty(entity.getPhoto().getAttachId())) {
			attachmentService.saveOrUpdate(entity.getPhoto());
		}
		super.save(entity);
		return entity;
	}

	@Override
	public UserInfo saveUserInfoAndUser(UserInfo entity) {
		assertSave(entity);
		// The User is saved before the UserInfo and shares its organ, creator and create time. The
		// person's status is copied from the user.
		User user = entity.getUser();
		AssertStandardApp.isNotEmpty(user, "userInfo.user不能为空");
		//同步更新用户信息创建时间
		Date time = new Date();
		user.setOrgan(entity.getOrgan());
		user.setCreateTime(time);
		user.setCreatePerson(entity.getCreatePerson());
		user.setUserInfo(entity);
		userService.save(user);
		
		entity.setCreateTime(time);
		//同步更新用户信息对象人员状态
		entity.setPersonStatus(entity.getUser().getStatus());
		entity.setDataState(DataStatus.USE);
		//拼音
		entity.setPinyin(PinYin.getPinYin(entity.getName()));
		// save(entity) runs assertSave again and stamps its own create time on the person.
		save(entity);
		return entity;
	}

	@Override
	public UserInfo update(UserInfo entity) {
		assertUpdate(entity);
		UserInfo dbEntity = get(entity.getUserInfoId());
		try {
			update(entity, dbEntity);
		} catch (Exception e) {
			LogUtils.error(e, log);
			// Any failure while merging is logged and rethrown as message code PM-USERINFO003 with
			// the person's name.
			throw new StandardAppException(new MessageCode("PM-USERINFO003",
					new String[] { entity.getName() }));
		}
		return entity;
	}

	@Override
	public UserInfo updateUserInfoAndUser(UserInfo entity) {
		assertUpdate(entity);
		UserInfo dbEntity = get(entity.getUserInfoId());
		// If the stored record has a user, that user takes its status and name from the incoming
		// user. Otherwise the incoming user is saved fresh, bound to the stored record and its
		// organ. Both branches read entity.getUser(), so the caller must supply it.
		User user = dbEntity.getUser();
		if (user != null) {
			//同步更新人员用户信息表可用状态及用户名称
			user.setStatus(entity.getUser().getStatus());
			user.setUserName(entity.getUser().getUserName());
			user.setModifyPerson(entity.getModifyPerson());
			user.setModifyTime(new Date());
			userService.update(user);
		} else {
			User uu = entity.getUser();
			uu.setUserInfo(dbEntity);
			uu.setOrgan(dbEntity.getOrgan());
			uu.setCreatePerson(dbEntity.getCreatePerson());
			uu.setCreateTime(new Date());
			userService.save(uu);
		}
		try {
			update(entity, dbEntity);
		} catch (Exception e) {
			LogUtils.error(e, log);
			throw new StandardAppException(new MessageCode("PM-USERINFO003",
					new String[] { entity.getName() }));
		}
		return entity;
	}

	@Override
	public UserInfo delete(UserInfo userInfo) {
		// Soft delete: both records are marked DELETE rather than removed. The user is disabled,
		// loses its roles and gets a timestamped "(…已删除)" suffix, so its original name no longer
		// matches. The user is not passed to userService here. update(dbEntity) goes through the
		// public update, so assertUpdate applies to the stored record.
		UserInfo dbEntity = get(userInfo.getUserInfoId(), UserInfo.class);
		User user = dbEntity.getUser();
		if (user != null) {
			//同步更新用户表数据状态
			user.setStatus(Useable.DISABLE);
			user.setUserName(user.getUserName() + "("
					+ DateUtils.formartTime(new Date()) + "已删除)");
			user.setDataState(DataStatus.DELETE);
			user.setRoles(null);
		}
		dbEntity.setDataState(DataStatus.DELETE);
		update(dbEntity);
		return dbEntity;
	}

	@Override
	public List<UserInfo> findList(PageSortModel<UserInfo> model,
			UserInfo userInfo) {
		ConditionBuilder cdt = new ConditionBuilder();
		// Empty placeholders for the filter, organ and department keep the getId() calls below
		// from failing on null.
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		if (userInfo.getOrgan() == null) {
			userInfo.setOrgan(new Organ());
		}
		if (userInfo.getDepartment() == null) {
			userInfo.setDepartment(new Department());
		}
		String name = null;
		QueryOperator queryOperator = QueryOperator.eq;
		// Name prefix syntax: a leading "-" is stripped and selects QueryOperator.sw, a trailing
		// "-" is stripped and selects ew, and any other name uses co. For example, "-Li" queries
		// "Li" with sw. With no name, the name is null and the operator stays eq.
		if (StringUtils.isNotEmpty(userInfo.getName())) {
			name = userInfo.getName();
			if (name.startsWith("-", 0)) {
				queryOperator = QueryOperator.sw;
				name = name.substring(1, name.length());
			} else if (name.endsWith("-")) {
				queryOperator = QueryOperator.ew;
				name = name.substring(0, name.length() - 1);
			} else {
				queryOperator = QueryOperator.co;
			}
		}
		// Only records in DataStatus.USE are returned, newest createTime first.
		cdt.add("name", name, queryOperator)
				.and()
				.co("duty", userInfo.getDuty())
				.and()
				.eq("sex", userInfo.getSex())
				.and()
				.eq("phone", userInfo.getPhone())
				.and()
				.eq("email", userInfo.getEmail())
				.and()
				.eq("department.departmentId",
						userInfo.getDepartment().getId())
				.and().eq("organ.organId", userInfo.getOrgan().getId()).and()
				.eq("dataState", DataStatus.USE);
		cdt.desc("createTime");
		return findList(cdt, model);
	}

	@Override
	public void createOrganDefaultUser(Organ organ,
			Collection<Department> departments, Set<Domain> domains) {
		User systemUser = new User();
		// The default user's id is derived from the organ, "SYSTEM_" plus the organ id, so
		// repeated calls for one organ find the same user.
		systemUser.setUserId("SYSTEM_" + organ.getOrganId());
		//当前对象
		User curUser = get(systemUser.getUserId(), User.class);
		String systemUserName = organ.getOrganName() + defaultUserName;
		if (curUser == null) {
			//用户不存在
			User dbUser = userSearchService.findByUserName(systemUserName);
			if (dbUser == null) {
				systemUser.setUserName(systemUserName);
			} else {
				//用户名称已存在，取最后一位字符值而且+1设置
				String lastChar = dbUser.getUserName().substring(
						dbUser.getUserName().length() - 1,
						dbUser.getUserName().length());
				int lastCharInt = 0;
				try {
					lastCharInt = Integer.parseInt(lastChar);
				} catch (Exception e) {
					log.debug(ExceptionUtils.getStackTrace(e));
				}
				systemUser.setUserName(systemUserName + (lastCharInt + 1));
			}
			systemUser.setStatus(Useable.ENABLE);
			systemUser.setDataState(DataStatus.USE);
			systemUser.setOrgan(organ);
			//保存机构默认用户
			userService.save(systemUser);

			//保存用户扩展信息
			UserInfo userInfo = new UserInfo();
			userInfo.setName(systemUserName);
			userInfo.setUser(systemUser);
			userInfo.setDataState(DataStatus.USE);
			userInfo.setPersonStatus(Useable.ENABLE);
			userInfo.setPinyin(PinYin.getPinYin(userInfo.getName()));
			userInfo.setNationality(Nationality.UNKNOW);
			userInfo.setOrgan(organ);
			userInfo.setCreatePerson(organ.getCreatePerson());
			userInfo.setModifyPerson(userInfo.getCreatePerson());
			//组装对应的人员部门
			if (departments != null && departments.size() > 0) {
				userInfo.setDepartment(departments.iterator().next());
			} else {
				userInfo.setDepartment(organ.getDepartment());
			}
			save(userInfo);

			//增加默认机构角色
			Set<User> userSet = new HashSet<User>();
			userSet.add(systemUser);
			//设置机构角色权限
			roleService.createOrganDefaultRole(organ, domains, userSet);
		} else {
			// For an existing default user, a missing UserInfo is created. The user name is then
			// reset to the unsuffixed organ name.
			if (curUser.getUserInfo() == null) {
				//保存用户扩展信息
				UserInfo userInfo = new UserInfo();
				userInfo.setName(systemUserName);
				userInfo.setUser(curUser);
				userInfo.setDataState(DataStatus.USE);
				userInfo.setPersonStatus(Useable.ENABLE);
				userInfo.setPinyin(PinYin.getPinYin(userInfo.getName()));
				userInfo.setNationality(Nationality.UNKNOW);
				userInfo.setOrgan(organ);
				userInfo.setCreatePerson(organ.getCreatePerson());
				userInfo.setModifyPerson(userInfo.getCreatePerson());
				//组装对应的人员部门
				if (departments != null && departments.size() > 0) {
					userInfo.setDepartment(departments.iterator().next());
				} else {
					userInfo.setDepartment(organ.getDepartment());
				}
				save(userInfo);
				curUser.setUserInfo(userInfo);
			}
			curUser.setUserName(systemUserName);
			userService.update(curUser);
			curUser.getUserInfo().setName(curUser.getUserName());
			//增加默认机构角色
			Set<User> userSet = new HashSet<User>();
			userSet.add(curUser);
			// The role is looked up by the organ id. It is created if absent, otherwise updated
			// with the same domains and this single user.
			Role systemRole = roleService.get(organ.getOrganId());
			if (systemRole == null) {
				//设置机构角色权限
				roleService.createOrganDefaultRole(organ, domains, userSet);
			} else {
				roleService.updateOrganDefaultRole(systemRole, organ, domains,
						userSet);
			}
		}
	}

	@Override
	public UserInfoQuery createQuery() {
		// Builds a query object on the template's ORM persistence.
		return new UserInfoQuery(getPersistProxy().getOrmPersistence());
	}

	private void update(UserInfo entity, UserInfo dbEntity) {
		// Pinyin is recomputed from the incoming name on every update.
		entity.setPinyin(PinYin.getPinYin(entity.getName()));
		//手动保存人员照片附件
		if (entity.getPhoto() != null
				&& LangUtils.isNotEmpty(entity.getPhoto().getAttachId())
				&& (dbEntity.getPhoto() == null
						|| !LangUtils.isNotEmpty(dbEntity.getPhoto()
								.getAttachId())
						|| !LangUtils.isNotEmpty(entity.getPhoto()
								.getAttachId()) || !dbEntity.getPhoto()
						.getAttachId().equals(entity.getPhoto().getAttachId()))) {
			//删除以前的文件
			if (dbEntity.getPhoto() != null
					&& LangUtils.isNotEmpty(dbEntity.getPhoto().getAttachId())) {
				FileStorage fileStorage = (FileStorage) ContextUtils
						.getDefaultContext().getBean("userPhoto.fileStorage");
				attachmentService.delete(dbEntity.getPhoto(), fileStorage);
			}
			attachmentService.saveOrUpdate(entity.getPhoto());
		}
		// Photos without an attachment id are dropped from both copies before merging, so no empty
		// attachment reference is carried into the persisted record.
		if (dbEntity.getPhoto() != null
				&& LangUtils.isEmpty(dbEntity.getPhoto().getAttachId())) {
			dbEntity.setPhoto(null);
		}
		if (entity.getPhoto() != null
				&& LangUtils.isEmpty(entity.getPhoto().getAttachId())) {
			entity.setPhoto(null);
		}
		// Properties are copied between the two objects under the ignoreCaseEmpty rule. dbEntity
		// is the object that gets persisted below.
		BeanUtils.copyProperties(dbEntity, entity, CopyRuleEnum.ignoreCaseEmpty);
		dbEntity.setModifyTime(new Date());
		// An incoming user replaces the stored link, and the person status follows that user's
		// status.
		if (entity.getUser() != null) {
			dbEntity.setUser(entity.getUser());
			dbEntity.setPersonStatus(entity.getUser().getStatus());
		}
		super.update(dbEntity);
	}

	/**
	 * 保存修改参数有效性检查
	 *
	 * @param entity
	 *            实体对象不能为空
	 */
	private void assertPersist(UserInfo entity) {
		// Asserts the organ, department, creator and modifier, and each one's id. Each failing
		// check throws with the message given.
		AssertStandardApp.isNotEmpty(entity, "userInfo不能为空");
		AssertStandardApp.isNotEmpty(entity.getOrgan(), "userInfo.organ不能为空");
		AssertStandardApp.isNotEmpty(entity.getOrgan().getId(),
				"userInfo.organ.id不能为空");
		AssertStandardApp.isNotEmpty(entity.getDepartment(),
				"userInfo.department不能为空");
		AssertStandardApp.isNotEmpty(entity.getDepartment().getId(),
				"userInfo.department.id不能为空");
		AssertStandardApp.isNotEmpty(entity.getCreatePerson(),
				"userInfo创建人不能为空");
		AssertStandardApp.isNotEmpty(entity.getCreatePerson().getUserId(),
				"userInfo创建人id不能为空");
		AssertStandardApp.isNotEmpty(entity.getModifyPerson(),
				"userInfo修改人不能为空");
		AssertStandardApp.isNotEmpty(entity.getModifyPerson().getUserId(),
				"userInfo修改人id不能为空");
	}

	/**
	 * 保存参数有效性检查
	 *
	 * @param entity
	 *            实体对象不能为空
	 */
	private void assertSave(UserInfo entity) {
		assertPersist(entity);
		// On insert, a missing nation defaults to UNKNOW and a missing nationality to CN.
		if (entity.getNation() == null) {
			entity.setNation(Nation.UNKNOW);
		}
		if (entity.getNationality() == null) {
			entity.setNationality(Nationality.CN);
		}
	}

	/**
	 * 修改参数有效性检查
	 *
	 * @param entity
	 *            实体对象不能为空;ID不能为空
	 */
	private void assertUpdate(UserInfo entity) {
		assertPersist(entity);
		// Updates need an id, and nation and nationality must already be set. Unlike saving, they
		// are not defaulted here.
		AssertStandardApp.isNotEmpty(entity.getId(), "userInfo.id不能为空");
		AssertStandardApp.isNotEmpty(entity.getNation(), "userInfo.nation不能为空");
		AssertStandardApp.isNotEmpty(entity.getNationality(),
				"userInfo.nationality不能为空");

	}

}
