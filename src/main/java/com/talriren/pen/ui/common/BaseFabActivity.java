/*
 * Base activity for screens with a floating action button whose popup menu offers four shortcuts:
 * drafts, posting images, photo drawing and drawing. Photo drawing runs as a chain of request
 * codes: a storage permission check (5003), an image chooser dialog, a camera (6101) or gallery
 * (6102) result, then a crop screen (6103/6104) whose output is stored in fields and forwarded to
 * the drawing screen. Posting images uses permission code 5006 the same way, and granting either
 * permission calls the matching open method again. cameraImagePath survives recreation through
 * saved state, and onCreate reattaches the chooser dialog's listener.
 */
package com.talriren.pen.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ListPopupWindow;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.AppRatingUtil;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;
import com.talriren.pen.ui.common.dialog.StoragePermissionDialog;
import com.talriren.pen.ui.draft.DraftListActivity;
import com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropActivity;
import com.talriren.pen.ui.drawing.activity.propainting.common.PaintToolbarHelper;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity;
import com.talriren.pen.ui.post.PostArtworkActivity;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.floatingbutton.FloatingActionButton;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;

import analytics.AnalyticsTracker;
import popup.PopupMenuAdapter;
import popup.PopupMenuItem;
import app.prefs.PreferenceStores;
import app.util.Utils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import vellalor.appcompat.view.menu.PopupMenuDismissListener;
import androidx.fragment.app.FragmentManager;

import raltatia.jvm.internal.m_2;
import raltatia.reflect.AppUtils;

public abstract class BaseFabActivity extends BaseActivity {

    public static final int NONE = 0;
    /**
     * Set when the camera is launched and read when result 6101 arrives; it is saved and restored
     * under KEY_CAMERA_IMAGE_PATH so it survives the activity being recreated while the camera app
     * is in front.
     */
    public String cameraImagePath;
    /**
     * Filled from the crop result (6103/6104) and forwarded by createPhotoDrawingIntent; the
     * defaults 100 and false match the defaults used when reading that result.
     */
    public String croppedOutputPath;
    public int photoOpacity = 100;
    public boolean sketchModeOn;
    /**
     * Created lazily by showFabPopupMenu and read directly by attachFab, so showFabPopupMenu must
     * run before attachFab.
     */
    public vellalor.fragment.app.g_2 popupMenu;
    public boolean fromOfflineDraftList;

    /**
     * Handed to every chooser dialog this activity shows; being one final instance, onCreate can
     * hand the same listener to a dialog restored after recreation.
     */
    public final com.facebook.login.DialogClickListener dialogResultListener = new com.facebook.login.DialogClickListener(this, 2);

    /**
     * Hook for subclasses; a null return means openDrawing adds no extras to the tips intent.
     */
    public Bundle getDrawingExtras() {
        return null;
    }

    public Intent createDraftListIntent() {
        return new Intent(this, DraftListActivity.class);
    }

    /**
     * Goes to the tips screen while first-run tips are due, otherwise straight to drawing; the
     * extras carry the crop results held in the fields.
     */
    public Intent createPhotoDrawingIntent() {
        Intent intent = new Intent(this, ViewUtils.shouldShowFirstRunTips() ? DrawingTipsActivity.class : SpenProDrawingActivity.class);
        intent.putExtra("start_photo_drawing", true);
        intent.putExtra("cropped_output_path", croppedOutputPath);
        intent.putExtra("extra_photo_opacity", photoOpacity);
        intent.putExtra("extra_sketch_mode_on", sketchModeOn);
        return intent;
    }

    public Intent createPostArtworkIntent() {
        Intent intent = new Intent(this, PostArtworkActivity.class);
        // SINGLE_TOP reuses a PostArtworkActivity already on top of the stack instead of stacking
        // a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public final void openDrafts() {
        launchActivity(createDraftListIntent(), false);
        AnalyticsTracker.sendEvent("Main", "CLICK_SHORTCUT_DRAFTS", null);
    }

    /**
     * With storage permission, a logged-in user goes to the post screen and anyone else gets
     * dismiss(). Without it, the first run requests permission with code 5006; otherwise, when
     * checkOrRequestStoragePermission returns true, an explanation dialog is shown. The analytics
     * event is sent on every branch.
     */
    public final void openPostImages() {
        if (Utils2.hasStoragePermission(this)) {
            if (this.loginManager.hasAccount()) {
                this.startActivity(this.createPostArtworkIntent());
            } else dismiss();
        } else  if (Utils2.isStoragePermissionFirstRun()) {
            Utils2.requestStoragePermissionFirstRun(this, 5006);
        } else if (Utils2.checkOrRequestStoragePermission(this, 5006)) {
            WinsetDialogFragment.showFragment(this, StoragePermissionDialog.newInstance(5006));
        }
        AnalyticsTracker.sendEvent("Main", "CLICK_SHORTCUT_POST_IMAGES", null);
    }

