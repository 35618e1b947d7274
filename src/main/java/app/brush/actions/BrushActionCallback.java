/*
 * Runs the brush settings screen's follow-up work after a brush load, a brush-list query, a dialog
 * result or a back dispatch, with the instance's integer mode choosing the branch inside each
 * callback. Duplicating passes through it in steps: the menu's list query reaches mode 5, which
 * checks the custom-brush limit and loads the current brush into mode 7. That mode falls into the
 * default branch, which proposes a free name and shows the duplicate dialog. A confirmed name in
 * onNameEntered writes the brush and sends the result to mode 3, which moves the screen to the new
 * id. Every branch works through the fragment's fields and the shared BrushSettingsState
 * singleton.
 */
package app.brush.actions;

import android.content.Intent;
import android.view.MenuInflater;

import app.brush.db.BrushDispatcher;
import app.brush.db.BrushInfoCallback;
import app.brush.db.BrushWriter;
import app.sync.TypedHolder;
import app.brush.BrushLibraryDatabase;
import app.brush.BrushCursorMapper;
import app.brush.dialogs.DuplicateBrushDialog;
import app.brush.dialogs.RenameBrushDialog;
import app.brush.manager.BrushSettingsManager;
import app.brush.state.BrushSettingsState;
import com.talriren.pen.controller.MatchPredicate;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushEnums;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.StringIdCollector;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.CreateObservable;

import java.util.ArrayList;
import java.util.Objects;
import java.util.stream.Stream;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import vellalor.fragment.app.FragmentTransactionWrapper;

/**
 * One class serves several callback interfaces, and the constructor fixes the mode for the
 * instance's lifetime, so each creation site must pass the mode whose branch expects the value it
 * will deliver, or that branch's cast fails.
 */
public final class BrushActionCallback implements BrushInfoCallback, BrushDispatcher, Consumer {
    public final int mode;
    public final BrushSettingsFragment fragment;

    public BrushActionCallback(BrushSettingsFragment brushSettingsFragment, int i) {
        this.mode = i;
        this.fragment = brushSettingsFragment;
    }

