/*
 * Callback interface with one hook for a changed notification count and one for a reset.
 */
package app.callback;

public interface NotificationListener {
    void onCountChanged();

    void onReset();
}
