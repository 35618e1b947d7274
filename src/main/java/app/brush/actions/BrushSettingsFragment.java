/*
 * Shows a brush settings view inside a card under a toolbar and wires it to dialogs, texture image
 * import and the shared BrushSettingsState. onViewCreated resolves keepInstanceId, builds the view
 * with a new BrushSettingsManager and reattaches the dialog listener fields.
 * rebuildOnFontScaleChange replaces the view using the same id. launchTextureCrop picks the shape
 * or grain source by request code and starts the crop activity. onImagePicked then decodes the
 * cropped result for the matching source.
 */
package app.brush.actions;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brushsettings.view.childfragments.BrushSettingsTextureImageCropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.brush.dialogs.DuplicateBrushDialog;
import app.brush.dialogs.RenameBrushDialog;
import app.brush.dialogs.ResetBrushDialog;
import app.brush.manager.BrushSettingsManager;
import app.brush.state.BrushSettingsState;
import app.databinding.CardToolbarBindingBase;
import app.dialogs.ConfirmDialogFragment;
import app.imaging.ImageDecodeObserver;
import app.network.TaggedHolder;
import app.prefs.PenLog;
import app.prefs.StoragePaths;
import app.brush.settings.BrushSettingsBaseFragment;
import app.brush.settings2.DisposeOnCancelListener;
import app.brush.settings2.ImageSourceView;
import app.sync.TypedHolder;
import app.tasks.BrushLoadTask;
import app.util.Utils2;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Hosts the brush settings view under a toolbar. keepInstanceId, the id of the brush shown, is carried across
 * recreation so the rebuilt view gets the same value.
 */
public class BrushSettingsFragment extends Fragment {

    public static final int REQUEST_CODE = 0;
    public boolean isPendingRefresh = false;
    public CardToolbarBindingBase binding;
    public Toolbar toolbar;
    public BrushSettingsView brushSettingsView;

    public long keepInstanceId;

    public BrushSettingsManager brushSettingsManager;
    /**
     * The listeners are built once per fragment instance, so onViewCreated can attach these same
     * objects to dialogs the fragment manager restored. The three BrushActionCallback instances
     * differ only in their integer argument.
     */
    public final BrushActionCallback resetDialogListener = new BrushActionCallback(this, 0);
    public final BrushActionCallback textDialogListener = new BrushActionCallback(this, 1);
    public final BrushActionCallback sizeDialogListener = new BrushActionCallback(this, 2);
    public final BrushRenameCallback deleteDialogListener = new BrushRenameCallback(this);

    public final BrushMenuListener menuProvider = new BrushMenuListener(this);

