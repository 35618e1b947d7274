// Stands in for the pen SDK's SpenContextMenu: starts the view's floating action mode for the listener.
package com.privivik.android.sdk.pen.view.contextmenu;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.privivik.android.sdk.pen.engine.core.SpenNativeRuntime;

public class SpenContextMenu {
    private final View mView;
    private final long mHandle;
    private SpenContextMenuListener mListener;
    private ActionMode mActionMode;

    public SpenContextMenu(View view) {
        mView = view;
        mHandle = SpenNativeRuntime.put(this);
    }

    public long getNativeContextMenu() {
        return mHandle;
    }

    public void setContextMenuListener(SpenContextMenuListener listener) {
        mListener = listener;
    }

    public void startActionMode() {
        if (mListener == null || mView == null) {
            return;
        }
        mActionMode = mView.startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return mListener != null && mListener.onCreateActionMode(mode, menu);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return mListener != null && mListener.onActionItemClicked(mode, item);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                mActionMode = null;
            }
        }, ActionMode.TYPE_FLOATING);
    }

    public void hideContextMenu() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    public void close() {
        hideContextMenu();
        mListener = null;
        SpenNativeRuntime.remove(mHandle);
    }
}
