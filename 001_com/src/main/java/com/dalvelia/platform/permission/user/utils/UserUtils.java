/*
 * Forwards user data to the remote user web service when the data center configuration asks for
 * synchronization, and otherwise does nothing. Each method first checks isNeedSync, then gets the
 * client from the factory bean in the default context and makes one remote call. With sync turned
 * off, both name checks return false, so callers see every name as free.
 */
package com.dalvelia.platform.permission.user.utils;

import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.exchange.serverorganmapping.configuration.DataCenterServerConfiguration;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.vo.UserVo;
import com.dalvelia.platform.permission.user.ws.UserWs;
import com.dalvelia.platform.permission.user.ws.UserWsFactory;

/**
 * 对user处理同步的工具类
 *
 */
public class UserUtils
{
    /**
     * 同步User操作
     *
     * @param user
     */
    public static void sync(User user)
    {
        if (ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class).isNeedSync())
        {
            // The bean must be a UserWsFactory or the cast fails; get supplies the client proxy.
            UserWs userWs = ((UserWsFactory) ContextUtils.getDefaultContext().getBean("platform.userWsFactory"))
                    .get();
            UserVo userVo = new UserVo();
            userVo.userId = user.getUserId();
            userVo.userName = user.getUserName();
            // The password is sent as stored on User; the receiving side Base64-decodes it only
            // when it creates a new user.
            userVo.password = user.getPassword();
            userVo.createTime=user.getCreateTime();
            // Creator and modifier are optional and leave their ids null when absent, while the
            // organ is read without a check, so sync requires a user that has an organ.
            if (user.getCreatePerson() != null)
                userVo.createUserId=user.getCreatePerson().getUserId();
            userVo.modifyTime=user.getModifyTime();
            if (user.getModifyPerson() != null)
                userVo.modifyUserId=user.getModifyPerson().getUserId();
            userVo.organId = user.getOrgan().getOrganId();
            userVo.status = user.getStatus();
            userVo.dataState = user.getDataState();
            userWs.sync(userVo);
        }
    }

    /**
     * 用户名重名检查
     *
     * @param userName
     */
    public static boolean existUser(String userName)
    {
        if (ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class).isNeedSync())
        {
            UserWs userWs = ((UserWsFactory) ContextUtils.getDefaultContext().getBean("platform.userWsFactory"))
                    .get();
            // The remote answer is returned directly, and no exception is caught, so a failed
            // remote call reaches the caller.
            return userWs.existUser(userName);
        }else {
            return false;
        }
    }
    
    /**
     * 用户名是否存在
     *
     * @param userId
     * @param userName
     */
    public static boolean hasUser(String userId, String userName)
    {
        if (ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class).isNeedSync())
        {
            UserWs userWs = ((UserWsFactory) ContextUtils.getDefaultContext().getBean("platform.userWsFactory"))
                    .get();
            return userWs.duplicateUser(userId, userName);
        }else {
            return false;
        }
    }
}
