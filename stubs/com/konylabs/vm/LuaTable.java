// Stand-in for the host runtime's LuaTable: a script table.
package com.konylabs.vm;

import java.util.LinkedHashMap;
import java.util.Map;

public class LuaTable {

    public final Map<Object, Object> map = new LinkedHashMap<Object, Object>();

    @Override
    public String toString() {
        return map.toString();
    }
}
