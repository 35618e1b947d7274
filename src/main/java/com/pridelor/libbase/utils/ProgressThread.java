/*
 * Polls a volatile current value, updated from another thread through setCurrent. Every 100 ms it
 * reports current*100/total to the listener until current reaches total, then reports 100 once.
 */
package com.pridelor.libbase.utils;

/**
 * 进度条线程
 */
public class ProgressThread extends Thread {
    private long total;
    private volatile long current;
    private ProgressHelper.ProgressListener listener;

    public ProgressThread(long total, long current, ProgressHelper.ProgressListener listener) {
        this.total = total;
        this.current = current;
        this.listener = listener;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    @Override
    public void run() {
        while (total > current) {
            // Integer percent, truncated: total 300 and current 100 give 33.
            int progress = (int) (current * 100 / total);
            try {
                if (listener != null){
                    listener.onProgress(progress);
                }sleep(100L);
            } catch (InterruptedException e) {
                // Interruption does not stop the loop; only reaching total ends it.
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onProgress(100);
        }
    }
}
