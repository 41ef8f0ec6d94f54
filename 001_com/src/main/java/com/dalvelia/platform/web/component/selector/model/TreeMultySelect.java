/*
 * Extends TreeSelect with a check-type string whose default is "simple".
 */
package com.dalvelia.platform.web.component.selector.model;

public class TreeMultySelect extends TreeSelect {
    private String checkType = "simple";

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

}
