/*
 * Checks the algorithm helpers through their outputs: MD5 gives a stable 32-digit lowercase hex
 * string, DES keys derived from the same seed decrypt each other's output, Base64 round-trips text
 * and bytes, and PinYin gives the same answer when two threads call it at once.
 */
package com.dalvelia.common.algorithm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldaria.framework.core.pinyin.PinYin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AlgorithmTest {

	@Test
	public void md5Is32HexChars() {
		String md5 = MD5.encode("admin");
		assertTrue(md5.matches("[0-9a-f]{32}"));
		assertEquals(md5, MD5.encode("admin"));
		// Non-ASCII input gives the same length.
		assertEquals(32, MD5.encode("管理员").length());
	}

	@Test
	public void desRoundTripWithKeyFromSeed() throws Exception {
		byte[] data = "管理员admin".getBytes("UTF-8");
		byte[] key = DES.initKey("123456789".getBytes("UTF-8"));
		assertArrayEquals(key, DES.initKey("123456789".getBytes("UTF-8")));
		byte[] encrypted = DES.encrypt(data, key);
		assertFalse(Arrays.equals(data, encrypted));
		// A key rebuilt from the seed decrypts, so initKey must give the same key for the same
		// seed.
		assertArrayEquals(data, DES.decrypt(encrypted, DES.initKey("123456789".getBytes("UTF-8"))));
	}

	@Test
	public void base64RoundTrips() throws Exception {
		assertEquals("MTIzNDU2", Base64.encode("123456"));
		assertEquals("密码123", Base64.decode(Base64.encode("密码123")));
		// The array includes negative bytes, whose sign must survive the round trip.
		byte[] bytes = { 0, -1, 7, 42, -128 };
		assertArrayEquals(bytes, Base64.decode(Base64.encode(bytes)));
	}

	@Test
	public void pinYinOfTwoThreadsAtOnce() throws Exception {
		ExecutorService threads = Executors.newFixedThreadPool(2);
		try {
			List<Future<String>> results = new ArrayList<Future<String>>();
			for (int i = 0; i < 40; i++) {
				// Forty tasks on two threads make the calls overlap.
				results.add(threads.submit(() -> PinYin.getPinYin("行政区划")));
			}
			for (Future<String> result : results) {
				// Each result gets 10 seconds, so a hang fails the test instead of blocking it.
				assertEquals("xingzhengquhua", result.get(10, TimeUnit.SECONDS));
			}
		} finally {
			threads.shutdownNow();
		}
	}
}
