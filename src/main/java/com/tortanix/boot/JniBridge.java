package com.tortanix.boot;

public interface JniBridge {

    /**
     * Single-method callback, so it can be written as a lambda.
     */
    void onJniCall(String s);

}
