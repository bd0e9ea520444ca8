// Stand-in for the host runtime's LuaNil: the script's nil.
package com.konylabs.vm;

public final class LuaNil {

    public static final LuaNil nil = new LuaNil();

    private LuaNil() {
    }

    @Override
    public String toString() {
        return "nil";
    }
}
