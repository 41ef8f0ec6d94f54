/*
 * Server side of the user web service. sync inserts or updates a local user from a UserVo, and the
 * two name checks hand off to UserSearchService. setUser copies each transferred field, turns the
 * creator and modifier ids into local users, and wraps the organ id in a new Organ. Both services
 * are injected through setters and must be set before any call.
 */
package com.dalvelia.platform.permission.user.ws;

import com.dalvelia.common.algorithm.Base64;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.service.UserSearchService;
import com.dalvelia.platform.permission.user.service.UserService;
import com.dalvelia.platform.permission.user.vo.UserVo;
import com.dalvelia.standard.exception.StandardAppException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * user的ws接口实现类
 *
 */
public class UserWsImpl implements UserWs
{
    private static final Logger LOGGER = LoggerFactory.getLogger(UserWsImpl.class);
    private UserService userService;
    private UserSearchService userSearchService;
    /**
     * 同步用户信息
     */
    public void sync(UserVo userVo)
    {
        // A missing user means the record is new, so it is saved; otherwise the loaded instance is
        // changed in place and updated.
        User user = userService.get(userVo.userId);
        
        if (user == null)
        {
            user = new User();
            setUser(user, userVo, true);
            userService.save(user);
        }
        else
        {
            setUser(user, userVo, false);
            userService.update(user);
        }
    }

    /**
     * 将userVo的值复制到user，新建用户时密码需先做Base64解码
     *
     * @param user
     * @param userVo
     * @param isNew
     */
    private void setUser(User user, UserVo userVo, boolean isNew)
    {
        user.setUserId(userVo.userId);
        user.setUserName(userVo.userName); 
        
        // Only new users get a Base64-decoded password; on update the sent value is stored as
        // received.
        if (isNew)
        {
            try
            {
                user.setPassword(Base64.decode(userVo.password));
            }
            catch (Exception e)
            {
                LogUtils.error(e, LOGGER);
                // A decode failure is logged and turned into an application exception, so no new
                // user is saved.
                throw new StandardAppException("解密密码出错!");
            }
        }
        else
        {
            user.setPassword(userVo.password); 
        }
        
        // An empty id leaves the current creator or modifier as it is, which matters when an
        // existing user is updated.
        if (LangUtils.isNotEmpty(userVo.createUserId))
        	user.setCreatePerson(userService.get(userVo.createUserId)); 
        if (LangUtils.isNotEmpty(userVo.modifyUserId))
        	user.setModifyPerson(userService.get(userVo.modifyUserId)); 
        
        user.setCreateTime(userVo.createTime);
        user.setModifyTime(userVo.modifyTime);
        
        // Only the id is set on the new Organ; the organ itself is not loaded here.
        user.setOrgan(new Organ(userVo.organId));
        user.setDataState(userVo.dataState);
        user.setStatus(userVo.status);
    }

    public boolean existUser(String userName)
	{
		return userSearchService.existUser(userName);
	}

    public boolean duplicateUser(String userId, String userName)
	{
		
		return userSearchService.duplicateUser(userId,userName);
	}

    public void setUserService(UserService userService)
    {
        this.userService = userService;
    }

	public void setUserSearchService(UserSearchService userSearchService)
	{
		this.userSearchService = userSearchService;
	}
	
	

	
}
