package app.drawing.storage;

import android.view.View;

import com.talriren.pen.model.BaseItem;
import com.talriren.pen.ui.artwork.ArtworkDetailBaseActivity;
import com.talriren.pen.ui.artwork.social.SocialSynchronizer;
import com.talriren.pen.ui.common.HeaderVisibilityController;

/**
 * Each instance plays one role, chosen by kind, for the owner it was made with: most roles only
 * carry the owner to the code that receives the listener (the brush panel, the layer presenter,
 * the post artwork list, the collection chooser, the edge colour picker, the sign-in retry dialog).
 * Kind 16 is the artwork detail screen's social panel synchronizer.
 */
public final class ArtworkSelectionListener implements SocialSynchronizer {
    public final Object owner;
    public final int kind;

    public ArtworkSelectionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onPanelDragged() {
    }

    /** 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS: the pager is hidden from accessibility while the panel is open. */
    @Override
    public final void onPanelExpanded() {
        ArtworkDetailBaseActivity activity = (ArtworkDetailBaseActivity) owner;
        activity.binding.viewPager.setImportantForAccessibility(4);
        HeaderVisibilityController headerController = activity.headerController;
        if (headerController != null) {
            headerController.hideHeaders();
            if (headerController.overlay != null) {
                headerController.overlay.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 1 is IMPORTANT_FOR_ACCESSIBILITY_YES: the pager is readable again once the panel hides. */
    @Override
    public final void onPanelHidden() {
        ArtworkDetailBaseActivity activity = (ArtworkDetailBaseActivity) owner;
        activity.binding.viewPager.setImportantForAccessibility(1);
        if (activity.headerController != null) {
            activity.headerController.hideOverlay();
        }
    }

    /**
     * The current page's artwork once its detail has loaded, else the item the activity shows: a
     * page the pager re-creates (after a list change) has no detail until its request answers.
     */
    @Override
    public final BaseItem getItem() {
        ArtworkDetailBaseActivity activity = (ArtworkDetailBaseActivity) owner;
        BaseItem current = activity.getCurrentArtworkItem();
        return current != null ? current : activity.artworkItem;
    }
}
