package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Glide's GroupedLinkedMap, the bitmap pool's store (StorageInfo kind 12): values grouped by key,
 * groups kept in the order they were last asked for. get takes a value from its group and makes
 * the group the most recent; removeLast takes from the least recent group, dropping groups that
 * are empty. A new group starts as the least recent one.
 */
public final class FileListModel {

    public final int kind;
    private final LinkedList<Object> order = new LinkedList<Object>();
    private final HashMap<Object, ArrayList<Object>> groups = new HashMap<Object, ArrayList<Object>>();

    public FileListModel(int kind) {
        this.kind = kind;
    }

    public void put(Object key, Object value) {
        ArrayList<Object> group = groups.get(key);
        if (group == null) {
            group = new ArrayList<Object>();
            groups.put(key, group);
            // A new key goes to the back, the least recent end, so a group that is only put into
            // is drained first by removeLast.
            order.addLast(key);
        }
        group.add(value);
    }

    public Object get(Object key) {
        ArrayList<Object> group = groups.get(key);
        // Asking for an absent key still records an empty group at the front; removeLast drops it
        // later.
        if (group == null) {
            group = new ArrayList<Object>();
            groups.put(key, group);
        } else {
            // Removing from the LinkedList takes time linear in the number of keys.
            order.remove(key);
        }
        order.addFirst(key);
        // Takes the newest value, so a group hands values back last in, first out; null when the
        // group is empty.
        return group.isEmpty() ? null : group.remove(group.size() - 1);
    }

    public Object removeLast() {
        while (!order.isEmpty()) {
            Object key = order.getLast();
            ArrayList<Object> group = groups.get(key);
            // Empty groups at the back are dropped until one has a value; a key stays while its
            // group holds values.
            if (!group.isEmpty()) {
                return group.remove(group.size() - 1);
            }
            order.removeLast();
            groups.remove(key);
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        for (Object key : order) {
            hadAtLeastOneItem = true;
            sb.append('{').append(key).append(':').append(groups.get(key).size()).append("}, ");
        }
        if (hadAtLeastOneItem) {
            // Trims the trailing ", ": {a:2}, {b:0} prints as GroupedLinkedMap( {a:2}, {b:0} ).
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }
}
