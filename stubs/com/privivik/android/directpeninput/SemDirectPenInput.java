// Stands in for the device platform's SemDirectPenInput: the host has no pen writing into text fields.
package com.privivik.android.directpeninput;

public class SemDirectPenInput {
    private boolean canStartDirectPenInput(boolean isMoved) {
        return false;
    }
}
