package retrofit2;

import listener.DialogListener;

/**
 * An object without state: the dialog listener that does nothing on either
 * answer (the dialog just closes), and the brush settings' empty default grain.
 */
public final class NoOpDialogListener implements DialogListener {
    @Override
    public void onChoiceSelected(int which) {
    }

    @Override
    public void onCancel() {
    }
}
