/*
 * Adds a HashMap from key to node, so find is a hash lookup instead of a walk from start, and
 * keeps it in step with the linked list on insertion and removal.
 */
package safemap;

import java.util.HashMap;

public final class FastSafeIterableMap extends SafeIterableMap {
    public final HashMap entries = new HashMap();

    @Override
    public final Entry find(Object k) {
        return (Entry) this.entries.get(k);
    }

    @Override
    public final Object remove(Object key) {
        // The superclass unlinks via this hash find, so the hash entry may only be dropped
        // afterwards.
        Object remove = super.remove(key);
        this.entries.remove(key);
        return remove;
    }

    public final Object putIfAbsent(Object key, Object v) {
        Object value = find(key);
        if (value != null) {
            return ((Entry) value).value;
        }
        HashMap hashMap = this.entries;
        Entry entry = new Entry(key, v);
        // New entries always go at end, so iteration follows insertion order.
        this.size++;
        Entry entry2 = this.end;
        if (entry2 == null) {
            this.start = entry;
        } else {
            entry2.next = entry;
            entry.previous = entry2;
        }
        this.end = entry;
        hashMap.put(key, entry);
        return null;
    }
}