    public final void showFabPopupMenu() {
        // Items get ids 0 to 3 in menu order; the adapter is rebuilt on each call, while the popup
        // itself is created once and reused.
        final ArrayList<PopupMenuItem> popupMenuItems = new ArrayList<>();
        popupMenuItems.add(new PopupMenuItem(0, this.getResources().getString(R.string.winset_fab_drafts), R.drawable.ic_popup_draft));
        popupMenuItems.add(new PopupMenuItem(1, this.getResources().getString(R.string.post_images),    R.drawable.ic_popup_from_gallery));
        popupMenuItems.add(new PopupMenuItem(2, this.getResources().getString(R.string.winset_fab_photo_drawing), R.drawable.ic_popup_photo_drawing));
        popupMenuItems.add(new PopupMenuItem(3, this.getResources().getString(R.string.drawing),          R.drawable.ic_popup_drawing));

        if (popupMenu == null) popupMenu = new vellalor.fragment.app.g_2(this);
        vellalor.fragment.app.g_2 menu = popupMenu;
        PopupMenuAdapter adapter = new PopupMenuAdapter((Context) ((WeakReference) menu.c).get(), popupMenuItems);
        menu.b = adapter;
        ((ListPopupWindow) menu.a).setAdapter(adapter);
        popupMenu.d();

        ((ListPopupWindow) popupMenu.a).setModal(true);
        ((ListPopupWindow) popupMenu.a).setDropDownGravity(Gravity.END);
        ((ListPopupWindow) popupMenu.a).setAnimationStyle(R.style.Winset_PopupMenu);
        popupMenu.d = new SocialActionDispatcher(this, 6);
    }

    public final void attachFab(FloatingActionButton fab) {
        // Reads popupMenu without a null check, so showFabPopupMenu must have run first.
        fab.setOnClickListener(new ArtworkClickListener(this, 6));
        vellalor.fragment.app.g_2 menu = popupMenu;
        menu.e = fab;
        ((ListPopupWindow) menu.a).setOnDismissListener(new PopupMenuDismissListener(menu, 1));
    }

