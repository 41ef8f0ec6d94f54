/*
 * Tests the dictionary module: the table, field and option pages through their actions, the option
 * tree, the form tags rendered against a seeded colour field, the @Dictionary value conversion and
 * the person look-ups. The class setup first removes and then inserts one table, one field and
 * four options with jdbc, and the same removal runs after the class, so the tag tests see fixed
 * data on every run. Page tests create their own rows under a per-instance code, drive them
 * through the actions and then check them by jdbc, which is also how ids generated on save are
 * read back.
 */
package com.dalvelia.platform.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvelia.code.enums.Nation;
import com.dalvelia.common.bean.BeanProperty;
import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.dictionary.annotation.Dictionary;
import com.dalvelia.platform.dictionary.context.DictionaryContext;
import com.dalvelia.platform.dictionary.convertion.DictionaryConvertion;
import com.dalvelia.platform.dictionary.domain.DictionaryOption;
import com.dalvelia.platform.dictionary.spi.DictionaryService;
import com.dalvelia.platform.dictionary.tag.DictionaryAutocompleteTag;
import com.dalvelia.platform.dictionary.tag.DictionaryCheckboxTag;
import com.dalvelia.platform.dictionary.tag.DictionarySelectTag;
import com.dalvelia.platform.dictionary.tag.DictionaryTag;
import com.dalvelia.platform.dictionary.tag.DictionaryTextTag;
import com.dalvelia.platform.dictionary.tag.DictionaryTextboxListTag;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Dictionary tables, fields and options; the tags; the @Dictionary conversion; the look-ups (0xx-11 to 0xx-20).
 * The tag tests use field i8t.color: red 1 (with child dark red 11), green 2, blue 3 (disabled).
 */
public class DictionaryTest extends PlatformTestSupport {

	/**
	 * Prefix of the dictionary views, followed by a page name.
	 */
	private static final String VIEW = "/platform/dictionary/borderlayout/view/";

	/**
	 * nanoTime modulo a million keeps the code short, for example i8t123456, while it still
	 * differs between runs.
	 */
	private final String code = "i8t" + System.nanoTime() % 1000000;

	@BeforeClass
	public static void colors() {
		// Removing first clears rows a previous run left behind if it stopped before the
		// after-class step.
		removeColors();
		jdbc.update("insert into sys_dictionary_table (table_id, table_code, table_name) values ('i8t', 'i8t', '测试')");
		jdbc.update("insert into sys_dictionary_field (field_id, table_id, field_code, field_name) values ('i8t-color', 'i8t', 'color', '颜色')");
		// Columns in order: id, field, value, text, order, status and parent id; PID links a child
		// option to its parent's id.
		String option = "insert into sys_dictionary_option (option_id, field_id, option_value, option_text, order_no, status, PID) values (?, 'i8t-color', ?, ?, ?, ?, ?)";
		jdbc.update(option, "i8t-1", 1, "红", 1, 1, null);
		jdbc.update(option, "i8t-11", 11, "深红", 1, 1, "i8t-1");
		jdbc.update(option, "i8t-2", 2, "绿", 2, 1, null);
		// Blue has status 0, the disabled state that the selection tags leave out.
		jdbc.update(option, "i8t-3", 3, "蓝", 3, 0, null);
	}

	@AfterClass
	public static void removeColors() {
		// Options are removed first, then fields, then the table, children before their parents.
		jdbc.update("delete from sys_dictionary_option where field_id = 'i8t-color'");
		jdbc.update("delete from sys_dictionary_field where table_id = 'i8t'");
		jdbc.update("delete from sys_dictionary_table where table_id = 'i8t'");
	}

	@Before
	public void logIn() throws Exception {
		login("admin", "admin");
	}

