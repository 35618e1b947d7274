package app.task;

import com.talriren.pen.common.server.Url;

/**
 * Receives the outcome of one request sent through RequestSender. The response is null when the
 * request failed without an answer.
 */
public interface RequestCallback {
    void onRequestComplete(int code, Object tag, Url url, ServerResponse response);
}
