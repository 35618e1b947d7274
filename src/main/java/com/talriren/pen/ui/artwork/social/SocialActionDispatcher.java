/*
 * Packs many unrelated UI callbacks into one object. The constructor keeps a target and a kind,
 * and each interface method casts target to the one type it serves. accept, applyHexColor and
 * onConfigureTab switch on kind and send every unlisted kind to their default branch; the other
 * methods ignore kind. A target or argument of the wrong type fails with ClassCastException at the
 * cast. Calls act on the target's fields directly and keep no state here.
 */
package com.talriren.pen.ui.artwork.social;

import android.graphics.Color;
import app.drawing.actions.ViewUpdateConsumer;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.privivik.pen.R;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.category.CategoryActivity;
import com.talriren.pen.ui.challenge.ChallengeActivity;
import com.talriren.pen.ui.coloring.ColoringPageDetailFragment;
import com.talriren.pen.ui.coloring.ColoringTabsFragment;
import com.talriren.pen.ui.coloring.social.AbstractCommentListFragment;
import com.talriren.pen.ui.common.BaseFabActivity;
import com.talriren.pen.ui.common.SnsAuthListener;
import com.talriren.pen.ui.common.dialog.CommentEditListener;
import com.talriren.pen.ui.draft.DraftDeleteDialog;
import com.talriren.pen.ui.draft.DraftListActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.DraftCountDownTimer;
import com.talriren.pen.ui.drawing.activity.basicpainting.LiveDrawingTipRunnable;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushLibraryActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brushsettings.view.BrushSettingsActivity;
import com.talriren.pen.ui.drawing.activity.saveasimage.SaveAsImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.BrushColorDefaults;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.ColorChipModelHolder;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorIndexListener;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteCreationFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPanel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsTabsFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.PaletteChangeListener;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.PaletteViewCallback;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ToolResetConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.AutoSaveController;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailPagerFragment;
import com.talriren.pen.winset.WinsetEditTextLayout;
import com.talriren.pen.winset.WinsetScrollListener;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import brush.BrushListView;
import brush.IntValueConsumer;
import app.brush.db.BrushDispatcher;
import app.brush.db.BrushInfoCallback;
import app.brush.db.BrushWriter;
import app.brush.state.BrushSettingsState;
import app.brush.actions.BrushCallback;
import app.util.Utils2;
import contract.ColorTabsHost;
import contract.PaletteViewBase;
import app.drawing.layers.ArtworkListFragment;
import app.drawing.layers.DeferredTask;
import app.databinding.ColorPanelLayoutBinding;
import app.drawing.pen.PopupDismisser;
import contract.ViewEvent;
import androidx.fragment.app.FragmentManager;
import reactive.ResultConsumer;
import app.brush.manager.BrushSettingsManager;
import app.prefs.AppDataHelper;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.sync.TypedHolder;

/**
 * Shared callback implementation; {@code kind} selects which behaviour a call performs.
 */
