/*
 * Shows a dialog where the user picks a new canvas size from a list with one custom row and seven
 * preset rows, and routes both dialog buttons back to this fragment's onClick. The
 * CanvasSizeAdapter holds the shared state: the selected row, the custom width and height, and
 * height focus. createBuilder seeds it from preferences on first open or copies it from the
 * previous adapter. onSaveInstanceState and prepareDialog carry it across recreation, and
 * updateConfirmButton enables the positive button from it. On confirm, the chosen size is written
 * to preferences, then the CanvasSizeSelectListener is notified and an analytics event reports the
 * stored size.
 */
package com.talriren.pen.ui.drawing.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.common.dialog.DialogKeyListener;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.canvassize.CanvasSizeAdapter;
import app.canvassize.CanvasSizeItem;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import analytics.AnalyticsTracker;

import raltatia.jvm.internal.m_2;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class CanvasSelectDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Receives the outcome; because it is Parcelable, onSaveInstanceState can store it and
     * prepareDialog can restore it after recreation.
     */
    public CanvasSizeSelectListener sizeSelectListener;
    /**
     * Holds the selected row and the custom width and height. onClick, onSaveInstanceState and
     * updateConfirmButton all read it, and createBuilder replaces it with a fresh instance each
     * time it runs.
     */
    public CanvasSizeAdapter adapter;
    /**
     * Passed unchanged to the listener's onCancel, both from the dialog cancel callback and from
     * the negative button.
     */
    public boolean isCancelable;
    public final DialogKeyListener keyListener = new DialogKeyListener(this, 5);

    @Override
    public final void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        if (sizeSelectListener != null) {
            sizeSelectListener.onCancel(isCancelable);
        }
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Without an adapter or a listener, a click on any button is ignored.
        if (adapter != null && sizeSelectListener != null) {
            // getCurrentFocus is null when nothing in the dialog holds focus, and the m_2.v0 call
            // is skipped then.
            if (this.dialog.getCurrentFocus() != null) {
                m_2.v0(getActivity(), this.dialog.getCurrentFocus().getWindowToken());
            }
            boolean successfulCanvasSize = false;
            switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                int adapterPosition = adapter.selectedPosition;
                FragmentActivity activity = getActivity();
                // Only rows 0 to 7 exist: one custom row plus seven presets from
                // buildCanvasSizeList. A position outside that range, or a fragment with no
                // activity, leaves successfulCanvasSize false.
                if (adapterPosition >= 0 && adapterPosition <= 7 && activity != null) {
                    int width = 0;
                    int height = 0;
                    // Row 0 takes the width and height typed into the adapter. Every other row
                    // takes its size from Enums.CanvasSizePresets by the same index, so the list
                    // order must match that enum's lookup.
                    if (adapterPosition == 0) {
                        width = adapter.defaultWidth;
                        height = adapter.defaultHeight;
                    } else {
                        Enums.CanvasSizePresets aspectRatio = Enums.CanvasSizePresets.get(adapterPosition);
                        if (aspectRatio != null) {
                            width = aspectRatio.getWidth();
                            height = aspectRatio.getHeight();
                        }
                    }
                    // Only values of zero or less are replaced here. That covers a custom row
                    // still at 0 x 0 and a preset lookup that returned null; both fall back to the
                    // STANDARD preset size.
                    if (width <= 0 || height <= 0) {
                        PenLog.error("com.talriren.pen.ui.drawing.dialog.CanvasSelectDialogFragment",
                                PLog.LogCategory.COMMON, "invalid canvas size");
                        width = Enums.CanvasSizePresets.STANDARD.getWidth();
                        height = Enums.CanvasSizePresets.STANDARD.getHeight();
                    }

                    // A custom size is remembered so createBuilder can prefill the custom row next
                    // time. Choosing a preset stores 0 for both sides, so the custom row then
                    // reopens at 0 x 0.
                    if (adapterPosition == 0) {
                        PreferenceStores.preferences.putInt(width, "KEY_LAST_USED_CANVAS_CUSTOM_WIDTH");
                        PreferenceStores.preferences.putInt(height, "KEY_LAST_USED_CANVAS_CUSTOM_HEIGHT");
                    } else {
                        PreferenceStores.preferences.putInt(0, "KEY_LAST_USED_CANVAS_CUSTOM_WIDTH");
                        PreferenceStores.preferences.putInt(0, "KEY_LAST_USED_CANVAS_CUSTOM_HEIGHT");
                    }
                    // The option index and the final size are stored for every confirmed choice,
                    // including the STANDARD fallback size when it was applied;
                    // buildCanvasSizeList and createBuilder read the option back.
                    PreferenceStores.preferences.putInt(adapterPosition, "KEY_LAST_USED_CANVAS_OPTION");
                    PreferenceStores.preferences.putInt(width, "KEY_LAST_USED_CANVAS_WIDTH");
                    PreferenceStores.preferences.putInt(height, "KEY_LAST_USED_CANVAS_HEIGHT");
                    successfulCanvasSize = true;
                }
                if (successfulCanvasSize) {
                    // The preferences are already written by the time the listener runs.
                    sizeSelectListener.onCanvasSizeSelected();
                    // The event label joins the stored width and height with a colon, so a custom
                    // 800 by 600 canvas gives 800:600.
                    AnalyticsTracker.sendEvent("CanvasSize", "CREATE_NEW_CANVAS - %s",
                            PreferenceStores.preferences.getInt("KEY_LAST_USED_CANVAS_WIDTH",
                                    Enums.CanvasSizePresets.STANDARD.getWidth()) + ":"
                            + PreferenceStores.preferences.getInt("KEY_LAST_USED_CANVAS_HEIGHT",
                                    Enums.CanvasSizePresets.STANDARD.getHeight()));
                    // Returning here skips the negative case below.
                    return;
                }
            // There is no break above, so a positive click that did not succeed falls through to
            // here and the listener gets onCancel instead of a selection.
            case DialogInterface.BUTTON_NEGATIVE:
                sizeSelectListener.onCancel(isCancelable);
                break;
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Sets the inherited dialog field that onClick and onResume later use.
        dialog = (AppCompatDialog) super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        // Immersive window flags are applied only when DrawingViewUtils reports a tablet-width
        // screen.
        if (window != null && DrawingViewUtils.isTabletWidth600(getActivity())) {
            DrawingViewUtils.setImmersiveFlags(window);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(keyListener);
        return dialog;
    }

    @Override
    public final void onResume() {
        // Clearing these two flags lets views in the dialog take focus and use the soft keyboard.
        // ADJUST_RESIZE then resizes the window to fit above the keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Refreshes the positive button from the adapter's current values; after recreation, these
        // are the values prepareDialog restored.
        updateConfirmButton();
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three keys are read back in prepareDialog; nothing is saved while no adapter
        // exists.
        if (adapter != null) {
            outState.putInt("KEY_SELECTED_CANVAS_OPTION", adapter.selectedPosition);
            outState.putInt("KEY_CANVAS_WIDTH", adapter.defaultWidth);
            outState.putInt("KEY_CANVAS_HEIGHT", adapter.defaultHeight);
        }
        if (sizeSelectListener != null) {
            outState.putParcelable("KEY_SELECTED_LISTENER_OPTION", sizeSelectListener);
        }
    }

    @Override
    public final void prepareDialog(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (adapter == null) {
                // If no adapter exists yet, one is created so the restored values have somewhere
                // to go. When createBuilder later finds an adapter present, it copies these values
                // into its replacement.
                adapter = new CanvasSizeAdapter(this, buildCanvasSizeList());
            }
            // A missing key reads as 0, which selects the custom row with a 0 x 0 size.
            adapter.selectedPosition = savedInstanceState.getInt("KEY_SELECTED_CANVAS_OPTION");
            adapter.defaultWidth = savedInstanceState.getInt("KEY_CANVAS_WIDTH");
            adapter.defaultHeight = savedInstanceState.getInt("KEY_CANVAS_HEIGHT");

            // A missing key yields null, which leaves the listener unset so onClick ignores
            // clicks.
            sizeSelectListener = (CanvasSizeSelectListener) savedInstanceState.getParcelable("KEY_SELECTED_LISTENER_OPTION");
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        final WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());

        builder.setTitle(R.string.choose_your_canvas);
        builder.setPositiveButton(R.string.start_drawing, this);
        builder.setNegativeButton(R.string.dialog_cancel, this);

        final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        final View layout = layoutInflater.inflate(R.layout.canvas_select_dialog, null);

        int currentWidth = 0;
        int currentHeight = 0;
        int currentCustomOption;
        boolean isHeightFocused = false;
        // On first open, the last custom size (0 if none) and the last option (row 1, the first
        // preset, if none) come from preferences.
        if (adapter == null) {
            currentWidth = PreferenceStores.preferences.getInt("KEY_LAST_USED_CANVAS_CUSTOM_WIDTH", 0);
            currentHeight = PreferenceStores.preferences.getInt("KEY_LAST_USED_CANVAS_CUSTOM_HEIGHT", 0);
            currentCustomOption = PreferenceStores.preferences.getInt("KEY_LAST_USED_CANVAS_OPTION", 1);
        } else {
            currentWidth = adapter.defaultWidth;
            currentHeight = adapter.defaultHeight;
            currentCustomOption = adapter.selectedPosition;
            isHeightFocused = adapter.heightFocused;
        }

        // A new adapter is built on every call, and the copied state is applied before it is
        // attached to the list.
        adapter = new CanvasSizeAdapter(this, buildCanvasSizeList());
        adapter.defaultWidth = currentWidth;
        adapter.defaultHeight = currentHeight;
        adapter.selectedPosition = currentCustomOption;
        adapter.heightFocused = isHeightFocused;

        final ExRecyclerView recyclerView = (ExRecyclerView) layout.findViewById(R.id.canvas_size_list);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(recyclerView.getLayoutManager());
        recyclerView.setFocusable(false);

        builder.setView(layout);

        builder.setOnDismissListener(this);
        return builder;
    }

    /**
     * Builds the rows in the exact order onClick resolves them: index 0 is custom, and indexes 1
     * to 7 must stay aligned with Enums.CanvasSizePresets.get.
     */
    public final ArrayList<CanvasSizeItem> buildCanvasSizeList() {
        // various default sizes
        ArrayList<CanvasSizeItem> canvasSizeList = new ArrayList<>();

        String nameTextView;
        // The custom row's label changes when the last confirmed option was custom (0); with the
        // default of 1, a first run gets the plain custom label.
        if (PreferenceStores.preferences.getInt("KEY_LAST_USED_CANVAS_OPTION", 1) == 0) {
            nameTextView = getString(R.string.last_canvas_size_custom_set);
        } else {
            nameTextView = getString(R.string.drawing_canvas_size_custom);
        }

        // For the custom row, the second text is the too-small message rather than a pixel size.
        String pxTextView = getString(R.string.edit_text_canvas_size_too_small);

        CanvasSizeItem customCanvas = new CanvasSizeItem(
                0, // custom canvas thumbnail does not exist
                nameTextView,
                pxTextView
        );
        canvasSizeList.add(customCanvas);

        // Each preset uses the dark thumbnail when light bars are enabled and the light one
        // otherwise.
        int light_23 = DrawingViewUtils.isLightBarsEnabled() ?
                R.drawable.penup_canvas_img_2_3_dark : R.drawable.penup_canvas_img_2_3_light;
        // For preset rows, the first text passed is the preset label and the second is the
        // formatted pixel size.
        pxTextView = getString(R.string.drawing_canvas_size_standard);
        nameTextView = String.format(getString(R.string.canvas_pixel), "1080 x 1620");
        CanvasSizeItem canvasSize = new CanvasSizeItem(
                light_23,
                pxTextView,
                nameTextView
        );
        canvasSizeList.add(canvasSize);

        int light_32 = DrawingViewUtils.isLightBarsEnabled() ?
                R.drawable.penup_canvas_img_3_2_dark : R.drawable.penup_canvas_img_3_2_light;
        pxTextView = getString(R.string.drawing_canvas_size_standard_l);
        nameTextView = String.format(getString(R.string.canvas_pixel), "1620 x 1080");
        canvasSize = new CanvasSizeItem(
                light_32,
                pxTextView,
                nameTextView
        );
        canvasSizeList.add(canvasSize);

        int light_916 = DrawingViewUtils.isLightBarsEnabled() ?
                R.drawable.penup_canvas_img_9_16_dark : R.drawable.penup_canvas_img_9_16_light;
        pxTextView = getString(R.string.drawing_canvas_size_panoramic);
        nameTextView = String.format(getString(R.string.canvas_pixel), "1080 x 1920");
        canvasSize = new CanvasSizeItem(
                light_916,
                pxTextView,
                nameTextView
        );
        canvasSizeList.add(canvasSize);

        int light_169 = DrawingViewUtils.isLightBarsEnabled() ?
                R.drawable.penup_canvas_img_16_9_dark : R.drawable.penup_canvas_img_16_9_light;
        pxTextView = getString(R.string.drawing_canvas_size_panoramic_l);
        nameTextView = String.format(getString(R.string.canvas_pixel), "1920 x 1080");
        canvasSize = new CanvasSizeItem(
                light_169,
                pxTextView,
                nameTextView
        );
        canvasSizeList.add(canvasSize);

        int light_45 = DrawingViewUtils.isLightBarsEnabled() ?
                R.drawable.penup_canvas_img_4_5_dark : R.drawable.penup_canvas_img_4_5_light;
        pxTextView = getString(R.string.drawing_canvas_size_instagram_feed);
        nameTextView = String.format(getString(R.string.canvas_pixel), "1080 x 1350");
        canvasSize = new CanvasSizeItem(
                light_45,
                pxTextView,
                nameTextView
        );
        canvasSizeList.add(canvasSize);

        int light_54 = DrawingViewUtils.isLightBarsEnabled() ?
                R.drawable.penup_canvas_img_5_4_dark : R.drawable.penup_canvas_img_5_4_light;
        pxTextView = getString(R.string.drawing_canvas_size_instagram_feed_l);
        nameTextView = String.format(getString(R.string.canvas_pixel), "1350 x 1080");
        canvasSize = new CanvasSizeItem(
                light_54,
                pxTextView,
                nameTextView
        );
        canvasSizeList.add(canvasSize);

        int light_11 = DrawingViewUtils.isLightBarsEnabled() ?
                R.drawable.penup_canvas_img_1_1_dark : R.drawable.penup_canvas_img_1_1_light;
        pxTextView = getString(R.string.drawing_canvas_size_square);
        nameTextView = String.format(getString(R.string.canvas_pixel), "1080 x 1080");
        canvasSize = new CanvasSizeItem(
                light_11,
                pxTextView,
                nameTextView
        );
        canvasSizeList.add(canvasSize);
        // Eight rows in all, matching the 0 to 7 range that onClick accepts.
        return canvasSizeList;
    }

    public final void updateConfirmButton() {
        // Only the custom row is range-checked, and both sides must lie in 128 to 2400 inclusive.
        // So 2400 x 128 enables the button, while 2401 x 500 or 0 x 0 disables it; any preset row
        // enables it.
        if (adapter.selectedPosition == 0) {
            int currentWidth = adapter.defaultWidth;
            int currentHeight = adapter.defaultHeight;
            positiveButton.setEnabled(currentWidth >= 128 && currentHeight >= 128 && currentWidth <= 2400 && currentHeight <= 2400);
        } else {
            positiveButton.setEnabled(true);
        }
    }

    /**
     * Extends Parcelable so an implementation can be stored in the saved-instance Bundle.
     */
    public interface CanvasSizeSelectListener extends Parcelable {
        void onCanvasSizeSelected();
        void onCancel(boolean isCancelable);
    }
}
