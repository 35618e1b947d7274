package binding;

/**
 * The views of one small included layout (a container, its colour ring and its icon), held
 * together so animations and visibility changes can address them as a group.
 */
public final class IncludedLayouts {
    public final int viewCount;
    public final int layoutKind;
    public Object view;
    public Object colorRing;
    public Object colorIcon;

    public IncludedLayouts(int viewCount, int layoutKind) {
        this.viewCount = viewCount;
        this.layoutKind = layoutKind;
    }
}
