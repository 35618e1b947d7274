package app.brush.settings2;

/**
 * changed listener
 */
public interface ProgressChangedListener {
    /**
     * on progress changed
     * @param progress progress
     * @param fromUser from user
     */
    void onChanged(int progress, boolean fromUser);
}
