/*
 * Handles the IME done action and the enter key for several name and hex-colour inputs, taking the
 * behaviour from the actionType fixed at construction. Types 0 to 3 check a collection or palette
 * name and, when it is acceptable, fire the input layout's click listener. Type 4 and any other
 * value apply a typed hex value. The target must be the class each case casts to, or the cast
 * throws ClassCastException.
 */
package com.talriren.pen.ui.common.dialog;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import app.util.Utils2;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.HexColorInputView;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.HexValueEditText;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.PaletteViewCallback;
import com.talriren.pen.winset.WinsetEditTextLayout;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    /**
     * Selects the branch: 0 WinsetEditTextLayout, 1 CreatePaletteDialogFragment, 2
     * DuplicatePaletteDialogFragment, 3 ColorPaletteNameDialog, 4 HexColorInputView, any other
     * value HexValueEditText.
     */
    public final int actionType;
    public final Object target;

    public EditorActionHandler(Object obj, int i4) {
        this.actionType = i4;
        this.target = obj;
    }

    // Action id 6 is IME "done", key code 66 is the enter key.
    @Override
    public final boolean onEditorAction(TextView textView, int i4, KeyEvent keyEvent) {
        EditorActionHandler editorActionHandler = this;
        switch (this.actionType) {
            case 0:
                WinsetEditTextLayout winsetEditTextLayout = (WinsetEditTextLayout) editorActionHandler.target;
                String str = CollectionNameDialogFragment.className;
                Utils2.checkNotNullParameter(winsetEditTextLayout, "$it");
                // Returning true consumes the action, so in cases 0 to 3 other actions and
                // unusable names are swallowed; only a usable name returns false and lets the
                // editor run its default handling. The key event is null when the action comes
                // from the IME rather than a key, hence the null check.
                if (i4 == 6 || (keyEvent != null && keyEvent.getKeyCode() == 66)) {
                    String text = winsetEditTextLayout.getText().toString();
                    int last = text.length() - 1;
                    int first = 0;
                    boolean z3 = false;
                    // Skip leading and trailing whitespace.
                    while (first <= last) {
                        // z3 switches the scan from front to back: first advances past dropped
                        // characters, then last retreats until a kept one. A character is dropped
                        // when compareInts against 32 gives zero or less. If spaces are dropped, "
                        // ab " ends with first 1 and last 2. Empty text leaves last at -1 and
                        // skips the loop.
                        boolean compareInts = Utils2.compareInts(text.charAt(!z3 ? first : last), 32) <= 0;
                        if (!z3) {
                            if (!compareInts) {
                                z3 = true;
                            } else {
                                first++;
                            }
                        } else if (!compareInts) {
                            break;
                        } else {
                            last--;
                        }
                    }
                    // subSequence(first, last + 1) is the kept range; all-blank text such as "  "
                    // ends with first 2 and last 1, giving an empty string.
                    String trimmed = text.subSequence(first, last + 1).toString();
                    // getTrimmedLength repeats the blank check, so whitespace-only text never
                    // triggers the click.
                    if (!TextUtils.isEmpty(trimmed) && TextUtils.getTrimmedLength(trimmed) != 0) {
                        winsetEditTextLayout.performClick();
                        return false;
                    }
                }
                return true;
            case 1:
                CreatePaletteDialogFragment dialogFragment = (CreatePaletteDialogFragment) editorActionHandler.target;
                if (i4 != 6) {
                    int i5 = CreatePaletteDialogFragment.DEFAULT_INT;
                    if (keyEvent == null || keyEvent.getKeyCode() != 66) {
                        return true;
                    }
                }
                String trim = dialogFragment.nameLayout.getEditText().getText().toString().trim();
                // trim() drops characters up to space at both ends; a blank name leaves the dialog
                // open and consumes the action.
                if (!TextUtils.isEmpty(trim) && TextUtils.getTrimmedLength(trim) != 0) {
                    dialogFragment.nameLayout.performClick();
                    return false;
                }
                return true;
            case 2:
                DuplicatePaletteDialogFragment dialogFragment2 = (DuplicatePaletteDialogFragment) editorActionHandler.target;
                if (i4 != 6) {
                    int i6 = DuplicatePaletteDialogFragment.DEFAULT_INT;
                    if (keyEvent == null || keyEvent.getKeyCode() != 66) {
                        return true;
                    }
                }
                String trim2 = dialogFragment2.newNameLayout.getEditText().getText().toString().trim();
                // A duplicate must also differ from the source palette's name; typing the same
                // name is treated like a blank one.
                if (!TextUtils.isEmpty(trim2) && TextUtils.getTrimmedLength(trim2) != 0 && !trim2.equals(dialogFragment2.colorPalette.getName())) {
                    dialogFragment2.newNameLayout.performClick();
                    return false;
                }
                return true;
            case 3:
                ColorPaletteNameDialog dialogFragment3 = (ColorPaletteNameDialog) editorActionHandler.target;
                if (i4 != 6) {
                    int i7 = ColorPaletteNameDialog.DEFAULT_CODE;
                    if (keyEvent == null || keyEvent.getKeyCode() != 66) {
                        return true;
                    }
                }
                String trim3 = dialogFragment3.nameLayout.getEditText().getText().toString().trim();
                // Renaming to the palette's current name is refused the same way as a blank name.
                if (!TextUtils.isEmpty(trim3) && TextUtils.getTrimmedLength(trim3) != 0 && !trim3.equals(dialogFragment3.paletteItem.getName())) {
                    dialogFragment3.nameLayout.performClick();
                    return false;
                }
                return true;
            case 4:
                HexColorInputView hexColorInputView = (HexColorInputView) editorActionHandler.target;
                int i9 = HexColorInputView.DEFAULT_VALUE;
                // Unlike the name cases, other actions return false here so the editor handles
                // them normally; done or enter is consumed after the text is applied.
                if (i4 != 6) {
                    if (keyEvent == null || keyEvent.getKeyCode() != 66) {
                        return false;
                    }
                }
                hexColorInputView.applyTextInput(textView);
                raltatia.jvm.internal.m_2.u0(hexColorInputView.getContext(), textView);
                return true;
            default:
                HexValueEditText hexValueEditText = (HexValueEditText) editorActionHandler.target;
                int i8 = HexValueEditText.DEFAULT_VALUE;
                Utils2.checkNotNullParameter(hexValueEditText, "this$0");
                if (i4 != 6) {
                    if (keyEvent == null || keyEvent.getKeyCode() != 66) {
                        return false;
                    }
                }
                // With no listener the hex text is not sent, but the window-token call and focus
                // clearing still run. The listener is cast to SocialActionDispatcher, so another
                // PaletteViewCallback implementation throws ClassCastException.
                PaletteViewCallback paletteViewCallback = hexValueEditText.listener;
                if (paletteViewCallback != null) {
                    String valueOf = textView.getText().toString();
                    ((SocialActionDispatcher) paletteViewCallback).applyHexColor(valueOf);
                }
                raltatia.jvm.internal.m_2.v0(hexValueEditText.getContext(), textView.getWindowToken());
                textView.clearFocus();
                return true;
        }
    }
}
