/*
 * Lazily creates one shared hub whose constructor builds an ObserverRegistry, so every caller of
 * getInstance reaches the same registry.
 */
package com.talriren.pen.internal.observer;

public final class ObserverHub {
    public static volatile ObserverHub instance;
    public final ObserverRegistry registry;

    /**
     * The first call creates the hub. Later calls return that stored instance.
     */
    public static synchronized ObserverHub getInstance() {
        if (instance == null) {
            synchronized (ObserverHub.class) {
                if (instance == null) {
                    instance = new ObserverHub();
                }
            }
        }
        return instance;
    }

    public ObserverHub() {
        registry = new ObserverRegistry();
    }
}
