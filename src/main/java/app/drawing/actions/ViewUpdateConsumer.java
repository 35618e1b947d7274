/*
 * Applies a single int to whatever object it is given, with kind choosing both the cast and the
 * action. The actions open color settings, push a color into color fragments, pickers or brush
 * panels, set drawing-mode fields, report a failed save, clear controller flags, play a sound or
 * set a view's visibility. Because each case casts to its own type, the caller must pass the
 * object that kind expects, or accept throws ClassCastException. Kind 21 builds a kind 0 instance
 * and runs it on another activity, and any kind outside 0 to 25 falls to the default.
 */
package app.drawing.actions;

import android.content.Intent;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorHistoryFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteCreationFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsActivity;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsBaseFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsTabsFragment;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingLaunchParams;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingSettingsHelper;
import com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.SaveModelHolder;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.AutoSaveController;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushLibraryController;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorPanelController;
import com.talriren.pen.ui.drawing.activity.propainting.view.DragDropHandler;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.setup.AgreementViewUpdater;

import java.util.function.Consumer;

import contract.ViewContextHolder;
import contract.PaletteViewBase;
import contract.ColorTabsHost;
import contract.BrushSettingsViewBase;
import contract.ColorPreviewViewBase;
import contract.BrushPreviewViewBase;
import contract.ColorSettingsView;
import contract.ViewEvent;
import contract.BrushViewHost;
import app.canvas.ProPaintingController;
import colorpicker.ColorChangeListener;

import androidx.fragment.app.Fragment;

