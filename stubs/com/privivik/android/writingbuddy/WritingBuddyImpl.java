// Stands in for the device platform's WritingBuddyImpl: the host has no pen writing into text fields.
package com.privivik.android.writingbuddy;

public class WritingBuddyImpl {
    private boolean canStartWritingBuddy(boolean checkPermission) {
        return false;
    }
}
