/*
 * Listener for SNS errors with a message and for state changes.
 */
package app.sns;

import com.talriren.pen.internal.sns.SnsController;

public interface SnsCallback {
    void onSnsError(SnsController.SnsError error, String message);

    void onStateChanged(SnsController.SnsState state);
}
