/*
 * Iterates from next until it reaches expectedEnd, following next links when direction is 0 and
 * previous links otherwise. Direction is read by casting this to DirectionalIterator, so a
 * subclass that is not one fails with ClassCastException. supportRemove keeps the walk valid when
 * the map is about to unlink an entry.
 */
package safemap;

import java.util.Iterator;

public abstract class ExternalIterator implements Iterator, SupportRemove {
    public Entry expectedEnd;
    public Entry next;

    public ExternalIterator(Entry entry, Entry entry2) {
        this.expectedEnd = entry2;
        this.next = entry;
    }

    @Override
    public final void supportRemove(Entry entry) {
        Entry entry2 = this.expectedEnd;
        // Removing the only remaining node, which is both next and the end, empties the iterator.
        if (entry2 == entry && entry == this.next) {
            this.next = null;
            this.expectedEnd = null;
        }
        Entry entry3 = this.expectedEnd;
        // A removed end steps one node back toward where the walk began.
        if (entry3 == entry) {
            int i = ((DirectionalIterator) this).direction;
            Entry entry4 = null;
            switch (i) {
                case 0:
                    entry4 = entry3.previous;
                    break;
                default:
                    entry4 = entry3.next;
                    break;
            }
            this.expectedEnd = entry4;
        }
        if (this.next == entry) {
            this.next = nextEntry();
        }
    }

    public final Entry nextEntry() {
        Entry entry = this.next;
        Entry entry2 = this.expectedEnd;
        // Returns null once next is the end, so the end is the last entry handed out; e.g. for A,
        // B, C ascending, next gives A, B, C, then hasNext is false.
        if (entry == entry2 || entry2 == null) {
            return null;
        }
        int i = ((DirectionalIterator) this).direction;
        Entry entry3 = null;
        switch (i) {
            case 0:
                entry3 = entry.next;
                break;
            default:
                entry3 = entry.previous;
                break;
        }
        return entry3;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override // java.util.Iterator
    public final Object next() {
        Entry entry = this.next;
        this.next = nextEntry();
        return entry;
    }
}
