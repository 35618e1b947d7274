/*
 * Connects a PostFragment to a remote community posting service. On connect it stores the
 * ICommunityPostInterface proxy in the fragment and shows blockLayout only when canPost() returns
 * true. On disconnect it clears the proxy.
 */
package com.talriren.pen.ui.post;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.privivik.android.voc.ICommunityPostInterface;

public final class PostServiceConnection implements ServiceConnection {
    public final PostFragment fragment;

    public PostServiceConnection(PostFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.fragment.communityPostInterface = ICommunityPostInterface.Stub.asInterface(service);
        try {
            if (this.fragment.communityPostInterface != null) {
                // 0 is View.VISIBLE and 8 is View.GONE; if canPost throws RemoteException, the
                // layout keeps its current visibility.
                this.fragment.binding.blockLayout.setVisibility(this.fragment.communityPostInterface.canPost() ? 0 : 8);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.fragment.communityPostInterface = null;
    }
}
