/*
 * Creates, updates and toggles users, and stores their passwords Base64-encoded after trimming.
 * Save and update each run in two modes. Global mode checks user-name uniqueness with
 * existUser/duplicateUser and afterwards pushes the record out through UserUtils.sync. Local mode
 * uses the ...Local checks and never syncs. Both search and role collaborators arrive through
 * setters and must be set before saving or updating.
 */
package com.dalvelia.platform.permission.user.service;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.code.enums.Useable;
import com.dalvelia.common.algorithm.Base64;
import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.bean.rule.CopyRuleEnum;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.login.constant.LoginConstant;
import com.dalvelia.platform.permission.role.service.RoleService;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.utils.UserUtils;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.standard.exception.StandardAppException;

import java.util.Date;

public class UserServiceImpl extends GenericServiceTemplate<User, String> implements UserService {

	/**
	 * Only used for the user-name uniqueness checks in save and update.
	 */
	private UserSearchService userSearchService;

	/**
	 * Called after every insert so auto-assigned roles are attached to the new user.
	 */
	private RoleService roleService;

	// 默认密码，取自登录静态配置（安装可在配置文件中设置）
	private String defaultPassword = ConstantPool.getConstant(LoginConstant.class).getDefaultPassword();

	@Override
	public User save(User user) {
		return save(user, true);
	}

	@Override
	public User saveLocal(User user) {
		return save(user, false);
	}

	public User update(User user) {
		return update(user, true);
	}

	@Override
	public User updateLocal(User user) {
		return update(user, false);
	}

	@Override
	public User saveOrUpdateLocal(User user) {
		// A null id means insert. An id that is not found is inserted under that id. A found id is
		// updated, and in every branch the argument itself is returned.
		String userId = user.getUserId();
		if (userId == null) {
			return saveLocal(user);
		} else {
			User u = this.get(userId);
			if (u == null) {
				this.saveLocal(user);
			} else {
				// The loaded instance is detached first, so updateLocal can merge the incoming
				// values without clashing with the session copy.
				this.evict(u);// 脱离ORM管理
				this.updateLocal(user);// 重新注入
			}
		}
		return user;
	}

	@Override
	public void updateAvail(String userId) {
		User user = get(userId);
		// Any status other than ENABLE, including null, becomes ENABLE. The user must exist.
		if (user.getStatus() == Useable.ENABLE) {
			user.setStatus(Useable.DISABLE);
		} else {
			user.setStatus(Useable.ENABLE);
		}
		super.update(user);
	}

	@Override
	public void updatePassword(String userId, String password) {
		User user = get(userId);
		setPassword(user, password);

		// Writes directly through the base update, so no uniqueness check or sync runs.
		super.update(user);
	}

	@Override
	public void updateResetPassword(String userId) {
		this.updatePassword(userId, defaultPassword);
	}

	/**
	 * Validates the name and organ, checks for a duplicate name, fills in defaults, encodes the
	 * password, inserts the user, then assigns roles. It syncs only in global mode.
	 */
	private User save(User user, boolean global) {
		AssertStandardApp.isNotNull(user, "user不能为空");
		AssertStandardApp.isNotEmpty(user.getUserName(), "user.userName不能为空");
		AssertStandardApp.isNotNull(user.getOrgan(), "user.organ不能为空");
		AssertStandardApp.isNotEmpty(user.getOrgan().getId(), "user.organ.id不能为空");

		if (global) {
			if (userSearchService.existUser(user.getUserName())) {
				throw new StandardAppException(String.format("用户名%s已经存在，请更改", user.getUserName()));
			}
		} else {
			if (userSearchService.existUserLocal(user.getUserName())) {
				throw new StandardAppException(String.format("用户名%s已经存在，请更改", user.getUserName()));
			}
		}

		if (user.getDataState() == null) {
			user.setDataState(DataStatus.USE);
		}

		if (user.getStatus() == null) {
			user.setStatus(Useable.ENABLE);
		}

		// 去掉userName的前后空格
		user.setUserName(user.getUserName().trim());
		// An empty id is treated as absent, so the insert does not keep "".
		if (user.getUserId() != null && "".equals(user.getUserId())) {
			user.setUserId(null);
		}

		// An empty password falls back to defaultPassword, which is encoded the same way.
		if (LangUtils.isEmpty(user.getPassword())) {
			log.debug("密码为空，使用默认密码");
			setPassword(user, defaultPassword);
		} else {
			setPassword(user, user.getPassword());
		}

		// When both timestamps are missing, they share one instant.
		Date d = new Date();
		if (user.getCreateTime() == null) {
			user.setCreateTime(d);
		}

		if (user.getModifyTime() == null) {
			user.setModifyTime(d);
		}

		// 保存
		super.save(user);
		
		// 更新角色
		roleService.updateAutoAssignToUser(user);
		
		if (global) {
			UserUtils.sync(user);
		}
		return user;
	}

	public User update(User user,boolean global) {
		AssertStandardApp.isNotNull(user, "user不能为空");
		AssertStandardApp.isNotEmpty(user.getUserId(), "user.userId不能为空");
		if (global) {
			//判断用户名是否重复
			if (userSearchService.duplicateUser(user.getUserId(),user.getUserName())) {
				throw new StandardAppException(String.format("用户名%s已经存在，请更改", user.getUserName()));
			}
		}else {
			if (userSearchService.duplicateUserLocal(user.getUserId(),user.getUserName())) {
				throw new StandardAppException(String.format("用户名%s已经存在，请更改", user.getUserName()));
			}
		}

		User db_user = get(user.getUserId());
		// 密码不同用加密密码，为空时不修改密码
		if (user.getPassword() != null && !db_user.getPassword().equals(user.getPassword())) {
			setPassword(user, user.getPassword());
		}
		// Incoming fields are copied onto the loaded record under the ignoreCaseNull rule, and it
		// is the loaded record that is saved and returned.
		BeanUtils.copyProperties(db_user, user, CopyRuleEnum.ignoreCaseNull);
		db_user.setModifyTime(new Date());
		super.update(db_user);
		if (global) {
			UserUtils.sync(db_user);
		}
		return db_user;
	}

	/**
	 * 密码以Base64编码保存（已有数据和同步的服务器都按此读取）
	 * 
	 * @param user
	 * @param password
	 */
	private void setPassword(User user, String password) {
		try {
			// Trimming means leading and trailing spaces never count. Any encoding failure is
			// logged and rethrown as StandardAppException.
			user.setPassword(Base64.encode(password.trim()));
		} catch (Exception e) {
			LogUtils.error(e, log);
			throw new StandardAppException("加密密码出错!");
		}
	}

	public String getDefaultPassword() {
		return defaultPassword;
	}

	public void setDefaultPassword(String defaultPassword) {
		this.defaultPassword = defaultPassword;
	}

	public void setUserSearchService(UserSearchService userSearchService) {
		this.userSearchService = userSearchService;
	}

	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}



}
