// Stand-in for the PhoneTextWatcher library (not served): the listener of the typed phone number.
package com.jay.phone_text_watcher;

public interface OnPhoneListener {
    /** The digits typed so far, and whether they make a mainland mobile number. */
    void onPhoneChanged(String phone, boolean isValidPhone);
}