public final class SocialActionDispatcher
        implements TabLayoutMediator.TabConfigurationStrategy,
        CommentEditListener,
        WinsetScrollListener,
        vellalor.swiperefreshlayout.widget.RefreshListener,
        NavigationBarView.OnItemSelectedListener,
        PopupDismisser,
        BrushInfoCallback,
        BrushDispatcher,
        PaletteViewCallback,
        ColorIndexListener,
        PaletteChangeListener,
        ResultConsumer,
        SnsAuthListener,
        CropImageView.OnSetCropWindowChangeListener,
        AdapterView.OnItemClickListener {
    /**
     * Read only by accept, applyHexColor and onConfigureTab; each kind must match the target type
     * those switches cast to.
     */
    public final int kind;
    public final Object target;

    public SocialActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns silently when the fragment is detached or has no comment listener. Offline it only
     * shows the toast and leaves the edit text untouched; online it passes the edited mention text
     * and mention map to sendReply.
     */
    @Override
    public void onCommentEdit(CommentItem commentItem, WinsetEditTextLayout editLayout) {
        AbstractCommentListFragment fragment = (AbstractCommentListFragment) this.target;
        String tag = AbstractCommentListFragment.FRAGMENT_CLASS_NAME;
        if (fragment.getActivity() == null || fragment.commentListener == null) return;
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
        } else {
            org.slf4j.helpers.c_2.U0(fragment.getActivity(), true);
            fragment.commentListener.sendReply(commentItem, editLayout.getEditText().getTextMention(), editLayout.getEditText().getMentionList());
        }
    }

    @Override
    public void accept(Object arg) {
        int i = this.kind;
        Object t = this.target;
        switch (i) {
            case 11: {
                BrushListView b2 = (BrushListView) t;
                int cat = (Integer) arg;
                // The list view is cast on to BrushListFragment; categoryId is stored before
                // loadBrushes so the fragment keeps the chosen category.
                BrushListFragment f = (BrushListFragment) b2;
                f.categoryId = cat;
                f.loadBrushes(cat, false);
                break;
            }
            case 12: {
                AppDataHelper a2 = (AppDataHelper) t;
                Integer in = (Integer) arg;
                // Optional.of throws NullPointerException when primary is null, so the holder must
                // already hold the brush list.
                Optional.of((BrushListView) ((vellalor.appcompat.util.TypedHolder) a2.target).primary)
                        .ifPresent(new IntValueConsumer(0, in));
                break;
            }
            case 13: {
                BrushLibraryActivity a2 = (BrushLibraryActivity) t;
                Boolean ok = (Boolean) arg;
                // The Boolean is not checked; any result finishes brush settings.
                BrushLibraryActivity.finishBrushSettings(a2);
                break;
            }
            case 14: {
                BrushSettingsState s = (BrushSettingsState) t;
                BrushItem item = (BrushItem) arg;
                // The brush model takes the saved brush before its preview is cleared.
                BrushModelUtil.getInstance().updateBrush(item);
                BrushModelUtil.getInstance().clearPreview(item.categoryName);
                break;
            }
            case 15: {
                BrushSettingsActivity a2 = (BrushSettingsActivity) t;
                Boolean ok = (Boolean) arg;
                // As with kind 13, the result value is ignored and the activity clears its state
                // and goes back.
                BrushSettingsActivity.clearStateAndGoBack(a2);
                break;
            }
            case 23: {
                ViewEvent v = (ViewEvent) t;
                Boolean ok = (Boolean) arg;
                int i2 = ProDrawingPresenter.INITIAL_INDEX;
                ((SpenProDrawingActivity) v).showProgressDialog(false);
                break;
            }
            case 24: {
                DraftCountDownTimer d = (DraftCountDownTimer) t;
                Boolean ok = (Boolean) arg;
                AutoSaveController ctrl = (AutoSaveController) d.target;
                // timeoutSeconds is reset to 300 before the presenter is asked whether a save is
                // due.
                ctrl.timeoutSeconds = 300;
                ProDrawingPresenter pres = (ProDrawingPresenter) ctrl.presenter;
                pres.getClass();
                // ToolResetConsumer can set this flag only when a history model is present; with
                // none, no auto save happens.
                AtomicBoolean saveRequested = new AtomicBoolean();
                pres.getHistoryModel().ifPresent(new ToolResetConsumer(pres, saveRequested, 2));
                if (saveRequested.get()) {
                    int i3 = AutoSaveController.DEFAULT_DELAY;
                    PenLog.logUnconditional("com.talriren.pen.ui.drawing.activity.propainting.view.d", PLog.LogCategory.COMMON, "[Draft] AUTO SAVE");
                    org.slf4j.helpers.c_2.V0(ctrl.getActivity(), true, DrawingViewUtils.isTabletWidth600(ctrl.getActivity()));
                }
                // The timer restarts in both branches, so the check repeats after every countdown.
                ctrl.startTimer();
                break;
            }
            case 25: {
                BrushPanelLayout p = (BrushPanelLayout) t;
                p.setCurrentBrushPosition((Integer) arg);
                break;
            }
            // Every kind not listed above comes here, so target must be a DrawingTipsActivity and
            // arg a Long.
            default: {
                DrawingTipsActivity a2 = (DrawingTipsActivity) t;
                Long id = (Long) arg;
                int i4 = DrawingTipsActivity.DEFAULT_PAGE;
                a2.getClass();
                BrushRepository repo = new BrushRepository(a2);
                com.google.android.exoplayer2.upstream.experimental.BrushDeleteDispatcher callback = new com.google.android.exoplayer2.upstream.experimental.BrushDeleteDispatcher(repo, 0L);
                new BrushWriter(callback).save(new BrushCallback(7));
                break;
            }
        }
    }

    @Override
    public void onIndexSelected(int i) {
        ColorPanel p = (ColorPanel) this.target;
        int d = ColorPanel.defaultMode;
        Utils2.checkNotNullParameter(p, "this$0");
        ColorPanelLayoutBinding b2 = p.binding;
        if (b2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        b2.colorPager.setCurrentItem(i);
        b2.pageIndicator.setSelectedIndex(i);
    }

    @Override
    public void dispatch(TypedHolder holder) {
        ColorPaletteModel.loadColorPaletteData((ColorPaletteModel) this.target, holder);
    }

    /**
     * Kind 17 drives the palette creation presenter and any other kind the color settings tabs
     * presenter; a null presenter means nothing happens, and a null colorHex throws at startsWith.
     * A missing # is added first, so FF0000 becomes #FF0000 and parses to 0xFFFF0000, while ZZ
     * becomes #ZZ, fails parsing, is logged and yields the invalid-input update.
     */
    public void applyHexColor(String colorHex) {
        int i = this.kind;
        Object t = this.target;
        switch (i) {
            case 17: {
                BrushColorDefaults b2 = ((ColorPaletteCreationFragment) t).presenter;
                String hex = colorHex;
                if (b2 != null) {
                    PaletteViewBase view = b2.paletteView;
                    if (!hex.startsWith("#")) hex = "#".concat(hex);
                    // Stays null when the text is not a valid color
                    Integer c = null;
                    try {
                        try {
                            c = Color.parseColor(hex);
                        } catch (IllegalArgumentException e) {
                            PenLog.logError("com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.b", PLog.LogCategory.UI, "InputText is invalid... ==> " + hex);
                        }
                    } catch (Throwable th) {
                        Optional.ofNullable(view).ifPresent(new ViewUpdateConsumer(0, 4));
                        throw th;
                    }
                    // A parsed color goes to the view with code 2; invalid text sends 0 with code
                    // 3.
                    if (c != null) {
                        Optional.ofNullable(view).ifPresent(new ViewUpdateConsumer(c, 2));
                    } else {
                        Optional.ofNullable(view).ifPresent(new ViewUpdateConsumer(0, 3));
                    }
                    break;
                }
                break;
            }
            // Same flow as kind 17, but the shared ColorModel color is written before each view
            // update: the parsed value on success, 0 for invalid text or any other throwable.
            default: {
                ColorChipModelHolder h = ((ColorSettingsTabsFragment) t).presenter;
                String hex2 = colorHex;
                if (h != null) {
                    ColorTabsHost view2 = h.view;
                    if (!hex2.startsWith("#")) hex2 = "#".concat(hex2);
                    // Stays null when the text is not a valid color
                    Integer c2 = null;
                    try {
                        try {
                            c2 = Color.parseColor(hex2);
                        } catch (IllegalArgumentException e) {
                            PenLog.logError("com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.k", PLog.LogCategory.UI, "InputText is invalid... ==> " + hex2);
                        }
                    } catch (Throwable th2) {
                        ColorModel.getInstance().color = 0;
                        Optional.ofNullable(view2).ifPresent(new ViewUpdateConsumer(0, 7));
                        throw th2;
                    }
                    if (c2 != null) {
                        ColorModel.getInstance().color = c2;
                        Optional.ofNullable(view2).ifPresent(new ViewUpdateConsumer(c2, 5));
                    } else {
                        ColorModel.getInstance().color = 0;
                        Optional.ofNullable(view2).ifPresent(new ViewUpdateConsumer(0, 6));
                    }
                    break;
                }
                break;
            }
        }
    }

    /**
     * Does nothing unless playback is supported. A pending tip runnable is removed before the
     * draw-along tip is shown, then a fresh Handler posts the replay runnable 4000 ms later and
     * playback is paused. new Handler() binds to the calling thread's Looper, so this must run on
     * a thread that has one, such as the main thread.
     */
    public void startPlayButtonAnimation() {
        SpenLiveDrawingActivity a = (SpenLiveDrawingActivity) this.target;
        int i = SpenLiveDrawingActivity.DEFAULT_VALUE4;
        if (a.isPlaybackSupported()) {
            Animation animation = AnimationUtils.loadAnimation(a, R.anim.play_button_vi);
            a.binding.subMenu.playButton.startAnimation(animation);
            LiveDrawingTipRunnable existingTip = a.tipRunnable;
            if (existingTip != null) {
                Handler h = a.tipHandler;
                if (h != null) h.removeCallbacks(existingTip);
            }
            a.showDrawAlongTipIfNeeded();
            a.replayHandler = new Handler();
            LiveDrawingTipRunnable newReplayRunnable = new LiveDrawingTipRunnable(a, 2);
            a.replayRunnable = newReplayRunnable;
            a.replayHandler.postDelayed(newReplayRunnable, 4000L);
            a.pausePlayback();
        }
    }

    /**
     * Offline, the toast is shown and the refresh spinner stopped. Online, the list controller
     * reloads, or if it does not exist yet a DeferredTask retries after 1000 ms. onRefreshed runs
     * at once in both online branches, not after the load.
     */
    public void f() {
        ArtworkListFragment f = (ArtworkListFragment) this.target;
        int i = ArtworkListFragment.defaultPage;
        f.getClass();
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            f.swipeRefresh.setRefreshing(false);
        } else {
            BaseListController c = f.requestController;
            if (c != null) c.request();
            else new Handler().postDelayed(new DeferredTask(f, 4), 1000L);
            f.onRefreshed();
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        int i = this.kind;
        Object t = this.target;
        CharSequence s = null;
        switch (i) {
            case 1: {
                CategoryActivity a = (CategoryActivity) t;
                if (position >= 0) {
                    int size = a.adapter.tabTitles.size();
                    if (position < size) {
                        tab.setText((CharSequence) a.adapter.tabTitles.get(position));
                        break;
                    }
                } else {
                    int i2 = CategoryActivity.DEFAULT_TAB_INDEX;
                    a.getClass();
                }
                break;
            }
            case 2: {
                List infos = ((ChallengeActivity) t).pagerAdapter.tabTitles;
                if (infos != null && position >= 0 && position < infos.size()) {
                    s = (CharSequence) infos.get(position);
                }
                tab.setText(s);
                break;
            }
            case 3: {
                List infos = ((ColoringPageDetailFragment) t).pagerAdapter.tabTitles;
                if (infos != null && position >= 0 && position < infos.size()) {
                    s = (CharSequence) infos.get(position);
                }
                tab.setText(s);
                break;
            }
            case 4: {
                ColoringTabsFragment f = (ColoringTabsFragment) t;
                List infos = f.pagerAdapter.tabTitles;
                if (infos != null && position >= 0 && position < infos.size()) {
                    tab.setText((CharSequence) f.pagerAdapter.tabTitles.get(position));
                    break;
                }
                break;
            }
            default: {
                List infos = ((LiveDrawingPageDetailPagerFragment) t).pagerAdapter.tabTitles;
                if (infos != null && position >= 0 && position < infos.size()) {
                    s = (CharSequence) infos.get(position);
                }
                tab.setText(s);
                break;
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DraftListActivity a = (DraftListActivity) this.target;
        String str = DraftListActivity.TAG;
        Utils2.checkNotNullParameter(a, "this$0");
        Utils2.checkNotNullParameter(item, "menuItem");
        if (item.getItemId() == R.id.delete_draft) {
            FragmentManager fm = a.fragmentManager;
            BrushSettingsManager m = DraftDeleteDialog.dialogKey;
            androidx.fragment.app.DialogFragment existing = (DraftDeleteDialog) fm.findFragmentByTag(m.getTag());
            if ((existing != null && existing.getShowsDialog() ? 1 : 0) != 0) {
                FragmentManager fm2 = a.fragmentManager;
                fm2.getClass();
                vellalor.fragment.app.FragmentTransactionWrapper txn = new vellalor.fragment.app.FragmentTransactionWrapper(fm2);
                txn.e(existing);
                txn.h();
            }
            int count = a.getSelectedCount();
            DraftDeleteDialog dialog = new DraftDeleteDialog();
            // The selected count is taken when the item is tapped and stays fixed in the dialog.
            dialog.selectedCount = count;
            dialog.callback = a.dialogListener;
            dialog.show(a.fragmentManager, m.getTag());
        }
        return true;
    }

    /** Kind 27: the save-as-image crop window was moved, so the save menu item is offered again. */
    @Override
    public void onCropWindowChanged() {
        // The flag is set before updateSaveMenuItem so the menu refresh sees the change.
        SaveAsImageActivity activity = (SaveAsImageActivity) this.target;
        activity.cropWindowChanged = true;
        activity.updateSaveMenuItem();
    }

    /**
     * Kind 6: a row of the floating button's popup menu, by its item's id (showFabPopupMenu's 0 to
     * 3; the offline draft list shows only 2 and 3).
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item id, not the row position, selects the action; any id other than 0, 1 or 2 opens
        // drawing.
        BaseFabActivity activity = (BaseFabActivity) this.target;
        switch ((int) id) {
            case 0 -> activity.openDrafts();
            case 1 -> activity.openPostImages();
            case 2 -> activity.openPhotoDrawing();
            default -> activity.openDrawing();
        }
    }
}
