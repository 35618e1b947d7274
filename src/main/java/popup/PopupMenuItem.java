package popup;

/**
 * One entry of a popup menu: its id, label and icon.
 */
public final class PopupMenuItem {
    public final int id;
    public final String title;
    public final int iconRes;

    public PopupMenuItem(int id, String title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }

    @Override
    public String toString() {
        return this.title;
    }
}
