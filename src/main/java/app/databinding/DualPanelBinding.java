package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vellalor.databinding.ViewDataBinding;
import vellalor.databinding.ViewStubProxy;

public abstract class DualPanelBinding extends ViewDataBinding {

    public final RelativeLayout leftPanel;
    public final RelativeLayout canvasContainer;
    public final LinearLayout zoomIndicator;
    public final ViewStubProxy contentBinding;

    /**
     * All four fields are final and are set once from the arguments. contentBinding is stored as
     * the ViewStubProxy it is given.
     */
    public DualPanelBinding(Object obj, View view, RelativeLayout leftPanel, RelativeLayout canvasContainer, LinearLayout zoomIndicator, ViewStubProxy contentBinding) {
        super(obj, view, 0);
        this.leftPanel = leftPanel;
        this.canvasContainer = canvasContainer;
        this.zoomIndicator = zoomIndicator;
        this.contentBinding = contentBinding;
    }
}
