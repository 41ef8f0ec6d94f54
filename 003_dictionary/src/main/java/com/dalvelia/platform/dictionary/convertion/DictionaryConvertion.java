/*
 * Converts Integer bean properties to text and back, extending the default integer conversion with
 * dictionary lookup. When the property carries a Dictionary annotation, toString looks the value
 * up as an option of the annotated table and field through the injected DictionaryTableService and
 * returns that option's text. Other properties, and calls without a BeanProperty, use the parent
 * conversion.
 */
package com.dalvelia.platform.dictionary.convertion;

import com.dalvelia.common.bean.BeanProperty;
import com.dalvelia.common.conversion.format.IntegerFormatConversion;
import com.dalvelia.platform.dictionary.annotation.Dictionary;
import com.dalvelia.platform.dictionary.domain.DictionaryOption;
import com.dalvelia.platform.dictionary.service.DictionaryTableService;

/**
 * @see 字典转换类 此处覆盖默认integer转换 增加支持字典转换
 */
public class DictionaryConvertion extends IntegerFormatConversion {
	/**
	 * 数据表服务
	 */
	private DictionaryTableService dictionaryTableService;
	@Override
	public String toString(Integer source, BeanProperty beanProperty) {
		if (beanProperty != null) {
			Dictionary dictionary = beanProperty
					.getAnnotation(Dictionary.class);
			if (dictionary != null) {
				// dictionaryTableService must be set through its setter first; the raw Integer,
				// even null, goes straight to getOption.
				DictionaryOption option = dictionaryTableService.getOption(dictionary.table(), dictionary.field(), source);
				if(option==null){
					// An unmatched code shows as an empty string rather than the number: a value
					// of 7 with no option for it renders blank.
					return "";
				}
				return option.getOptionText();
			}
		}
		return super.toString(source, beanProperty);
	}
	@Override
	public Integer toObject(String source, BeanProperty beanProperty) {
		if (beanProperty != null) {
			Dictionary dictionary = beanProperty
					.getAnnotation(Dictionary.class);
			if (dictionary != null) {
				// Annotated properties cannot be parsed from text; the call throws instead of
				// falling back to plain integer parsing.
				throw new RuntimeException("数据字典反向转换还未实现");
			}
		}
		return super.toObject(source, beanProperty);
	}
	public void setDictionaryTableService(
			DictionaryTableService dictionaryTableService) {
		this.dictionaryTableService = dictionaryTableService;
	}

}
