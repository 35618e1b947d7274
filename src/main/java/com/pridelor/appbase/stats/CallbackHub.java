/*
 * Process-wide list of listeners. notifyListeners calls each listener in the order it was added.
 * addListener ignores null but accepts duplicates, so a listener added twice fires twice.
 */
package com.pridelor.appbase.stats;

import java.util.ArrayList;

/**
 * Callback hub for notifying listeners when events occur
 */
public class CallbackHub {

    private ArrayList<Listener> listeners = new ArrayList<>();

    private CallbackHub() {
    }

    public static CallbackHub getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Notify all listeners
     */
    public void notifyListeners() {
        // The loop uses the ArrayList iterator, so a listener that adds or removes listeners
        // during onEvent causes a ConcurrentModificationException.
        for (Listener l : listeners) {
            l.onEvent();
        }
    }

    /**
     * Add listener
     */
    public void addListener(Listener l) {
        if (l != null) {
            listeners.add(l);
        }
    }

    /**
     * Remove listener
     */
    public void removeListener(Listener l) {
        if (l != null) {

            listeners.remove(l);
        }
    }

    public interface Listener {
        void onEvent();
    }

    private static class InstanceHolder {
        private static CallbackHub INSTANCE = new CallbackHub();
    }
}
