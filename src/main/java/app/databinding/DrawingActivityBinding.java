/*
 * Declares the abstract base binding for the drawing screen. It holds thirty-six public final
 * references to brush, color, layer, canvas and toolbar views and to three nested bindings, all
 * filled once by a single constructor. Unlike the other abstract bindings here, it passes 3 rather
 * than 0 as the third argument to the ViewDataBinding constructor. A subclass must supply every
 * reference positionally, and nothing in this class reads or changes them afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushViewLayout;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPanel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPopup;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.CustomMultiColorRing;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingReference;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

/**
 * Has no id map and no root-only constructor, so instances exist only through a subclass calling
 * the constructor below.
 */
public abstract class DrawingActivityBinding extends ViewDataBinding {

    public final BrushPanelLayout brushPanel;

    public final BrushViewLayout brushView;

    public final ImageView closeIcon;

    public final ColorPanel colorPanel;

    public final ColorPopup colorPopup;

    /**
     * Holds a binding object rather than a View, as do colorSettings and hostView.
     */
    public final QuickSettingsBindingBase controlPanel;

    /**
     * Typed as ProgressLoadingBinding despite the field name, so use it through that type's
     * members.
     */
    public final ProgressLoadingBinding colorSettings;

    public final CardView cardView;

    public final DrawingReference drawingReference;

    public final FrameLayout frameLayoutA;

    public final FrameLayout frameLayoutB;

    public final FrameLayout frameLayoutC;

    public final ItemBaseBinding hostView;

    public final CustomMultiColorRing colorRing;

    public final RelativeLayout colorLayout;

    public final FrameLayout canvasFrame;

    public final ImageView colorIcon;

    public final RelativeLayout layoutTop;

    public final TextView titleText;

    public final LinearLayout textLayout;

    public final Toolbar toolbar;

    public final RelativeLayout bottomLayout;

    public final LinearLayout panelLayout;

    public final FrameLayout rootFrame;

    public final LinearLayout sideLayout;

    public final FrameLayout overlayFrame;

    public final ImageView overlayIcon;

    public final LinearLayout optionLayout;

    public final RelativeLayout layoutBottom;

    public final LayerListLayout layerList;

    public final RelativeLayout layerLayout;

    public final TextView labelText1;

    public final TextView labelText2;

    public final TextView labelText3;

    public final ImageView toolIcon;

    public final LinearLayout toolLayout;

    /**
     * Parameter order differs from field declaration order, and many neighbours share a type, such
     * as frameLayoutA and frameLayoutB or labelText1 and labelText2. A subclass that swaps them
     * still compiles but stores the wrong views. No argument is null-checked, so a null stays in
     * its field for the life of the binding.
     */
    public DrawingActivityBinding(Object bindingComponent, View root, FrameLayout rootFrame, LinearLayout panelLayout, BrushPanelLayout brushPanel, BrushViewLayout brushView, RelativeLayout layoutTop, TextView titleText, RelativeLayout layoutBottom, ColorPanel colorPanel, ColorPopup colorPopup, FrameLayout canvasFrame, ImageView toolIcon, LinearLayout toolLayout, FrameLayout overlayFrame, ImageView overlayIcon, RelativeLayout bottomLayout, ImageView colorIcon, CustomMultiColorRing colorRing, RelativeLayout colorLayout, LinearLayout optionLayout, FrameLayout frameLayoutA, FrameLayout frameLayoutB, ImageView closeIcon, LayerListLayout layerList, RelativeLayout layerLayout, LinearLayout sideLayout, QuickSettingsBindingBase controlPanel, DrawingReference drawingReference, LinearLayout textLayout, TextView labelText1, FrameLayout frameLayoutC, TextView labelText2, ItemBaseBinding hostView, ProgressLoadingBinding colorSettings, Toolbar toolbar, CardView cardView, TextView labelText3) {
        super(bindingComponent, root, 3);
        // Each of the 36 fields is assigned exactly once below, so a new field needs both a
        // parameter and an assignment, or javac rejects the unassigned final.
        this.rootFrame = rootFrame;
        this.panelLayout = panelLayout;
        this.brushPanel = brushPanel;
        this.brushView = brushView;
        this.layoutTop = layoutTop;
        this.titleText = titleText;
        this.layoutBottom = layoutBottom;
        this.colorPanel = colorPanel;
        this.colorPopup = colorPopup;
        this.canvasFrame = canvasFrame;
        this.toolIcon = toolIcon;
        this.toolLayout = toolLayout;
        this.overlayFrame = overlayFrame;
        this.overlayIcon = overlayIcon;
        this.bottomLayout = bottomLayout;
        this.colorIcon = colorIcon;
        this.colorRing = colorRing;
        this.colorLayout = colorLayout;
        this.optionLayout = optionLayout;
        this.frameLayoutA = frameLayoutA;
        this.frameLayoutB = frameLayoutB;
        this.closeIcon = closeIcon;
        this.layerList = layerList;
        this.layerLayout = layerLayout;
        this.sideLayout = sideLayout;
        this.controlPanel = controlPanel;
        this.drawingReference = drawingReference;
        this.textLayout = textLayout;
        this.labelText1 = labelText1;
        this.frameLayoutC = frameLayoutC;
        this.labelText2 = labelText2;
        this.hostView = hostView;
        this.colorSettings = colorSettings;
        this.toolbar = toolbar;
        this.cardView = cardView;
        this.labelText3 = labelText3;
    }
}
