/*
 * Holds ten public final references that subclasses supply: three
 * QuickSettingsDetailContainerViews, three LinearLayouts, a FrameLayout, and three fields whose
 * types are other bindings rather than views. The constructor forwards bindingComponent and the
 * view to the superclass with 3, where the other base classes here pass 0, and copies each
 * remaining argument into its field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talriren.pen.ui.drawing.activity.propainting.quicksettings.QuickSettingsDetailContainerView;

public abstract class QuickSettingsBindingBase extends vellalor.databinding.ViewDataBinding {

    public final ImageItemBaseBinding itemBinding;
    public final LinearLayout bottomPanel;
    public final LinearLayout contentPanel;
    public final LinearLayout leftPanel;
    public final FrameLayout overlayLayout;
    public final QuickSettingsDetailContainerView centerDetailView;
    public final QuickSettingsDetailContainerView leftDetailView;
    public final QuickSettingsDetailContainerView rightDetailView;
    public final AbstractQuickSettingsBinding toolbarLayout;
    public final QuickSettingsBaseBinding includedLayout;

    /**
     * The parameter order differs from the field list. The three detail views share a type, as do
     * the three LinearLayouts, so a subclass swapping two of them still compiles but binds the
     * wrong view.
     */
    public QuickSettingsBindingBase(Object bindingComponent, View view, QuickSettingsDetailContainerView leftDetailView,
            LinearLayout leftPanel, QuickSettingsBaseBinding includedLayout,
            QuickSettingsDetailContainerView rightDetailView,
            QuickSettingsDetailContainerView centerDetailView, LinearLayout bottomPanel,
            AbstractQuickSettingsBinding toolbarLayout, FrameLayout overlayLayout,
            LinearLayout contentPanel, ImageItemBaseBinding itemBinding) {
        super(bindingComponent, view, 3);
        this.leftDetailView = leftDetailView;
        this.leftPanel = leftPanel;
        this.includedLayout = includedLayout;
        this.rightDetailView = rightDetailView;
        this.centerDetailView = centerDetailView;
        this.bottomPanel = bottomPanel;
        this.toolbarLayout = toolbarLayout;
        this.overlayLayout = overlayLayout;
        this.contentPanel = contentPanel;
        this.itemBinding = itemBinding;
    }

}
