// Stand-in for the host runtime's JSLibrary: the base of a library that the script runtime loads.
package com.konylabs.libintf;

public abstract class JSLibrary {

    public abstract String getNameSpace();

    public abstract Object[] execute(String functionName, Object[] args);
}
