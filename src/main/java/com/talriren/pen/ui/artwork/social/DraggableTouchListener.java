/*
 * Handles touches for several kinds of view; mode chooses both the behaviour and the type that
 * target is cast to. Modes 0 and 2 watch a row swipe on an ArtworkSocialAdapter, and mode 1 does
 * the same on a CommentListAdapter. They store the Y of ACTION_DOWN and of the latest ACTION_MOVE.
 * If the gesture ends in ACTION_CANCEL with the move Y greater than the down Y while the list is
 * at its top, they expand or refresh the header. These modes return false, so the views still
 * handle the event. Modes 3, 4 and any other value drag a view by keeping the finger's offset from
 * it, and they consume every event.
 */
package com.talriren.pen.ui.artwork.social;

import android.view.MotionEvent;
import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPopup;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingReference;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;

import app.drawing.layers.CommentListAdapter;
import app.databinding.DrawingReferenceBinding;
import app.databinding.LimitedHeightListBaseBinding;

public final class DraggableTouchListener implements View.OnTouchListener {
    /**
     * Hold either two Y samples of a swipe or the drag offset from the touch point to the view's
     * position, depending on mode. The same object keeps them between events.
     */
    public float startOffsetX, startOffsetY;
    /**
     * Must be the type that the mode casts it to; a mismatch fails with ClassCastException on the
     * first event that performs the cast.
     */
    public final Object target;
    public final int mode;

    public DraggableTouchListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        int action;
        switch(mode) {
            case 0:
                // In this mode startOffsetX holds the down Y and startOffsetY the latest move Y.
                // For example, a down at 100 and a last move at 180 give 180 > 100, which is a
                // downward swipe.
                action = event.getAction();
                switch (action) {
                    default:
                        return false;

                    case MotionEvent.ACTION_DOWN:
                        startOffsetX = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        startOffsetY = event.getY();
                        break;

                    // The check runs only on ACTION_CANCEL, which a child receives when a parent
                    // takes over the gesture. ACTION_UP falls to the default case and does
                    // nothing.
                    case MotionEvent.ACTION_CANCEL:
                        if(startOffsetY > startOffsetX) {
                            ArtworkSocialAdapter adapter = (ArtworkSocialAdapter) target;
                            if(adapter.fragment.isAtTop()) {
                                // Both branches expand the header of the same fragment object;
                                // mode 0 reaches it through an ArtworkRepostListFragment cast.
                                switch (adapter.mode) {
                                    default:
                                        adapter.fragment.socialHeader.expand();
                                        break;

                                    case 0:
                                        ((ArtworkRepostListFragment) adapter.fragment).socialHeader.expand();
                                        break;
                                }
                            }
                        }
                        break;
                }
                return false;

            case 1:
                action = event.getAction();
                switch (action) {
                    default:
                        return false;

                    case MotionEvent.ACTION_DOWN:
                        startOffsetX = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        startOffsetY = event.getY();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        if(startOffsetY > startOffsetX) {
                            // Same comparison as mode 0, but here the comment list adapter
                            // refreshes its header instead of expanding one.
                            CommentListAdapter adapter = (CommentListAdapter) target;
                            if(adapter.fragment.isAtTop()) {
                                adapter.refreshHeader();
                            }
                        }
                        break;
                }
                return false;

            case 2:
                action = event.getAction();
                switch (action) {
                    default:
                        return false;

                    // Mode 2 swaps the fields: startOffsetY is the down Y and startOffsetX the
                    // move Y. The test is reversed accordingly, but it still means a downward
                    // swipe.
                    case MotionEvent.ACTION_DOWN:
                        startOffsetY = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        startOffsetX = event.getY();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        if(startOffsetX > startOffsetY) {
                            ArtworkSocialAdapter adapter = (ArtworkSocialAdapter) target;
                            if(adapter.fragment.isAtTop()) {
                                switch (adapter.mode) {
                                    default:
                                        adapter.fragment.socialHeader.expand();
                                        break;

                                    case 0:
                                        ((ArtworkRepostListFragment) adapter.fragment).socialHeader.expand();
                                        break;
                                }
                            }
                        }
                        break;
                }
                return false;

            case 3:
                action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        ColorPopup thisPopup = (ColorPopup) target;
                        // Stores the offset from the touch point to the popup's position. For
                        // example, a layout at x 50 touched at raw x 200 gives -150, and a later
                        // move to raw x 260 requests x 110.
                        startOffsetX = thisPopup.binding.layout.getX() - event.getRawX();
                        startOffsetY = thisPopup.binding.layout.getY() - event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used so that the stored offset stays valid
                        // while the popup itself moves under the finger.
                        float newX3 = event.getRawX() + startOffsetX;
                        float newY3 = event.getRawY() + startOffsetY;
                        ColorPopup popup = (ColorPopup) target;
                        popup.placeInBounds(popup.binding.layout, newX3, newY3);
                        break;
                }
                return true;

            case 4:
                DrawingReference thisView = (DrawingReference) target;
                DrawingReferenceBinding binding = thisView.binding;
                // Any touch first hides the visible ring controls and eyedropper, before the drag
                // itself is handled.
                if(binding.ringContainer.getVisibility() == View.VISIBLE) {
                    thisView.hideControlsAndEyedropper();
                }
                // The binding is read from the view again after hideControlsAndEyedropper has run.
                binding = thisView.binding;
                action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        // On release, firstFrame is moved to where leftPanel ended up.
                        binding.firstFrame.setX(binding.leftPanel.getX());
                        binding.firstFrame.setY(binding.leftPanel.getY());
                        break;

                    case MotionEvent.ACTION_DOWN:
                        startOffsetX = binding.leftPanel.getX() - event.getRawX();
                        startOffsetY = binding.leftPanel.getY() - event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float newX4 = event.getRawX() + this.startOffsetX;
                        float newY4 = event.getRawY() + this.startOffsetY;
                        thisView.placeInBounds(binding.leftPanel, newX4, newY4);
                        break;
                }
                return true;

            default:
                // Any mode value other than 0 to 4 drags a LayerListLayout's container, using the
                // same offset scheme as modes 3 and 4.
                action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        LayerListLayout thisPopup2 = (LayerListLayout) target;
                        LimitedHeightListBaseBinding binding3 = thisPopup2.binding;
                        startOffsetX = binding3.container.getX() - event.getRawX();
                        binding3 = thisPopup2.binding;
                        startOffsetY = binding3.container.getY() - event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float newX5 = event.getRawX() + startOffsetX;
                        float newY5 = event.getRawY() + startOffsetY;
                        LayerListLayout popup2 = (LayerListLayout) target;
                        LimitedHeightListBaseBinding binding2 = popup2.binding;
                        popup2.placeInBounds(binding2.container, newX5, newY5);
                        break;
                }
                return true;
        }
    }
}
