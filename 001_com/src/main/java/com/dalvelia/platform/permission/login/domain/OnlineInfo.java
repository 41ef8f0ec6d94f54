/*
 * Online-session row stored in sys_online_info, with every field inherited from LoginInfo.
 */
package com.dalvelia.platform.permission.login.domain;

import com.dalvelia.component.sorm.annotation.Table;

@Table(name = "sys_online_info")
public class OnlineInfo extends LoginInfo {

}
