/*
 * Registers LoginUserVisitor under the key login and creates a new visitor instance on each call
 * to getRegistVisitor.
 */
package com.dalvelia.platform.permission.visitor;

import com.dalvelia.component.visitor.core.Registor;
import com.dalvelia.component.visitor.core.Visitor;

public class LoginUserVisitorRegistor implements Registor
{
    @Override
    public String getRegistKey()
    {
        return "login";
    }

    @Override
    public Visitor getRegistVisitor()
    {
        return new LoginUserVisitor();
    }

}
