// Stand-in for Firebase Installations: nothing is installed, so deleting always succeeds.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

public final class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<Void> delete() {
        return Task.forResult(null);
    }
}
