/*
 * Shows a dialog asking for the name of a new custom palette and passes that name to the palette
 * presenter. prepareDialog reads paletteName from restored state or the arguments, createBuilder
 * puts it into the field, onPause stores it trimmed, and onStart uses it to decide whether Create
 * starts enabled. When Create is pressed, onClick reaches the owning ColorPaletteFragment through
 * paletteEditor and hands the name and a default color to the presenter's view. The instance is
 * retained, so paletteEditor, which is never saved in the bundle, survives a configuration change.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.ui.comment.CommentTextWatcher;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.PaletteMenuItemListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetBaseEditTextLayout;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.WinsetEditTextLayout;

import app.drawing.actions.DrawingActionConsumer;
import app.util.Utils2;


public class CreatePaletteDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener, SearchManager.OnDismissListener {
    public static final int DEFAULT_INT = 0;
    public WinsetEditTextLayout nameLayout;
    public String paletteName;
    public BaseActivity baseActivity;
    public PaletteMenuItemListener paletteEditor;
    public boolean softKeyboardVisible = true;
    /**
     * The watcher is created with the fragment and attached to the name field in createBuilder, so
     * a rebuilt dialog reuses the same watcher.
     */
    public final CommentTextWatcher nameLengthWatcher = new CommentTextWatcher(this, 3);

    /**
     * Required by SearchManager.OnDismissListener; nothing is done here.
     */
    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // After dismissal, resets the window's soft input mode, replacing the mode set while the
        // dialog was showing.
        this.dialog.getWindow().setSoftInputMode(2);
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i_dialog) {
        // -2 is the negative button (Cancel), which needs no work here; -1 is the positive button
        // (Create).
        if (i_dialog == -2) {
            return;
        }
        if (i_dialog == -1) {
            PaletteMenuItemListener paletteMenuItemListener = this.paletteEditor;
            // Calling getClass() makes a null paletteEditor fail here with a NullPointerException.
            paletteMenuItemListener.getClass();
            int i = ColorPaletteFragment.DEFAULT_INT;
            ColorPaletteFragment colorPaletteFragment = paletteMenuItemListener.fragment;
            Utils2.checkNotNullParameter(colorPaletteFragment, "this$0");
            // The name is read from the dialog that the ColorPaletteFragment holds; nothing
            // happens when that dialog or the presenter is missing.
            CreatePaletteDialogFragment paletteNameDialog = colorPaletteFragment.getPaletteNameDialog();
            if (paletteNameDialog != null) {
                PaletteEditPresenter paletteEditPresenter = colorPaletteFragment.getPresenter();
                if (paletteEditPresenter != null) {
                    // Unlike in onPause, the name is taken untrimmed here.
                    String name = paletteNameDialog.nameLayout.getText().toString();
                    paletteNameDialog.paletteName = name;
                    String hexDefaultColor;
                    if (DrawingViewUtils.isLightBarsEnabled()) {
                        hexDefaultColor = colorPaletteFragment.getDarkHexColor();
                    } else {
                        hexDefaultColor = colorPaletteFragment.getLightHexColor();
                    }
                    Utils2.checkNotNullParameter(name, "name");
                    Utils2.checkNotNullParameter(hexDefaultColor, "colorDefault");
                    // The presenter acts only if its view is present.
                    paletteEditPresenter.getOptionalView().ifPresent(new DrawingActionConsumer(paletteEditPresenter, 5, name, hexDefaultColor));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance across configuration changes, so paletteEditor stays set.
        setRetainInstance(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // prepareDialog runs first because createBuilder needs baseActivity and paletteName.
        prepareDialog(bundle);
        this.dialog = createBuilder().create();
        this.dialog.supportRequestWindowFeature(10);
        this.dialog.getWindow().setSoftInputMode(5);
        this.dialog.setCanceledOnTouchOutside(false);
        // Runs after the field has its text, so the cursor lands after the restored name.
        moveCursorToEnd();
        return super.onCreateDialog(bundle);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Trimmed, so onStart treats whitespace-only text as empty when the dialog comes back.
        this.paletteName = nameLayout.getText().toString().trim();
    }

    @Override
    public final void onResume() {
        // The stored keyboard state picks the window's soft input mode before the fragment
        // resumes.
        if (this.softKeyboardVisible) {
            this.dialog.getWindow().setSoftInputMode(5);
        } else {
            this.dialog.getWindow().setSoftInputMode(2);
        }
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The same key serves both the arguments and the saved state read in prepareDialog.
        bundle.putString("edited_color_palette_name", nameLayout.getText().toString());
        bundle.putBoolean("soft_keyboard_state", this.softKeyboardVisible);
    }

    @Override
    public final void onStart() {
        super.onStart();
        View view = this.positiveButton;
        if (view != null) {
            // Create starts disabled and is enabled only for a non-blank name; for example, "  "
            // trims to length 0 and leaves it off.
            view.setEnabled(false);
            String str = this.paletteName;
            if (str != null && str.trim().length() > 0) {
                this.positiveButton.setEnabled(true);
            }
            this.dialog.getWindow().setSoftInputMode(5);
        }
    }

    @Override
    public final void prepareDialog(Bundle bundle) {
        this.baseActivity = (BaseActivity) getActivity();
        // Saved state takes precedence; on first creation the name comes from the arguments, which
        // must be present.
        if (bundle != null) {
            this.paletteName = bundle.getString("edited_color_palette_name");
            this.softKeyboardVisible = bundle.getBoolean("soft_keyboard_state");
            return;
        }
        this.paletteName = getArguments().getString("edited_color_palette_name");
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder winsetDialogBuilder = new WinsetDialogBuilder(this.baseActivity);
        winsetDialogBuilder.setTitle((int) R.string.create_custom_palette);
        winsetDialogBuilder.setPositiveButton((int) R.string.dialog_create, (DialogInterface.OnClickListener) this).setNegativeButton((int) R.string.dialog_cancel, (DialogInterface.OnClickListener) this);
        View view = null;
        if (getActivity() != null) {
            // Inflated against the content view to get layout parameters, without attaching to it.
            view = LayoutInflater.from(this.baseActivity).inflate(R.layout.color_palette_creator, DrawingViewUtils.getContentView(getActivity()), false);
            this.nameLayout = (WinsetEditTextLayout) view.findViewById(R.id.new_palette_name);
            this.nameLayout.setHintText((int) R.string.enter_name);
            this.nameLayout.setMaxLength(getResources().getInteger(R.integer.color_palette_name_max_length), false);
            this.nameLayout.disableEmoticonInput();
            this.nameLayout.setTextWatcher(this.nameLengthWatcher);
            this.nameLayout.getEditText().setMaxLines(1);
            this.nameLayout.getEditText().setEllipsize(TextUtils.TruncateAt.END);
            this.nameLayout.getEditText().setSingleLine(true);
            String str = this.paletteName;
            // Any stored name is put into the field before moveCursorToEnd, so editing resumes
            // after it.
            if (str != null) {
                this.nameLayout.setText(str);
            }
            moveCursorToEnd();
            this.nameLayout.getEditText().setOnEditorActionListener(new EditorActionHandler(this, 1));
            this.nameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, this.nameLayout, 2));
        }
        winsetDialogBuilder.setView(view);
        // The fragment itself receives the dismiss and cancel callbacks.
        winsetDialogBuilder.setOnDismissListener(this);
        winsetDialogBuilder.setOnCancelListener(this);
        return winsetDialogBuilder;
    }

    public final void moveCursorToEnd() {
        WinsetBaseEditTextLayout winsetEditTextLayout = this.nameLayout;
        // Does nothing before createBuilder has built the field, or when the text is empty.
        if (winsetEditTextLayout != null && winsetEditTextLayout.getText() != null && !this.nameLayout.getText().toString().equals("")) {
            this.nameLayout.getEditText().setSelection(this.nameLayout.getText().length());
        }
    }

}
