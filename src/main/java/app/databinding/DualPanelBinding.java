package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vellalor.databinding.ViewDataBinding;
import vellalor.databinding.ViewStubProxy;

public abstract class DualPanelBinding extends ViewDataBinding {

    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final LinearLayout bottomPanel;
    public final ViewStubProxy contentBinding;

    /**
     * All four fields are final and are set once from the arguments. contentBinding is stored as
     * the ViewStubProxy it is given.
     */
    public DualPanelBinding(Object obj, View view, RelativeLayout leftPanel, RelativeLayout rightPanel, LinearLayout bottomPanel, ViewStubProxy contentBinding) {
        super(obj, view, 0);
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
        this.contentBinding = contentBinding;
    }
}
