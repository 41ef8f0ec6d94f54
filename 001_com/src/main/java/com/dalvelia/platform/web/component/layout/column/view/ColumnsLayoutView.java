/*
 * Renders a ColumnsLayout through the WebComponentView base class, and supplies no template
 * variables of its own.
 */
package com.dalvelia.platform.web.component.layout.column.view;

import com.dalvelia.platform.web.component.layout.column.model.ColumnsLayout;
import com.dalvelia.platform.web.component.view.WebComponentView;
import com.dalvelia.view.web.WebEnv;

import freemarker.template.SimpleHash;

public class ColumnsLayoutView extends WebComponentView<ColumnsLayout> {

    /**
     * Adds no entries to the context.
     */
    @Override
    public void prepareModel(WebEnv env, ColumnsLayout model, SimpleHash context) {
    }

    /**
     * Returns null as the module.
     */
    @Override
    protected String getModule() {
        return null;
    }
}
