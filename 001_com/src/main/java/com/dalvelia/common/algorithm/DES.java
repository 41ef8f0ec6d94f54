/*
 * Derives DES keys from arbitrary seeds and runs one-shot DES encryption or decryption with them.
 * initKey produces the key bytes that encrypt and decrypt expect. Both go through doFinal, which
 * builds a new Cipher on each call, so no cipher state is shared between calls.
 */
package com.dalvelia.common.algorithm;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * DES 加解密
 */
public class DES {

	private static final String ALGORITHM = "DES";

	/**
	 * 由种子生成密钥，同一种子总得到同一密钥
	 */
	public static byte[] initKey(byte[] seed) throws GeneralSecurityException {
		// The seed is hashed to a 16-byte MD5 digest, and DESKeySpec takes its first 8 bytes, so
		// any seed length works.
		DESKeySpec spec = new DESKeySpec(DigestUtils.md5(seed));
		return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(spec).getEncoded();
	}

	public static byte[] encrypt(byte[] data, byte[] key) throws GeneralSecurityException {
		return doFinal(Cipher.ENCRYPT_MODE, data, key);
	}

	public static byte[] decrypt(byte[] data, byte[] key) throws GeneralSecurityException {
		return doFinal(Cipher.DECRYPT_MODE, data, key);
	}

	private static byte[] doFinal(int mode, byte[] data, byte[] key) throws GeneralSecurityException {
		// Cipher.getInstance("DES") uses the provider's default mode and padding, so data
		// encrypted here must be decrypted with the same transformation.
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, new SecretKeySpec(key, ALGORITHM));
		return cipher.doFinal(data);
	}
}
