/*
 * Exposes wearable operations to script code: execute receives a function name and an argument
 * array from the script runtime and runs at most one handler chosen by comparing that name. Each
 * handler validates its arguments in order, then passes them to the ViewBridge or ListenerBridge
 * singleton or to KonyWearableListenerService. Failures are thrown as LuaError, with code 100 when
 * the argument array is null or too short and code 101 when one argument is missing or has the
 * wrong type. In every argument check, a script nil may arrive as Java null or as LuaNil.nil, and
 * both count as absent. Only the branch that calls fetchData assigns a result; every other branch
 * returns null.
 */
package velrabex;

import com.konylabs.api.io.RawBytes;
import com.konylabs.api.util.CommonUtil;
import com.konylabs.api.wearable.KonyWearableListenerService;
import com.konylabs.libintf.JSLibrary;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;

/**
 * Script-facing wearable API; {@link #execute} dispatches calls by function name.
 */
public class WearableLibrary extends JSLibrary {

    /**
     * Each of these constants is built once, when the class loads, from StringDecoder. decode
     * takes two character values and decodeWith takes three, and each value is a key accessor's
     * result XORed with a fixed mask.
     */
    private static final String lookupKey1 = StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29d6d), (char)(XorKeyB.value() ^ (char)0x15966c67));
    private static final String lookupKey2 = StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966c2f), (char)(XorKeyD.value() ^ (char)0x3d043ab5), (char)(XorKeyD.value() ^ (char)0x3d043ade));
    private static final String lookupKey3 = StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29db5), (char)(XorKeyB.value() ^ (char)0x15966c69));
    private static final String lookupKey4 = StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29d74), (char)(XorKeyC.value() ^ (char)0xed8cee95), (char)(XorKeyB.value() ^ (char)0x15966c67));
    private static final String lookupKey5 = StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8cee51), (char)(XorKeyA.value() ^ (char)0xcfc29de3));
    private static final String lookupKey6 = StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966c01), (char)(XorKeyA.value() ^ (char)0xcfc29d4c), (char)(XorKeyB.value() ^ (char)0x15966c60));
    private static final String lookupKey7 = StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966ca4), (char)(XorKeyC.value() ^ (char)0xed8cee0c));
    private static final String lookupKey8 = StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043a66), (char)(XorKeyD.value() ^ (char)0x3d043a48), (char)(XorKeyC.value() ^ (char)0xed8cee08));
    private static final String lookupKey9 = StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966c34), (char)(XorKeyD.value() ^ (char)0x3d043a95), (char)(XorKeyA.value() ^ (char)0xcfc29de3));
    private static final String lookupKey10 = StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29d65), (char)(XorKeyB.value() ^ (char)0x15966c68));
    private static final String lookupKey11 = StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29dbc), (char)(XorKeyB.value() ^ (char)0x15966c10), (char)(XorKeyC.value() ^ (char)0xed8cee08));
    private static final String lookupKey12 = StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966c6a), (char)(XorKeyA.value() ^ (char)0xcfc29db1), (char)(XorKeyB.value() ^ (char)0x15966c61));
    private static final String lookupKey13 = StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043af5), (char)(XorKeyA.value() ^ (char)0xcfc29d15), (char)(XorKeyC.value() ^ (char)0xed8cee0e));

    @Override
    public String getNameSpace() {
        return null;
    }

    /**
     * Entry point for script calls: functionName selects a handler and args is forwarded unchanged
     * to it. A name that matches no branch does nothing and returns null. Any LuaError thrown by a
     * handler propagates to the caller.
     */
    public Object[] execute(String functionName, Object[] args) {
        // Stays null for every branch except the fetchData one, so most operations report no
        // return values to the script.
        Object[] result = null;
        
        // Interning gives a canonical String instance, so the branches below can compare
        // references with == instead of calling equals.
        String interned = functionName.intern();

        // The candidate names are decoded again on each call and tested one at a time, so the
        // first match wins and later branches are not evaluated.
        if (interned == StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043a40), (char)(XorKeyC.value() ^ (char)0xed8ceea7), (char)(XorKeyB.value() ^ (char)0x15966c60))) {
            setPageData(args);
        } else if (interned == StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29d66), (char)(XorKeyC.value() ^ (char)0xed8cee06))) {
            registerListeners(args);
        } else if (interned == StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043afc), (char)(XorKeyB.value() ^ (char)0x15966c14), (char)(XorKeyB.value() ^ (char)0x15966c62))) {
            attachDataItemListener(args);
        } else if (interned == StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8ceedf), (char)(XorKeyB.value() ^ (char)0x15966c68))) {
            reset();
        } else if (interned == StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8ceec0), (char)(XorKeyA.value() ^ (char)0xcfc29dea))) {
            sendMessage(args);
        } else if (interned == StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966cb5), (char)(XorKeyB.value() ^ (char)0x15966c62), (char)(XorKeyA.value() ^ (char)0xcfc29de0))) {
            registerHandlers(args);
        } else if (interned == StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043ad8), (char)(XorKeyA.value() ^ (char)0xcfc29de6))) {
            attachMessageItemListener(args);
        } else if (interned == StringDecoder.decodeWith("", (char)(XorKeyC.value() ^ (char)0xed8cee1b), (char)(XorKeyC.value() ^ (char)0xed8cee2e), (char)(XorKeyC.value() ^ (char)0xed8cee0c))) {
            clearListeners();
        } else if (interned == StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29de0), (char)(XorKeyD.value() ^ (char)0x3d043adb))) {
            // The only branch whose handler returns data; the array from ViewBridge.fetchEntries
            // is handed back to the script as is.
            result = fetchData();
        } else if (interned == StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29d36), (char)(XorKeyB.value() ^ (char)0x15966c39), (char)(XorKeyC.value() ^ (char)0xed8cee0f))) {
            requestData(args);
        } else if (interned == StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966c7e), (char)(XorKeyD.value() ^ (char)0x3d043a20), (char)(XorKeyC.value() ^ (char)0xed8cee0d))) {
            deleteEntry(args);
        } else if (interned == StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c62), (char)(XorKeyB.value() ^ (char)0x15966c68))) {
            publish(args);
        } else if (interned == StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043a1e), (char)(XorKeyD.value() ^ (char)0x3d043a50), (char)(XorKeyB.value() ^ (char)0x15966c61))) {
            subscribe(args);
        }

        return result;
    }

    /**
     * Expects at least three slots: a required page name, an optional non-empty table payload and
     * an optional callback. A fourth slot, if present, may hold an options table. With args of
     * length 3 where args[1] and args[2] are nil, setPage receives the name plus null payload,
     * null callback and null options.
     */
    private void setPageData(Object[] args) {
        // The length check comes first so that reading args[0] to args[2] below cannot go out of
        // bounds; a short array gives code 100, not an index exception.
        if (args == null || args.length < 3) {
            throw new LuaError(100, StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29dc7), (char)(XorKeyC.value() ^ (char)0xed8cee69), (char)(XorKeyB.value() ^ (char)0x15966c60)), StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043a05), (char)(XorKeyD.value() ^ (char)0x3d043adf)));
        }
        // Both Java null and LuaNil.nil are rejected here, because the page name is the one
        // required argument.
        if (args[0] == null || args[0] == LuaNil.nil) {
            throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043a0f), (char)(XorKeyA.value() ^ (char)0xcfc29d11), (char)(XorKeyA.value() ^ (char)0xcfc29de3)), StringDecoder.decodeWith("", (char)(XorKeyC.value() ^ (char)0xed8cee05), (char)(XorKeyC.value() ^ (char)0xed8cee99), (char)(XorKeyC.value() ^ (char)0xed8cee08)));
        }
        
        Object tmpObj;
        String pageName;
        // The argument is passed through CommonUtil with the value 2. A null result means it could
        // not be used as a name and raises code 101; otherwise the result is cast to String.
        if ((tmpObj = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(args[0], 2)) != null) {
            pageName = (String)tmpObj;
            // The name must also begin with a fixed prefix; a converted string without it is
            // rejected with code 101 before any other argument is looked at.
            if (!pageName.startsWith(StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29dca), (char)(XorKeyD.value() ^ (char)0x3d043ad5)))) {
                throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043a33), (char)(XorKeyD.value() ^ (char)0x3d043adf)), StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043a2e), (char)(XorKeyC.value() ^ (char)0xed8cee0e)));
            }
        } else {
            throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966cec), (char)(XorKeyA.value() ^ (char)0xcfc29deb)), StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c5b), (char)(XorKeyC.value() ^ (char)0xed8cee0e)));
        }

        LuaTable payload = null;
        // The payload is optional. Nil leaves payload null, but a value that is present must be a
        // LuaTable.
        if (args[1] != null && args[1] != LuaNil.nil) {
            if (args[1] instanceof LuaTable) {
                payload = (LuaTable)args[1];
                // A table that is given but has no entries in its map is treated as an error, so
                // callers must pass nil instead of an empty table.
                if (payload.map.size() == 0) {
                    throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043a70), (char)(XorKeyB.value() ^ (char)0x15966c62)), StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8ceee9), (char)(XorKeyD.value() ^ (char)0x3d043add)));
                }
            } else {
                throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29d1a), (char)(XorKeyC.value() ^ (char)0xed8cee88), (char)(XorKeyA.value() ^ (char)0xcfc29de1)), StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c3d), (char)(XorKeyB.value() ^ (char)0x15966c68)));
            }
        }

        Function callback = null;
        // The callback is optional. A non-nil value that is not a Function fails with code 101
        // rather than being ignored.
        if (args[2] != null && args[2] != LuaNil.nil) {
            if (args[2] instanceof Function) {
                callback = (Function)args[2];
            } else {
                throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyC.value() ^ (char)0xed8ceec3), (char)(XorKeyB.value() ^ (char)0x15966c1e), (char)(XorKeyD.value() ^ (char)0x3d043adf)), StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8cee27), (char)(XorKeyC.value() ^ (char)0xed8cee06)));
            }
        }

        LuaTable opts = null;
        // args.length > 3 is checked before args[3] is read, because the earlier length guard only
        // guarantees three slots; the options table can be left out.
        if (args.length > 3 && args[3] != null && args[3] != LuaNil.nil) {
            if (args[3] instanceof LuaTable) {
                opts = (LuaTable)args[3];
            } else {
                throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966cd0), (char)(XorKeyA.value() ^ (char)0xcfc29de1)), StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043a35), (char)(XorKeyB.value() ^ (char)0x15966c61)));
            }
        }

        // The handoff happens only after every check has passed, so a bad later argument never
        // leaves a partially applied call on the bridge.
        ViewBridge.getInstance().setPage(pageName, payload, callback, opts);
    }

    /**
     * Registers a pair of callbacks on the ListenerBridge singleton. args[0] is required and must
     * be a Function; args[1] may be nil, but the array still needs two slots.
     */
    public void registerListeners(Object[] args) {
        if (args == null || args.length < 2) {
            throw new LuaError(100, StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c2f), (char)(XorKeyB.value() ^ (char)0x15966c66)), StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29df1), (char)(XorKeyA.value() ^ (char)0xcfc29de0)));
        }
        if (args[0] == null || args[0] == LuaNil.nil) {
            throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c15), (char)(XorKeyC.value() ^ (char)0xed8cee08)), StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c9a), (char)(XorKeyA.value() ^ (char)0xcfc29deb)));
        }
        // Runs after the nil check, so a nil callback and a non-function callback give separate
        // error messages, both with code 101.
        if (!(args[0] instanceof Function)) {
            throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c7f), (char)(XorKeyA.value() ^ (char)0xcfc29de5)), StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043a3e), (char)(XorKeyA.value() ^ (char)0xcfc29de1)));
        }
        Function readyCb = (Function)args[0];

        // The second callback is optional, and nil reaches addListeners as null.
        Function failureCb = null;
        if (args[1] != null && args[1] != LuaNil.nil) {
            if (args[1] instanceof Function) {
                failureCb = (Function)args[1];
            } else {
                throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966c52), (char)(XorKeyB.value() ^ (char)0x15966c5e), (char)(XorKeyD.value() ^ (char)0x3d043adf)), StringDecoder.decodeWith("", (char)(XorKeyC.value() ^ (char)0xed8cee46), (char)(XorKeyC.value() ^ (char)0xed8cee25), (char)(XorKeyD.value() ^ (char)0x3d043ad9)));
            }
        }

        ListenerBridge.getInstance().addListeners(readyCb, failureCb);
    }

    /**
     * Sets or replaces the data item listener on KonyWearableListenerService. The array must have
     * at least one slot, but that slot may be nil.
     */
    private void attachDataItemListener(Object[] args) {
        if (args == null || args.length < 1) {
            throw new LuaError(100, StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29d6c), (char)(XorKeyB.value() ^ (char)0x15966ce3), (char)(XorKeyB.value() ^ (char)0x15966c62)), StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966ccf), (char)(XorKeyD.value() ^ (char)0x3d043ae6), (char)(XorKeyA.value() ^ (char)0xcfc29de4)));
        }
        Function itemCb = null;
        // A nil slot leaves itemCb null, so setDataItemListener is still called, with null; only a
        // non-function value throws.
        if (args[0] != null && args[0] != LuaNil.nil) {
            if (args[0] instanceof Function) {
                itemCb = (Function)args[0];
            } else {
                throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043a54), (char)(XorKeyC.value() ^ (char)0xed8cee99), (char)(XorKeyB.value() ^ (char)0x15966c66)), StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966c65), (char)(XorKeyB.value() ^ (char)0x15966c98), (char)(XorKeyB.value() ^ (char)0x15966c63)));
            }
        }
        KonyWearableListenerService.setDataItemListener(itemCb);
    }

    /**
     * Delegates straight to ListenerBridge.resetState. It takes no arguments, so any args given
     * through execute are ignored.
     */
    public void reset() {
        ListenerBridge.getInstance().resetState();
    }

    /**
     * Same validation order as setPageData: a required path with a fixed prefix, optional content,
     * an optional callback and optional options in a fourth slot. The path, content, callback and
     * options then go to ViewBridge.sendMessage.
     */
    private void sendMessage(Object[] args) {
        if (args == null || args.length < 3) {
            throw new LuaError(100, StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c2d), (char)(XorKeyD.value() ^ (char)0x3d043adc)), StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043a0f), (char)(XorKeyD.value() ^ (char)0x3d043ade)));
        }
        if (args[0] == null || args[0] == LuaNil.nil) {
            throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043a1b), (char)(XorKeyB.value() ^ (char)0x15966cb7), (char)(XorKeyC.value() ^ (char)0xed8cee0a)), StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29dab), (char)(XorKeyB.value() ^ (char)0x15966c67)));
        }

        Object tmpObj;
        String msgPath;
        if ((tmpObj = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(args[0], 2)) != null) {
            msgPath = (String)tmpObj;
            // The prefix tested here is decoded separately from the one in setPageData; a path
            // without it fails with code 101.
            if (!msgPath.startsWith(StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966ce8), (char)(XorKeyC.value() ^ (char)0xed8cee0c)))) {
                throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8ceee7), (char)(XorKeyB.value() ^ (char)0x15966c66)), StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c82), (char)(XorKeyC.value() ^ (char)0xed8cee0f)));
            }
        } else {
            throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8cee97), (char)(XorKeyA.value() ^ (char)0xcfc29de2)), StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966c9a), (char)(XorKeyA.value() ^ (char)0xcfc29daf), (char)(XorKeyC.value() ^ (char)0xed8cee09)));
        }

        Object content = null;
        if (args[1] != null && args[1] != LuaNil.nil) {
            // Content may be a String or RawBytes and is passed on as Object without conversion.
            // Unlike the page payload there is no emptiness check, and nil content reaches the
            // bridge as null.
            if (args[1] instanceof String || args[1] instanceof RawBytes) {
                content = args[1];
            } else {
                throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c89), (char)(XorKeyD.value() ^ (char)0x3d043adf)), StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8ceea5), (char)(XorKeyC.value() ^ (char)0xed8cee08)));
            }
        }

        Function deliveryCb = null;
        if (args[2] != null && args[2] != LuaNil.nil) {
            if (args[2] instanceof Function) {
                deliveryCb = (Function)args[2];
            } else {
                throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29dea), (char)(XorKeyD.value() ^ (char)0x3d043adc)), StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043afe), (char)(XorKeyA.value() ^ (char)0xcfc29de5)));
            }
        }

        LuaTable opts = null;
        // As in setPageData, options are read only when a fourth slot exists.
        if (args.length > 3 && args[3] != null && args[3] != LuaNil.nil) {
            if (args[3] instanceof LuaTable) {
                opts = (LuaTable)args[3];
            } else {
                throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8ceeee), (char)(XorKeyB.value() ^ (char)0x15966c63)), StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29d61), (char)(XorKeyA.value() ^ (char)0xcfc29de7)));
            }
        }

        // Called only after all four arguments have been validated.
        ViewBridge.getInstance().sendMessage(msgPath, content, deliveryCb, opts);
    }

    /**
     * Mirrors registerListeners in arity and checks, but passes its callbacks to
     * ListenerBridge.addHandlers instead. The receive callback is required and the error callback
     * is optional.
     */
    public void registerHandlers(Object[] args) {
        if (args == null || args.length < 2) {
            throw new LuaError(100, StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8cee68), (char)(XorKeyA.value() ^ (char)0xcfc29de2)), StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29dcd), (char)(XorKeyC.value() ^ (char)0xed8cee08)));
        }
        if (args[0] == null || args[0] == LuaNil.nil) {
            throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043a54), (char)(XorKeyA.value() ^ (char)0xcfc29d55), (char)(XorKeyD.value() ^ (char)0x3d043ad9)), StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966cda), (char)(XorKeyD.value() ^ (char)0x3d043ae5), (char)(XorKeyA.value() ^ (char)0xcfc29de6)));
        }
        // A present but non-function first argument fails here with code 101, separately from the
        // nil case above.
        if (!(args[0] instanceof Function)) {
            throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043a06), (char)(XorKeyC.value() ^ (char)0xed8cee07)), StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29df6), (char)(XorKeyB.value() ^ (char)0x15966c82), (char)(XorKeyA.value() ^ (char)0xcfc29de1)));
        }
        Function receiveCb = (Function)args[0];

        Function errorCb = null;
        if (args[1] != null && args[1] != LuaNil.nil) {
            if (args[1] instanceof Function) {
                errorCb = (Function)args[1];
            } else {
                throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyC.value() ^ (char)0xed8cee42), (char)(XorKeyB.value() ^ (char)0x15966cf8), (char)(XorKeyA.value() ^ (char)0xcfc29de6)), StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29db5), (char)(XorKeyA.value() ^ (char)0xcfc29d4e), (char)(XorKeyA.value() ^ (char)0xcfc29de1)));
            }
        }

        // A nil error callback reaches addHandlers as null.
        ListenerBridge.getInstance().addHandlers(receiveCb, errorCb);
    }

    /**
     * Counterpart of attachDataItemListener for message items. One slot is required, it may be
     * nil, and nil reaches setMessageItemListener as null.
     */
    private void attachMessageItemListener(Object[] args) {
        if (args == null || args.length < 1) {
            throw new LuaError(100, StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29d5a), (char)(XorKeyB.value() ^ (char)0x15966c60)), StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966c6e), (char)(XorKeyB.value() ^ (char)0x15966c6a), (char)(XorKeyA.value() ^ (char)0xcfc29de4)));
        }
        Function msgCb = null;
        if (args[0] != null && args[0] != LuaNil.nil) {
            if (args[0] instanceof Function) {
                msgCb = (Function)args[0];
            } else {
                throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8cee58), (char)(XorKeyC.value() ^ (char)0xed8cee0b)), StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043afa), (char)(XorKeyC.value() ^ (char)0xed8ceec8), (char)(XorKeyC.value() ^ (char)0xed8cee0a)));
            }
        }
        KonyWearableListenerService.setMessageItemListener(msgCb);
    }

    /**
     * Delegates to ListenerBridge.clearAll and ignores any arguments given through execute.
     */
    public void clearListeners() {
        ListenerBridge.getInstance().clearAll();
    }

    /**
     * Returns whatever array ViewBridge.fetchEntries produces; execute passes it back to the
     * script.
     */
    private Object[] fetchData() {
        return ViewBridge.getInstance().fetchEntries();
    }

    /**
     * Needs three slots: a target converted to String, a required response callback and an
     * optional error callback. Unlike setPageData and sendMessage, the converted target is not
     * checked against a prefix.
     */
    private void requestData(Object[] args) {
        if (args == null || args.length < 3) {
            throw new LuaError(100, StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29d38), (char)(XorKeyA.value() ^ (char)0xcfc29de3)), StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966cfe), (char)(XorKeyB.value() ^ (char)0x15966c69)));
        }
        if (args[0] == null || args[0] == LuaNil.nil) {
            throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29d17), (char)(XorKeyB.value() ^ (char)0x15966c72), (char)(XorKeyA.value() ^ (char)0xcfc29de0)), StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c0f), (char)(XorKeyA.value() ^ (char)0xcfc29de1)));
        }
        
        Object tmpObj;
        String queryTarget;
        // Uses the same CommonUtil conversion as the other handlers; a null result is the only
        // rejection of the target.
        if ((tmpObj = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(args[0], 2)) != null) {
            queryTarget = (String)tmpObj;
        } else {
            throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29d11), (char)(XorKeyC.value() ^ (char)0xed8ceedf), (char)(XorKeyB.value() ^ (char)0x15966c60)), StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043a32), (char)(XorKeyB.value() ^ (char)0x15966c68)));
        }
        
        // The response callback is mandatory. Nil and non-function values are rejected by two
        // separate checks, both with code 101.
        if (args[1] == null || args[1] == LuaNil.nil) {
            throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966cde), (char)(XorKeyA.value() ^ (char)0xcfc29de6)), StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966cea), (char)(XorKeyC.value() ^ (char)0xed8ceef6), (char)(XorKeyB.value() ^ (char)0x15966c61)));
        }

        if (!(args[1] instanceof Function)) {
            throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966cf5), (char)(XorKeyB.value() ^ (char)0x15966c4f), (char)(XorKeyC.value() ^ (char)0xed8cee0f)), StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043ade), (char)(XorKeyD.value() ^ (char)0x3d043ade)));
        }

        Function respCb = (Function)args[1];

        // The error callback may be nil, in which case queryData receives null.
        Function errCb = null;
        if (args[2] != null && args[2] != LuaNil.nil) {
            if (args[2] instanceof Function) {
                errCb = (Function)args[2];
            } else {
                throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043acb), (char)(XorKeyC.value() ^ (char)0xed8cee08)), StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966c56), (char)(XorKeyC.value() ^ (char)0xed8cee6e), (char)(XorKeyA.value() ^ (char)0xcfc29de5)));
            }
        }

        // The bridge is called only after the target and both callbacks have been validated.
        ViewBridge.getInstance().queryData(queryTarget, respCb, errCb);
    }

    /**
     * Takes one required argument, converted to String like the other names and paths, with no
     * prefix check, and asks ViewBridge to remove that entry. Nil gives code 101, and an empty
     * array gives code 100.
     */
    private void deleteEntry(Object[] args) {
        if (args == null || args.length < 1) {
            throw new LuaError(100, StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c48), (char)(XorKeyC.value() ^ (char)0xed8cee0b)), StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043a7d), (char)(XorKeyB.value() ^ (char)0x15966c67)));
        }
        if (args[0] == null || args[0] == LuaNil.nil) {
            throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29da2), (char)(XorKeyD.value() ^ (char)0x3d043a3f), (char)(XorKeyB.value() ^ (char)0x15966c67)), StringDecoder.decodeWith("", (char)(XorKeyC.value() ^ (char)0xed8ceef0), (char)(XorKeyA.value() ^ (char)0xcfc29d92), (char)(XorKeyC.value() ^ (char)0xed8cee08)));
        }

        Object tmpObj;
        String entryPath;
        if ((tmpObj = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(args[0], 2)) != null) {
            entryPath = (String)tmpObj;
        } else {
            throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043ac7), (char)(XorKeyA.value() ^ (char)0xcfc29de2)), StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29dde), (char)(XorKeyD.value() ^ (char)0x3d043aea), (char)(XorKeyD.value() ^ (char)0x3d043ad9)));
        }

        // The converted path is passed on unchanged.
        ViewBridge.getInstance().removeEntry(entryPath);
    }

    /**
     * Needs two slots: an event name converted to String and a required confirmation Function,
     * both then passed to ViewBridge.publishEvent.
     */
    private void publish(Object[] args) {
        if (args == null || args.length < 2) {
            throw new LuaError(100, StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29d69), (char)(XorKeyA.value() ^ (char)0xcfc29de0)), StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8cee26), (char)(XorKeyB.value() ^ (char)0x15966c69)));
        }
        if (args[0] == null || args[0] == LuaNil.nil) {
            throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29d62), (char)(XorKeyB.value() ^ (char)0x15966c5d), (char)(XorKeyB.value() ^ (char)0x15966c61)), StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29d35), (char)(XorKeyC.value() ^ (char)0xed8cee0e)));
        }

        Object tmpObj;
        String eventName;
        if ((tmpObj = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(args[0], 2)) != null) {
            eventName = (String)tmpObj;
        } else {
            throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8cee18), (char)(XorKeyA.value() ^ (char)0xcfc29de1)), StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29d6a), (char)(XorKeyB.value() ^ (char)0x15966c62)));
        }
        
        // Unlike most other handlers, the second argument here cannot be nil, because the
        // confirmation callback is required.
        if (args[1] == null || args[1] == LuaNil.nil) {
            throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8cee2d), (char)(XorKeyA.value() ^ (char)0xcfc29deb)), StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c02), (char)(XorKeyD.value() ^ (char)0x3d043adf)));
        }

        if (!(args[1] instanceof Function)) {
            throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c4a), (char)(XorKeyB.value() ^ (char)0x15966c63)), StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8ceea1), (char)(XorKeyC.value() ^ (char)0xed8cee0a)));
        }

        Function confirmCb = (Function)args[1];

        // Reached only when both the name and the callback have passed validation.
        ViewBridge.getInstance().publishEvent(eventName, confirmCb);
    }

    /**
     * Needs three slots: a required name and value, each put through the same CommonUtil
     * conversion, and an optional callback. All three go to ViewBridge.subscribe.
     */
    private void subscribe(Object[] args) {
        if (args == null || args.length < 3) {
            throw new LuaError(100, StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c7f), (char)(XorKeyB.value() ^ (char)0x15966c64)), StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043a8b), (char)(XorKeyD.value() ^ (char)0x3d043ad4)));
        }
        if (args[0] == null || args[0] == LuaNil.nil) {
            throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043a0c), (char)(XorKeyA.value() ^ (char)0xcfc29d5c), (char)(XorKeyD.value() ^ (char)0x3d043ada)), StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966ce8), (char)(XorKeyD.value() ^ (char)0x3d043adb)));
        }

        Object tmpObj;
        String name;
        if ((tmpObj = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(args[0], 2)) != null) {
            name = (String)tmpObj;
        } else {
            throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043ab7), (char)(XorKeyD.value() ^ (char)0x3d043a83), (char)(XorKeyC.value() ^ (char)0xed8cee0c)), StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043a9c), (char)(XorKeyB.value() ^ (char)0x15966cbd), (char)(XorKeyC.value() ^ (char)0xed8cee09)));
        }

        if (args[1] == null || args[1] == LuaNil.nil) {
            throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29d2e), (char)(XorKeyD.value() ^ (char)0x3d043ade)), StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29de4), (char)(XorKeyB.value() ^ (char)0x15966c68)));
        }

        String value;
        // The value goes through the same conversion and null rejection as the name, so both must
        // end up as Strings before the callback is examined.
        if ((tmpObj = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(args[1], 2)) != null) {
            value = (String)tmpObj;
        } else {
            throw new LuaError(101, StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c19), (char)(XorKeyA.value() ^ (char)0xcfc29de3)), StringDecoder.decodeWith("", (char)(XorKeyC.value() ^ (char)0xed8cee19), (char)(XorKeyA.value() ^ (char)0xcfc29d7b), (char)(XorKeyB.value() ^ (char)0x15966c64)));
        }

        Function callback = null;
        // The callback is optional, and nil leaves it null for the bridge.
        if (args[2] != null && args[2] != LuaNil.nil) {
            if (args[2] instanceof Function) {
                callback = (Function)args[2];
            } else {
                throw new LuaError(101, StringDecoder.decodeWith("", (char)(XorKeyC.value() ^ (char)0xed8ceea8), (char)(XorKeyD.value() ^ (char)0x3d043a5b), (char)(XorKeyB.value() ^ (char)0x15966c67)), StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29d10), (char)(XorKeyB.value() ^ (char)0x15966c94), (char)(XorKeyA.value() ^ (char)0xcfc29de6)));
            }
        }

        // Forwards the name, value and possibly null callback in that order.
        ViewBridge.getInstance().subscribe(name, value, callback);
    }
}
