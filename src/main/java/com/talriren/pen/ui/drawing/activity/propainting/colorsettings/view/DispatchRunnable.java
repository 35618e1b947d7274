/*
 * Runs one of twenty small actions, chosen by an integer type, on the single target object it was
 * built with. run casts the target to the class its case expects, such as a list fragment, layer
 * presenter, save activity, mask fill session or pager. A type paired with an object of another
 * class therefore fails with a ClassCastException. Most cases call one or two methods on the
 * target; case 7 saves an image and reports back through runOnUiThread, case 10 runs a timed flood
 * fill, and case 15 deletes a user's drafts.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import com.talriren.pen.common.tools.PenUpApp;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.account2.RemoveAccountConfirmFragment;
import app.canvas.ProPaintingController;
import app.canvassize.CanvasSizeAdapter;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.glide.GlideApp;
import com.talriren.pen.ui.coloring.DetailPagerAdapter;
import com.talriren.pen.ui.drawing.activity.basicpainting.MaskFindListener;
import com.talriren.pen.ui.drawing.activity.propainting.common.PaintToolbarHelper;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DispatchConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.LayerPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingReference;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.EventDispatcher;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate;
import com.talriren.pen.ui.drawing.activity.saveasimage.SaveAsImageActivity;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity;
import com.talriren.pen.ui.main.DrawerTabAdapter;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.main.MainBaseActivity;
import com.talriren.pen.ui.setup.ProfileSetupFragment;
import com.talriren.pen.ui.widget.AutoScrollViewPager;
import com.bumptech.glide.Glide;
import image.ImageUtils;
import app.drawing.layers.ArtworkListFragment;
import app.drawing.layers.LayerListAdapter;
import app.prefs.PenLog;
import app.prefs.StoragePaths;
import app.drawing.export.MaskFillSession;
import app.util.Utils2;

import java.io.File;

import androidx.recyclerview.widget.RecyclerView;

public final class DispatchRunnable implements Runnable {

    /**
     * Values 0 to 18 pick their case; any other value falls to default, which treats the target as
     * an ImageView.
     */
    public final int type;

    public final Object target;

    public DispatchRunnable(Object obj, int i6) {
        this.type = i6;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Success flag used only by case 7; it starts true and is cleared when saving fails.
        boolean z = true;
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ArtworkListFragment artworkListFragment = (ArtworkListFragment) obj;
                Utils2.checkNotNullParameter(artworkListFragment, "this$0");
                RecyclerView recyclerView = artworkListFragment.recyclerView;
                // A fragment without a list view skips the redraw.
                if (recyclerView != null) {
                    recyclerView.invalidateItemDecorations();
                }
                return;
            case 1:
                LayerPresenter layerPresenter = (LayerPresenter) obj;
                Utils2.checkNotNullParameter(layerPresenter, "this$0");
                layerPresenter.updateLayerList();
                layerPresenter.updateLayerButtons();
                return;
            case 2:
                DrawingReference drawingReference = (DrawingReference) obj;
                Utils2.checkNotNullParameter(drawingReference, "this$0");
                drawingReference.hideButtons();
                return;
            case 3:
                ((EventDispatcher) obj).listeners.forEach(new DispatchConsumer(8));
                return;
            case 4:
                LayerListAdapter layerListAdapter = (LayerListAdapter) obj;
                Utils2.checkNotNullParameter(layerListAdapter, "$it");
                layerListAdapter.notifyDataSetChanged();
                return;
            case 5:
                ((PaintToolbarHelper) obj).showTipIfNeeded();
                return;
            case 6:
                ToolbarDelegate toolbarDelegate = (ToolbarDelegate) obj;
                Utils2.checkNotNullParameter(toolbarDelegate, "this$0");
                toolbarDelegate.updateButtonMargins();
                return;
            case 7:
                SaveAsImageActivity saveAsImageActivity = (SaveAsImageActivity) obj;
                int[] iArr = SaveAsImageActivity.ratioUnselectedBackgrounds;
                saveAsImageActivity.getClass();
                try {
                    // API level 28 saves through saveImageToStorage; other levels crop and write
                    // the image here.
                    if (Build.VERSION.SDK_INT == 28) {
                        z = saveAsImageActivity.saveImageToStorage();
                    } else {
                        String str = "PENUP_" + DrawingViewUtils.getTimestampFileName() + (saveAsImageActivity.isPngFormat ? ".png" : ".jpg");
                        Bitmap croppedImage = saveAsImageActivity.cropImageView.getCroppedImage();
                        // A null crop or a null result from saveBitmapToGallery counts as failure;
                        // JPEG output first goes through withWhiteBackground, while PNG is saved
                        // as cropped.
                        if (croppedImage == null || ImageUtils.saveBitmapToGallery(saveAsImageActivity, !saveAsImageActivity.isPngFormat ? SaveAsImageActivity.withWhiteBackground(croppedImage) : croppedImage, str, saveAsImageActivity.isPngFormat ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG) == null) {
                            z = false;
                        }
                    }
                    // The working file is deleted on success and on error alike, and the result
                    // flag reaches the activity through runOnUiThread.
                    Utils2.deleteFile(saveAsImageActivity.workingImagePath);
                    saveAsImageActivity.runOnUiThread(new com.google.android.exoplayer2.audio.MainThreadRunnable(5, saveAsImageActivity, z));
                    return;
                } catch (Exception e10) {
                    e10.printStackTrace();
                    Utils2.deleteFile(saveAsImageActivity.workingImagePath);
                    // Any exception reports failure the same way.
                    saveAsImageActivity.runOnUiThread(new com.google.android.exoplayer2.audio.MainThreadRunnable(5, saveAsImageActivity, false));
                    return;
                }
            case 8:
                CanvasSizeAdapter canvasSizeAdapter = (CanvasSizeAdapter) obj;
                View view = canvasSizeAdapter.focusedEditText;
                // Refocuses the remembered field and toggles the keyboard only when the activity
                // is attached and the input method manager is active; otherwise nothing happens.
                if (view != null) {
                    view.requestFocus();
                    Context activity = canvasSizeAdapter.fragment.getActivity();
                    if (activity != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                        if (inputMethodManager.isActive()) {
                            inputMethodManager.toggleSoftInput(1, 0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 9:
                ((ProPaintingController) obj).closeDocument();
                return;
            case 10:
                MaskFillSession maskFillSession = (MaskFillSession) obj;
                Utils2.checkNotNullParameter(maskFillSession, "this$0");
                try {
                    // Without a listener no work is done, since nothing would receive the result.
                    if (maskFillSession.options != null) {
                        // The elapsed time covers both the bitmap load and the flood fill.
                        long currentTimeMillis = System.currentTimeMillis();
                        maskFillSession.LoadBitmap();
                        maskFillSession.FloodFillAll();
                        // A stopped fill reports 0, as does any exception below, so listeners
                        // receive 0 for stopped, failed and sub-millisecond runs alike.
                        if (maskFillSession.stopped) {
                            MaskFindListener maskFindListener = maskFillSession.options;
                            if (maskFindListener != null) {
                                maskFindListener.onMaskFound(0L);
                                return;
                            }
                            return;
                        }
                        MaskFindListener maskFindListener2 = maskFillSession.options;
                        if (maskFindListener2 != null) {
                            maskFindListener2.onMaskFound(System.currentTimeMillis() - currentTimeMillis);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e11) {
                    e11.printStackTrace();
                    MaskFindListener maskFindListener3 = maskFillSession.options;
                    if (maskFindListener3 != null) {
                        maskFindListener3.onMaskFound(0L);
                        return;
                    }
                    return;
                }
            case 11:
                DetailPagerAdapter detailPagerAdapter = (DetailPagerAdapter) obj;
                // The adapter's activity must be a LiveDrawingPageDetailActivity; its pager's
                // current page is reported as selected again.
                detailPagerAdapter.onPageSelected(((LiveDrawingPageDetailActivity) detailPagerAdapter.activity).binding.viewPager.getCurrentItem());
                return;
            case 12:
                ((DrawerTabAdapter) obj).notifyItemRangeChanged(0, ((DrawerTabAdapter) obj).items.size());
                return;
            case 13:
                ((MainActivity) obj).selectTab(((MainActivity) obj).startTab);
                return;
            case 14:
                // The activity serves only as a Context, and Glide's memory cache is cleared
                // through its application context.
                Context context = (MainBaseActivity) obj;
                GlideApp.get(context.getApplicationContext()).clearMemory();
                return;
            case 15:
                RemoveAccountConfirmFragment removeAccountConfirmFragment = (RemoveAccountConfirmFragment) obj;
                removeAccountConfirmFragment.getClass();
                String userId = removeAccountConfirmFragment.userId;
                // A null or empty user id skips all deletion.
                if (!TextUtils.isEmpty(userId) && userId != null) {
                    Uri uri = PenupDraftsProvider.CONTENT_URI;
                    // Draft rows whose artist_id equals the user id are deleted from the drafts
                    // provider before the folder below.
                    PenUpApp.instance.getApplicationContext().getContentResolver().delete(uri, "artist_id = ?", new String[]{userId});
                    PLog.LogCategory category = PLog.LogCategory.COMMON;
                    String message = "[Draft] deleteDraftFiles of userId ".concat(userId);
                    PenLog.logInfo("com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils", category, message);
                    File file = new File(StoragePaths.internalFilesDir);
                    if (file.exists()) {
                        // removes the user's draft folder with its contents
                        raltatia.jvm.internal.m_2.E(new File(file.getAbsoluteFile(), userId));
                    }
                }
                return;
            case 16:
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) obj;
                // A detached fragment skips the update.
                if (profileSetupFragment.getActivity() != null) {
                    Bitmap bitmap = ImageUtils.loadThumbnail(profileSetupFragment.getActivity(), profileSetupFragment.avatarUri, profileSetupFragment.binding.cameraView.getWidth(), profileSetupFragment.binding.cameraView.getHeight(), 0);
                    // Any Glide request on the camera view is cleared before the thumbnail is set,
                    // so a late load cannot replace it.
                    Glide.with(profileSetupFragment.getActivity()).clear(profileSetupFragment.binding.cameraView);
                    profileSetupFragment.binding.cameraView.setAdjustAvatarDrawable(bitmap);
                    profileSetupFragment.hasAvatar = true;
                }
                return;
            case 17:
                AutoScrollViewPager autoScrollViewPager = (AutoScrollViewPager) obj;
                // A new scroll starts only when scrollState is 0, after any running one is
                // stopped.
                if (autoScrollViewPager.scrollState == 0) {
                    autoScrollViewPager.stopScroll();
                    int i6;
                    if (autoScrollViewPager.getChildCount() > 0) {
                        // The animator runs from 0 to 90% of the first child's width, for example
                        // 900 for a 1000 px child, or to the full pager width when there are no
                        // children.
                        i6 = (int) (((double) autoScrollViewPager.getChildAt(0).getWidth()) * 0.9d);
                    } else {
                        i6 = autoScrollViewPager.getWidth();
                    }
                    autoScrollViewPager.scrollAnimator.setIntValues(0, i6);
                    autoScrollViewPager.scrollAnimator.start();
                    return;
                }
                return;
            case 18:
                ((TextView) obj).invalidate();
                return;
            default:
                ((ImageView) obj).clearAnimation();
                return;
        }
    }
}
