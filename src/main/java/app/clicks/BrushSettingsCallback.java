package app.clicks;

/**
 * One row of the gesture settings list: its title, the index of the chosen option in the string
 * array optionsArrayRes, and whether the gesture is switched on.
 */
public final class BrushSettingsCallback {
    public final String title;
    public final int selectedIndex;
    public final int optionsArrayRes;
    public final boolean enabled;

    public BrushSettingsCallback(String title, int selectedIndex, int optionsArrayRes, boolean enabled) {
        this.title = title;
        this.selectedIndex = selectedIndex;
        this.optionsArrayRes = optionsArrayRes;
        this.enabled = enabled;
    }
}
