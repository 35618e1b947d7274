package com.pridelor.paylibrary.net.data;

/**
 * The server's answer to pay/getPayStatus: whether the order is paid.
 */
public class PayStatusData {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
