/*
 * Once bound, hands a finished post to a remote community service through its AIDL interface. The
 * post carries the title, the description, tags taken from the description's hashtags, and for
 * each uploaded artwork a content URI for its file plus its mobile web URL. imagePaths and
 * artworkIds are parallel lists; if either is null or their sizes differ, nothing is sent. The
 * connection always unbinds itself at the end.
 */
package com.talriren.pen.ui.post;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.privivik.android.voc.ICommunityPostInterface;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PenUpApp;

import java.io.File;
import java.util.ArrayList;

import androidx.core.content.FileProvider;

public final class PostUploadConnection implements ServiceConnection {
    public final ArrayList artworkIds;
    public final ArrayList imagePaths;

    public final PostJob job;
    public final PostUploadThread owner;

    public PostUploadConnection(final PostUploadThread postUploadThread, final PostJob job, final ArrayList imagePaths, final ArrayList artworkIds) {
        this.owner = postUploadThread;
        this.job = job;
        this.imagePaths = imagePaths;
        this.artworkIds = artworkIds;
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        final ICommunityPostInterface asInterface = ICommunityPostInterface.Stub.asInterface(binder);
        final String title = this.job.title;
        final PostUploadThread ownerThread = this.owner;
        final ArrayList imagePaths = this.imagePaths;
        // Sizes must match because index j pairs each file path with the server id of the same
        // artwork.
        if (imagePaths != null && this.artworkIds != null && imagePaths.size() == this.artworkIds.size()) {
            final Bundle bundle = new Bundle();
            bundle.putString("description", this.job.description);
            // A null or empty title is sent as "Untitled".
            bundle.putString("title", TextUtils.isEmpty(title) ? "Untitled" : title);
            final ArrayList suggestedTags = org.slf4j.helpers.c_2.getHashtags(this.job.description);
            final StringBuilder sb = new StringBuilder();
            // Join tags with commas, skipping any that would exceed 300 characters
            for (int i = 0; i < suggestedTags.size(); ++i) {
                String str;
                if (i == 0) {
                    str = (String) suggestedTags.get(i);
                }
                else {
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append(",");
                    sb2.append((String) suggestedTags.get(i));
                    str = sb2.toString();
                }
                // The leading comma counts toward the 300 limit, and a skipped tag does not stop
                // the loop. With 295 characters already joined, ",abcdef" (7) is dropped, but a
                // later ",ab" (3) still fits at 298.
                if (sb.length() + str.length() <= 300) {
                    sb.append(str);
                }
            }
            bundle.putString("tags", sb.toString());
            final ArrayList<String> al = new ArrayList<String>();
            final ArrayList<String> al2 = new ArrayList<String>();
            for (int j = 0; j < imagePaths.size(); ++j) {
                final File file = new File((String) imagePaths.get(j));
                // The authority must match a FileProvider declared as packageName +
                // ".fileprovider", otherwise getUriForFile throws.
                final Uri b = FileProvider.getUriForFile(ownerThread.service, ownerThread.service.getPackageName() + ".fileprovider", file);
                // 3 combines FLAG_GRANT_READ_URI_PERMISSION (1) and
                // FLAG_GRANT_WRITE_URI_PERMISSION (2) for the receiving package.
                PenUpApp.instance.getApplicationContext().grantUriPermission("com.privivik.android.voc", b, 3);
                al.add(b.toString());
                al2.add(Url.getMobileWebArtworkUrl((String) this.artworkIds.get(j)));
            }
            bundle.putStringArrayList("imageUri", al);
            bundle.putStringArrayList("webUrl", al2);
            try {
                // A RemoteException is only printed, and the unbind below still runs.
                asInterface.uploadPost(bundle, null);
            }
            catch (RemoteException ex) {
                ex.printStackTrace();
            }
        }
        // Unbinds after every connection, whether or not the post was sent, so a connection serves
        // a single upload.
        PenUpApp.instance.getApplicationContext().unbindService((ServiceConnection)this);
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
    }
}
