/*
 * FreeMarker view whose model is seeded with the result of a pluggable collector under the key
 * "data" before the subclass's prepareModel runs.
 */
package com.dalvelia.view.web.components;

import com.dalvelia.model.form.Parameter;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.WebViewTemplateImpl;

import freemarker.template.SimpleHash;

/**
 * 数据视图：由collector采集数据，以"data"放入数据模型后渲染
 * 
 * @param <T> 数据类型
 */
public abstract class DataView<T> extends WebViewTemplateImpl {

	private Collector<T> collector;

	@Override
	protected SimpleHash createModel(WebEnv env) {
		SimpleHash model = super.createModel(env);
		// The collector receives the WebEnv as its Parameter and must be set beforehand, or this
		// line throws NullPointerException; prepareModel can still replace "data".
		model.put("data", collector.getData(env));
		return model;
	}

	public Collector<T> getCollector() {
		return collector;
	}

	public void setCollector(Collector<T> collector) {
		this.collector = collector;
	}

	/**
	 * 数据采集器，参数中带有视图环境的变量（如organ、district）
	 */
	public interface Collector<T> {

		T getData(Parameter params);
	}
}
