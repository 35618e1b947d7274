/*
 * A Glide target whose handling of a loaded resource depends on the integer kind fixed at
 * construction. onResourceReady casts the resource and sends kinds 0 and 1 to showBitmap and every
 * other kind to handleFile. Each of those switches on kind again and casts the untyped first and
 * second fields to what that kind needs. Kind 0 posts a notification built around the bitmap, any
 * other bitmap kind tints the bitmap and shows it in a LoadingImageLayout, and file kinds start a
 * background task on the file.
 */
package app.callback;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.artwork.ArtworkDetailInfo;
import com.talriren.pen.ui.drawing.activity.basicpainting.ColoringPageFileSaver;
import com.talriren.pen.ui.drawing.activity.basicpainting.PageFileLoadTask;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenColoringActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity;
import com.talriren.pen.ui.widget.LoadingImageLayout;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import compat.ColorUtils;
import app.prefs.PenLog;
import androidx.core.app.NotificationBuilder;
import app.util.Utils2;

import java.io.File;

public final class ImageTarget extends SimpleTarget {
    /**
     * Untyped payloads whose meaning depends on kind: the notification builder, the layout, an
     * activity or a String.
     */
    public final Object first;
    public final int kind;
    public final Object second;

    public ImageTarget(int kind, Object first, Object second) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The argument order differs from the other constructor: the first argument is stored in
     * second, the second in first, and kind comes last.
     */
    public ImageTarget(Object first, Object second, int kind) {
        super();
        this.kind = kind;
        this.second = first;
        this.first = second;
    }

    public final void showBitmap(Bitmap resource, Transition transition) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Here first must be a NotificationBuilder and second a Context.
            case 0:
                Utils2.checkNotNullParameter(resource, "resource");
                NotificationBuilder builder = (NotificationBuilder) first;

                // The bitmap is stored in the builder's h field before a() is called, so it is
                // already set when a() runs.
                builder.h = resource;
                Notification notification = builder.a();
                Utils2.requireNotNullMessage(notification, "build(...)");
                // If a() yields a Notification with no small icon, the builder's D.icon is set to
                // the app's small icon resource, a() runs again, and an error is logged.
                if(notification.getSmallIcon() == null) {
                    builder.D.icon = com.privivik.pen.R.drawable.ic_notification_small_icon;
                    notification = builder.a();
                    Utils2.requireNotNullMessage(notification, "build(...)");
                    PenLog.logError(PushNotificationManager.TAG, PLog.LogCategory.UI, "The small icon is reset");
                }

                // It is posted with tag "fcm" and id 1, so each notification from this path
                // replaces the previous one with that tag and id.
                Utils2.getNotificationManager((Context)second).notify("fcm", 1, notification);
                return;
            default:
                // Every kind other than 0 lands here, with second as ArtworkDetailInfo and first
                // as LoadingImageLayout.
                ArtworkDetailInfo data = (ArtworkDetailInfo) second;

                // When the fragment has no context, nothing is drawn or shown.
                if(data.fragment.getContext() != null) {
                    Paint paint = new Paint();
                    LoadingImageLayout v = (LoadingImageLayout) first;
                    Object lock = vellalor.core.app.ThemeHelper.a;

                    // SRC_IN keeps the bitmap's alpha and replaces its color with font_color,
                    // which tints the image in one color.
                    paint.setColorFilter(new PorterDuffColorFilter(ColorUtils.getColor(v.getContext(), com.privivik.pen.R.color.font_color),
                            PorterDuff.Mode.SRC_IN));
                    // Drawing the bitmap onto a Canvas that wraps the same bitmap applies the
                    // filter in place; Canvas(Bitmap) throws for an immutable bitmap.
                    new Canvas(resource).drawBitmap(resource, 0, 0, paint);
                    ((LoadingImageLayout) first).getImageView().setImageBitmap(resource);
                }
        }
    }

    public final void handleFile(File resource) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 2:
                Utils2.checkNotNullParameter(resource, "resource");
                // For kind 2, first is the coloring activity and second the String passed to the
                // saver.
                new ColoringPageFileSaver((SpenColoringActivity) first, resource, (String) second).execute(new Void[0]);
                return;
            case 3:
                // For kind 3 the roles are reversed: second is the activity, first the String, and
                // the trailing argument is 0.
                new PageFileLoadTask((SpenLiveDrawingActivity) second, resource, (String) first, 0).execute(new Void[0]);
                return;
            default:
                // Every other file kind passes second uncast, with a trailing argument of 1.
                new PageFileLoadTask(second, resource, (String) first, 1).execute(new Void[0]);
                return;
        }
    }

    /**
     * Every kind, 4 included, defers to the superclass.
     */
    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        switch(this.kind) {
            case 4:
                super.onLoadFailed(errorDrawable);
                break;
            default:
                super.onLoadFailed(errorDrawable);
                break;
        }
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // Kinds 0 and 1 expect a Bitmap and all others a File; a resource of the other type throws
        // ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                this.showBitmap((Bitmap)resource, transition);
                break;
            case 1:
                this.showBitmap((Bitmap)resource, transition);
                break;
            case 2:
                this.handleFile((File)resource);
                break;
            case 3:
                this.handleFile((File)resource);
                break;
            default:
                this.handleFile((File)resource);
        }
    }
}
