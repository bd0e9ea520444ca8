// Stand-in for the host runtime's KonyWearableListenerService: the background service that hands
// the wearable data layer's events to the script. The data layer calls its two static entry points.
package com.konylabs.api.wearable;

import com.konylabs.vm.Function;

public class KonyWearableListenerService {

    private static Function dataItemListener;
    private static Function messageItemListener;

    public static void setDataItemListener(Function listener) {
        dataItemListener = listener;
    }

    public static void setMessageItemListener(Function listener) {
        messageItemListener = listener;
    }

    // item is the data item's table, or LuaNil.nil when the item is deleted
    public static void onDataItemChanged(String path, Object item) {
        if (dataItemListener != null) {
            dataItemListener.execute(new Object[] { path, item });
        }
    }

    public static void onMessageReceived(String path, Object content) {
        if (messageItemListener != null) {
            messageItemListener.execute(new Object[] { path, content });
        }
    }
}
