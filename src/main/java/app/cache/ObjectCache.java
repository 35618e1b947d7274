/*
 * Holds one static HashMap, created empty, that every caller shares; HashMap is unsynchronized.
 */
package app.cache;

import java.util.HashMap;

public abstract class ObjectCache {

    public static final HashMap cache = new HashMap(0);
}
