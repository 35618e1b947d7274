package com.talriren.pen.common.tools;

/**
 * Url logs its unknown server type error under NETWORK.
 */
public enum PLog$LogCategory {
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
