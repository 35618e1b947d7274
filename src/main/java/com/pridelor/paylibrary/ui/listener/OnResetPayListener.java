package com.pridelor.paylibrary.ui.listener;

/**
 * The host's part in the reset-pay page: the page's login action, and the page being set up.
 */
public interface OnResetPayListener {
    void onResetPay();

    default void onPageInit() {
    }
}
