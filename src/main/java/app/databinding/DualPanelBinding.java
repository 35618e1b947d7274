package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vellalor.databinding.q_2;
import vellalor.databinding.u_2;

public abstract class DualPanelBinding extends q_2 {

    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final LinearLayout bottomPanel;
    public final u_2 contentBinding;

    /**
     * All four fields are final and are set once from the arguments. contentBinding is stored as
     * the u_2 it is given.
     */
    public DualPanelBinding(Object obj, View view, RelativeLayout leftPanel, RelativeLayout rightPanel, LinearLayout bottomPanel, u_2 contentBinding) {
        super(obj, view, 0);
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
        this.contentBinding = contentBinding;
    }
}
