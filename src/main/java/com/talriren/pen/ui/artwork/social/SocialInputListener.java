/*
 * Declares no members; CommentEditorController reaches its pendingState value through a
 * TaggedHolder cast.
 */
package com.talriren.pen.ui.artwork.social;

public interface SocialInputListener {}