    public BrushSettingsFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = (CardToolbarBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_brush_settings, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The view exists only after onViewCreated, so a fragment destroyed before that point has
        // nothing to release.
        if (brushSettingsView != null) {
            brushSettingsView.release();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onViewCreated, where the value becomes the id given
        // to the new view.
        outState.putLong("keepInstance", keepInstanceId);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh manager is made on each view creation. Views rebuilt by rebuildOnFontScaleChange
        // share this same manager.
        brushSettingsManager = new BrushSettingsManager(18);
        if (savedInstanceState != null) {
            keepInstanceId = savedInstanceState.getLong("keepInstance");
        }

        final BrushSettingsManager manager = brushSettingsManager;
        manager.getClass();
        // A non-null newBrushId in the shared state overrides the saved value. Example: saved 5
        // with newBrushId 9 gives 9; saved 5 with newBrushId null keeps 5; with neither, a new
        // fragment keeps the default of 0.
        if (BrushSettingsState.getInstance().newBrushId != null) {
            manager.getClass();
            keepInstanceId = BrushSettingsState.getInstance().newBrushId;
        }

        toolbar = binding.toolbar;
        // The menu is filled by calling the provider directly, and item clicks are routed back to
        // that same provider.
        menuProvider.onCreateMenu(toolbar.getMenu(), new MenuInflater(toolbar.getContext()));
        toolbar.setOnMenuItemClickListener(menuProvider::onMenuItemSelected);
        toolbar.setTitle(getResources().getString(R.string.brush_settings_title));
        toolbar.setNavigationOnClickListener(new ArtworkClickListener(this, 17));
        toolbar.setNavigationContentDescription(getResources().getString(R.string.navigate_up_hovering));
        // Created only after keepInstanceId is resolved, so the view sees the restored
        // value.
        brushSettingsView = new BrushSettingsView(getContext(), keepInstanceId, brushSettingsManager);

        binding.card.addView(brushSettingsView);

        // Reattach listeners to dialogs that survived a configuration change
        ResetBrushDialog fragment = (ResetBrushDialog) requireActivity().getSupportFragmentManager().findFragmentByTag(ResetBrushDialog.TAG);
        if (fragment != null && fragment.getShowsDialog()) {
            fragment.listener = resetDialogListener;
        }

        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        RenameBrushDialog fragment2 = (RenameBrushDialog) fragmentManager.findFragmentByTag("y3.b");
        if (fragment2 != null && fragment2.getShowsDialog()) {
            fragment2.listener = textDialogListener;
        }

        FragmentManager fragmentManager2 = requireActivity().getSupportFragmentManager();
        DuplicateBrushDialog fragment3 = (DuplicateBrushDialog) fragmentManager2.findFragmentByTag("y3.a");
        if (fragment3 != null && fragment3.getShowsDialog()) {
            fragment3.listener = sizeDialogListener;
        }

        FragmentManager fragmentManager3 = requireActivity().getSupportFragmentManager();
        ConfirmDialogFragment fragment4 = (ConfirmDialogFragment) fragmentManager3.findFragmentByTag("s3.a");
        if (fragment4 != null && fragment4.getShowsDialog()) {
            fragment4.listener = deleteDialogListener;
        }
    }

    public final void rebuildOnFontScaleChange(Configuration configuration, Configuration configuration2) {
        // The view is rebuilt only when both configurations exist and the font scale differs; any
        // other change keeps the current view. This method expects onViewCreated to have run,
        // because binding and brushSettingsView are used directly.
        if (configuration != null && configuration2 != null && configuration.fontScale != configuration2.fontScale) {
            // The old view is released and removed before the new one is added, so the card holds
            // one settings view at a time.
            brushSettingsView.release();
            binding.card.removeAllViews();
            brushSettingsView = new BrushSettingsView(getContext(), keepInstanceId, brushSettingsManager);

            binding.card.addView(brushSettingsView);
        }
    }

    /**
     * Handles the crop result. 6112 and 6111 are the codes launchTextureCrop uses to start the
     * crop activity, and they select the shape and grain source. Any other code, or a missing
     * adapter or texture fragment, does nothing.
     */
    public final void onImagePicked(int requestCode, Intent data) {
        if (brushSettingsView == null) return;
        BrushSettingsPagerAdapter adapter = brushSettingsView.pagerAdapter;
        if (adapter != null) {
            BrushSettingsBaseFragment textureFragment = adapter.textureFragment;
            if (textureFragment != null) {
                ImageSourceView imageSource;
                if (requestCode == 6112) {
                    imageSource = textureFragment.shapeImageSource;
                } else {
                    if (requestCode != 6111) {
                        return;
                    }

                    imageSource = textureFragment.grainImageSource;
                }

                // The path is resolved with the source's own brushType, not with requestCode.
                String imagePath = imageSource.resolveImagePath(imageSource.brushType, data);
                if (imagePath == null) {
                    PenLog.logError("BrushSettingsEditSourceLayout", PLog.LogCategory.COMMON, "fail import, imagePath is null");
                } else {
                    // One disposables holder is shared by the cancel listener, the load task and
                    // the decode observer. The callback holder carries the image source and path
                    // to that observer.
                    TaggedHolder disposables = new TaggedHolder(12);
                    DisposeOnCancelListener cancelListener = new DisposeOnCancelListener(disposables, 0);
                    org.slf4j.helpers.c_2.T0(imageSource.activity, cancelListener);
                    Context context = (Context) imageSource.contextRef.get();
                    TypedHolder callback = new TypedHolder(imageSource, imagePath, 21);
                    BitmapFactory.Options options = Utils2.getDecodeOptions(800, imagePath);
                    BrushLoadTask loadTask = new BrushLoadTask(disposables, 1, imagePath, options);

                    new io.reactivex.internal.operators.observable.CreateObservable(loadTask).subscribe(new ImageDecodeObserver(disposables, imagePath, context, callback));
                }
            }
        }
    }

    /**
     * Reconnects the attribute pages the fragment manager recreated with the pager adapter.
     * Returns early when the view, adapter, adapter list or fragment manager is missing.
     */
    public final void restoreAttributeFragments(FragmentManager fragmentManager) {
        if (brushSettingsView != null) {
            BrushSettingsPagerAdapter adapter = brushSettingsView.pagerAdapter;
            if (adapter != null) {
                ArrayList fragments = adapter.fragments;
                if (fragments == null) return;
                if (fragmentManager == null) return;

                // Reattach the attribute pages that the fragment manager restored
                for (Fragment fragment : (List<Fragment>) fragmentManager.getFragments()) {
                    // The loop stops once the adapter list is full. Example: with getItemCount 3
                    // and an empty list, restored Texture, Stroke and Tip pages fill it, and the
                    // loop ends before any later fragment. Pages are appended in the order the
                    // fragment manager returns them.
                    if (fragments.size() >= adapter.getItemCount()) {
                        break;
                    }

                    Bundle arguments = fragment.getArguments();
                    if (arguments != null) {
                        // Fragments with no arguments, or with a tag outside the three cases, are
                        // skipped.
                        String fragmentTag = arguments.getString("fragment_tag", "");
                        if (fragmentTag.equals("TextureAttributesFragment")) {
                            adapter.textureFragment = (BrushSettingsBaseFragment) fragment;
                        }

                        switch (fragmentTag) {
                            case "TextureAttributesFragment":
                            case "StrokeAttributesFragment":
                            case "TipAttributesFragment":
                                BrushSettingsBaseFragment attributeFragment = (BrushSettingsBaseFragment) fragment;
                                // Each recognised page gets the adapter's internalListener as its
                                // presenter before it joins the list. The texture page is also
                                // kept as textureFragment for the image import methods.
                                attributeFragment.presenter = adapter.internalListener;
                                fragments.add(attributeFragment);
                                break;
                            default:
                                break;
                        }
                    }
                }

                // Tabs are refreshed even when no page was added.
                adapter.refreshTabs();
            }
        }
    }

    /**
     * Stores new attribute-info and brush-info instances built from the manager's current ones,
     * plus the view's selected tab, in the BrushSettingsState singleton. Does nothing without a
     * manager, and expects brushSettingsView to exist.
     */
    public final void saveBrushSettings() {
        if (brushSettingsManager == null) return;
        BrushSettingsManager manager;
        final SpenSettingBrushAttributeInfo attributeInfo = BrushSettingsManager.getBrushAttributeInfo();
        final SpenSettingBrushAttributeInfo attributeInfoCopy = new SpenSettingBrushAttributeInfo(attributeInfo);
        manager = brushSettingsManager;
        manager.getClass();
        final SpenSettingBrushInfo brushInfo = BrushSettingsManager.getBrushInfo();
        final SpenSettingBrushInfo brushInfoCopy = new SpenSettingBrushInfo(brushInfo);
        manager = brushSettingsManager;
        manager.getClass();
        BrushSettingsState.getInstance().attributeInfo = attributeInfoCopy;
        manager = brushSettingsManager;
        manager.getClass();
        BrushSettingsState.getInstance().brushInfo = brushInfoCopy;
        manager = brushSettingsManager;
        int currentTab = brushSettingsView.getCurrentTabSelected();
        manager.getClass();
        BrushSettingsState.getInstance().selectedIndex = currentTab;
    }

    /**
     * Starts cropping for a picked texture image: 6109 selects the shape source, 6110 the grain
     * source, and any other code returns. The picked image is decoded with rotation and saved as a
     * JPEG in the cache. Its path and an output file path are then passed to the crop activity.
     */
    public final void launchTextureCrop(int requestCode, Intent intent) {
        if (brushSettingsView != null) {
            BrushSettingsPagerAdapter adapter = brushSettingsView.pagerAdapter;
            if (adapter != null) {
                BrushSettingsBaseFragment textureFragment = adapter.textureFragment;
                if (textureFragment != null) {
                    ImageSourceView imageSource;
                    if (requestCode == 6109) {
                        imageSource = textureFragment.shapeImageSource;
                    } else {
                        if (requestCode != 6110) {
                            return;
                        }
                        imageSource = textureFragment.grainImageSource;
                    }

                    imageSource.getClass();
                    Intent cropIntent = new Intent(imageSource.getContext(), BrushSettingsTextureImageCropActivity.class);
                    int sourceRequestCode = imageSource.brushType;
                    String imagePath = imageSource.resolveImagePath(sourceRequestCode, intent);
                    if (imagePath == null) {
                        PenLog.logError("BrushSettingsEditSourceLayout", PLog.LogCategory.COMMON, "fail import, imagePath is null");
                        return;
                    }

                    Bitmap bitmap = Utils2.decodeRotatedBitmap(imageSource.getContext(), imagePath);
                    String beforeCropPath = Utils2.buildCachePath("/before_crop_image.jpg");
                    Utils2.saveBitmap(Bitmap.CompressFormat.JPEG, bitmap, beforeCropPath);
                    cropIntent.putExtra("image_path", beforeCropPath);
                    Context activity = imageSource.activity;
                    File cropFile = new File(activity.getExternalCacheDir(), "/brush_texture_crop_temp.png");
                    // When ensureTempFile returns false, no crop activity is launched.
                    if (ImageChooserDialogFragment.ensureTempFile(cropFile)) {
                        cropIntent.putExtra("cropped_output_path", Uri.fromFile(cropFile).getPath());
                        String cropTempPath = StoragePaths.brushTextureCropTempFile;
                        imageSource.helper.getClass();
                        // The crop temp path is placed in BrushSettingsState before the launch, so
                        // it is already set when the result arrives.
                        BrushSettingsState.getInstance().imagePath = cropTempPath;
                        // The result code follows the source's brushType: 6109 comes back as 6112,
                        // and anything else as 6111. onImagePicked maps these back to the shape
                        // and grain sources, so a shape pick is decoded for shapeImageSource.
                        if (sourceRequestCode == 6109) {
                            ((BaseActivity) imageSource.contextRef.get()).launchActivityForResult(cropIntent, 6112, false);
                        } else {
                            ((BaseActivity) activity).launchActivityForResult(cropIntent, 6111, false);
                        }
                    }
                }
            }
        }
    }
}
