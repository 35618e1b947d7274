/*
 * Declares an empty interface; implementing it adds no methods.
 */
package com.talriren.pen.ui.artwork.social;

public interface SocialEventListener {}
