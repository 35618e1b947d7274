/*
 * Routes clicks from many screens through one View.OnClickListener. The action code fixed at
 * construction picks a handler, and that handler casts the shared target object to the type it
 * expects and works on it. Targets include artwork grids and detail pages, reposts, categories,
 * challenges, collection dialogs, drafts, brushes, colors, layers, pro-drawing tools and the
 * drawing tips pager. Each action must be paired with a target of the matching type, because every
 * handler casts target without a check and a mismatch throws ClassCastException. lastTappedArtwork
 * is the only field this class changes, and only the grid handler reads it.
 */
package com.talriren.pen.ui.artwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

import com.privivik.pen.R;
import com.google.gson.Gson;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.ChallengeItem;
import com.talriren.pen.ui.artwork.social.RepostView;
import com.talriren.pen.ui.artwork.social.SlidingBottomTabLayout;
import com.talriren.pen.ui.challenge.ChallengeActivity;
import com.talriren.pen.ui.challenge.ChallengeListAdapter;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.BaseFabActivity;
import com.talriren.pen.ui.common.dialog.CollectionChooserDialogFragment;
import com.talriren.pen.ui.common.dialog.CollectionMoveDialogFragment;
import com.talriren.pen.ui.common.dialog.CollectionNameDialogFragment;
import com.talriren.pen.ui.common.dialog.EmailDialogBase;
import com.talriren.pen.ui.draft.DraftListActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseLayoutInitializeActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseSaveAndOpenActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushLibraryActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushCategoryFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushPresetFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brushsettings.view.childfragments.BrushSettingsTextureImageCropActivity;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.ColorSettingsPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorHistoryFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteChipsFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsActivity;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsAdapter;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.AddLayerConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.BrushConfigurer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DrawingEventConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DrawingValueFunction;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.AnimatedPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushLibraryController;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushSelectionListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayoutSlot;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate;
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;
import com.talriren.pen.winset.WinsetMultipleSelection;
import com.talriren.pen.winset.floatingbutton.FloatingActionButton;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.Optional;

import app.account2.EmailVerificationFragment;
import app.account2.ItemActionListener;
import app.account2.RemoveAccountInitialFragment;
import analytics.AnalyticsTracker;
import app.brush.settings2.BrushSwitchAttributeView;
import app.brush.list.BrushPanelAdapter;
import app.brush.list.BrushListAdapter;
import app.brush.actions.BrushSettingsFragment;
import app.brush.actions.BrushSettingsView;
import category.CategoryListAdapter;
import app.databinding.DrawingActivityBinding;
import app.holder.ArtworkViewHolder;
import contract.LayerListPresenter;
import app.prefs.NetworkUtils;
import app.prefs.PreferenceStores;
import app.screens.SettingsFragment;
import app.drawing.storage.ArtworkSelectionListener;
import app.drawing.storage.FileDeleter;
import app.sync.TypedHolder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.collections.EmptyList;

public final class ArtworkClickListener implements View.OnClickListener {

    /**
     * Chooses the handler in onClick. Values 0 to 28 each map to one handler; any other value,
     * negatives included, goes to the drawing tips handler.
     */
    public final int action;
    /**
     * The object the chosen handler acts on; its runtime type must match the cast in the handler
     * that the action selects.
     */
    public final Object target;
    /**
     * Last artwork tapped through this listener instance. A tap on a different artwork resets the
     * adapter's tap count, so taps on two items never combine into a double tap.
     */
    private ArtworkItem lastTappedArtwork;

