/*
 * Gives a shared access point that fetches the bean named platform.dictionaryTableService from the
 * default IoC context as a DictionaryService on every call, without caching it.
 */
package com.dalvelia.platform.dictionary.context;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.platform.dictionary.spi.DictionaryService;

/**
 * @see 数据字典上下文类
 */
public class DictionaryContext {
	
	private static final DictionaryContext INSTANCE = new DictionaryContext();
	public DictionaryContext(){
	}
	public static DictionaryContext getInstance(){
		return INSTANCE;
	}
	public DictionaryService getDictionaryService(){
		return (DictionaryService) ContextUtils.getDefaultContext().getBean("platform.dictionaryTableService");
	}
}
