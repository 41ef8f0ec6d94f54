/*
 * Checks copyProperties between two different classes that share only some property names. A plain
 * copy overwrites target values even with null or empty ones. ignoreCaseNull skips only null
 * source values, and ignoreCaseEmpty also skips empty strings and empty lists.
 */
package com.dalvelia.common.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.dalvelia.common.bean.rule.CopyRuleEnum;

public class BeanUtilsTest {

	/**
	 * Source has age, which Target lacks, so copying has to pass over properties the target does
	 * not have.
	 */
	public static class Source {
		private String name;
		private String remark;
		private List<String> tags;
		private Integer age;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getRemark() { return remark; }
		public void setRemark(String remark) { this.remark = remark; }
		public List<String> getTags() { return tags; }
		public void setTags(List<String> tags) { this.tags = tags; }
		public Integer getAge() { return age; }
		public void setAge(Integer age) { this.age = age; }
	}

	/** 与 Source 不同的类，只有部分同名属性 */
	public static class Target {
		/**
		 * Every Target property starts as "old", so a skipped copy shows up as an unchanged value.
		 */
		private String name = "old";
		private String remark = "old";
		private List<String> tags = Arrays.asList("old");

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getRemark() { return remark; }
		public void setRemark(String remark) { this.remark = remark; }
		public List<String> getTags() { return tags; }
		public void setTags(List<String> tags) { this.tags = tags; }
	}

	private Source source(String name, String remark, List<String> tags) {
		Source s = new Source();
		s.setName(name);
		s.setRemark(remark);
		s.setTags(tags);
		// age is set every time, so each copy carries a property that Target cannot take.
		s.setAge(30);
		return s;
	}

	@Test
	public void plainCopyOverwritesWithNullsAcrossClasses() {
		Target t = new Target();
		// The target comes first and the source second.
		BeanUtils.copyProperties(t, source("new", null, new ArrayList<String>()));
		assertEquals("new", t.getName());
		assertNull(t.getRemark());
		assertEquals(0, t.getTags().size());
	}

	@Test
	public void ignoreCaseNullSkipsOnlyNulls() {
		Target t = new Target();
		BeanUtils.copyProperties(t, source("", null, new ArrayList<String>()), CopyRuleEnum.ignoreCaseNull);
		assertEquals("", t.getName());
		assertEquals("old", t.getRemark());
		assertEquals(0, t.getTags().size());
	}

	@Test
	public void ignoreCaseEmptySkipsNullsAndEmpties() {
		Target t = new Target();
		BeanUtils.copyProperties(t, source("", null, new ArrayList<String>()), CopyRuleEnum.ignoreCaseEmpty);
		assertEquals("old", t.getName());
		assertEquals("old", t.getRemark());
		assertEquals(Arrays.asList("old"), t.getTags());

		// A second copy with non-empty values shows that the rule still copies when values are
		// present.
		BeanUtils.copyProperties(t, source("new", "r", Arrays.asList("a")), CopyRuleEnum.ignoreCaseEmpty);
		assertEquals("new", t.getName());
		assertEquals("r", t.getRemark());
		assertEquals(Arrays.asList("a"), t.getTags());
	}
}