    public final void openDrawing() {
        // On a first run the tips screen opens with a flag asking it to show the canvas select
        // dialog; otherwise that dialog is shown here through the helper.
        if (ViewUtils.shouldShowFirstRunTips()) {
            Intent intent = new Intent(this, DrawingTipsActivity.class);
            intent.putExtra("need_show_canvas_select_dialog", true);
            intent.putExtra("isFromOfflineDraftList", fromOfflineDraftList);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            final Bundle extras = getDrawingExtras();
            // Extras from the hook are merged only when non-null.
            if (extras != null) intent.putExtras(extras);
            m_2.L1(this, 1, intent, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            // The helper is kept in PaintToolbarHelper.instances keyed by this activity; onDestroy
            // removes that entry.
            final PaintToolbarHelper helper = PaintToolbarHelper.getInstance(this, null);
            helper.fromOfflineDraftList = fromOfflineDraftList;
            helper.showCanvasSelectDialog(getDrawingExtras(), false);
        }
        AnalyticsTracker.sendEvent("Main", "CLICK_SHORTCUT_DRAWING", null);
    }

    public final void openPhotoDrawing() {
        if (Utils2.hasStoragePermission(this)) {
            // The tag check stops repeated taps from stacking a second chooser dialog; onCreate
            // looks up the same "chooser_dialog" tag.
            if (getSupportFragmentManager().findFragmentByTag("chooser_dialog") == null) {
                androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
                vellalor.fragment.app.FragmentTransactionWrapper ft = android.support.v4.media.a_2.c(fm, fm);
                ft.d(0, ImageChooserDialogFragment.newInstance(ImageChooserDialogFragment.DIALOG_MODE.PHOTO_DRAWING, false, dialogResultListener), "chooser_dialog", 1);
                ft.i();
            }
        } else if (Utils2.isStoragePermissionFirstRun()) {
            Utils2.requestStoragePermissionFirstRun(this, 5003);
        } else if (Utils2.checkOrRequestStoragePermission(this, 5003)) {
            WinsetDialogFragment.showFragment(this, StoragePermissionDialog.newInstance(5003));
        }
        AnalyticsTracker.sendEvent("Main", "CLICK_SHORTCUT_PHOTO_DRAWING", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // storage permission asked for photo drawing
            case 5003 -> {
                // Photo drawing is resumed only if permission is now granted, so returning without
                // it does nothing.
                if (Utils2.hasStoragePermission(BaseFabActivity.this)) openPhotoDrawing();
            }
            // storage permission asked for posting images
            case 5006 -> this.openPostImages();
            // picked image: 6101 from camera, 6102 from gallery
            case 6101, 6102 -> {
                if (resultCode == RESULT_OK) {
                    // A camera result reads the path stored when the camera was launched, because
                    // the photo's path is not taken from the returned intent; a gallery result
                    // resolves the returned URI instead.
                    String imagePath = null;
                    if (requestCode == 6101) {
                        imagePath = cameraImagePath;
                    } else if (intent != null) {
                        imagePath = m_2.S(BaseFabActivity.this, intent.getData());
                    }
                    Intent cropIntent = null;
                    // The decoded, rotation-corrected bitmap is written to the first cache path
                    // for the crop screen, which writes its output to the second.
                    String gallery  = Utils2.buildCachePath("/before_crop_image.jpg");
                    String canvas = Utils2.buildCachePath("/after_crop_image.png");
                    // If the image path or either cache path is null, no crop screen is launched
                    // and the pick is dropped.
                    if (imagePath != null && gallery != null && canvas != null) {
                        final Bitmap bitmap = Utils2.decodeRotatedBitmap(BaseFabActivity.this, imagePath);
                        if (Utils2.saveBitmap(Bitmap.CompressFormat.PNG, bitmap, gallery)) {
                            cropIntent = new Intent(getApplicationContext(), PhotoDrawingImageCropActivity.class);
                            int width  = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // The image size becomes a free crop ratio, for example 4000 by 3000
                            // gives 4000.0 and 3000.0, with fixed_aspect_ratio false; a zero
                            // dimension cancels the crop launch.
                            if (width != 0 && height != 0) {
                                cropIntent.putExtra("CROP_RATIO_WIDTH", (double) width);
                                cropIntent.putExtra("CROP_RATIO_HEIGHT", (double) height);
                                cropIntent.putExtra("image_path", gallery);
                                cropIntent.putExtra("cropped_output_path", canvas);
                                cropIntent.putExtra("fixed_aspect_ratio", false);
                            } else cropIntent = null;
                        }
                    }
                    // crop result comes back as 6103 (camera) or 6104 (gallery)
                    if (cropIntent != null) launchActivityForResult(cropIntent, requestCode == 6101 ? 6103 : 6104, false);
                }
            }
            case 6103, 6104 -> {
                 if (resultCode == RESULT_OK) {
                     if (intent != null) {
                         // Without a returned intent the previous field values are kept and the
                         // drawing screen still opens.
                         croppedOutputPath = intent.getStringExtra("cropped_output_path");
                         photoOpacity      = intent.getIntExtra("extra_photo_opacity", 100);
                         sketchModeOn      = intent.getBooleanExtra("extra_sketch_mode_on", false);
                     }
                     m_2.L1(BaseFabActivity.this, 1, createPhotoDrawingIntent(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 } else if (resultCode == RESULT_CANCELED) {
                     // crop cancelled: pick the image again from the same source
                     if (requestCode == 6103) cameraImagePath = ImageChooserDialogFragment.launchCamera(6101, BaseFabActivity.this);
                     else ImageChooserDialogFragment.launchGalleryPicker(6102, BaseFabActivity.this);
                 }
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Pairs with onSaveInstanceState, which stores the same key.
        cameraImagePath = savedInstanceState.getString("KEY_CAMERA_IMAGE_PATH");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial or an empty result array does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 5003 -> this.openPhotoDrawing();
                case 5006 -> this.openPostImages();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("KEY_CAMERA_IMAGE_PATH", cameraImagePath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on recreation can the fragment manager hold a restored chooser dialog, which then
        // gets the current listener so its result reaches this activity.
        if (savedInstanceState != null) {
            final ImageChooserDialogFragment dialog = (ImageChooserDialogFragment)getSupportFragmentManager().findFragmentByTag("chooser_dialog");
            if (dialog != null) dialog.listener = dialogResultListener;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a blocked account the flag stays set and is checked again on the next resume.
        if (PreferenceStores.preferences.getBoolean("key_app_rating_need_to_show", false) && !this.loginManager.isBlocked()) {
            // The flag is cleared before the rating check, so each set flag leads to at most one
            // check, even when AppUtils.shouldRequestAppRating returns false.
            PreferenceStores.preferences.putBoolean("key_app_rating_need_to_show", false);
            if (AppUtils.shouldRequestAppRating(AppRatingUtil.ActionType.POST_ARTWORK)) AppUtils.showAppRatingDialog(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only when finishing, not on configuration change. The map is static and shared, so
        // it is locked while this activity's helper is removed and cut loose from the activity and
        // its dialog.
        if (isFinishing()) {
            final WeakHashMap instances = PaintToolbarHelper.instances;
            synchronized (instances) {
                PaintToolbarHelper helper = (PaintToolbarHelper)instances.remove(this);
                if (helper != null) {
                    helper.activityRef = null;
                    helper.canvasSelectDialog = null;
                }
            }
        }
    }
}