    public ArtworkClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Every case returns right after its handler, so exactly one handler runs per click.
        switch (this.action) {
            case 0:
                onArtworkDetailClick(v);
                return;
            case 1:
                onArtworkGridItemClick(v);
                return;
            case 2:
                onRepostClick(v);
                return;
            case 3:
                ((SlidingBottomTabLayout) this.target).onTabClick(v);
                return;
            case 4:
                onCategoryClick(v);
                return;
            case 5:
                onChallengeClick(v);
                return;
            case 6:
                onFabClick(v);
                return;
            case 7:
                onCollectionChooserClick(v);
                return;
            case 8:
                onEmailDialogClick(v);
                return;
            case 9:
                onCollectionMoveClick(v);
                return;
            case 10:
                onDraftSelectAllClick(v);
                return;
            case 11:
                onResetCanvasClick(v);
                return;
            case 12:
                onBasicPaintingSaveClick(v);
                return;
            case 13:
                onBrushLibraryClick(v);
                return;
            case 14:
                onBrushCategoryBackClick(v);
                return;
            case 15:
                onBrushListSelectAllClick(v);
                return;
            case 16:
                onBrushPresetBackClick(v);
                return;
            case 17:
                onBrushSettingsBackClick(v);
                return;
            case 18:
                onBrushSettingsViewClick(v);
                return;
            case 19:
                onCropImageToolClick(v);
                return;
            case 20:
                onBrushSwitchAttributeClick(v);
                return;
            case 21:
                onColorChipClick(v);
                return;
            case 22:
                onClearColorHistoryClick(v);
                return;
            case 23:
                onColorPaletteClick(v);
                return;
            case 24:
                onColorSettingsBackClick(v);
                return;
            case 25:
                onColorPalette2Click(v);
                return;
            case 26:
                onBrushLibraryControllerClick(v);
                return;
            case 27:
                onAddLayerClick(v);
                return;
            case 28:
                onProDrawingToolClick(v);
                return;
            // Reached by action 29 and by any value not matched above, so such a listener needs a
            // DrawingTipsActivity target.
            default:
                onDrawingTipsNextClick(v);
        }
    }

    /**
     * Opens the full view from the detail page and logs FULL_VIEW_FROM_CLICK first.
     */
    private void onArtworkDetailClick(View view) {
        ArtworkDetailPagerFragment artworkDetailPagerFragment = (ArtworkDetailPagerFragment) this.target;
        // Works only while the fragment is attached. Its activity is then cast to
        // ArtworkDetailActivity, so the fragment must be hosted by that activity.
        if (artworkDetailPagerFragment.getActivity() != null) {
            AnalyticsTracker.sendEvent("ArtworkDetail", "FULL_VIEW_FROM_CLICK", null);
            ((ArtworkDetailActivity) artworkDetailPagerFragment.getActivity()).openFullView();
        }
    }

    /**
     * Tells single taps from double taps on a grid item. The adapter's spanCount field holds the
     * running tap count for the current item.
     */
    private void onArtworkGridItemClick(View view) {
        ArtworkGridAdapter artworkGridAdapter = (ArtworkGridAdapter) this.target;
        // A view with no key_position tag is ignored, so the tap is not counted at all.
        Object tag = view.getTag(R.id.key_position);
        if (tag == null) {
            return;
        }
        // The tag holds the adapter position, and subtracting headerCount gives the data index.
        // For example, tag 5 with offset 1 gives 3.
        int position = (Integer) tag - artworkGridAdapter.headerCount;
        ArtworkItem artworkItem = (ArtworkItem) view.getTag(R.id.key_artwork);
        // Compares by reference. The first tap after construction on a non-null item also resets
        // the count, because lastTappedArtwork starts as null.
        if (lastTappedArtwork != artworkItem) {
            artworkGridAdapter.spanCount = 0;
            lastTappedArtwork = artworkItem;
        }
        // Trace: the first tap on item A sets spanCount to 1 and posts the single-tap task. A
        // second tap on A sets it to 2 and toggles the favorite. A tap on B in between resets the
        // count to 0 and then makes it 1 for B. Counts above 2 match neither branch below.
        int clickCount = artworkGridAdapter.spanCount + 1;
        artworkGridAdapter.spanCount = clickCount;
        // A single click is handled after a short delay; a second click within it toggles the favorite
        if (clickCount == 1) {
            // The runnable receives the adapter, view, item and data index. It runs 250 ms later
            // on the looper of the thread that created the Handler, which for a click is the main
            // thread.
            new Handler().postDelayed(new com.google.android.datatransport.runtime.scheduling.jobscheduling.ArtworkSingleTapRunnable(
                    artworkGridAdapter, view, artworkItem, position), 250L);
        } else if (clickCount == 2) {
            // When offline, the toast shows and returns before the count is cleared, so spanCount
            // stays at 2.
            if (!NetworkUtils.isNetworkConnected()) {
                NetworkUtils.showNetworkErrorToast();
                return;
            }
            // The count is cleared before the holder and item checks, so a missing holder or item
            // still ends the double tap.
            artworkGridAdapter.spanCount = 0;
            ArtworkViewHolder artworkViewHolder = (ArtworkViewHolder) view.getTag(R.id.key_viewholder);
            if (artworkViewHolder == null || artworkItem == null) {
                return;
            }
            ArtworkItemLayout artworkItemLayout = artworkViewHolder.artworkItem;
            // The tapped item is given to the item layout first; toggleFavorite then runs on that
            // same layout.
            artworkItemLayout.setArtworkFavorite(artworkItem);
            artworkItemLayout.toggleFavorite();
        }
    }

    private void onRepostClick(View view) {
        RepostView repostView = (RepostView) this.target;
        // Nothing happens without a repost controller. Otherwise the context, cast to Activity, is
        // passed with true to U0, and only then is request called.
        if (repostView.repostController != null) {
            org.slf4j.helpers.c_2.U0((Activity) repostView.context, true);
            repostView.repostController.request();
        }
    }

    private void onCategoryClick(View view) {
        CategoryListAdapter categoryListAdapter = (CategoryListAdapter) this.target;
        // All categories open only when online; offline, the error toast shows instead.
        if (NetworkUtils.isNetworkConnected()) {
            categoryListAdapter.openAllCategories();
        } else {
            NetworkUtils.showNetworkErrorToast();
        }
    }

    private void onChallengeClick(View view) {
        ChallengeListAdapter challengeListAdapter = (ChallengeListAdapter) this.target;
        ChallengeItem challengeItem = (ChallengeItem) view.getTag(R.id.key_item);
        // The clicked view must carry its ChallengeItem under key_item; a view without one is
        // ignored. The challenge id travels as the "challenge_id" extra and is started from the
        // adapter's context.
        if (challengeItem == null) {
            return;
        }
        Intent intent = new Intent(challengeListAdapter.context, ChallengeActivity.class);
        intent.putExtra("challenge_id", challengeItem.getId());
        challengeListAdapter.context.startActivity(intent);
    }

    private void onFabClick(View view) {
        BaseFabActivity baseFabActivity = (BaseFabActivity) this.target;
        ListPopupWindow listPopupWindow = (ListPopupWindow) baseFabActivity.popupMenu.a;
        // The popup is anchored to the clicked FAB and given the winset_popup_vertical_offset
        // offset before show is called. ListPopupWindow uses the anchor and offset when it is
        // shown.
        listPopupWindow.setAnchorView(view);
        vellalor.fragment.app.g_2 popupMenu = baseFabActivity.popupMenu;
        int dimensionPixelOffset = baseFabActivity.getResources().getDimensionPixelOffset(R.dimen.winset_popup_vertical_offset);
        ((ListPopupWindow) popupMenu.a).setVerticalOffset(dimensionPixelOffset);
        vellalor.fragment.app.g_2 shownPopupMenu = baseFabActivity.popupMenu;
        ((ListPopupWindow) shownPopupMenu.a).show();
        // After the popup is shown, the view read back from the popup menu, if non-null, gets the
        // winset_fab_elevation_none elevation.
        View fab = (FloatingActionButton) shownPopupMenu.e;
        if (fab != null) {
            fab.setElevation(fab.getResources().getDimensionPixelSize(R.dimen.winset_fab_elevation_none));
        }
    }

    private void onCollectionChooserClick(View view) {
        CollectionNameDialogFragment nameDialog;
        CollectionChooserDialogFragment collectionChooserDialogFragment = (CollectionChooserDialogFragment) this.target;
        // With no collection creator, no name dialog is shown and only the chooser dismisses.
        ArtworkSelectionListener artworkSelectionListener = collectionChooserDialogFragment.collectionCreator;
        if (artworkSelectionListener != null) {
            RepostView repostView = (RepostView) artworkSelectionListener.owner;
            FragmentManager supportFragmentManager = ((BaseActivity) repostView.context).getSupportFragmentManager();
            String dialogTag = CollectionNameDialogFragment.className;
            // Looks up any name dialog already registered under the same tag, so the new one can
            // take its place.
            CollectionNameDialogFragment collectionNameDialogFragment = (CollectionNameDialogFragment) supportFragmentManager.findFragmentByTag(dialogTag);
            String savedName = null;
            // If no name dialog is found, or the one found is not showing as a dialog, savedName
            // stays null.
            if (collectionNameDialogFragment == null || !collectionNameDialogFragment.getShowsDialog()) {
                nameDialog = raltatia.jvm.internal.n_2.L(savedName);
            } else {
                // A showing name dialog is removed in a transaction before the new one is shown,
                // and its savedName carries over. This leaves one dialog under that tag.
                savedName = collectionNameDialogFragment.savedName;
                FragmentManager currentFragmentManager = ((BaseActivity) repostView.context).getSupportFragmentManager();
                vellalor.fragment.app.FragmentTransactionWrapper transaction = new vellalor.fragment.app.FragmentTransactionWrapper(currentFragmentManager);
                transaction.e(collectionNameDialogFragment);
                transaction.i();
                nameDialog = raltatia.jvm.internal.n_2.L(savedName);
            }
            // The new dialog takes the repost view's dialog listener and has no cancel listener,
            // then shows under the same tag.
            nameDialog.listener = repostView.dialogListener;
            nameDialog.cancelListener = null;
            nameDialog.show(((BaseActivity) repostView.context).getSupportFragmentManager(), dialogTag);
        }
        // The chooser dismisses whether or not a creator was set.
        collectionChooserDialogFragment.dismissDialog();
    }

    private void onEmailDialogClick(View view) {
        ItemActionListener itemActionListener = (ItemActionListener) ((EmailDialogBase) this.target).callback;
        if (itemActionListener != null) {
            int listenerAction = itemActionListener.action;
            Fragment fragment = itemActionListener.fragment;
            // The listener's action decides how its fragment is cast: 0 as
            // EmailVerificationFragment, 1 as RemoveAccountInitialFragment, anything else as
            // SettingsFragment. Each case passes that fragment's activity to G1. With no callback,
            // the click does nothing.
            switch (listenerAction) {
                case 0:
                    raltatia.jvm.internal.m_2.G1(((EmailVerificationFragment) fragment).getActivity());
                    return;
                case 1:
                    raltatia.jvm.internal.m_2.G1(((RemoveAccountInitialFragment) fragment).getActivity());
                    return;
                default:
                    raltatia.jvm.internal.m_2.G1(((SettingsFragment) fragment).getActivity());
                    return;
            }
        }
    }

    private void onCollectionMoveClick(View view) {
        String savedName;
        CollectionMoveDialogFragment collectionMoveDialogFragment = (CollectionMoveDialogFragment) this.target;
        // A detached move dialog does nothing. This covers the null activity and the null
        // FragmentManager cases.
        if (collectionMoveDialogFragment.getActivity() != null) {
            FragmentActivity activity = collectionMoveDialogFragment.getActivity();
            if (activity == null) {
                return;
            }
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager == null) {
                return;
            }
            String dialogTag = CollectionNameDialogFragment.className;
            CollectionNameDialogFragment collectionNameDialogFragment = (CollectionNameDialogFragment) supportFragmentManager.findFragmentByTag(dialogTag);
            // This handler follows the same replace-and-carry-over rule as the collection chooser:
            // a showing name dialog under the tag is removed and its savedName kept. Here the
            // removal uses this handler's own commit call.
            if (collectionNameDialogFragment == null || !collectionNameDialogFragment.getShowsDialog()) {
                savedName = null;
            } else {
                savedName = collectionNameDialogFragment.savedName;
                vellalor.fragment.app.FragmentTransactionWrapper transaction = new vellalor.fragment.app.FragmentTransactionWrapper(supportFragmentManager);
                transaction.e(collectionNameDialogFragment);
                transaction.h();
            }
            // savedName is null when no name dialog was showing.
            CollectionNameDialogFragment nameDialog = raltatia.jvm.internal.n_2.L(savedName);
            nameDialog.show(supportFragmentManager, dialogTag);
            // The move dialog's cancelClickListener becomes the new name dialog's listener, and
            // the move dialog dismisses last.
            nameDialog.listener = collectionMoveDialogFragment.cancelClickListener;
            collectionMoveDialogFragment.dismissDialog();
        }
    }

    private void onDraftSelectAllClick(View view) {
        DraftListActivity draftListActivity = (DraftListActivity) this.target;
        WinsetMultipleSelection winsetMultipleSelection = draftListActivity.multipleSelection;
        // Makes every item match the select-all box. A checked box selects all items; an unchecked
        // box, or a null selection control, clears them.
        draftListActivity.setAllItemsChecked(winsetMultipleSelection != null && winsetMultipleSelection.checkBox.isChecked());
    }

    private void onResetCanvasClick(View view) {
        SpenBasicPaintingBaseLayoutInitializeActivity spenBasicPaintingBaseLayoutInitializeActivity = (SpenBasicPaintingBaseLayoutInitializeActivity) this.target;
        // Needs both the painting view and the reset container; if either is null, nothing
        // happens.
        if (spenBasicPaintingBaseLayoutInitializeActivity.paintingView == null || spenBasicPaintingBaseLayoutInitializeActivity.resetCanvasContainer == null) {
            return;
        }
        // The reset container is hidden before the canvas scale is recomputed, and the
        // RESET_CANVAS event is logged last.
        spenBasicPaintingBaseLayoutInitializeActivity.resetCanvasContainer.setVisibility(View.INVISIBLE);
        spenBasicPaintingBaseLayoutInitializeActivity.updateCanvasScale();
        AnalyticsTracker.sendEvent("DrawingTool", "RESET_CANVAS", null);
    }

    private void onBasicPaintingSaveClick(View view) {
        SpenBasicPaintingBaseSaveAndOpenActivity activity = (SpenBasicPaintingBaseSaveAndOpenActivity) this.target;
        // Open popups are closed before the more dialog is shown.
        activity.dismissPopups();
        activity.showMoreDialog();
    }

    private void onBrushLibraryClick(View view) {
        ArtworkSelectionListener artworkSelectionListener = ((BrushPanelAdapter) this.target).imageTouchHandler;
        // Reaches the library controller from the panel adapter: the adapter's touch handler owns
        // the BrushPanelLayout, and that layout's listener holds the controller's view.
        BrushLibraryController brushLibraryController = ((BrushSelectionListener) ((BrushPanelLayout) artworkSelectionListener.owner).listener).view;
        // showBrushPanel is called statically on the controller, then hideBrushPanel runs on it.
        // The preview reset and list refresh come after both calls.
        BrushLibraryController.showBrushPanel(brushLibraryController);
        brushLibraryController.hideBrushPanel();
        BrushListAdapter brushListAdapter = brushLibraryController.brushFragment.adapter;
        // previewRequested is cleared, and the list redrawn, only when the brush fragment has an
        // adapter.
        if (brushListAdapter != null) {
            brushListAdapter.previewRequested = false;
        }
        if (brushListAdapter != null) {
            brushListAdapter.notifyDataSetChanged();
        }
        BaseActivity baseActivity = (BaseActivity) brushLibraryController.activityRef.get();
        // With no referenced activity, the library screen does not start, but expandedFlag below
        // is still set.
        if (baseActivity != null) {
            Intent intent = new Intent(baseActivity, BrushLibraryActivity.class);
            intent.putExtra("KEY_IS_START_FROM_PRO_DRAWING_ACTIVITY", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The library screen is started for a result under request code 6007. The extra flags
            // it as launched from pro drawing, and SINGLE_TOP reuses an instance already on top.
            baseActivity.launchActivityForResult(intent, 6007, false);
        }
        ((BrushPanelLayout) artworkSelectionListener.owner).expandedFlag = true;
    }

    private void onBrushCategoryBackClick(View view) {
        ((BrushCategoryFragment) this.target).requireActivity().onBackPressed();
    }

    private void onBrushListSelectAllClick(View view) {
        BrushListFragment brushListFragment = (BrushListFragment) this.target;
        // Reads the select-all box state and passes it to checkAll.
        boolean isChecked = brushListFragment.multipleSelection.checkBox.isChecked();
        brushListFragment.adapter.checkAll(isChecked);
        // The shown selection count is taken from checkedItems after checkAll runs, so it reflects
        // the adapter's final state.
        brushListFragment.updateSelectionCount(brushListFragment.adapter.checkedItems.size());
    }

    private void onBrushPresetBackClick(View view) {
        ((BrushPresetFragment) this.target).requireActivity().onBackPressed();
    }

    private void onBrushSettingsBackClick(View view) {
        ((BrushSettingsFragment) this.target).requireActivity().onBackPressed();
    }

    private void onBrushSettingsViewClick(View view) {
        ((BrushSettingsView) this.target).binding.frameLayout.setVisibility(View.GONE);
    }

    private void onCropImageToolClick(View view) {
        CropImageView cropImageView;
        int degrees;
        BrushSettingsTextureImageCropActivity brushSettingsTextureImageCropActivity = (BrushSettingsTextureImageCropActivity) this.target;
        // The view id picks the operation. The two rotate buttons share the final g call, with 90
        // for clockwise and -90 for counterclockwise. The two flip buttons each make their own
        // call and return. Any other id does nothing.
        int id = view.getId();
        if (id == R.id.clockwise_rotate_image) {
            cropImageView = brushSettingsTextureImageCropActivity.cropImageView;
            // Each branch returns early when the crop view is null, so g is never reached without
            // a view.
            if (cropImageView == null) {
                return;
            } else {
                degrees = 90;
            }
        } else if (id == R.id.counterclockwise_rotate_image) {
            cropImageView = brushSettingsTextureImageCropActivity.cropImageView;
            if (cropImageView == null) {
                return;
            } else {
                degrees = -90;
            }
        } else if (id == R.id.reverse_left_right_image) {
            CropImageView flipView = brushSettingsTextureImageCropActivity.cropImageView;
            if (flipView == null) {
                return;
            }
            flipView.c();
            return;
        } else if (id == R.id.reverse_up_down_image) {
            CropImageView flipView = brushSettingsTextureImageCropActivity.cropImageView;
            if (flipView == null) {
                return;
            }
            flipView.d();
            return;
        } else {
            return;
        }
        cropImageView.g(degrees);
    }

    private void onBrushSwitchAttributeClick(View view) {
        ((BrushSwitchAttributeView) this.target).switchView.performClick();
    }

    private void onColorChipClick(View view) {
        ColorSettingsAdapter colorSettingsAdapter = (ColorSettingsAdapter) this.target;
        // The clicked view's tag must be an Integer chip index. A missing tag throws
        // NullPointerException on unboxing.
        int colorIndex = ((Integer) view.getTag()).intValue();
        TypedHolder typedHolder = colorSettingsAdapter.typedHolder;
        if (typedHolder != null) {
            // Pending results are cleared before the chip is updated, and listeners are notified
            // only when updateColorChip returns a positive value.
            typedHolder.onPendingResultsCleared();
            if (((ColorPaletteModel) colorSettingsAdapter.typedHolder.secondary).updateColorChip(colorIndex, colorSettingsAdapter.label, false) > 0) {
                colorSettingsAdapter.typedHolder.notifyColorSettingsChanged();
            }
        }
        // This call runs whether or not typedHolder is set.
        raltatia.jvm.internal.m_2.u0((Context) colorSettingsAdapter.contextRef.get(), view);
    }

    private void onClearColorHistoryClick(View view) {
        ColorHistoryFragment colorHistoryFragment = (ColorHistoryFragment) this.target;
        ColorSettingsPresenter colorSettingsPresenter = colorHistoryFragment.presenter;
        // Clears the in-memory history first. Then an empty list is stored under
        // key_color_history; Gson writes an empty list as [].
        ColorModel.clearHistory();
        PreferenceStores.preferences.putString("key_color_history", new Gson().toJson(EmptyList.INSTANCE));
        // The presenter's viewHolder goes to FileDeleter(13) only when it is non-null.
        Optional.ofNullable(colorSettingsPresenter.viewHolder).ifPresent(new FileDeleter(13));
    }

    private void onColorPaletteClick(View view) {
        ColorPaletteFragment colorPaletteFragment = (ColorPaletteFragment) this.target;
        // Only asks the fragment to show its palette name dialog.
        colorPaletteFragment.showPaletteNameDialog();
    }

    private void onColorSettingsBackClick(View view) {
        ((ColorSettingsActivity) this.target).onBackPressed();
    }

    private void onColorPalette2Click(View view) {
        ColorPaletteChipsFragment colorPaletteFragment2 = (ColorPaletteChipsFragment) this.target;
        // The palette presenter's view goes to FileDeleter(19) only when it is non-null. After
        // that, the context and clicked view go to the same u0 call the color chip handler uses.
        Optional.ofNullable(colorPaletteFragment2.palettePresenter.view).ifPresent(new FileDeleter(19));
        raltatia.jvm.internal.m_2.u0(colorPaletteFragment2.getContext(), view);
    }

    private void onBrushLibraryControllerClick(View view) {
        ((BrushLibraryController) this.target).hideBrushPanel();
    }

    private void onAddLayerClick(View view) {
        LayerListLayout layerListLayout = (LayerListLayout) this.target;
        LayerListPresenter layerListPresenter = layerListLayout.presenterContract;
        // Without a presenter contract, nothing happens. Otherwise the contract is cast to
        // ProDrawingPresenter.
        if (layerListPresenter != null) {
            ProDrawingPresenter proDrawingPresenter = (ProDrawingPresenter) layerListPresenter;
            proDrawingPresenter.hasPendingChanges();
            // AddLayerConsumer, built with the presenter, true and 1, runs only if
            // getReferenceModel yields a value.
            proDrawingPresenter.getReferenceModel().ifPresent(new AddLayerConsumer(proDrawingPresenter, true, 1));
        }
    }

    private void onProDrawingToolClick(View view) {
        SpenProDrawingActivity spenProDrawingActivity = (SpenProDrawingActivity) this.target;
        // With no presenter, no toolbar tap is handled.
        if (spenProDrawingActivity.presenter == null) {
            return;
        }
        BrushLibraryController brushLibraryController = spenProDrawingActivity.brushDelegate;
        // When brushDelegate exists and hideBrushPanel returns true, the tap ends there and no
        // tool action runs.
        if (brushLibraryController == null || !brushLibraryController.hideBrushPanel()) {
            ProDrawingConstants$TOOL_TYPE toolType;
            ProDrawingPresenter proDrawingPresenter;
            // The tag must be an Integer. 0 opens the layer panel, 1 the layer editor, and 2
            // toggles the layer list. 3 and 4 toggle tool visibility, 5 runs a task on the
            // activity, 9 and 10 choose smudge and eraser, 11 fill, and 12 and 13 send drawing
            // events. Values 6 to 8, and all others, do nothing.
            int toolTag = ((Integer) view.getTag()).intValue();
            if (toolTag == 0) {
                spenProDrawingActivity.presenter.openLayerPanel();
                return;
            }
            if (toolTag == 1) {
                spenProDrawingActivity.presenter.openLayerEditor();
                return;
            }
            if (toolTag == 2) {
                ToolbarDelegate toolbarDelegate = spenProDrawingActivity.toolbarDelegate;
                if (toolbarDelegate == null) {
                    return;
                }
                DrawingActivityBinding drawingActivityBinding = toolbarDelegate.getActivityBinding();
                int visibility = drawingActivityBinding.layerList.getVisibility();
                AnimatedPanelLayout layerList = drawingActivityBinding.layerList;
                boolean showLayerList;
                // 0 is View.VISIBLE, so a visible list hides, and an invisible or gone list shows.
                // selectionFlag and the icons then follow the new state.
                if (visibility == 0) {
                    layerList.hidePanel();
                    showLayerList = false;
                } else {
                    layerList.showPanel();
                    showLayerList = true;
                }
                toolbarDelegate.selectionFlag = showLayerList;
                // getLayerIcons gives the phone and tablet icons for the new state. These are
                // stored in the slot of tool button 2.
                Pair layerIcons = DrawingViewUtils.getLayerIcons(showLayerList);
                int phoneIcon = ((Number) layerIcons.first).intValue();
                int tabletIcon = ((Number) layerIcons.second).intValue();
                LayoutSlot findToolButtonHolder = toolbarDelegate.findToolButtonHolder(2);
                if (findToolButtonHolder != null) {
                    findToolButtonHolder.indexPhone = phoneIcon;
                    findToolButtonHolder.indexTablet = tabletIcon;
                    // The image set on the button is whatever getSlotIndex returns. It is applied
                    // only when that is a valid icon id and the slot view is an ImageView.
                    int slotIndex = findToolButtonHolder.getSlotIndex();
                    if (BrushUtilsKt.isValidIconId(slotIndex)) {
                        View slotView = findToolButtonHolder.view;
                        if (slotView instanceof ImageView) {
                            ((ImageView) slotView).setImageResource(slotIndex);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            if (toolTag == 3 || toolTag == 4) {
                spenProDrawingActivity.toggleToolsVisibility();
                return;
            }
            if (toolTag == 5) {
                ProDrawingPresenter activityPresenter = spenProDrawingActivity.presenter;
                activityPresenter.hasPendingChanges();
                // DraftItemTask gets the clicked view and 12, and runs only if the presenter has
                // an activity.
                activityPresenter.getActivity().ifPresent(new com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask(view, 12));
                return;
            }
            // Smudge and eraser share the tail after the chain. The presenter's activity is mapped
            // through DrawingValueFunction, and if that yields a value, BrushConfigurer applies
            // the tool type. The bottom bar then marks the tool selected.
            if (toolTag == 9) {
                proDrawingPresenter = spenProDrawingActivity.presenter;
                toolType = ProDrawingConstants$TOOL_TYPE.SMUDGE;
            } else if (toolTag == 10) {
                proDrawingPresenter = spenProDrawingActivity.presenter;
                toolType = ProDrawingConstants$TOOL_TYPE.ERASER;
            } else if (toolTag == 11) {
                // Fill sends a DrawingEventConsumer with 20 and marks FILL in the bottom bar. It
                // skips the brush configuration step that smudge and eraser use.
                ProDrawingPresenter fillPresenter = spenProDrawingActivity.presenter;
                fillPresenter.getActivity().ifPresent(new DrawingEventConsumer(fillPresenter, 20));
                spenProDrawingActivity.bottomBarDelegate.onToolSelected(ProDrawingConstants$TOOL_TYPE.FILL);
                return;
            } else if (toolTag == 12) {
                // Tags 12 and 13 only dispatch a DrawingEventConsumer, with 10 or 11, and do not
                // change the bottom bar selection.
                ProDrawingPresenter drawPresenter = spenProDrawingActivity.presenter;
                drawPresenter.getActivity().ifPresent(new DrawingEventConsumer(drawPresenter, 10));
                return;
            } else if (toolTag == 13) {
                ProDrawingPresenter movePresenter = spenProDrawingActivity.presenter;
                movePresenter.hasPendingChanges();
                movePresenter.getActivity().ifPresent(new DrawingEventConsumer(movePresenter, 11));
                return;
            } else {
                return;
            }
            proDrawingPresenter.getActivity().flatMap(new DrawingValueFunction(proDrawingPresenter, 3)).ifPresent(new BrushConfigurer(proDrawingPresenter, toolType, 1));
            spenProDrawingActivity.bottomBarDelegate.onToolSelected(toolType);
        }
    }

    private void onDrawingTipsNextClick(View view) {
        DrawingTipsActivity drawingTipsActivity = (DrawingTipsActivity) this.target;
        // The last page is length minus one. For example, with 4 tip files, pages run 0 to 3, so a
        // tap on page 3 finishes the tips and a tap on any earlier page advances by one.
        if (drawingTipsActivity.binding.pager.getCurrentItem() == drawingTipsActivity.tipsLightJsonFiles.length - 1) {
            // The first-run tips preference is switched off, and the action button is disabled and
            // dimmed to alpha 0.4 before anything is launched.
            PreferenceStores.preferences.putBoolean("key_show_tips_when_first_run_pro_drawing", false);
            drawingTipsActivity.binding.actionButton.setEnabled(false);
            drawingTipsActivity.binding.actionButton.setAlpha(0.4f);
            Intent intent = drawingTipsActivity.proceedIntent;
            // A null proceed intent counts as "launch". In that case the drawing mode passed on is
            // 0, just as when DRAWING_MODE is absent from the intent.
            if (intent == null || intent.getBooleanExtra("launch_drawing_activity_after_tips", true)) {
                raltatia.jvm.internal.m_2.L1(drawingTipsActivity, drawingTipsActivity.proceedIntent != null ? drawingTipsActivity.proceedIntent.getIntExtra("DRAWING_MODE", 0) : 0, drawingTipsActivity.proceedIntent, 67108864);
            }
            // The tips activity finishes whether or not the drawing screen was launched.
            drawingTipsActivity.finish();
            return;
        }
        drawingTipsActivity.binding.pager.setCurrentItem(drawingTipsActivity.binding.pager.getCurrentItem() + 1);
    }
}
