/*
 * Receives panel drag and hide events and supplies the item the social tabs display.
 */
package com.talriren.pen.ui.artwork.social;

import com.talriren.pen.model.BaseItem;

public interface SocialSynchronizer {

    public void onPanelDragged();

    public void onPanelExpanded();

    public void onPanelHidden();

    public BaseItem getItem();
}
