/*
 * Holds this node's data items by path and its named-event subscriptions, and sends messages
 * through the ListenerBridge link. The only instance comes from getInstance, so its state is
 * shared by every caller in the process. Storing or deleting an item reports it to
 * KonyWearableListenerService.onDataItemChanged, and a delivered message goes to
 * onMessageReceived. Each method then calls the script callback it was given.
 */
package velrabex;

import com.konylabs.api.wearable.KonyWearableListenerService;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data layer of this node: data items by path, messages over the link, and named events.
 */
public class ViewBridge {

    private static ViewBridge instance;

    /**
     * Maps each path to a table built by setPage; LinkedHashMap order keeps a path's first place
     * when it is set again.
     */
    private final LuaTable items = new LuaTable();
    /**
     * Each entry is {value, callback}, in subscribe order; duplicate subscriptions are kept.
     */
    private final Map<String, List<Object[]>> subscriptions = new HashMap<String, List<Object[]>>();

    public static synchronized ViewBridge getInstance() {
        if (instance == null) {
            instance = new ViewBridge();
        }
        return instance;
    }

    /**
     * Copies the payload into a fresh table, so setting {a=1} and then {b=2} leaves {b=2} with
     * nothing merged; a null payload stores {}.
     */
    public void setPage(String path, LuaTable payload, Function callback, LuaTable opts) {
        LuaTable item = new LuaTable();
        if (payload != null) {
            item.map.putAll(payload.map);
        }
        items.map.put(path, item);
        KonyWearableListenerService.onDataItemChanged(path, item);
        ListenerBridge.call(callback, path);
    }

    /**
     * The returned table is a new map, but the item tables in it are the stored ones.
     */
    public Object[] fetchEntries() {
        LuaTable entries = new LuaTable();
        entries.map.putAll(items.map);
        return new Object[] { entries };
    }

    public void queryData(String path, Function response, Function error) {
        Object item = items.map.get(path);
        if (item != null) {
            ListenerBridge.call(response, path, item);
        } else {
            ListenerBridge.call(error, path);
        }
    }

    /**
     * Reports only when something was removed, so deleting a path twice reports it once, with
     * LuaNil.nil as the item.
     */
    public void removeEntry(String path) {
        if (items.map.remove(path) != null) {
            KonyWearableListenerService.onDataItemChanged(path, LuaNil.nil);
        }
    }

    /**
     * When the link is closed, deliver returns false, so neither the listener service nor delivery
     * is called; a throwing receive handler still counts as delivered.
     */
    public void sendMessage(String path, Object content, Function delivery, LuaTable opts) {
        if (ListenerBridge.getInstance().deliver(path, content)) {
            KonyWearableListenerService.onMessageReceived(path, content);
            ListenerBridge.call(delivery, path);
        }
    }

    public void subscribe(String name, String value, Function callback) {
        List<Object[]> list = subscriptions.get(name);
        if (list == null) {
            list = new ArrayList<Object[]>();
            subscriptions.put(name, list);
        }
        list.add(new Object[] { value, callback });
    }

    /**
     * Counts only entries that have a callback and passes the count as a double: two subscribers
     * give 2.0, an unknown name 0.0.
     */
    public void publishEvent(String name, Function confirm) {
        int reached = 0;
        List<Object[]> list = subscriptions.get(name);
        if (list != null) {
            for (Object[] subscription : list) {
                Function callback = (Function) subscription[1];
                if (callback != null) {
                    callback.execute(new Object[] { name, subscription[0] });
                    reached++;
                }
            }
        }
        ListenerBridge.call(confirm, name, (double) reached);
    }
}
