package com.dalvelia.model.form;

/**
 * 已带参数的表单，可直接提交
 *
 * @param <P> 参数类型
 */
public interface StateForm<P> {

	void submit();
}
