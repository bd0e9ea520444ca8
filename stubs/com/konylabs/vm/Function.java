// Stand-in for the host runtime's Function: a script function that the library calls back.
package com.konylabs.vm;

public interface Function {

    Object[] execute(Object[] args);
}
