/*
 * Walks a SafeIterableMap's entries from start to end, returning start first and then following
 * next links. While beforeStart is set, hasNext only asks whether the map has any entry;
 * afterwards it checks the current entry's next. supportRemove steps current back to its
 * predecessor so the walk carries on with the removed entry's follower.
 */
package safemap;

import java.util.Iterator;

public final class AscendingIterator implements Iterator, SupportRemove {
    public final SafeIterableMap map;
    public boolean beforeStart;
    public Entry current;

    public AscendingIterator(SafeIterableMap map) {
        this.map = map;
        this.beforeStart = true;
    }

    @Override
    public final void supportRemove(Entry entry) {
        Entry entry2 = this.current;
        if (entry == entry2) {
            Entry entry3 = entry2.previous;
            this.current = entry3;
            // If the removed entry was the first, current becomes null and beforeStart is set
            // again, so the next call returns the map's new start.
            this.beforeStart = entry3 == null;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        boolean z = false;
        if (this.beforeStart) {
            if (this.map.start != null) {
                z = true;
            }
            return z;
        }
        Entry entry = this.current;
        if (entry != null && entry.next != null) {
            z = true;
        }
        return z;
    }

    @Override // java.util.Iterator
    public final Object next() {
        Entry entry;
        Entry entry2;
        if (this.beforeStart) {
            this.beforeStart = false;
            entry2 = this.map.start;
        } else {
            Entry entry3 = this.current;
            if (entry3 != null) {
                entry = entry3.next;
                this.current = entry;
                return entry;
            }
            entry2 = null;
        }
        entry = entry2;
        this.current = entry;
        return entry;
    }
}
