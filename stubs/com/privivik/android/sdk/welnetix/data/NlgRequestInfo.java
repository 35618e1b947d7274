// Stands in for the voice assistant SDK's NlgRequestInfo: what the assistant is asked to say, and its parameters.
package com.privivik.android.sdk.welnetix.data;

import java.util.ArrayList;
import java.util.List;

public class NlgRequestInfo {
    private final String mNlgId;
    private final List<String[]> mParams = new ArrayList<>();

    public NlgRequestInfo(String nlgId) {
        mNlgId = nlgId;
    }

    public void addScreenParam(String screen, String name, String value) {
        mParams.add(new String[] {screen, name, value});
    }

    public void addResultParam(String name, String value) {
        mParams.add(new String[] {null, name, value});
    }
}
