/*
 * Keeps entries as a doubly linked list from start to end with a size count, and lets callers
 * remove entries while iterating. Each iterator() call registers a new DirectionalIterator in a
 * WeakHashMap, and remove notifies every registered iterator through supportRemove before
 * relinking, so iterators holding the removed node move past it. Weak keys drop an iterator once
 * nothing else refers to it. equals, hashCode and toString each walk the list through a fresh
 * iterator.
 */
package safemap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    public Entry end;
    public Entry start;
    public final WeakHashMap iterators = new WeakHashMap();
    public int size = 0;

    /**
     * Linear scan comparing keys with equals; remove depends on it, and a subclass may override it
     * with a faster lookup.
     */
    public Entry find(Object k) {
        for (Entry entry = this.start; entry != null; entry = entry.next) {
            if (entry.key.equals(k)) {
                return entry;
            }
        }
        return null;
    }

    public Object remove(Object key) {
        Entry entry = find(key);
        if (entry == null) {
            return null;
        }
        this.size--;
        WeakHashMap weakHashMap = this.iterators;
        // Iterators are told before relinking, while the removed node's next and previous links
        // are still intact.
        if (!weakHashMap.isEmpty()) {
            Iterator it = weakHashMap.keySet().iterator();
            while (it.hasNext()) {
                ((SupportRemove) it.next()).supportRemove(entry);
            }
        }
        Entry entry2 = entry.previous;
        Entry entry3 = entry.next;
        // Removing B from A, B, C links A to C and C back to A; removing the only entry sets both
        // start and end to null.
        if (entry2 != null) {
            entry2.next = entry3;
        } else {
            this.start = entry3;
        }
        Entry entry4 = entry.next;
        if (entry4 != null) {
            entry4.previous = entry2;
        } else {
            this.end = entry2;
        }
        // The detached node keeps no links into the list.
        entry.next = null;
        entry.previous = null;
        return entry.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        if (this.size != safeIterableMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = safeIterableMap.iterator();
        while (true) {
            ExternalIterator externalIterator = (ExternalIterator) it;
            boolean hasNext = externalIterator.hasNext();
            // The loop continues only while both iterators have more; it then returns true only if
            // both ran out together.
            if (!(hasNext | hasNext ? ((ExternalIterator) it2).hasNext() : false)) {
                return !externalIterator.hasNext() && !((ExternalIterator) it2).hasNext();
            }
            Map.Entry entry = (Map.Entry) externalIterator.next();
            Object next = ((ExternalIterator) it2).next();
            if (entry == null && next != null) {
                return false;
            }
            if (entry != null && !entry.equals(next)) {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (true) {
            ExternalIterator externalIterator = (ExternalIterator) it;
            if (!externalIterator.hasNext()) {
                return i;
            }
            // A sum of entry hashes, which does not depend on order even though equals does.
            i += ((Map.Entry) externalIterator.next()).hashCode();
        }
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // Direction 0 makes the walk ascend from start to end.
        DirectionalIterator directionalIterator = new DirectionalIterator(this.start, this.end, 0);
        this.iterators.put(directionalIterator, Boolean.FALSE);
        return directionalIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (true) {
            ExternalIterator externalIterator = (ExternalIterator) it;
            if (!externalIterator.hasNext()) {
                sb.append("]");
                return sb.toString();
            }
            sb.append(((Map.Entry) externalIterator.next()).toString());
            // The separator goes only between entries, e.g. "[a=1, b=2]".
            if (externalIterator.hasNext()) {
                sb.append(", ");
            }
        }
    }
}
