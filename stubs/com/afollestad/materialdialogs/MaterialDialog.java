// Stand-in for Material Dialogs as the app bundles it (a minified build: its members under short names, which the served library does not answer to): the called members over AppCompat's AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MaterialDialog extends AlertDialog {

    /** How the dialog is placed; the stand-in has the library's default only. */
    public interface DialogBehavior {
    }

    private static final DialogBehavior DEFAULT_BEHAVIOR = new DialogBehavior() {
    };

    public MaterialDialog(Context context, DialogBehavior behavior) {
        super(context);
    }

    /** DEFAULT_BEHAVIOR */
    public static DialogBehavior O0000oOo() {
        return DEFAULT_BEHAVIOR;
    }

    public MaterialDialog title(Integer res, String text) {
        setTitle(text != null ? text : res != null && res != 0 ? getContext().getString(res) : null);
        return this;
    }

    /** cancelable */
    public MaterialDialog O00000oo(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /** cancelOnTouchOutside */
    public MaterialDialog O00000oO(boolean cancelOnTouchOutside) {
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        return this;
    }

    /** message */
    public MaterialDialog O000000o(Integer res, CharSequence text, Function1<Object, Unit> applySettings) {
        setMessage(text != null ? text : res != null && res != 0 ? getContext().getString(res) : null);
        return this;
    }

    /** positiveButton */
    public MaterialDialog O00000Oo(Integer res, CharSequence text, Function1<MaterialDialog, Unit> click) {
        return button(BUTTON_POSITIVE, res, text, click);
    }

    /** negativeButton */
    public MaterialDialog O00000o0(Integer res, CharSequence text, Function1<MaterialDialog, Unit> click) {
        return button(BUTTON_NEGATIVE, res, text, click);
    }

    private MaterialDialog button(int which, Integer res, CharSequence text, Function1<MaterialDialog, Unit> click) {
        CharSequence label = text != null ? text : getContext().getString(res);
        setButton(which, label, (DialogInterface dialog, int w) -> {
            if (click != null) {
                click.invoke(this);
            }
        });
        return this;
    }
}