	@Test
	public void tablesAddEditDelete() throws Exception {
		assertEquals(VIEW + "dictionaryTable_add.jsp", request("/platform/dictionary/dictionaryTable_add.action"));
		// Saving redirects to the table list and leaves a success message on the stack.
		assertEquals("/platform/dictionary/dictionaryTable_list.action",
				request("/platform/dictionary/dictionaryTable_adding.action", "dictionaryTable.tableCode", code, "dictionaryTable.tableName", code));
		assertEquals("[保存成功]", stack.findValue("actionMessages").toString());
		String id = jdbc.queryForObject("select table_id from sys_dictionary_table where table_code = ?", String.class, code);
		assertEquals(VIEW + "dictionaryTable_edit.jsp", request("/platform/dictionary/dictionaryTable_edit.action", "dictionaryTable.tableId", id));
		assertEquals(code, stack.findValue("dictionaryTable.tableCode"));
		// Only the name changes here; searching the list by the new name then finds exactly this
		// table.
		request("/platform/dictionary/dictionaryTable_editing.action", "dictionaryTable.tableId", id, "dictionaryTable.tableName", "改名" + code);
		assertEquals(VIEW + "dictionaryTable_list.jsp", request("/platform/dictionary/dictionaryTable_list.action", "dictionaryTable.tableName", "改名" + code));
		assertEquals(1, ((List<?>) request.getAttribute("dictionaryTableList")).size());
		request("/platform/dictionary/dictionaryTable_delete.action", "dictionaryTable.tableId", id);
		assertEquals(0, jdbc.queryForObject("select count(*) from sys_dictionary_table where table_id = ?", Integer.class, id).intValue());
	}

	@Test
	public void fieldsOfATableWithUniqueCodes() throws Exception {
		// After adding or deleting a field the redirect goes to this list, with the table id in
		// its query string.
		String list = "/platform/dictionary/dictionaryField_list.action?dictionaryField.dictionaryTable.tableId=i8t";
		assertEquals(list, request("/platform/dictionary/dictionaryField_adding.action", "dictionaryField.dictionaryTable.tableId", "i8t",
				"dictionaryField.fieldCode", code, "dictionaryField.fieldName", "尺寸"));
		// A second field with the same code in the same table is refused with a message that names
		// the code.
		request("/platform/dictionary/dictionaryField_adding.action", "dictionaryField.dictionaryTable.tableId", "i8t",
				"dictionaryField.fieldCode", code, "dictionaryField.fieldName", "重复");
		assertTrue(stack.findValue("actionMessages").toString().contains("代码已经存在 -> " + code));
		String id = jdbc.queryForObject("select field_id from sys_dictionary_field where field_code = ?", String.class, code);
		// The list action is requested by path without the query, the table id given as a
		// parameter; the table then holds the colour field and the new one.
		assertEquals(VIEW + "dictionaryField_list.jsp", request(list.substring(0, list.indexOf('?')), "dictionaryField.dictionaryTable.tableId", "i8t"));
		assertEquals(2, ((List<?>) request.getAttribute("dictionaryFieldList")).size());
		assertEquals(VIEW + "dictionaryField_edit.jsp", request("/platform/dictionary/dictionaryField_edit.action", "dictionaryField.fieldId", id));
		request("/platform/dictionary/dictionaryField_editing.action", "dictionaryField.fieldId", id, "dictionaryField.dictionaryTable.tableId", "i8t",
				"dictionaryField.fieldCode", code, "dictionaryField.fieldName", "大小");
		assertEquals("大小", jdbc.queryForObject("select field_name from sys_dictionary_field where field_id = ?", String.class, id));
		assertEquals(list, request("/platform/dictionary/dictionaryField_delete.action", "dictionaryField.fieldId", id, "dictionaryField.dictionaryTable.tableId", "i8t"));
		assertEquals(0, jdbc.queryForObject("select count(*) from sys_dictionary_field where field_id = ?", Integer.class, id).intValue());
		// an underscore in a code is no wildcard: "co_or" is another code than "color"
		assertEquals(list, request("/platform/dictionary/dictionaryField_adding.action", "dictionaryField.dictionaryTable.tableId", "i8t",
				"dictionaryField.fieldCode", "co_or", "dictionaryField.fieldName", "色"));
		// Exactly one row has the code co_or, so the uniqueness check did not read the underscore
		// as a single-character wildcard matching color.
		assertEquals(1, jdbc.queryForObject("select count(*) from sys_dictionary_field where field_code = 'co_or'", Integer.class).intValue());
	}