    /**
     * Casts obj to what its mode expects: a Long id for 3, an ArrayList for 5, and a BrushItem for
     * 6 and for every other mode.
     */
    @Override
    public final void accept(Object obj) {
        BrushSettingsFragment brushSettingsFragment = this.fragment;
        switch (this.mode) {
            case 3:
                {
                    Long newId = (Long) obj;
                    brushSettingsFragment.getClass();
                    // Unboxing throws NullPointerException on a null Long; a negative id skips
                    // every step, leaving the state and the screen as they were.
                    if (newId >= 0L) {
                        brushSettingsFragment.brushSettingsManager.getClass();
                        // Clears all cached brush settings so nothing from the brush being left
                        // carries over; dispatch runs the same reset.
                        BrushSettingsState state = BrushSettingsState.getInstance();
                        state.defaultAttributeInfo = null;
                        state.defaultBrushInfo = null;
                        state.imagePath = null;
                        state.shapePath = null;
                        state.grainPath = null;
                        state.attributeInfo = null;
                        state.brushInfo = null;
                        state.modified = false;
                        state.previewBitmap = null;
                        state.selectedIndex = 0;
                        state.newBrushId = null;
                        // The fragment's id and the view's brushId are both switched to the new
                        // brush before loadBrushSettings runs, so the reload happens after the
                        // switch.
                        brushSettingsFragment.keepInstanceId = newId;
                        BrushSettingsView brushSettingsView = brushSettingsFragment.brushSettingsView;
                        brushSettingsView.brushId = newId;
                        brushSettingsView.loadBrushSettings();
                        // The menu is cleared and rebuilt through the fragment's menu provider
                        // only after keepInstanceId has changed.
                        brushSettingsFragment.toolbar.getMenu().clear();
                        brushSettingsFragment.menuProvider.onCreateMenu(brushSettingsFragment.toolbar.getMenu(), new MenuInflater(brushSettingsFragment.toolbar.getContext()));
                        BrushSettingsManager brushSettingsManager = brushSettingsFragment.brushSettingsManager;
                        long longValue = newId;
                        brushSettingsManager.getClass();
                        BrushSettingsManager.loadBrush(longValue).save(new com.google.android.exoplayer2.source.ads.CallbackDispatcher(29));
                        BrushSettingsManager brushSettingsManager2 = brushSettingsFragment.brushSettingsManager;
                        long longValue1 = newId;
                        brushSettingsManager2.getClass();
                        // The reset above nulled newBrushId, so it has to be set after that reset;
                        // set earlier, it would be wiped again.
                        BrushSettingsState.getInstance().newBrushId = longValue1;
                        // getActivity is null once the fragment is detached, and then no result is
                        // posted; -1 is Activity.RESULT_OK, and the extra flags that a brush was
                        // inserted.
                        if (brushSettingsFragment.getActivity() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("is_new_brush_inserted", true);
                            brushSettingsFragment.getActivity().setResult(-1, intent);
                        }
                    }
                    return;
                }
            case 5:
                {
                    ArrayList list = (ArrayList) obj;
                    // Passes the list size and 1 to the limit check; when it returns false,
                    // nothing is loaded and no dialog appears.
                    if (BrushUtilsKt.checkCustomBrushLimit(brushSettingsFragment.getContext(), list.size(), 1)) {
                        BrushSettingsManager brushSettingsManager = brushSettingsFragment.brushSettingsManager;
                        long brushId = brushSettingsFragment.keepInstanceId;
                        brushSettingsManager.getClass();
                        // Mode 7 has no case of its own, so the loaded brush lands in the default
                        // branch, which opens the duplicate dialog.
                        BrushSettingsManager.loadBrush(brushId).save(new BrushActionCallback(brushSettingsFragment, 7));
                    }
                    return;
                }
            case 6:
                {
                    BrushItem brushItem = (BrushItem) obj;
                    FragmentManager supportFragmentManager = brushSettingsFragment.requireActivity().getSupportFragmentManager();
                    // findFragmentByTag yields null when no fragment has this tag; a fragment of
                    // another class under the same tag would fail this cast.
                    DialogFragment existingDialog = (RenameBrushDialog) supportFragmentManager.findFragmentByTag("y3.b");
                    // When a dialog under this tag is already showing, a transaction is run on it
                    // before the new dialog is shown under the same tag.
                    if (existingDialog != null && existingDialog.getShowsDialog()) {
                        FragmentManager supportFragmentManager2 = brushSettingsFragment.requireActivity().getSupportFragmentManager();
                        supportFragmentManager2.getClass();
                        FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(supportFragmentManager2);
                        transaction.e(existingDialog);
                        transaction.h();
                    }
                    // The rename dialog starts from the stored name as is, with no translation,
                    // unlike the duplicate branch.
                    String name = brushItem.name;
                    RenameBrushDialog renameBrushDialog = new RenameBrushDialog();
                    renameBrushDialog.listener = brushSettingsFragment.textDialogListener;
                    renameBrushDialog.originalName = name;
                    renameBrushDialog.show(brushSettingsFragment.requireActivity().getSupportFragmentManager(), "y3.b");
                    return;
                }
            default:
                {
                    BrushItem brushItem = (BrushItem) obj;
                    BrushSettingsManager brushSettingsManager = brushSettingsFragment.brushSettingsManager;
                    String presetId = brushItem.categoryName;
                    brushSettingsManager.getClass();
                    // The item's categoryName is the lookup key; when no preset matches, no dialog
                    // is shown at all.
                    BrushPreset brushPreset = BrushModelUtil.getInstance().findBrush(presetId);
                    if (brushPreset != null) {
                        ArrayList items = brushPreset.items;
                        FragmentManager supportFragmentManager = brushSettingsFragment.requireActivity().getSupportFragmentManager();
                        DialogFragment existingDialog = (DuplicateBrushDialog) supportFragmentManager.findFragmentByTag("y3.a");
                        if (existingDialog != null && existingDialog.getShowsDialog()) {
                            FragmentManager supportFragmentManager2 = brushSettingsFragment.requireActivity().getSupportFragmentManager();
                            supportFragmentManager2.getClass();
                            FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(supportFragmentManager2);
                            transaction.e(existingDialog);
                            transaction.h();
                        }
                        String name = brushItem.name;
                        // A built-in brush found by its stored name is offered under its
                        // translated name; without a context the stored name stays.
                        BrushEnums brushEnum = BrushEnums.getBrushEnum(name);
                        if (brushEnum != null && brushSettingsFragment.getContext() != null) {
                            name = brushEnum.getTranslatedBrushName(brushSettingsFragment.getContext());
                        }
                        DuplicateBrushDialog duplicateBrushDialog = new DuplicateBrushDialog();
                        duplicateBrushDialog.listener = brushSettingsFragment.sizeDialogListener;
                        // With null items no suffix is tried, and the dialog starts from the plain
                        // name.
                        if (items != null) {
                            ArrayList existingNames = new ArrayList<>();
                            // existingNames is filled from the preset's items, and each candidate
                            // is tested against that list.
                            items.forEach(new StringIdCollector(existingNames, 3));
                            // Use the first "name (n)" that is not taken yet
                            for (int i = 1; i < 100; i++) {
                                // Example: with base name Pencil, where the predicate matches
                                // Pencil (1) but not Pencil (2), i=1 is skipped and i=2 sets the
                                // name to Pencil (2). If every suffix from 1 to 99 matches, the
                                // loop ends and the base name is kept.
                                String candidate = name + " (" + i + ")";
                                // A new stream is needed for each candidate because a Java stream
                                // can be consumed only once.
                                Stream stream = existingNames.stream();
                                Objects.requireNonNull(candidate);
                                if (!stream.anyMatch(new MatchPredicate(candidate, 4))) {
                                    name = candidate;
                                    break;
                                }
                            }
                        }
                        duplicateBrushDialog.originalName = name;
                        FragmentManager supportFragmentManager3 = brushSettingsFragment.requireActivity().getSupportFragmentManager();
                        duplicateBrushDialog.show(supportFragmentManager3, "y3.a");
                    }
                    return;
                }
        }
    }

