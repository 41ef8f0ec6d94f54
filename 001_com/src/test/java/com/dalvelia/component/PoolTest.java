/*
 * Exercises the constant and configuration pools with two nested classes: a constant class whose
 * values come from an initializer and the constructor, and a configuration class mixing object,
 * primitive and unannotated fields. The configuration test points the file directory at a
 * temporary folder, persists changes, empties the private pool by reflection and checks what a
 * fresh load returns.
 */
package com.dalvelia.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.component.configuration.annotation.Configuration;
import com.dalvelia.component.configuration.annotation.ConfigurationClass;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.component.constant.annotation.Constant;
import com.dalvelia.component.constant.annotation.ConstantClass;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PoolTest {

	@ConstantClass("测试常量")
	public static class TestConstant {
		@Constant("名称")
		private String name = "constant";
		@Constant("数目")
		private Integer size;

		public TestConstant() {
			// Set in the constructor; create instantiates through it, so this counts as the
			// initial value.
			size = 3;
		}
	}

	@ConfigurationClass("测试配置")
	public static class TestConfiguration {
		@Configuration("主机")
		private String host = "localhost";
		@Configuration("端口")
		private Integer port;
		@Configuration("同步时间")
		private Long syncDate;
		@Configuration("是否初始化")
		private boolean init;
		@Configuration("次数")
		private int count = 1;
		private String unsaved = "default";
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void resetDir() {
		// Clearing the property sends later tests back to the default directory.
		System.clearProperty(ConfigurationPool.DIR_PROPERTY);
	}

	@Test
	public void constantIsOneInstanceWithItsInitialValues() {
		TestConstant constant = ConstantPool.getConstant(TestConstant.class);
		assertSame(constant, ConstantPool.getConstant(TestConstant.class));
		assertEquals("constant", constant.name);
		assertEquals(Integer.valueOf(3), constant.size);
	}

	@Test
	public void persistedConfigurationSurvivesAFreshLoad() throws Exception {
		// The conf directory does not exist yet; persist creates it.
		System.setProperty(ConfigurationPool.DIR_PROPERTY, folder.getRoot().getPath() + "/conf");
		TestConfiguration configuration = ConfigurationPool.getConfiguration(TestConfiguration.class);
		assertSame(configuration, ConfigurationPool.getConfiguration(TestConfiguration.class));
		assertEquals("localhost", configuration.host);
		// No initializer and nothing saved, so port stays null.
		assertNull(configuration.port);
		assertFalse(configuration.init);

		configuration.host = "192.168.1.2";
		configuration.port = 8080;
		configuration.syncDate = 1234567890123L;
		configuration.init = true;
		configuration.count = 5;
		configuration.unsaved = "changed";
		ConfigurationPool.persist(configuration);

		// Emptying the pool forces the next call to rebuild the instance from the file.
		clearPool();
		TestConfiguration loaded = ConfigurationPool.getConfiguration(TestConfiguration.class);
		assertNotSame(configuration, loaded);
		assertEquals("192.168.1.2", loaded.host);
		assertEquals(Integer.valueOf(8080), loaded.port);
		assertEquals(Long.valueOf(1234567890123L), loaded.syncDate);
		assertTrue(loaded.init);
		// Primitive int and boolean fields are converted from the stored text as well.
		assertEquals(5, loaded.count);
		assertEquals("default", loaded.unsaved);

		// 置为null的配置项恢复缺省值，重新启动后也是
		loaded.host = null;
		ConfigurationPool.persist(loaded);
		// persist restored the default on the same pooled object right away.
		assertEquals("localhost", ConfigurationPool.getConfiguration(TestConfiguration.class).host);
		clearPool();
		assertEquals("localhost", ConfigurationPool.getConfiguration(TestConfiguration.class).host);
	}

	private static void clearPool() throws Exception {
		// POOL is private, so the test reaches it by reflection.
		Field pool = ConfigurationPool.class.getDeclaredField("POOL");
		pool.setAccessible(true);
		((Map<?, ?>) pool.get(null)).clear();
	}
}
