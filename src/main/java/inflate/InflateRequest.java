package inflate;

import android.view.View;
import android.view.ViewGroup;

import vellalor.appcompat.util.TypedHolder;

/**
 * One async inflation: the inflater that queued it, the layout and parent, the inflated view and
 * who gets it.
 */
public final class InflateRequest {
    public TypedHolder inflater;
    public ViewGroup parent;
    public int resid;
    public View view;
    public OnInflateFinishedListener callback;
}
