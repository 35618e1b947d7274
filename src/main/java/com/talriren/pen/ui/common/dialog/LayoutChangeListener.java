/*
 * Decides on each global layout pass whether a name dialog should treat its soft keyboard as
 * shown, and writes the answer into a flag on that dialog. The flag is true when the anchor
 * field's bottom edge is at or above the middle of the display, or when the field accepts focus.
 * Case 0 and the default repeat this inline, while cases 2 to 4 call keyboardShown. The listener
 * runs only once added to a view tree observer, and keeps running on each pass until removed.
 */
package com.talriren.pen.ui.common.dialog;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import app.util.Utils2;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.WinsetEditTextLayout;

/**
 * Global-layout listener for name dialogs. actionType 0 expects a CollectionNameDialogFragment,
 * 2 a CreatePaletteDialogFragment, 3 a DuplicatePaletteDialogFragment, 4 a ColorPaletteNameDialog,
 * and any other value expects a RenameCollectionDialog.
 */
public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Field whose screen position and focus decide the flag.
     */
    public final WinsetEditTextLayout anchorView;
    /**
     * Its dialog field is dereferenced without a null check, so it must be set before a layout
     * pass reaches this listener.
     */
    public final WinsetDialogFragment dialog;
    public final int actionType;

    public LayoutChangeListener(WinsetDialogFragment winsetDialogFragment, WinsetEditTextLayout winsetEditTextLayout, int i4) {
        this.actionType = i4;
        this.dialog = winsetDialogFragment;
        this.anchorView = winsetEditTextLayout;
    }

    // Marks the keyboard state as shown when the field sits in the upper half of the screen or gains focus.
    @Override
    public final void onGlobalLayout() {
        LayoutChangeListener layoutChangeListener = this;
        boolean z3 = false;
        switch (this.actionType) {
            case 0:
                CollectionNameDialogFragment collectionNameDialogFragment = (CollectionNameDialogFragment) layoutChangeListener.dialog;
                View view = layoutChangeListener.anchorView;
                String str = CollectionNameDialogFragment.className;
                Utils2.checkNotNullParameter(collectionNameDialogFragment, "this$0");
                Utils2.checkNotNullParameter(view, "$it");
                // If the window, its WindowManager or the display is missing, the metrics stay
                // zero, so half height is 0 and the position test passes only for a field ending
                // at or above the top edge.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                Window window = collectionNameDialogFragment.dialog.getWindow();
                if (window != null) {
                    WindowManager windowManager = window.getWindowManager();
                    if (windowManager != null) {
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        if (defaultDisplay != null) {
                            defaultDisplay.getMetrics(displayMetrics);
                        }
                    }
                }
                // Example: heightPixels 2000 gives 1000; a field with top at y 700 and height 120
                // ends at 820, so the flag is true; with top at 950 it ends at 1070 and is false.
                int i4 = displayMetrics.heightPixels / 2;
                int[] iArr = new int[2];
                view.getLocationOnScreen(iArr);
                // The position result is written first and then overridden with true when
                // requestFocus succeeds, so a field that takes focus ends true.
                collectionNameDialogFragment.keyboardShown = i4 >= iArr[1] + view.getHeight() ? true : z3;
                // requestFocus is called on every layout pass, not only the first.
                if (view.requestFocus()) {
                    collectionNameDialogFragment.keyboardShown = true;
                    return;
                }
                return;
            // Cases 2 to 4 store the helper's result in each dialog's own flag field.
            case 2:
                ((CreatePaletteDialogFragment) dialog).softKeyboardVisible = keyboardShown(dialog, anchorView);
                return;
            case 3:
                ((DuplicatePaletteDialogFragment) dialog).softKeyboardVisible = keyboardShown(dialog, anchorView);
                return;
            case 4:
                ((ColorPaletteNameDialog) dialog).softKeyboardOn = keyboardShown(dialog, anchorView);
                return;
            default:
                RenameCollectionDialog dialogFragment = (RenameCollectionDialog) layoutChangeListener.dialog;
                View view2 = layoutChangeListener.anchorView;
                String str2 = RenameCollectionDialog.CLASS_NAME;
                Utils2.checkNotNullParameter(dialogFragment, "this$0");
                Utils2.checkNotNullParameter(view2, "$it");
                DisplayMetrics displayMetrics2 = new DisplayMetrics();
                Window window2 = dialogFragment.dialog.getWindow();
                if (window2 != null) {
                    WindowManager windowManager2 = window2.getWindowManager();
                    if (windowManager2 != null) {
                        Display defaultDisplay2 = windowManager2.getDefaultDisplay();
                        if (defaultDisplay2 != null) {
                            defaultDisplay2.getMetrics(displayMetrics2);
                        }
                    }
                }
                int i5 = displayMetrics2.heightPixels / 2;
                int[] iArr2 = new int[2];
                view2.getLocationOnScreen(iArr2);
                // Same computation as case 0, written to the rename dialog's softKeyboardVisible.
                dialogFragment.softKeyboardVisible = i5 >= iArr2[1] + view2.getHeight() ? true : z3;
                if (view2.requestFocus()) {
                    dialogFragment.softKeyboardVisible = true;
                    return;
                }
                return;
        }
    }

    /** The rule of case 0 for the palette dialogs: field in the upper half, or focus taken. */
    private static boolean keyboardShown(WinsetDialogFragment dialogFragment, View view) {
        // Unlike case 0, requestFocus is the left operand of ||, so focus is still requested on
        // every call and the position result decides only when focus is refused.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Window window = dialogFragment.dialog.getWindow();
        if (window != null && window.getWindowManager() != null && window.getWindowManager().getDefaultDisplay() != null) {
            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        int[] location = new int[2];
        // location[1] is the field's top y on screen; adding its height gives its bottom edge.
        view.getLocationOnScreen(location);
        boolean shown = displayMetrics.heightPixels / 2 >= location[1] + view.getHeight();
        return view.requestFocus() || shown;
    }
}
