package callback;

/**
 * The holder of a single-choice dialog's result (SingleChoiceDialogFragment.callback); the dialogs
 * send their own requests and report nothing back through it.
 */
public interface ItemSelectListener {
}
