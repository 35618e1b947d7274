/*
 * Click handler for ImageSourceView; its mode chooses the action. Mode 0 records the view's brush
 * type as the shared source type. With storage permission it shows a fresh image chooser wired to
 * the view's clickAction; without it, it goes through the first-run request or the permission
 * dialog, all with request code 5021. Any other mode copies the shape or grain bitmap from the
 * shared attribute info to the view's listener and preview.
 */
package app.brush.settings2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;
import com.talriren.pen.ui.common.dialog.StoragePermissionDialog;
import com.talriren.pen.winset.WinsetDialogFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import vellalor.fragment.app.FragmentTransactionWrapper;

import app.brush.manager.BrushSettingsManager;
import app.brush.settings.ShapeSliderListener;
import app.brush.state.BrushSettingsState;
import app.util.Utils2;

/**
 *button click listener
 */
public final class ImageSourceClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageSourceView owner;

    public ImageSourceClickListener(ImageSourceView owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ImageSourceView owner = this.owner;
        switch (mode) {
            case 0: {
                // The getClass() result is dropped; the call only fails fast if helper is null.
                owner.helper.getClass();
                BrushSettingsState.getInstance().sourceType = owner.brushType;
                boolean granted = Utils2.hasStoragePermission((Context) owner.contextRef.get());
                FragmentActivity activity = owner.activity;
                if (granted) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    // Looks up an existing chooser under its class-name tag.
                    owner.chooserFragment = (ImageChooserDialogFragment) fragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment");
                    ImageChooserDialogFragment existing = owner.chooserFragment;
                    // A chooser still added under this tag goes through FragmentTransactionWrapper first. A new instance
                    // is always created after that, carrying owner.clickAction.
                    if (existing != null && existing.isAdded()) {
                        FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(fragmentManager);
                        transaction.e(owner.chooserFragment);
                        transaction.i();
                    }

                    owner.chooserFragment = ImageChooserDialogFragment.newInstance(ImageChooserDialogFragment.DIALOG_MODE.IMPORT_PICTURE, false, owner.clickAction);
                    WinsetDialogFragment.showFragment(activity, owner.chooserFragment);
                } else if (Utils2.isStoragePermissionFirstRun()) {
                    // The first-run branch asks for permission directly. Otherwise the dialog
                    // shows only when checkOrRequestStoragePermission returns true.
                    Utils2.requestStoragePermissionFirstRun(activity, 5021);
                } else if (Utils2.checkOrRequestStoragePermission(activity, 5021)) {
                    WinsetDialogFragment.showFragment(activity, StoragePermissionDialog.newInstance(5021));
                }

                return;
            }
            default: {
                owner.helper.getClass();
                SpenSettingBrushAttributeInfo info = BrushSettingsState.getInstance().attributeInfo;
                if (info != null) {
                    // The blank bitmap sized like the shape bitmap is kept for types other than
                    // 6109 and 6110; 6109 takes the shape bitmap and 6110 the grain bitmap.
                    Bitmap bitmap = Bitmap.createBitmap(info.shapeAttribute.bitmap.getWidth(), info.shapeAttribute.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    int brushType = owner.brushType;
                    if (brushType == 6109) {
                        bitmap = info.shapeAttribute.bitmap;
                    } else if (brushType == 6110) {
                        bitmap = info.grainAttribute.bitmap;
                    }

                    ((ShapeSliderListener) owner.listener).applyBitmap(bitmap);
                    // The listener must be a ShapeSliderListener, or the cast just before this
                    // throws. The preview is built from the same bitmap that was applied.
                    Bitmap preview = BrushSettingsManager.createPreview(bitmap);
                    owner.previewView.setImageBitmap(preview);
                }
                return;
            }
        }
    }
}
