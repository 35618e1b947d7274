/*
 * Process-wide hub that fans logout and state-change events out to registered listeners and holds
 * the one TokenProvider that other code reads tokens through. Add and remove skip null, but
 * duplicates are kept, so a listener added twice is called twice. Notification runs synchronously,
 * in registration order, on the caller's thread.
 */
package com.pridelor.login;

import java.util.ArrayList;

public class LoginEventHub {
    private ArrayList<LogoutListener> logoutListeners = new ArrayList<>();

    private ArrayList<StateListener> stateListeners = new ArrayList<>();

    private TokenProvider tokenProvider;

    private LoginEventHub() {

    }

    // 内部类，持有单例对象
    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is built on the first getInstance call, and JVM class
         * initialization guarantees it is constructed once.
         */
        private static final LoginEventHub instance = new LoginEventHub();
    }

    public static LoginEventHub getInstance() {
        return SingletonHolder.instance;
    }

    public void addLogoutListener(LogoutListener listener) {
        if (listener != null) {
            logoutListeners.add(listener);
        }
    }

    public void removeLogoutListener(LogoutListener listener) {
        if (listener != null) {
            // ArrayList.remove drops only the first equal entry, so a listener registered twice
            // stays registered once.
            logoutListeners.remove(listener);
        }
    }

    /**
     * Runs over a copy: a listener may remove itself in its callback (UserInfoActivity's does).
     */
    public void notifyLogoutListeners() {
        for (LogoutListener listener : new ArrayList<>(logoutListeners)) {
            if (listener != null) {
                listener.onLogoutAccount();
            }
        }
    }

    public void notifyStateListeners() {
        // Walks the live list, unlike notifyLogoutListeners, so a callback that adds or removes a
        // state listener would make the iterator throw ConcurrentModificationException.
        for (StateListener listener : stateListeners) {
            if (listener != null) {
                listener.onStateChanged();
            }
        }
    }

    public void addStateListener(StateListener listener) {
        if (listener != null) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(StateListener listener) {
        if (listener != null) {
            stateListeners.remove(listener);
        }
    }

    public interface StateListener {
        void onStateChanged();
    }

    public interface LogoutListener {
        void onLogoutAccount();
    }

    public TokenProvider getTokenProvider() {
        // Returns null until setTokenProvider has been called.
        return tokenProvider;
    }

    public void setTokenProvider(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    public interface TokenProvider {
        String getToken();
    }
}
