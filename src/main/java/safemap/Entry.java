/*
 * Doubly linked map node whose key and value are fixed once built, while next and previous are
 * rewritten as the map links or unlinks it. Two entries are equal when keys and values are equal,
 * and the hash XORs both hashes; a null key or value on this entry makes equals and hashCode throw
 * NullPointerException.
 */
package safemap;

import java.util.Map;

public final class Entry implements Map.Entry {
    public final Object key;
    public Entry next;
    public Entry previous;
    public final Object value;

    public Entry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only other Entry objects can compare equal, not other Map.Entry types.
        if (!(obj instanceof Entry)) {
            return false;
        }
        Entry entry = (Entry) obj;
        return this.key.equals(entry.key) && this.value.equals(entry.value);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
