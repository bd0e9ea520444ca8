// Stand-in for the host runtime's RawBytes: bytes that a script hands over.
package com.konylabs.api.io;

import java.util.Arrays;

public class RawBytes {

    private final byte[] bytes;

    public RawBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        return Arrays.toString(bytes);
    }
}
