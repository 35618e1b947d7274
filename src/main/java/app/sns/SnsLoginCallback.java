/*
 * Listener for a finished SNS login with its account, or an error.
 */
package app.sns;

public interface SnsLoginCallback {
    void onLoggedIn(SnsAccount account);
    void onError();
}
