package com.talriren.pen.ui.common;

import com.talriren.pen.common.Enums;

/**
 * Implemented by UI parts that react to an Enums.MessageType and can be dismissed separately.
 */
public interface MessageCallback {
    public void handleMessage(Enums.MessageType messageType);
    public void dismiss();
}
