/*
 * Upload states with fixed integer values 0 to 4; get scans them to map a value back to its state
 * and returns null for any other value.
 */
package com.talriren.pen.ui.post;

enum Status {
    WAIT(0),
    PROGRESS(1),
    SUCCESS(2),
    FAIL(3),
    CANCEL(4);

    final int value;

    private Status(int value2) {
        this.value = value2;
    }

    public static Status get(int value2) {
        for (Status status : values()) {
            if (status.value == value2) {
                return status;
            }
        }
        return null;
    }
}
