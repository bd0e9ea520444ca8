package velrabex;

import com.konylabs.vm.Function;

/**
 * The link to the paired wearable and the script's callbacks on it. No watch is paired here, so the
 * link is a loopback inside this process: what is sent over it arrives back at this node.
 */
public class ListenerBridge {

    private static ListenerBridge instance;

    private Function readyCb;
    private Function failureCb;
    private Function receiveCb;
    private Function errorCb;
    private boolean linkOpen;

    public static synchronized ListenerBridge getInstance() {
        if (instance == null) {
            instance = new ListenerBridge();
        }
        return instance;
    }

    static void call(Function callback, Object... args) {
        if (callback != null) {
            callback.execute(args);
        }
    }

    public void addListeners(Function ready, Function failure) {
        readyCb = ready;
        failureCb = failure;
        linkOpen = true;
        call(readyCb);
    }

    public void addHandlers(Function receive, Function error) {
        receiveCb = receive;
        errorCb = error;
    }

    public void resetState() {
        linkOpen = false;
    }

    public void clearAll() {
        readyCb = null;
        failureCb = null;
        receiveCb = null;
        errorCb = null;
    }

    /** Carries a message over the link; false, and the failure callback told, when the link is closed. */
    boolean deliver(String path, Object content) {
        if (!linkOpen) {
            call(failureCb, path);
            return false;
        }
        try {
            call(receiveCb, path, content);
        } catch (RuntimeException e) {
            call(errorCb, path, e.getMessage());
        }
        return true;
    }
}
