package com.talriren.pen.common.tools;

/**
 * The categories a log message is filed under (PenLog writes the messages).
 */
public abstract class PLog {

    /**
     * Url logs its unknown server type error under NETWORK.
     */
    public enum LogCategory {
        SERVER,
        NETWORK,
        UI,
        SSO_AUTH,
        SNS_AUTH,
        COMMON,
        IO,
        CACHE,
        OBSERVER,
    }
}
