/*
 * Single shared instance holding an LruCache capped at 20 entries.
 */
package app.model;

public final class TextCacheHolder {
    public static final TextCacheHolder instance = new TextCacheHolder();
    public final androidx.collection.LruCache cache = new androidx.collection.LruCache(20);
}
