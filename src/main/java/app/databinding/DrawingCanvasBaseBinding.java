package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.pen.ui.drawing.tool.UserInputDetectContainer;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.talriren.pen.winset.WinsetSmartTipsBubble;

import vellalor.databinding.ViewDataBinding;

/**
 * Holds the views of the drawing canvas layout, three of them included layouts kept as their own
 * bindings. Every field is final, so a binding never switches to a different view after
 * construction.
 */
public abstract class DrawingCanvasBaseBinding extends ViewDataBinding {
    public final WinsetSmartTipsBubble autoPenSettingTip;
    public final UserInputDetectContainer canvasContainer;
    public final TextView drawAlongTip;
    public final DualPanelBinding drawingCanvasLayout;
    public final DrawingToolbarBinding liveDrawingTrackerLayout;
    public final AbstractOverlayBinding liveDrawingSubMenuLayout;
    public final LinearLayout layerListLayout;
    public final WinsetSmartTipsBubble layerTip;
    public final RoundedCornerImageLayout myArtworkLayerBackground;
    public final RoundedCornerImageLayout myArtworkLayerImage;
    public final TextView myArtworkText;
    public final RoundedCornerImageLayout originalLayerBackground;
    public final RoundedCornerImageLayout originalLayerImage;
    public final TextView originalText;
    public final ImageView showMyArtworkButton;
    public final ImageView showOriginalButton;

    /**
     * Arguments are matched by position, and many share a type: four RoundedCornerImageLayout,
     * three TextView, two WinsetSmartTipsBubble and two ImageView. A swapped pair still compiles
     * but wires the wrong view.
     */
    public DrawingCanvasBaseBinding(Object _bindingComponent, View _root, WinsetSmartTipsBubble autoPenSettingTip, UserInputDetectContainer canvasContainer, TextView drawAlongTip, DualPanelBinding drawingCanvasLayout, DrawingToolbarBinding liveDrawingTrackerLayout, AbstractOverlayBinding liveDrawingSubMenuLayout, LinearLayout layerListLayout, WinsetSmartTipsBubble layerTip, RoundedCornerImageLayout myArtworkLayerBackground, RoundedCornerImageLayout myArtworkLayerImage, TextView myArtworkText, RoundedCornerImageLayout originalLayerBackground, RoundedCornerImageLayout originalLayerImage, TextView originalText, ImageView showMyArtworkButton, ImageView showOriginalButton) {
        // Passes 3 here, where the other base bindings in this package pass 0.
        super(_bindingComponent, _root, 3);
        this.autoPenSettingTip = autoPenSettingTip;
        this.canvasContainer = canvasContainer;
        this.drawAlongTip = drawAlongTip;
        this.drawingCanvasLayout = drawingCanvasLayout;
        this.liveDrawingTrackerLayout = liveDrawingTrackerLayout;
        this.liveDrawingSubMenuLayout = liveDrawingSubMenuLayout;
        this.layerListLayout = layerListLayout;
        this.layerTip = layerTip;
        this.myArtworkLayerBackground = myArtworkLayerBackground;
        this.myArtworkLayerImage = myArtworkLayerImage;
        this.myArtworkText = myArtworkText;
        this.originalLayerBackground = originalLayerBackground;
        this.originalLayerImage = originalLayerImage;
        this.originalText = originalText;
        this.showMyArtworkButton = showMyArtworkButton;
        this.showOriginalButton = showOriginalButton;
    }
}
