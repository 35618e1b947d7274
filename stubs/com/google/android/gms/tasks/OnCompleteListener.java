// Stand-in for Google Play services' task listener (Play services are not on this machine).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
