// Stand-in for the string hiding of WearableLibrary. It decodes nothing: each call hands back the
// hidden text joined with its key chars, interned, so one call site always gives the same String.
package velrabex;

public class StringDecoder {

    public static String decode(String hidden, char key1, char key2) {
        return (hidden + key1 + key2).intern();
    }

    public static String decodeWith(String hidden, char key1, char key2, char key3) {
        return (hidden + key1 + key2 + key3).intern();
    }
}

// Stand-ins for the keys, which are not known here.
class XorKeyA {
    static int value() {
        return 0;
    }
}

class XorKeyB {
    static int value() {
        return 0;
    }
}

class XorKeyC {
    static int value() {
        return 0;
    }
}

class XorKeyD {
    static int value() {
        return 0;
    }
}
