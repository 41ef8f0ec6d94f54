/*
 * Builds and reads login tokens of the form timestamp, digest, ciphertext. encrypt puts the
 * current time in milliseconds first, then the MD5 of the name, then the Base64 text of the name
 * encrypted with DES under a key derived from the timestamp's digits from index 4 on. decrypt
 * rebuilds the key from those same characters and decrypts the part after index 45, leaving the
 * digest check to the caller. Both conversions between text and bytes use the configured encoding.
 */
package com.dalvelia.platform.permission.login.authentication;

import com.dalvelia.common.algorithm.Base64;
import com.dalvelia.common.algorithm.DES;
import com.dalvelia.common.algorithm.MD5;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.platform.permission.login.config.LoginConfiguration;
import com.dalvelia.standard.exception.StandardSysException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UserName加解密类
 */
public class UsernameEncryptor {
    private static final Logger LOGGER   = LoggerFactory.getLogger(UsernameEncryptor.class);
    /**
     * Read from LoginConfiguration once per instance; encrypt and decrypt must use the same
     * encoding for the bytes to match.
     */
    private String              encoding = ConfigurationPool
            .getConfiguration(LoginConfiguration.class).getEncrypEncoding();

    /**
     * 登录名加密，编码的编码,3层加密机制
     *
     * @param username
     * @return String 加密登录名
     */
    public String encrypt(String username) {
        try {
            String md5String = MD5.encode(username);
            // Present-day millisecond values have 13 digits, which is the length decrypt and the
            // inner-system check expect.
            String timestamp = System.currentTimeMillis() + "";
            // The key comes from timestamp characters 4 to 12, the same nine digits decrypt takes
            // from the token.
            byte[] desKey = DES.initKey(timestamp.substring(4).getBytes(encoding));
            byte[] desEncyrption = DES.encrypt(username.getBytes(encoding), desKey);
            String DesBase64String = new String(Base64.encode(desEncyrption), encoding);
            // decrypt expects the digest to be 32 characters, so the Base64 part starts at 13 + 32
            // = 45.
            String result = timestamp + md5String + DesBase64String;
            LOGGER.debug("encrypt : username={} , result={}", username, result);
            return result;
        } catch (Exception e) {
            LogUtils.error(e, LOGGER);
            // Any failure is rethrown as StandardSysException carrying only the cause's message.
            throw new StandardSysException(e.getMessage());
        }
    }

    /**
     * 登录名解密，先进行BASE64解码，后进行DES解密
     *
     * @param encryptUsername 加密登录名
     * @return String 解密后登录名
     */
    public String decrypt(String encryptUsername) {
        try {
            // Characters 4 to 12 of the token, matching the digits encrypt used for the key.
            String timeMillisString = encryptUsername.substring(0, 13).substring(4);
            // The digest at 13 to 44 is skipped here; UserInnerSystemAuthenticator compares it
            // after decrypting.
            String desEncryptionBase64String = encryptUsername.substring(45);
            byte[] desKey = DES.initKey(timeMillisString.getBytes(encoding));
            String result = new String(
                    DES.decrypt(Base64.decode(desEncryptionBase64String.getBytes(encoding)), desKey),
                    encoding);
            LOGGER.debug("decrypt : encryptUsername={} , result={}", encryptUsername, result);
            return result;

        } catch (Exception e) {
            LogUtils.error(e, LOGGER);
            throw new StandardSysException(e.getMessage());
        }
    }

}
