/*
 * Holds the fragment and action code that a dialog reports back to as its DialogActionTarget.
 */
package app.account2;

import callbacks.DialogActionTarget;

import androidx.fragment.app.Fragment;

public final class ItemActionListener implements DialogActionTarget {

    public final int action;
    public final Fragment fragment;

    public ItemActionListener(Fragment parent, int type) {
        this.action = type;
        this.fragment = parent;
    }
}
