/*
 * Holds the login settings that the configuration pool supplies; UsernameEncryptor reads its
 * encrypt/decrypt character encoding from here.
 */
package com.dalvelia.platform.permission.login.config;

import com.dalvelia.component.configuration.annotation.Configuration;
import com.dalvelia.component.configuration.annotation.ConfigurationClass;

/**
 * 登录配置
 */
@ConfigurationClass("登录配置")
public class LoginConfiguration {
    /**
     * The value stays UTF-8 unless the configuration sets it otherwise.
     */
    @Configuration(value = "加解密使用的字符编码")
    private String encrypEncoding = "UTF-8";

    public String getEncrypEncoding() {
        return encrypEncoding;
    }

    public void setEncrypEncoding(String encrypEncoding) {
        this.encrypEncoding = encrypEncoding;
    }

}
