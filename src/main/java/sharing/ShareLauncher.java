package sharing;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseSaveAndOpenActivity;

import java.io.File;

/**
 * Shares the drawing just saved: its draft image goes to the system chooser through the app's
 * file provider.
 */
public final class ShareLauncher {
    public final SpenBasicPaintingBaseSaveAndOpenActivity activity;

    public ShareLauncher(SpenBasicPaintingBaseSaveAndOpenActivity activity) {
        this.activity = activity;
    }

    /** The share, to run on the main thread; nothing happens without a saved image. */
    public Runnable build() {
        return () -> {
            String path = activity.draftImagePath;
            if (path == null || !new File(path).exists()) {
                return;
            }
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, null));
        };
    }
}
