/*
 * One TextWatcher serves many editors, and the type code picks both the target's class and how the
 * typed text drives that screen. Most types enable a positive button only for non-blank text, and
 * some also require the text to differ from the item's current name. Type 7 parses a float into a
 * seek bar, type 10 refreshes a post button, and the default drives an email confirm button. The
 * target is cast according to type, so the code and the object passed in must match or the cast
 * throws.
 */
package com.talriren.pen.ui.comment;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import app.brush.settings2.BrushSettingSeekBarView;
import app.brush.dialogs.DuplicateBrushDialog;
import app.brush.dialogs.RenameBrushDialog;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.ui.common.dialog.ColorPaletteNameDialog;
import com.talriren.pen.ui.common.dialog.CollectionNameDialogFragment;
import com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment;
import com.talriren.pen.ui.common.dialog.CreatePaletteDialogFragment;
import com.talriren.pen.ui.common.dialog.DuplicatePaletteDialogFragment;
import com.talriren.pen.ui.common.dialog.RenameCollectionDialog;
import com.talriren.pen.ui.post.BasePostFragment;
import com.talriren.pen.winset.WinsetNoUnderlineSpan;
import app.util.Utils2;
import app.account2.EmailVerificationFragment;

public final class CommentTextWatcher implements TextWatcher {
    /**
     * The screen whose controls react to the text; its class must fit the type.
     */
    public final Object target;
    public final int type;

