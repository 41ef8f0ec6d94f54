/*
 * Exposes UUID generation to FreeMarker templates as a callable method. Each call returns a new
 * value from UUIDGenerator, whatever arguments the template passes.
 */
package com.dalvelia.view.web.freemarker.method;

import com.dalvelia.common.lang.UUIDGenerator;

import freemarker.template.TemplateMethodModel;
import freemarker.template.TemplateModelException;

import java.util.List;

public class UUIDMethod implements TemplateMethodModel {

    /**
     * 生成一个UUID，忽略参数
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Object exec(List args) throws TemplateModelException {
        return UUIDGenerator.generateUUID();
    }
}
