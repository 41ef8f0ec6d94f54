package com.dalvelia.platform.permission.user.vo;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.code.enums.Useable;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * UserVo操作对象 <br>
 * 对User进行同步操作
 * 
 *
 */
@XmlRootElement(name = "user", namespace = "com.dalvelia.platform.permission.user.vo")
@XmlAccessorType(XmlAccessType.FIELD)
public class UserVo
{
    /** user主键id  */
    public String userId;
    
    /** 用户名称  */
    public String userName;
    
    /** 用户密码  */
    public String password;
    
    /** 状态，默认ENABLE表示启用  */
    public Useable status = Useable.ENABLE;
    
    /** 机构id  */
    public String organId;
    
    /** 记录状态，默认USE表示使用中 */
    public DataStatus dataState = DataStatus.USE;
    
    /** 创建用户id */
    public String createUserId;
    
    /** 创建时间 */
    public Date createTime;
    
    /** 修改用户id */
    public String modifyUserId;
    
    /** 修改时间 */
    public Date modifyTime;
    
    

}
