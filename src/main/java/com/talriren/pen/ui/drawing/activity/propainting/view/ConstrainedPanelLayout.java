package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A floating panel that keeps itself inside the screen: ArtistCollectionController under the name
 * its panels extend.
 */
public class ConstrainedPanelLayout extends ArtistCollectionController {

    public ConstrainedPanelLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
