/*
 * Receiver with separate calls for a result status and an error code.
 */
package save;

public interface SaveCallback {
    void onResult(int status);

    void onError(int errorCode);
}
