/*
 * Gathers fragment steps on one transaction begun in the constructor, then commits them through h
 * or i; steps must be added before the commit, and a transaction commits only once.
 */
package vellalor.fragment.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A fragment transaction under its short member names, handing on to AndroidX's.
 */
public class FragmentTransactionWrapper {

    public final FragmentTransaction transaction;

    public FragmentTransactionWrapper(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    /** Adds a fragment (operation 1) or replaces the container's fragments with it (2). */
    public final void d(int containerViewId, Fragment fragment, String tag, int operation) {
        // Any operation but 2, such as 1 or 0, adds.
        if (operation == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    public final void e(Fragment fragment) {
        transaction.remove(fragment);
    }

    public final void f(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
    }

    public final void m(Fragment fragment) {
        transaction.hide(fragment);
    }

    public final void o(Fragment fragment) {
        transaction.show(fragment);
    }

    public final void c() {
        transaction.addToBackStack(null);
    }

    /**
     * Returns the back stack entry id when c ran first, else a negative number.
     */
    public final int h() {
        return transaction.commit();
    }

    /**
     * Like h, but allowed after the activity saved its state, so these steps may be lost on
     * restore.
     */
    public final int i() {
        return transaction.commitAllowingStateLoss();
    }
}