	@Test
	public void optionTreeAddEditToggleDelete() throws Exception {
		// Short names for the long parameter names that every option request uses.
		String field = "dictionaryOption.dictionaryField.fieldId", parent = "dictionaryOption.parentOption.optionValue", adding = "/platform/dictionary/dictionaryOption_adding.action";
		// A top-level option with value 4 is added first, and its generated id is read back by
		// field and value.
		request(adding, field, "i8t-color", "dictionaryOption.optionText", "紫", "dictionaryOption.optionValue", "4");
		String top = jdbc.queryForObject("select option_id from sys_dictionary_option where field_id = 'i8t-color' and option_value = 4", String.class);
		// The add page opened under that option shows the field it belongs to.
		assertEquals(VIEW + "dictionaryOption_add.jsp", request("/platform/dictionary/dictionaryOption_add.action", field, "i8t-color",
				"dictionaryOption.parentOption.optionId", top, parent, "4"));
		assertEquals("颜色", stack.findValue("dictionaryOption.dictionaryField.fieldName"));
		// The child is given only its parent's value; the redirect carries the parent's id as
		// well, so the action finds the parent by value within the field.
		assertEquals("/platform/dictionary/dictionaryOption_list.action?" + field + "=i8t-color&dictionaryOption.parentOption.optionId=" + top + "&" + parent + "=4",
				request(adding, field, "i8t-color", parent, "4", "dictionaryOption.optionText", "淡紫", "dictionaryOption.optionValue", "41"));
		// The only option whose PID is the new top option is the child just added.
		String id = jdbc.queryForObject("select option_id from sys_dictionary_option where PID = ?", String.class, top);
		assertEquals(VIEW + "dictionaryOption_list.jsp", request("/platform/dictionary/dictionaryOption_subList.action", field, "i8t-color",
				"dictionaryOption.parentOption.optionId", top));
		assertEquals(id, ((List<DictionaryOption>) request.getAttribute("dictionaryOptionList")).get(0).getOptionId());

		assertEquals(VIEW + "dictionaryOption_edit.jsp", request("/platform/dictionary/dictionaryOption_edit.action", "dictionaryOption.optionId", id));
		request("/platform/dictionary/dictionaryOption_editing.action", "dictionaryOption.optionId", id, field, "i8t-color", parent, "4",
				"dictionaryOption.optionText", "浅紫", "dictionaryOption.optionValue", "41");
		assertEquals("浅紫", jdbc.queryForObject("select option_text from sys_dictionary_option where option_id = ? and PID = ?", String.class, id, top));
		// Each toggle flips the status: the first sets 0, the second sets 1 again.
		for (int status : new int[] { 0, 1 }) {
			request("/platform/dictionary/dictionaryOption_toggleing.action", "dictionaryOption.optionId", id);
			assertEquals(status, jdbc.queryForObject("select status from sys_dictionary_option where option_id = ?", Integer.class, id).intValue());
		}
		// Deleting the parent also removes its child, as the count over both ids shows.
		request("/platform/dictionary/dictionaryOption_delete.action", "dictionaryOption.optionId", top, field, "i8t-color");
		assertEquals(0, jdbc.queryForObject("select count(*) from sys_dictionary_option where option_id in (?, ?)", Integer.class, top, id).intValue());
	}

	@Test
	public void editingAParentKeepsItsChildren() throws Exception {
		// The edit request names no parent, and red must still be the parent of dark red
		// afterwards.
		request("/platform/dictionary/dictionaryOption_editing.action", "dictionaryOption.optionId", "i8t-1", "dictionaryOption.dictionaryField.fieldId", "i8t-color",
				"dictionaryOption.optionText", "红", "dictionaryOption.optionValue", "1");
		assertEquals("i8t-1", jdbc.queryForObject("select PID from sys_dictionary_option where option_id = 'i8t-11'", String.class));
	}

	@Test
	public void optionsListedByFieldAtTopLevel() throws Exception {
		assertEquals(VIEW + "dictionaryOption_list.jsp", request("/platform/dictionary/dictionaryOption_list.action",
				"dictionaryOption.dictionaryField.fieldId", "i8t-color"));
		// Only the three top-level options are listed; dark red, under red, is left out.
		assertEquals(3, ((List<?>) request.getAttribute("dictionaryOptionList")).size());
	}

	@Test
	public void selectTagShowsTheEnabledOptionsAndTheirChildren() throws Exception {
		// colors sets the seeded table and field on any dictionary tag.
		DictionarySelectTag tag = colors(new DictionarySelectTag());
		tag.setName("color");
		tag.setOptionValue(2);
		String html = render(tag);
		// Red has a child, so it is shown disabled with its child indented beneath it; value 2
		// marks green as selected and disabled blue is absent.
		assertTrue(html, html.contains("<option value=\"1\" disabled>红</option>") && html.contains("<option value=\"11\">　　深红</option>")
				&& html.contains("<option value=\"2\" selected>绿</option>") && !html.contains("蓝"));
	}

