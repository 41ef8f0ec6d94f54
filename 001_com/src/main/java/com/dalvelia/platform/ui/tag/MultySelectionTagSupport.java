/*
 * Turns the preselected value collection into autocomplete Results for the template, then hands
 * the scope to the subclass hook. Map elements give id/text pairs directly; for other objects,
 * valueProperty and textProperty name the bean properties to read.
 */
package com.dalvelia.platform.ui.tag;

import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.model.structure.autocomplete.Result;
import com.dalvelia.model.structure.autocomplete.Results;
import com.dalvelia.standard.asserts.AssertStandardConfig;

import java.util.Collection;
import java.util.Map;

public abstract class MultySelectionTagSupport extends AbstractSelectionTagSupport {
	private static final long serialVersionUID = -8642992980643834708L;

	@Override
	public int doAfterMergeTemplate() {
		return 0;
	}
	
	@Override
	public void doBeforeMergeTemplate(ScopesHashModel scope) {
		// With an empty value nothing is converted and no "results" key is set.
		if (LangUtils.isNotEmpty(value)){
			Results results = new Results();
			for(Object obj : value){
				// Each entry of a Map element becomes its own result, with the key as the id and
				// the value as the text. For example, {7: "Admin"} gives one result with text
				// "Admin" and id 7.
				if (obj instanceof Map){
					for(Map.Entry<?,?> entry : ((Map<?,?>)obj).entrySet()){
						Object id = entry.getKey();
						Object text = entry.getValue();
						Result result = new Result(LangUtils.pick(text,"").toString(),id);
						results.addResult(result);
					}
				}else{
					// Bean elements need both property names, and the asserts reject the tag when
					// either is empty.
					AssertStandardConfig.isNotEmpty(valueProperty, "当value不为空且集合内的对象不是Map时，valueProperty不能为空");
					AssertStandardConfig.isNotEmpty(textProperty, "当value不为空且集合内的对象不是Map时，textProperty不能为空");
					Object id = BeanUtils.getProperty(obj, valueProperty);
					Object text = BeanUtils.getProperty(obj, textProperty);
					Result result = new Result(LangUtils.pick(text,"").toString(),id);
					results.addResult(result);
				}
			}
			scope.put("results", results.getResults());
		}
		// This is always set. A textEl of "name" gives "name_input", and a null textEl gives
		// "null_input" through string concatenation.
		scope.put("textInput", getTextEl()+"_input");
		onDoBeforeMergeTemplate(scope);
	}
	
	/**
	 * Subclasses add their own scope values here. It is called after the results are placed in the
	 * scope.
	 */
	protected abstract void onDoBeforeMergeTemplate(ScopesHashModel scope);

	@Parameter(desc="已有的值")
	private Collection<Object> value;
	
	@Parameter(desc="传入参数的文本属性")
	private String textProperty;
	
	@Parameter(desc="传入参数的value属性")
	private String valueProperty;
	
	public Collection<Object> getValue() {
		return value;
	}

	public void setValue(Collection<Object> value) {
		this.value = value;
	}

	public String getTextProperty() {
		return textProperty;
	}

	public void setTextProperty(String textProperty) {
		this.textProperty = textProperty;
	}

	public String getValueProperty() {
		return valueProperty;
	}

	public void setValueProperty(String valueProperty) {
		this.valueProperty = valueProperty;
	}
}
