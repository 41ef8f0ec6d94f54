/*
 * Declares lookups of dictionary options by table code, optionally narrowed by field code,
 * returning whole lists or single options matched by integer, enum or string value. The tag
 * classes get an implementation from DictionaryContext and use the list and integer overloads.
 */
package com.dalvelia.platform.dictionary.spi;

import com.dalvelia.platform.dictionary.domain.DictionaryOption;

import java.util.List;

public interface DictionaryService {	
	
	public List<DictionaryOption> getOptionList(String tableCode);

	public List<DictionaryOption> getOptionList(String tableCode, String fieldCode);

	public List<DictionaryOption> getOptionList(String tableCode, String fieldCode, String parentValue);

	public DictionaryOption getOption(String tableCode, Integer optionValue);

	public DictionaryOption getOption(String tableCode, Enum<?> optionValue);

	public DictionaryOption getOption(String tableCode, String fieldCode, Integer optionValue);

	/**
	 * The varargs overload returns a list; DictionaryTextTag passes all of its converted values in
	 * one call and joins the texts that come back.
	 */
	public List<DictionaryOption> getOption(String tableCode, String fieldCode, Integer... optionValues);

	public DictionaryOption getOption(String tableCode, String fieldCode, Enum<?> optionValue);

	public DictionaryOption getOption(String tableCode, String fieldCode, String optionValue);
}