public final class ViewUpdateConsumer
        implements Consumer {

    // kind selects the action, value is the argument handed to it
    public final int kind;
    public final int value;

    /**
     * Arguments come as value then kind, the reverse of the field order, so new
     * ViewUpdateConsumer(color, 0) means kind 0 with that color.
     */
    public ViewUpdateConsumer(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void accept(Object view) {
        int value = this.value;

        switch (this.kind) {
            case 0: {
                BaseActivity activity =
                        (BaseActivity) view;

                Intent intent =
                        new Intent(activity, ColorSettingsActivity.class);

                intent.putExtra(
                        "color_from_eyedropper_for_color_palette_creation",
                        value
                );

                // setFlags replaces all existing flags, leaving only REORDER_TO_FRONT, so a
                // running ColorSettingsActivity is brought forward instead of being stacked again.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                );

                activity.launchActivity(intent, false);
                break;
            }
            case 1: {
                ViewContextHolder context =
                        (ViewContextHolder) view;

                // Acts only for a ColorHistoryFragment nested in a ColorSettingsTabsFragment; any
                // other holder or parent makes this a no-op.
                if (context instanceof ColorHistoryFragment) {
                    Fragment parent =
                            ((ColorHistoryFragment) context).getParentFragment();

                    if (parent instanceof ColorSettingsTabsFragment) {
                        ((ColorSettingsTabsFragment) parent).updateColor(value);
                    }
                }
                break;
            }

            // Kinds 2, 3 and 4 do the same thing: the color is applied first and the pickers are
            // then synced to the same value.
            case 2: {
                PaletteViewBase paletteView =
                        (PaletteViewBase) view;

                ColorPaletteCreationFragment fragment =
                        (ColorPaletteCreationFragment) paletteView;

                fragment.applySelectedColor(value);
                fragment.syncPickers(value);
                break;
            }

            case 3: {
                PaletteViewBase paletteView =
                        (PaletteViewBase) view;

                ColorPaletteCreationFragment fragment =
                        (ColorPaletteCreationFragment) paletteView;

                fragment.applySelectedColor(value);
                fragment.syncPickers(value);
                break;
            }

            case 4: {
                PaletteViewBase paletteView =
                        (PaletteViewBase) view;

                ColorPaletteCreationFragment fragment =
                        (ColorPaletteCreationFragment) paletteView;

                fragment.applySelectedColor(value);
                fragment.syncPickers(value);
                break;
            }

            // Kinds 5, 6 and 7 are identical and require the host to be a
            // ColorSettingsTabsFragment.
            case 5: {
                ColorTabsHost tabsHost =
                        (ColorTabsHost) view;

                ((ColorSettingsTabsFragment) tabsHost).updateColor(value);
                break;
            }

            case 6: {
                ColorTabsHost tabsHost =
                        (ColorTabsHost) view;

                ((ColorSettingsTabsFragment) tabsHost).updateColor(value);
                break;
            }

            case 7: {
                ColorTabsHost tabsHost =
                        (ColorTabsHost) view;

                ((ColorSettingsTabsFragment) tabsHost).updateColor(value);
                break;
            }
            case 8: {

                BrushSettingsViewBase widget =
                        (BrushSettingsViewBase) view;

                ColorSettingsBaseFragment fragment =
                        (ColorSettingsBaseFragment) widget;

                // The picker listener may be unset, in which case the color is dropped without
                // error; kinds 10, 11 and 13 follow the same pattern.
                ColorChangeListener listener = fragment.colorPicker;

                if (listener != null) listener.onColorSelected(value);
                break;
            }

            // Kinds 9 and 12 sync the selection instead of notifying the picker listener.
            case 9: {
                BrushSettingsViewBase widget =
                        (BrushSettingsViewBase) view;
                ((ColorSettingsBaseFragment) widget)
                        .syncSelection(value);
                break;
            }
            case 10: {
                ColorPreviewViewBase widget =
                        (ColorPreviewViewBase) view;

                ColorSettingsBaseFragment fragment =
                        (ColorSettingsBaseFragment) widget;

                ColorChangeListener listener = fragment.colorPicker;
                if (listener != null) listener.onColorSelected(value);
                break;
            }

            case 11: {
                BrushPreviewViewBase widget =
                        (BrushPreviewViewBase) view;

                ColorSettingsBaseFragment fragment =
                        (ColorSettingsBaseFragment) widget;

                ColorChangeListener listener = fragment.colorPicker;
                if (listener != null) listener.onColorSelected(value);
                break;
            }

            case 12: {
                BrushPreviewViewBase widget =
                        (BrushPreviewViewBase) view;
                ((ColorSettingsBaseFragment) widget)
                        .syncSelection(value);
                break;
            }
            case 13: {
                ColorSettingsView widget =
                        (ColorSettingsView) view;
                ColorSettingsBaseFragment fragment =
                        (ColorSettingsBaseFragment) widget;
                ColorChangeListener listener = fragment.colorPicker;

                if (listener != null) listener.onColorSelected(value);
                break;
            }

            case 14: {
                SaveModelHolder stateCounter =
                        (SaveModelHolder) view;

                // Overwrites the counter with value; it does not increment it.
                stateCounter.stateCounter = value;
                break;
            }

            case 15: {
                ProPaintingDocumentModel model =
                        (ProPaintingDocumentModel) view;

                ProPaintingController controller =
                        model.session;

                // With no active session the drawing mode is not stored anywhere.
                if (controller != null) {
                    controller.drawingMode = value;
                }
                break;
            }

            case 16: {
                DraftSaver drawingMode =
                        (DraftSaver) view;

                drawingMode.drawingMode = value;
                break;
            }

            case 17: {
                ViewEvent event =
                        (ViewEvent) view;

                SpenProDrawingActivity activity =
                        (SpenProDrawingActivity) event;

                Intent intent =
                        activity.getIntent();

                // Writing the mode into the activity's own intent lets later reads of getIntent
                // see the new value.
                if (intent != null) {
                    intent.putExtra("DRAWING_MODE", value);
                }

                // Dropping is disabled for remix modes: if isRemixType(value) is true, dropEnabled
                // becomes false.
                boolean shouldDrop =
                        !DrawingViewUtils.isRemixType(value);

                DragDropHandler dropDelegate =
                        activity.dragDropDelegate;

                if (dropDelegate != null) {
                    dropDelegate.dropEnabled = shouldDrop;
                }

                break;
            }

            case 18: {
                ProPaintingDocumentModel brushColor =
                        (ProPaintingDocumentModel) view;

                brushColor.setBrushColor(value);
                break;
            }

            case 19: {
                BrushViewHost brushWidth =
                        (BrushViewHost) view;
                ((ColorPanelController) brushWidth).applySelectedColor(value);
                break;
            }

            case 20: {
                BrushLibraryController brushPanel =
                        (BrushLibraryController) view;

                brushPanel.brushFragment.applyColor(value);
                brushPanel.binding.brushPanel.setCurrentBrushColor(value);
                break;
            }

            case 21: {
                ViewEvent event =
                        (ViewEvent) view;

                ((SpenProDrawingActivity) event)
                                .intentHandler.getActivity().ifPresent(new ViewUpdateConsumer(value, 0));
                break;
            }

            case 22: {
                ViewEvent presenter =
                        (ViewEvent) view;
                SpenProDrawingActivity activity =
                        (SpenProDrawingActivity) presenter;
                ProDrawingPresenter drawingPresenter =
                        activity.presenter;

                // Both the presenter and the launch data are required; if either is null no dialog
                // is shown.
                if (drawingPresenter != null && activity.drawingIntentData != null) {
                    DrawingSettingsHelper helper =
                            DrawingSettingsHelper.getInstance(activity, drawingPresenter);

                    DrawingLaunchParams params =
                            activity.drawingIntentData;

                    // The draft from the launch data is assigned to the helper before the dialog
                    // call.
                    helper.draft =
                            params.draftItem;
                    helper.showOfflineOrDraftDialog(value, params.fromOfflineDraftList);
                }
                break;
            }

            case 23: {
                ViewEvent event =
                        (ViewEvent) view;

                SpenProDrawingActivity activity =
                        (SpenProDrawingActivity) event;

                DrawingSettingsHelper helper =
                        DrawingSettingsHelper.getInstance(
                                activity,
                                activity.presenter
                        );

                org.slf4j.helpers.c_2.V0(
                        helper.getActivity(),
                        false,
                        DrawingViewUtils.isTabletWidth600(helper.getActivity())
                );

                // Message is the two strings joined by a single space, shown as a long toast.
                Toast.makeText(
                        helper.getActivity(),
                        helper.getActivity().getString(R.string.try_again)
                                + " " +
                                helper.getActivity().getString(
                                        R.string.error_dialog_failure_to_save_changes
                                ),
                        Toast.LENGTH_LONG
                ).show();

                // Only value 9 restarts auto-save; other values just show the failure.
                if (value == 9) {
                    AutoSaveController autoSave =
                            activity.draftSaveDelegate;

                    if (autoSave != null) {
                        CountDownTimer timer =
                                autoSave.timer;

                        // The current countdown is cancelled before startTimer is called.
                        if (timer != null) {
                            timer.cancel();
                        }

                        // Caps the timeout at 60 seconds: 120 becomes 60, while 30 stays 30.
                        if (autoSave.timeoutSeconds > 60) {

                            autoSave.timeoutSeconds = 60;
                        }

                        autoSave.startTimer();
                    }
                }
                break;
            }

            case 24: {
                ProPaintingDocumentModel toolActive =
                        (ProPaintingDocumentModel) view;

                // Exactly one flag is cleared per call: value 9 clears toolActive, any other value
                // clears pointerActive.
                if (value == 9) {
                    ProPaintingController controller = toolActive.session;
                    if (controller != null) {
                        controller.toolActive.set(false);
                    }
                } else {
                    ProPaintingController controller = toolActive.session;
                    if (controller != null) {
                        controller.pointerActive.set(false);
                    }
                }
                break;
            }

            case 25: {
                SoundPool sound =
                        (SoundPool) view;

                // SoundPool.play(soundID, left, right, priority, loop, rate): full volume on both
                // channels, lowest priority, loop 0 so it plays once, normal speed.
                sound.play(value, 1.0F, 1.0F, 0, 0, 1.0F);
                break;
            }

            default: {
                AgreementViewUpdater agreement =
                        (AgreementViewUpdater) view;

                // value is a View visibility constant, for example 0 for VISIBLE or 8 for GONE.
                agreement.binding.container.setVisibility(value);
                break;
            }
        }
    }
}
