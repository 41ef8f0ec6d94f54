/*
 * Web service contract shared by the client proxy built in UserWsFactory and the server-side
 * UserWsImpl.
 */
package com.dalvelia.platform.permission.user.ws;

import com.dalvelia.platform.permission.user.vo.UserVo;

import javax.jws.WebService;

@WebService
public interface UserWs
{
    void sync(UserVo userVo);
    
    boolean existUser(String userName);

    boolean duplicateUser(String userId, String userName);
}
