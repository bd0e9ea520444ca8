// Example that does the host's part: it loads WearableLibrary and calls each of its script
// functions through execute, with callbacks that print what they get.
package velrabex;

import com.konylabs.api.io.RawBytes;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;

import java.util.Arrays;

/**
 * Registers the listeners and handlers first, so the link is open and later events have printers
 * to reach, then calls each script function and ends with the calls that fail.
 */
public class WearableExample {

    // The hidden names, made by the same StringDecoder calls that WearableLibrary makes.
    public static final String SET_PAGE_DATA = StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043a40), (char)(XorKeyC.value() ^ (char)0xed8ceea7), (char)(XorKeyB.value() ^ (char)0x15966c60));
    /**
     * Each name is passed as the first argument of execute to choose a script function;
     * WearableLibraryTest imports these statically, so both files call the same functions.
     */
    public static final String REGISTER_LISTENERS = StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29d66), (char)(XorKeyC.value() ^ (char)0xed8cee06));
    public static final String ATTACH_DATA_ITEM_LISTENER = StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043afc), (char)(XorKeyB.value() ^ (char)0x15966c14), (char)(XorKeyB.value() ^ (char)0x15966c62));
    public static final String RESET = StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8ceedf), (char)(XorKeyB.value() ^ (char)0x15966c68));
    public static final String SEND_MESSAGE = StringDecoder.decode("", (char)(XorKeyC.value() ^ (char)0xed8ceec0), (char)(XorKeyA.value() ^ (char)0xcfc29dea));
    public static final String REGISTER_HANDLERS = StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966cb5), (char)(XorKeyB.value() ^ (char)0x15966c62), (char)(XorKeyA.value() ^ (char)0xcfc29de0));
    public static final String ATTACH_MESSAGE_ITEM_LISTENER = StringDecoder.decode("", (char)(XorKeyD.value() ^ (char)0x3d043ad8), (char)(XorKeyA.value() ^ (char)0xcfc29de6));
    public static final String CLEAR_LISTENERS = StringDecoder.decodeWith("", (char)(XorKeyC.value() ^ (char)0xed8cee1b), (char)(XorKeyC.value() ^ (char)0xed8cee2e), (char)(XorKeyC.value() ^ (char)0xed8cee0c));
    public static final String FETCH_DATA = StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29de0), (char)(XorKeyD.value() ^ (char)0x3d043adb));
    public static final String REQUEST_DATA = StringDecoder.decodeWith("", (char)(XorKeyA.value() ^ (char)0xcfc29d36), (char)(XorKeyB.value() ^ (char)0x15966c39), (char)(XorKeyC.value() ^ (char)0xed8cee0f));
    public static final String DELETE_ENTRY = StringDecoder.decodeWith("", (char)(XorKeyB.value() ^ (char)0x15966c7e), (char)(XorKeyD.value() ^ (char)0x3d043a20), (char)(XorKeyC.value() ^ (char)0xed8cee0d));
    public static final String PUBLISH = StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966c62), (char)(XorKeyB.value() ^ (char)0x15966c68));
    public static final String SUBSCRIBE = StringDecoder.decodeWith("", (char)(XorKeyD.value() ^ (char)0x3d043a1e), (char)(XorKeyD.value() ^ (char)0x3d043a50), (char)(XorKeyB.value() ^ (char)0x15966c61));
    // The prefixes that setPageData's and sendMessage's paths must start with.
    public static final String PAGE_PREFIX = StringDecoder.decode("", (char)(XorKeyA.value() ^ (char)0xcfc29dca), (char)(XorKeyD.value() ^ (char)0x3d043ad5));
    public static final String MESSAGE_PREFIX = StringDecoder.decode("", (char)(XorKeyB.value() ^ (char)0x15966ce8), (char)(XorKeyC.value() ^ (char)0xed8cee0c));

    /**
     * Arrays.toString prints each argument with its own toString, so a table shows as {title=Home}
     * and a RawBytes as [1, 2, 3].
     */
    static Function printer(final String label) {
        return new Function() {
            public Object[] execute(Object[] args) {
                System.out.println(label + " " + Arrays.toString(args));
                return null;
            }
        };
    }

    static LuaTable table(Object key, Object value) {
        LuaTable table = new LuaTable();
        table.map.put(key, value);
        return table;
    }

    public static void main(String[] args) {
        WearableLibrary library = new WearableLibrary();
        String home = PAGE_PREFIX + "home";
        String settings = PAGE_PREFIX + "settings";
        String chat = MESSAGE_PREFIX + "chat";

        // Opening the link calls ready with no arguments, so this prints "ready []".
        library.execute(REGISTER_LISTENERS, new Object[] { printer("ready"), printer("failure") });
        library.execute(REGISTER_HANDLERS, new Object[] { printer("receive"), printer("error") });
        library.execute(ATTACH_DATA_ITEM_LISTENER, new Object[] { printer("data item") });
        library.execute(ATTACH_MESSAGE_ITEM_LISTENER, new Object[] { printer("message item") });
        // With and without the trailing options argument, both are accepted; the test refuses a
        // two-argument call with code 100.
        library.execute(SET_PAGE_DATA, new Object[] { home, table("title", "Home"), printer("page set"), LuaNil.nil });
        library.execute(SET_PAGE_DATA, new Object[] { settings, table("steps", 8000.0), printer("page set") });
        // Prints the one-element result: a table that maps each stored path to its item.
        System.out.println("fetchData " + Arrays.toString(library.execute(FETCH_DATA, new Object[0])));
        library.execute(REQUEST_DATA, new Object[] { home, printer("response"), printer("request error") });
        // The path has no item, so only "request error" prints, with the path alone.
        library.execute(REQUEST_DATA, new Object[] { PAGE_PREFIX + "missing", printer("response"), printer("request error") });
        // The data item printer gets the settings path with nil in place of an item.
        library.execute(DELETE_ENTRY, new Object[] { settings });
        library.execute(SEND_MESSAGE, new Object[] { chat, "hello", printer("delivered") });
        // Prints "receive" and "message item" with path and content, then "delivered" with the
        // path alone.
        library.execute(SEND_MESSAGE, new Object[] { chat, new RawBytes(new byte[] { 1, 2, 3 }), printer("delivered") });
        library.execute(SUBSCRIBE, new Object[] { "steps", "first", printer("event") });
        library.execute(SUBSCRIBE, new Object[] { "steps", "second", printer("event") });
        // Both subscriptions stay, so "event" prints for first and then second, then "published"
        // with the count 2.0.
        library.execute(PUBLISH, new Object[] { "steps", printer("published") });
        library.execute(CLEAR_LISTENERS, new Object[0]);
        library.execute(RESET, new Object[0]);
        System.out.println("sendMessage after reset: the link is closed and the callbacks cleared");
        // As clearListenersForgetsCallbacksButKeepsLink checks, this send reaches no callback:
        // failure was cleared and the closed link skips delivery.
        library.execute(SEND_MESSAGE, new Object[] { chat, "lost", printer("delivered") });
        try {
            // The path lacks PAGE_PREFIX; the test expects code 101 for such a call.
            library.execute(SET_PAGE_DATA, new Object[] { "home", table("title", "Home"), LuaNil.nil });
        } catch (LuaError e) {
            System.out.println("refused with code " + e.getCode());
        }
    }
}
