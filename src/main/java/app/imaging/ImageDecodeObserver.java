package app.imaging;

import android.content.Context;
import android.graphics.Bitmap;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.network.TaggedHolder;
import app.prefs.PenLog;
import image.ImageImportCallback;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives an image decoded in the background: its subscription joins the holder's disposables (a
 * cancelled progress dialog disposes them), the bitmap goes to the callback, and a failure is
 * logged, shown and reported to the callback.
 */
public final class ImageDecodeObserver implements Observer<Bitmap> {
    public final TaggedHolder disposables;
    public final String imagePath;
    public final Context context;
    public final ImageImportCallback callback;

    public ImageDecodeObserver(TaggedHolder disposables, String imagePath, Context context, ImageImportCallback callback) {
        this.disposables = disposables;
        this.imagePath = imagePath;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        ((io.reactivex.disposables.DisposableGroup) disposables.target).b(disposable);
    }

    @Override
    public final void onNext(Bitmap bitmap) {
        callback.onBitmapReady(bitmap);
    }

    @Override
    public final void onError(Throwable error) {
        PenLog.logError("ImageDecodeObserver", PLog.LogCategory.IO, "fail to decode " + imagePath + " : " + error.getMessage());
        DrawingViewUtils.showToastFromResource(context, R.string.import_image_error_msg, 0);
        callback.onImportFailed();
    }

    @Override
    public final void onComplete() {
    }
}
