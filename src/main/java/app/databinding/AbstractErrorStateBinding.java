/*
 * Keeps the views of an error screen as final fields: a content area, an inner layout, and two
 * buttons for trying again or going to drafts.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractErrorStateBinding extends ViewDataBinding {

    public final LinearLayout contentArea;

    public final Button goToDraftsBtn;

    public final LinearLayout mboundView1;

    public final Button tryAgainBtn;

    /**
     * ErrorStateBinding passes slots 2, 4, 1 and 3 here, so mboundView1 comes from slot 1.
     */
    public AbstractErrorStateBinding(Object _bindingComponent, View _root, LinearLayout contentArea2, Button goToDraftsBtn2, LinearLayout mboundView12, Button tryAgainBtn2) {
        super(_bindingComponent, _root, 0);
        this.contentArea = contentArea2;
        this.goToDraftsBtn = goToDraftsBtn2;
        this.mboundView1 = mboundView12;
        this.tryAgainBtn = tryAgainBtn2;
    }
}
