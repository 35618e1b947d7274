package com.pridelor.libbase.utils;

/**
 * Progress reporting of long tasks (see ProgressThread).
 */
public class ProgressHelper {

    /** Hears the progress in percent, 0 to 100. */
    public interface ProgressListener {
        void onProgress(int progress);
    }
}
