/*
 * Abstract holder for a settings list layout made of two FrameLayouts, an ExRecyclerView, a
 * summary TextView and a SwitchCompat. The constructor keeps each view a subclass passes in a
 * public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import androidx.appcompat.widget.SwitchCompat;
import vellalor.databinding.ViewDataBinding;

public abstract class AbstractSettingsListBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;
    public final FrameLayout headerFrame;
    public final TextView summaryText;
    public final ExRecyclerView listView;
    public final SwitchCompat enableSwitch;

    /**
     * headerFrame and contentFrame share a type and come first, in that order, so swapping them
     * compiles without any error.
     */
    public AbstractSettingsListBinding(
            Object _bindingComponent,
            View _root,
            FrameLayout headerFrame, FrameLayout contentFrame,
            ExRecyclerView listView, TextView summaryText,
            SwitchCompat enableSwitch
            ) {
        super(_bindingComponent, _root, 0);
        this.headerFrame = headerFrame;
        this.contentFrame = contentFrame;
        this.listView = listView;
        this.summaryText = summaryText;
        this.enableSwitch = enableSwitch;
    }
}
