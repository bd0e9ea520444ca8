/*
 * Drives WearableLibrary only through execute, using the function names and prefixes from
 * WearableExample. Recorder callbacks keep every call's arguments, and assertions compare them
 * with lists built by args. Before each test, openLink registers the ready and failure Recorders,
 * so the link is open and failure can be checked later. Each test uses its own path or event name.
 */
package velrabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static velrabex.WearableExample.*;

import com.konylabs.api.io.RawBytes;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class WearableLibraryTest {

    /** A script callback that keeps the arguments of each call. */
    static class Recorder implements Function {
        /**
         * One inner list per call, so args(args(path)) means one call with the single argument
         * path.
         */
        final List<List<Object>> calls = new ArrayList<List<Object>>();

        public Object[] execute(Object[] args) {
            calls.add(Arrays.asList(args));
            return null;
        }
    }

    /**
     * JUnit makes a new test object for each test, so these fields start empty every time.
     */
    private final WearableLibrary library = new WearableLibrary();
    private final Recorder ready = new Recorder();
    private final Recorder failure = new Recorder();

    @Before
    public void openLink() {
        library.execute(REGISTER_LISTENERS, new Object[] { ready, failure });
    }

    /**
     * Varargs let call(FETCH_DATA) pass an empty argument array.
     */
    private Object[] call(String name, Object... args) {
        return library.execute(name, args);
    }

    private static List<Object> args(Object... values) {
        return Arrays.asList(values);
    }

    @Test
    public void registerListenersOpensLinkAndCallsReady() {
        // Exactly one call with no arguments, made by openLink.
        assertEquals(args(args()), ready.calls);
    }

    @Test
    public void setPageDataReplacesItemAndCallsBack() {
        String path = PAGE_PREFIX + "replace";
        Recorder done = new Recorder();
        call(SET_PAGE_DATA, path, WearableExample.table("a", "1"), done);
        // The second call also passes options as nil; the stored item is replaced, not merged.
        call(SET_PAGE_DATA, path, WearableExample.table("b", "2"), done, LuaNil.nil);
        Recorder response = new Recorder();
        call(REQUEST_DATA, path, response, LuaNil.nil);
        assertEquals(args(args(path), args(path)), done.calls);
        // The item given to the first response call.
        assertEquals("{b=2}", response.calls.get(0).get(1).toString());
    }

    @Test
    public void attachDataItemListenerHearsChangesUntilDetached() {
        String path = PAGE_PREFIX + "listened";
        Recorder listener = new Recorder();
        call(ATTACH_DATA_ITEM_LISTENER, listener);
        call(SET_PAGE_DATA, path, WearableExample.table("a", "1"), LuaNil.nil);
        // Attaching nil detaches the listener, so the second change is not heard.
        call(ATTACH_DATA_ITEM_LISTENER, LuaNil.nil);
        call(SET_PAGE_DATA, path, WearableExample.table("a", "2"), LuaNil.nil);
        assertEquals(1, listener.calls.size());
        assertEquals(path, listener.calls.get(0).get(0));
        assertEquals("{a=1}", listener.calls.get(0).get(1).toString());
    }

    @Test
    public void fetchDataReturnsEveryItemByPath() {
        call(SET_PAGE_DATA, PAGE_PREFIX + "fetch1", WearableExample.table("a", "1"), LuaNil.nil);
        // A nil payload is stored as an empty table, which prints as {}.
        call(SET_PAGE_DATA, PAGE_PREFIX + "fetch2", LuaNil.nil, LuaNil.nil);
        LuaTable entries = (LuaTable) call(FETCH_DATA)[0];
        assertEquals("{a=1}", entries.map.get(PAGE_PREFIX + "fetch1").toString());
        assertEquals("{}", entries.map.get(PAGE_PREFIX + "fetch2").toString());
    }

    @Test
    public void requestDataOnMissingPathCallsError() {
        Recorder response = new Recorder();
        Recorder error = new Recorder();
        call(REQUEST_DATA, PAGE_PREFIX + "nowhere", response, error);
        assertEquals(0, response.calls.size());
        assertEquals(args(args(PAGE_PREFIX + "nowhere")), error.calls);
    }

    @Test
    public void deleteEntryDropsItemAndTellsListenerOnce() {
        String path = PAGE_PREFIX + "deleted";
        Recorder listener = new Recorder();
        call(SET_PAGE_DATA, path, WearableExample.table("a", "1"), LuaNil.nil);
        call(ATTACH_DATA_ITEM_LISTENER, listener);
        call(DELETE_ENTRY, path);
        // The path is already gone, so the listener hears nothing more.
        call(DELETE_ENTRY, path);
        // The listener lives in a static field of KonyWearableListenerService, so it is detached
        // before later tests run.
        call(ATTACH_DATA_ITEM_LISTENER, LuaNil.nil);
        assertEquals(args(args(path, LuaNil.nil)), listener.calls);
        assertFalse(((LuaTable) call(FETCH_DATA)[0]).map.containsKey(path));
    }

    @Test
    public void sendMessageArrivesAtHandlerAndListenerThenDelivers() {
        String path = MESSAGE_PREFIX + "sent";
        RawBytes bytes = new RawBytes(new byte[] { 1 });
        Recorder receive = new Recorder();
        Recorder listener = new Recorder();
        Recorder delivery = new Recorder();
        call(REGISTER_HANDLERS, receive, LuaNil.nil);
        call(ATTACH_MESSAGE_ITEM_LISTENER, listener);
        call(SEND_MESSAGE, path, bytes, delivery, new LuaTable());
        call(ATTACH_MESSAGE_ITEM_LISTENER, LuaNil.nil);
        assertEquals(args(args(path, bytes)), receive.calls);
        assertEquals(args(args(path, bytes)), listener.calls);
        assertEquals(args(args(path)), delivery.calls);
    }

    @Test
    public void throwingReceiveHandlerCallsError() {
        String path = MESSAGE_PREFIX + "thrown";
        Recorder error = new Recorder();
        Recorder delivery = new Recorder();
        // The throw makes the error callback receive the path and the message; delivery still
        // runs.
        call(REGISTER_HANDLERS, new Function() {
            public Object[] execute(Object[] args) {
                throw new IllegalStateException("bad message");
            }
        }, error);
        call(SEND_MESSAGE, path, "text", delivery);
        assertEquals(args(args(path, "bad message")), error.calls);
        assertEquals(args(args(path)), delivery.calls);
    }

    @Test
    public void resetClosesLinkUntilListenersRegisterAgain() {
        String path = MESSAGE_PREFIX + "closed";
        Recorder receive = new Recorder();
        Recorder delivery = new Recorder();
        call(REGISTER_HANDLERS, receive, LuaNil.nil);
        // With the link closed, the send reaches only failure, with the path.
        call(RESET);
        call(SEND_MESSAGE, path, "lost", delivery);
        assertEquals(args(args(path)), failure.calls);
        assertEquals(0, receive.calls.size() + delivery.calls.size());
        // Registering the listeners again reopens the link.
        openLink();
        call(SEND_MESSAGE, path, "kept", delivery);
        assertEquals(args(args(path, "kept")), receive.calls);
    }

    @Test
    public void clearListenersForgetsCallbacksButKeepsLink() {
        String path = MESSAGE_PREFIX + "cleared";
        Recorder receive = new Recorder();
        Recorder delivery = new Recorder();
        call(REGISTER_HANDLERS, receive, LuaNil.nil);
        // Clearing drops receive and failure but keeps the link open, so the first send still
        // calls delivery, which is passed on each call. After the reset, the second send reaches
        // nobody.
        call(CLEAR_LISTENERS);
        call(SEND_MESSAGE, path, "text", delivery);
        call(RESET);
        call(SEND_MESSAGE, path, "text", delivery);
        assertEquals(0, receive.calls.size() + failure.calls.size());
        assertEquals(args(args(path)), delivery.calls);
    }

    @Test
    public void publishReachesSubscribersInOrderAndConfirmsCount() {
        Recorder events = new Recorder();
        Recorder confirm = new Recorder();
        call(SUBSCRIBE, "order", "first", events);
        call(SUBSCRIBE, "order", "second", events);
        call(PUBLISH, "order", confirm);
        call(PUBLISH, "nobody", confirm);
        assertEquals(args(args("order", "first"), args("order", "second")), events.calls);
        // Two subscribers give 2.0; a name with none gives 0.0.
        assertEquals(args(args("order", 2.0), args("nobody", 0.0)), confirm.calls);
    }

    @Test
    public void argumentChecksThrowLuaErrors() {
        // Each row holds the expected code, the function name and the arguments; 101 also covers a
        // path without PAGE_PREFIX.
        Object[][] refused = {
            { 100, SET_PAGE_DATA, new Object[] { PAGE_PREFIX + "x", LuaNil.nil } },
            { 101, REGISTER_LISTENERS, new Object[] { "not a function", LuaNil.nil } },
            { 101, SET_PAGE_DATA, new Object[] { "x", LuaNil.nil, LuaNil.nil } },
        };
        for (Object[] c : refused) {
            try {
                library.execute((String) c[1], (Object[]) c[2]);
                // An AssertionError is not a LuaError, so the catch below lets it through and the
                // test fails.
                throw new AssertionError("not refused: code " + c[0]);
            } catch (LuaError e) {
                // Both sides are boxed Integers, so equals compares the values.
                assertEquals(c[0], e.getCode());
            }
        }
    }
}