    public CommentTextWatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean hasText = true;
        float alpha = 1.0f;
        switch (type) {
            case 0:
                int value0 = org.slf4j.helpers.c_2.s;
                CommentView view0 = (CommentView)target;
                // The result is stored on the view as well as applied, so the send button and icon
                // share one state. For example, "   " has trimmed length 0, so hasText is false,
                // the button is disabled and the icon is dimmed to 0.3.
                view0.hasText = TextUtils.getTrimmedLength(s) > 0;
                view0.positiveButton.setEnabled(view0.hasText);
                ImageView sendIcon = view0.sendIcon;
                if (!view0.hasText) {
                    alpha = 0.3f;
                }
                sendIcon.setAlpha(alpha);
                break;
            case 1:
                Utils2.checkNotNullParameter(s, "s");
                CollectionNameDialogFragment view1 = (CollectionNameDialogFragment)target;
                String str1 = view1.className;
                View positiveButton = view1.positiveButton;
                // A null button means the dialog has no button yet, so the edit is ignored.
                if (positiveButton == null) {
                    return;
                }
                positiveButton.setEnabled(TextUtils.getTrimmedLength(s) > 0);
                break;
            case 2:
                Utils2.checkNotNullParameter(s, "s");
                RenameCollectionDialog view2 = (RenameCollectionDialog)target;
                String className2 = view2.CLASS_NAME;
                View positiveButton2 = view2.positiveButton;
                if (positiveButton2 == null) {
                    return;
                }
                // The button stays disabled with no collection item or blank text, and is
                // otherwise disabled only when the trimmed text equals the item's current name.
                if (view2.collectionItem == null || TextUtils.getTrimmedLength(s) <= 0) {
                    hasText = false;
                } else {
                    String text = s.toString();
                    int length = text.length() - 1;
                    int start = 0;
                    boolean endMatch = false;
                    // Skip leading, then trailing whitespace
                    while (start <= length) {
                        boolean value = Utils2.compareInts(text.charAt(!endMatch ? start : length), 32) <= 0;
                        if (!endMatch) {
                            if (!value) {
                                endMatch = true;
                                // continue re-tests the loop with endMatch set, so the next check
                                // reads from the end rather than moving start again.
                                continue;
                            } else {
                                start++;
                            }
                        } else if (!value) {
                            break;
                        } else {
                            length = length - 1;
                        }
                    }
                    String trimmed = text.subSequence(start, length + 1).toString();
                    CollectionItem collectionItem = view2.collectionItem;
                    // For example, with a name of "Trip", an input of " Trip " trims to "Trip",
                    // matches, and keeps the button disabled.
                    boolean baseEquals = Utils2.equalsNullSafe(trimmed, collectionItem != null ? collectionItem.getName() : null);
                    if (baseEquals) {
                        hasText = false;
                    }
                }
                positiveButton2.setEnabled(hasText);
                break;
            case 3:
                CreatePaletteDialogFragment view3 = (CreatePaletteDialogFragment)target;
                int intValue = view3.DEFAULT_INT;
                View positiveButton3 = view3.positiveButton;
                if (positiveButton3 != null) {
                    if (TextUtils.getTrimmedLength(s) <= 0) {
                        hasText = false;
                    }
                    positiveButton3.setEnabled(hasText);
                }
                break;
            case 4:
                DuplicatePaletteDialogFragment view4 = (DuplicatePaletteDialogFragment)target;
                int code2 = view4.DEFAULT_INT;
                View positiveButton4 = view4.positiveButton;
                if (positiveButton4 != null) {
                    // Same rule as case 2 using String.trim: a name equal to the palette's current
                    // name after trimming, such as " Blue " for "Blue", disables the button.
                    if (view4.colorPalette == null || TextUtils.getTrimmedLength(s) <= 0 || s.toString().trim().equals(view4.colorPalette.getName())) {
                        hasText = false;
                    }
                    positiveButton4.setEnabled(hasText);
                }
                break;
            case 5:
                ColorPaletteNameDialog view5 = (ColorPaletteNameDialog)target;
                int code3 = view5.DEFAULT_CODE;
                View positiveButton5 = view5.positiveButton;
                if (positiveButton5 != null) {
                    // Same rule as case 4, applied to the palette item of this dialog.
                    if (view5.paletteItem == null || TextUtils.getTrimmedLength(s) <= 0 || s.toString().trim().equals(view5.paletteItem.getName())) {
                        hasText = false;
                    }
                    positiveButton5.setEnabled(hasText);
                }
                break;
            case 6:
                // Type 6 reacts in onTextChanged instead, where it compares against the dialog's
                // original text.
                break;
            case 7:
                // The text must parse as a float. Empty or non-numeric text is ignored and
                // no value is written.
                float value7;
                try {
                    value7 = Float.parseFloat(s.toString());
                } catch (NumberFormatException e) {
                    break;
                }
                BrushSettingSeekBarView.writeValue((BrushSettingSeekBarView) target, value7);
                break;
            case 8:
                DuplicateBrushDialog duplicateBrushDialog = (DuplicateBrushDialog) target;
                View positiveButton8 = duplicateBrushDialog.positiveButton;
                if (positiveButton8 != null) {
                    positiveButton8.setEnabled(TextUtils.getTrimmedLength(s) > 0);
                }
                break;
            case 9:
                RenameBrushDialog renameBrushDialog = (RenameBrushDialog) target;
                View positiveButton9 = renameBrushDialog.positiveButton;
                if (positiveButton9 != null) {
                    // The comparison with originalName uses the untrimmed text, so "Pen " differs
                    // from "Pen" and enables the button.
                    positiveButton9.setEnabled(TextUtils.getTrimmedLength(s) > 0 && !s.toString().equals(renameBrushDialog.originalName));
                }
                break;
            case 10:
                // Each edit asks the post fragment to re-evaluate its post button.
                if (s != null) {
                    ((BasePostFragment) target).updatePostButton();
                }
                break;
            default:
                int value3 = org.slf4j.helpers.c_2.s;
                // Non-blank input enables the email confirm button at full alpha; blank input
                // disables it and dims it to 0.3.
                boolean config = TextUtils.getTrimmedLength(s) > 0;
                EmailVerificationFragment view8 = (EmailVerificationFragment)target;
                view8.binding.confirmButton.setEnabled(config);
                View button3 = view8.binding.confirmButton;
                if (!config) {
                    alpha = 0.3f;
                }
                button3.setAlpha(alpha);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (type) {
            case 0:
                // Nothing is stripped while the text already exceeds maxLength.
                if (s.length() - ((CommentView)target).maxLength > 0) {
                    return;
                }
                // Removes every no-underline span, including MentionSpan, that overlaps the range
                // about to change (start to start + count). Editing inside an @mention therefore
                // turns it back into plain text, and s must be Spannable here.
                for (WinsetNoUnderlineSpan span : ((Spannable)s).getSpans(start, count + start, WinsetNoUnderlineSpan.class)) {
                    ((Spannable)s).removeSpan(span);
                }
                break;
            case 1:
                Utils2.checkNotNullParameter(s, "s");
                break;
            case 2:
                Utils2.checkNotNullParameter(s, "s");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (type) {
            case 0:
                break;
            case 1:
                Utils2.checkNotNullParameter(s, "s");
                break;
            case 2:
                Utils2.checkNotNullParameter(s, "s");
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                CommentEditorAlertDialogFragment view0 = (CommentEditorAlertDialogFragment)target;
                int noValue0 = view0.NO_VALUE;
                if (view0.positiveButton == null) {
                    return;
                }
                // Enabled only when the text differs from the original one and is not blank
                View positiveButton;
                // For example, with an original text of "hi", typing "hi" disables the button,
                // "hi!" enables it, and "  " disables it because its trimmed length is 0.
                if (!view0.text.toString().equals(s.toString())) {
                    int value1 = org.slf4j.helpers.c_2.s;
                    if (TextUtils.getTrimmedLength(s) > 0) {
                        positiveButton = view0.positiveButton;
                        positiveButton.setEnabled(true);
                        break;
                    }
                }
                positiveButton = view0.positiveButton;
                positiveButton.setEnabled(false);
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            default:
                ((EmailVerificationFragment)target).binding.editTextLayout.clearErrorState();
                break;
        }
    }
}
