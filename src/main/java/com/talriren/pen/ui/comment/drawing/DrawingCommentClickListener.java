/*
 * Handles clicks on the drawing panel's controls, with the index given at construction deciding
 * the action. Index 0 is a palette swatch: it finds which child of the paint layout was clicked,
 * applies that swatch's tag as the canvas color and marks it checked. Indices 1 to 3 pick the
 * pencil, marker or eraser tool and refresh the tool selection. Any other index leaves drawing
 * mode through the comment editor's section controller.
 */
package com.talriren.pen.ui.comment.drawing;

import android.view.View;
import android.view.ViewGroup;

import com.talriren.pen.ui.artwork.social.CommentEditorController;
import com.talriren.pen.ui.artwork.social.CommentSectionController;

import app.databinding.CommentDrawingBaseBinding;

public final class DrawingCommentClickListener implements View.OnClickListener {
    public final DrawingCommentView commentView;
    public final int index;

    public DrawingCommentClickListener(DrawingCommentView commentView, int index) {
        super();
        this.commentView = commentView;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                int i = DrawingCommentView.defaultValue;
                ViewGroup colorLayout = this.commentView.paintLayout;
                if (colorLayout != null) {
                    int childCount = colorLayout.getChildCount();

                    for(int childIndex = 0; childIndex < childCount; ++childIndex) {
                        // Matched by identity; a view that is not a child of the paint layout
                        // changes nothing.
                        if (view == colorLayout.getChildAt(childIndex)) {
                            // The tag must be a color string Color.parseColor can read, since
                            // setColor(String) passes it on.
                            String color = view.getTag().toString();
                            this.commentView.currentColor = color;
                            CommentDrawingBaseBinding binding = this.commentView.binding;

                            binding.canvasView.setColor(color);
                            binding = this.commentView.binding;

                            binding.colorView.setChecked(childIndex);
                            // The comment view's checkedIndex and the color row's selection get
                            // the same child position, so they stay in step.
                            this.commentView.checkedIndex = childIndex;
                            break;
                        }
                    }
                    break;
                }
                break;
            }
            case 1: {
                int i = DrawingCommentView.defaultValue;
                this.commentView.drawingType = DrawingCommentView.DrawingType.PENCIL;
                this.commentView.updateToolSelection();
                break;
            }
            case 2: {
                int i = DrawingCommentView.defaultValue;
                this.commentView.drawingType = DrawingCommentView.DrawingType.MARKER;
                this.commentView.updateToolSelection();
                break;
            }
            case 3: {
                int i = DrawingCommentView.defaultValue;
                this.commentView.drawingType = DrawingCommentView.DrawingType.ERASER;
                this.commentView.updateToolSelection();
                break;
            }
            default: {
                int i = DrawingCommentView.defaultValue;
                DrawingCommentListener listener = this.commentView.onDrawListener;
                if (listener != null) {
                    // The listener must be a CommentEditorController; its manager performs the
                    // close.
                    CommentSectionController controller = ((CommentEditorController) listener).manager;
                    // Leaves drawing mode (the panel hidden, the text field enabled again) and
                    // refreshes the comment section.
                    controller.drawingCommentVisible = false;
                    controller.updateVisibility();
                    controller.refresh();
                }

            }
        }

    }
}