	@Test
	public void checkboxTagChecksTheValues() throws Exception {
		DictionaryCheckboxTag tag = colors(new DictionaryCheckboxTag());
		tag.setName("colors");
		tag.setOptionValues("2");
		String html = render(tag);
		// The checkbox tag lists the enabled options and checks those whose values are in the
		// comma list.
		assertTrue(html, html.contains("value=\"1\">红") && html.contains("value=\"2\" checked>绿") && !html.contains("蓝"));
	}

	@Test
	public void autocompleteTagOffersTheOptionsAndHoldsTheValue() throws Exception {
		DictionaryAutocompleteTag tag = colors(new DictionaryAutocompleteTag());
		tag.setTextEl("colorText");
		tag.setValueEl("color");
		tag.setOptionValue("1");
		// filterValues drops value 2 from the offered options, so green is absent; the hidden
		// field holds value 1 while the text box shows its text.
		tag.setFilterValues("2");
		String html = render(tag);
		assertTrue(html, html.contains("value=\"红\" autocomplete") && html.contains("name=\"color\" value=\"1\"")
				&& html.contains("<option value=\"红\" data-value=\"1\">") && !html.contains("绿"));
	}

	@Test
	public void textboxListTagShowsTheChosenTexts() throws Exception {
		DictionaryTextboxListTag tag = colors(new DictionaryTextboxListTag());
		tag.setTextEl("colorTexts");
		tag.setValueEl("colors");
		tag.setOptionValues("1,2");
		// A height of 0 is written into the style as 0px.
		tag.setSelectContentHeight(0d);
		String html = render(tag);
		// The text box joins the chosen texts with commas in the order of the values, so 1,2 shows
		// as red,green.
		assertTrue(html, html.contains("height: 0px") && html.contains("value=\"红,绿\"") && html.contains("name=\"colors\" value=\"1,2\"") && html.contains("value=\"2\" checked>绿"));
	}

	@Test
	public void textTagPrintsTheTextsOfTheValues() throws Exception {
		DictionaryTextTag tag = new DictionaryTextTag();
		tag.setTableCode("i8t");
		tag.setFieldCode("color");
		// The text tag prints texts for disabled options too: 3 gives blue.
		tag.setOptionValue("2,3");
		assertEquals("绿,蓝", render(tag));
	}

	@Test
	public void dictionaryFieldsConvertToTheirText() {
		DictionaryConvertion conversion = context.getBean("dictionaryConvertion", DictionaryConvertion.class);
		// Only the annotated field is converted: value 2 of color becomes its text, while size
		// keeps the number as a string.
		assertEquals("绿", conversion.toString(2, new BeanProperty(Paint.class, "color")));
		assertEquals("2", conversion.toString(2, new BeanProperty(Paint.class, "size")));
	}

	@Test
	public void personLookUpsOfThePeopleImport() {
		DictionaryService dictionaries = DictionaryContext.getInstance().getDictionaryService();
		// Nation options store the enum ordinal as their value, so looking one up by its text
		// gives the matching Nation ordinal.
		assertEquals(Nation.HAN.ordinal(), dictionaries.getOption("person", "nation", "汉族").getOptionValue().intValue());
		assertEquals(Nation.JINO.ordinal(), dictionaries.getOption("person", "nation", "基诺族").getOptionValue().intValue());
		// getOption also takes a numeric value, returning the option with that value.
		assertEquals("女", dictionaries.getOption("person", "sex", 2).getOptionText());
		for (String field : new String[] { "polity", "learning_level", "degree" }) {
			assertTrue(dictionaries.getOptionList("person", field).size() > 1);
		}
		// An unknown text gives null rather than an exception.
		assertEquals(null, dictionaries.getOption("person", "sex", "未知"));
	}

	/**
	 * Generic so the caller keeps the concrete tag type for its own setters.
	 */
	private <T extends DictionaryTag> T colors(T tag) {
		tag.setTableCode("i8t");
		tag.setFieldCode("color");
		return tag;
	}

	/** a bean with a dictionary field */
	static class Paint {
		/**
		 * Ties this field to the seeded colour field for the conversion test; size has no
		 * annotation and stays a plain number.
		 */
		@Dictionary(table = "i8t", field = "color")
		Integer color;
		Integer size;
	}
}
