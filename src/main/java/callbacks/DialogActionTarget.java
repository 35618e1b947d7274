package callbacks;

/**
 * What an email dialog's action button hands on to; FragmentClickHandler reads it as the
 * ItemActionListener that names the fragment to act on.
 */
public interface DialogActionTarget {
}
