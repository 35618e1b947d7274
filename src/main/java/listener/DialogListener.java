package listener;

/**
 * The answer to a choice or confirmation dialog: the button or item chosen (a DialogInterface
 * button constant or an item index), or a cancel.
 */
public interface DialogListener {
    void onChoiceSelected(int which);

    void onCancel();
}
