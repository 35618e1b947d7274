/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.talriren.pen.ui.post;

public interface DraggableViewHolder {}