    /**
     * Receives a name dialog's result; only i equal to -1 acts on the text, and any other value
     * does nothing in either mode.
     */
    public final void onNameEntered(int i, String str) {
        BrushSettingsFragment brushSettingsFragment = this.fragment;
        switch (this.mode) {
            case 1:
                if (i == -1) {
                    BrushSettingsView brushSettingsView = brushSettingsFragment.brushSettingsView;
                    BrushSettingsManager brushSettingsManager = brushSettingsView.settingsSource;
                    long brushId = brushSettingsView.brushId;
                    brushSettingsManager.getClass();
                    // Mode 1 loads the brush by the view's id and passes it with the raw text to
                    // BrushNameCallback; unlike the other branch, an empty text goes on unchanged.
                    BrushSettingsManager.loadBrush(brushId).save(new BrushNameCallback(brushSettingsView, str));
                    return;
                }
                brushSettingsFragment.getClass();
                return;
            default:
                if (i == -1) {
                    BrushSettingsView brushSettingsView2 = brushSettingsFragment.brushSettingsView;
                    brushSettingsView2.getClass();
                    // An empty entry falls back to the view's current brush name, so this branch
                    // never writes an empty string; a null str would throw here.
                    if (str.length() == 0) {
                        str = brushSettingsView2.brushName;
                    }
                    BrushNameCallback brushNameCallback2 = new BrushNameCallback(brushSettingsView2, str);
                    // The write's result goes to mode 3 of accept, which takes it as the new brush
                    // id and switches the screen to it.
                    new BrushWriter(brushNameCallback2).save(new BrushActionCallback(brushSettingsFragment, 3));
                    brushSettingsFragment.brushSettingsManager.getClass();
                    BrushLibraryDatabase brushDao = BrushSettingsState.getInstance().repository.dbHelper;
                    brushDao.getClass();
                    BrushCursorMapper brushListQuery = new BrushCursorMapper(brushDao, 0);
                    // The brush-list query starts right after the write is started, not from the
                    // write's callback, and its list goes to BrushCallback mode 0 for analytics.
                    new CreateObservable(brushListQuery).c(new BrushCallback(0));
                    return;
                }
                brushSettingsFragment.getClass();
                return;
        }
    }

    /**
     * Answers a back dispatch: typedHolder receives FALSE here, except when unsaved changes exist,
     * in which case the answer is left to the dispatcher built with the fragment and typedHolder.
     */
    @Override
    public final void dispatch(TypedHolder typedHolder) {
        BrushSettingsFragment brushSettingsFragment = this.fragment;
        if (brushSettingsFragment.brushSettingsManager != null) {
            // The save path is taken only when no refresh is pending, defaults were loaded and the
            // state is modified; BrushRenameCallback sets isPendingRefresh before its back press,
            // so that path is skipped there.
            if (!brushSettingsFragment.isPendingRefresh && BrushSettingsState.getInstance().defaultAttributeInfo != null) {
                brushSettingsFragment.brushSettingsManager.getClass();
                if (BrushSettingsState.getInstance().modified) {
                    BrushSettingsManager brushSettingsManager = brushSettingsFragment.brushSettingsManager;
                    long brushId = brushSettingsFragment.keepInstanceId;
                    brushSettingsManager.getClass();
                    BrushSettingsManager.loadBrush(brushId).save(new vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher(26, brushSettingsFragment, typedHolder));
                    return;
                }
            }
            // In every other case with a manager present, the shared state is cleared before
            // answering.
            brushSettingsFragment.brushSettingsManager.getClass();
            BrushSettingsState state = BrushSettingsState.getInstance();
            state.defaultAttributeInfo = null;
            state.defaultBrushInfo = null;
            state.imagePath = null;
            state.shapePath = null;
            state.grainPath = null;
            state.attributeInfo = null;
            state.brushInfo = null;
            state.modified = false;
            state.previewBitmap = null;
            state.selectedIndex = 0;
            state.newBrushId = null;
        }
        // This is also reached when the manager is null, and then no state is cleared.
        typedHolder.acceptValue(Boolean.FALSE);
    }
}
