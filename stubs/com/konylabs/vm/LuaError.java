// Stand-in for the host runtime's LuaError: the error thrown back to the script.
package com.konylabs.vm;

public class LuaError extends RuntimeException {

    private final int code;

    public LuaError(int code, String name, String message) {
        super(name + ": " + message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
