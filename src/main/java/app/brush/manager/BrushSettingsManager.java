package app.brush.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.talriren.pen.ui.common.dialog.DeleteDraftDialog;
import com.talriren.pen.ui.draft.DraftDeleteDialog;
import com.talriren.pen.ui.draft.SaveAsSppDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushResultForwarder;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.common.ImageChooserManager;

import app.brush.db.BrushWriter;
import mainthread.MainThreadScheduler;
import schedulers.IoScheduler;

import java.util.Optional;
import java.util.concurrent.Callable;
import app.brush.state.BrushSettingsState;

/**
 * Shared helpers of the brush settings screens, the colour model and the image chooser, reached
 * through one object per caller kind.
 */
public final class BrushSettingsManager {
    public final int kind;

    public BrushSettingsManager(int kind) {
        this.kind = kind;
    }

    public BrushSettingsManager(int kind, int unused) {
        this(kind);
    }

    /**
     * Loads the brush with this id on the io threads and hands it, with its pen settings, to the
     * callback on the main thread, after the call has returned.
     */
    public static BrushWriter loadBrush(long brushId) {
        return new BrushWriter(holder -> new io.reactivex.internal.operators.observable.j_2(
                (Callable) () -> Optional.ofNullable(BrushSettingsState.getInstance().repository.dbHelper.getBrushById(brushId)), 0)
                .e(IoScheduler.INSTANCE).a(MainThreadScheduler.get())
                .c(found -> new BrushResultForwarder(4, holder).accept(((Optional) found).orElse(null))));
    }

    public static SpenSettingBrushAttributeInfo getAttributeInfo() {
        return BrushSettingsState.getInstance().attributeInfo;
    }

    public static SpenSettingBrushAttributeInfo getBrushAttributeInfo() {
        return getAttributeInfo();
    }

    public static SpenSettingBrushInfo getBrushInfo() {
        return BrushSettingsState.getInstance().brushInfo;
    }

    public static SpenSettingBrushAttributeInfo getDefaultAttributeInfo() {
        return new SpenSettingBrushAttributeInfo(BrushSettingsState.getInstance().defaultAttributeInfo);
    }

    public static SpenSettingBrushInfo getDefaultBrushInfo() {
        return new SpenSettingBrushInfo(BrushSettingsState.getInstance().defaultBrushInfo);
    }

    /** A shape or grain image drawn on white, so that a mask with transparent parts shows. */
    public static Bitmap createPreview(Bitmap bitmap) {
        Bitmap preview = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        return preview;
    }

    /** Column of the palette table that holds the id of its chip at this position (from 1). */
    public static String colorChipColumnName(int position) {
        return "color_chip_" + position;
    }

    public static String getChipColumn(int position) {
        return colorChipColumnName(position);
    }

    public final ColorModel getSettingsModel() {
        ColorModel model = ColorModel.instance;
        if (model == null) {
            synchronized (this) {
                model = ColorModel.instance;
                if (model == null) {
                    model = new ColorModel();
                    ColorModel.instance = model;
                }
            }
        }
        return model;
    }

    /** The fragment tag of the dialog this object is the companion of: kind 3, 9 or 16. */
    public final String getTag() {
        switch (kind) {
            case 3:
                return DeleteDraftDialog.TAG;
            case 16:
                return SaveAsSppDialogFragment.TAG;
            default:
                return DraftDeleteDialog.TAG;
        }
    }

    /** The image chooser of this activity, made on first use. */
    public final ImageChooserManager from(Activity activity) {
        ImageChooserManager manager = (ImageChooserManager) ImageChooserManager.instances.get(activity);
        if (manager == null) {
            manager = new ImageChooserManager(activity);
            ImageChooserManager.instances.put(activity, manager);
        }
        return manager;
    }
}
