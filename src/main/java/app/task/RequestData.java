package app.task;

import com.talriren.pen.common.server.Url;

import network.RequestValueConvertible;

/**
 * One request as RequestSender queues it: the caller's code and tag, the address, the type code
 * (0 GET, 1 POST, 2 PUT, 3 DELETE, 4 GET without credentials), the body and where the result goes.
 */
public final class RequestData {
    public int code;
    public Object tag;
    public Url url;
    public int type;
    public RequestValueConvertible body;
    public RequestCallback callback;
    public RequestHandle handle;
    public boolean useCache;
    /**
     * Set when the request is sent again after the access token was renewed, so it is retried once.
     */
    public boolean retried;
}
