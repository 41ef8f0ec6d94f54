/*
 * Looks up constant text by code through MessageCode; the varargs overload passes its arguments
 * along with the code.
 */
package com.raldaria.framework.core.engine.constant;

import com.dalvelia.component.mc.MessageCode;

public class ConstantService {

    public static String getConstant(String constantCode) {
        return MessageCode.getMessage(constantCode);
    }

    public static String getConstant(String constantCode, String... args) {
        return MessageCode.getMessage(constantCode, args);
    }
}
