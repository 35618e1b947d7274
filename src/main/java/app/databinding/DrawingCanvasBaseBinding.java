/*
 * Holds the drawing canvas screen's views and three nested bindings as final fields. These include
 * two WinsetSmartTipsBubble tips, the UserInputDetectContainer, the layer list layout, and two
 * layer rows, each with two RoundedCornerImageLayouts, a TextView and an ImageView.
 * DrawingCanvasBinding fills every field from an entry of its view array. The DualPanelBinding,
 * DrawingToolbarBinding and AbstractOverlayBinding fields come from included layouts rather than
 * plain views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.pen.ui.drawing.tool.UserInputDetectContainer;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.talriren.pen.winset.WinsetSmartTipsBubble;

import vellalor.databinding.ViewDataBinding;

public abstract class DrawingCanvasBaseBinding extends ViewDataBinding {
    public final WinsetSmartTipsBubble autoPenSettingTip;
    public final UserInputDetectContainer canvasContainer;
    public final TextView drawAlongTip;
    /**
     * DrawingCanvasBinding fills this from slot 2, the include tagged drawing_canvas_layout.
     */
    public final DualPanelBinding canvasLayout;
    /**
     * Filled from slot 4, the include tagged live_drawing_sub_menu_layout.
     */
    public final DrawingToolbarBinding subMenu;
    /**
     * Filled from slot 3, whose include tag is live_drawing_tracker_layout.
     */
    public final AbstractOverlayBinding liveDrawingSubMenuLayout;
    public final LinearLayout layerListLayout;
    public final WinsetSmartTipsBubble layerBubbleTip;
    /**
     * Filled from my_artwork_layer_background (slot 13), while the my_artwork_layer_image id (slot
     * 12) goes to myArtworkImage. originalItemLayout and originalImage split the same way, from
     * slots 17 and 16.
     */
    public final RoundedCornerImageLayout myArtworkItemLayout;
    public final RoundedCornerImageLayout myArtworkImage;
    public final TextView myArtworkText;
    public final RoundedCornerImageLayout originalItemLayout;
    public final RoundedCornerImageLayout originalImage;
    public final TextView originalText;
    public final ImageView myArtworkVisibilityButton;
    public final ImageView originalVisibilityButton;

    public DrawingCanvasBaseBinding(Object _bindingComponent, View _root, WinsetSmartTipsBubble autoPenSettingTip, UserInputDetectContainer canvasContainer, TextView drawAlongTip, DualPanelBinding canvasLayout, DrawingToolbarBinding subMenu, AbstractOverlayBinding liveDrawingSubMenuLayout, LinearLayout layerListLayout, WinsetSmartTipsBubble layerBubbleTip, RoundedCornerImageLayout myArtworkItemLayout, RoundedCornerImageLayout myArtworkImage, TextView myArtworkText, RoundedCornerImageLayout originalItemLayout, RoundedCornerImageLayout originalImage, TextView originalText, ImageView myArtworkVisibilityButton, ImageView originalVisibilityButton) {
        super(_bindingComponent, _root, 3);
        this.autoPenSettingTip = autoPenSettingTip;
        this.canvasContainer = canvasContainer;
        this.drawAlongTip = drawAlongTip;
        this.canvasLayout = canvasLayout;
        this.subMenu = subMenu;
        this.liveDrawingSubMenuLayout = liveDrawingSubMenuLayout;
        this.layerListLayout = layerListLayout;
        this.layerBubbleTip = layerBubbleTip;
        this.myArtworkItemLayout = myArtworkItemLayout;
        this.myArtworkImage = myArtworkImage;
        this.myArtworkText = myArtworkText;
        this.originalItemLayout = originalItemLayout;
        this.originalImage = originalImage;
        this.originalText = originalText;
        this.myArtworkVisibilityButton = myArtworkVisibilityButton;
        this.originalVisibilityButton = originalVisibilityButton;
    }
}
