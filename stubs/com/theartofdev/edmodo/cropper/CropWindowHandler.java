// Stands in for the image cropper library's crop window handler: the crop window in view coordinates and the limits it may grow to.
package com.theartofdev.edmodo.cropper;

import android.graphics.RectF;

public final class CropWindowHandler {
    /** The crop window, in view coordinates. */
    public final RectF a = new RectF();
    /** The right and bottom edges the window may reach in the view. */
    public float e;
    public float f;
    /** The image's width and height in pixels, and the pixels one view unit covers. */
    public float i;
    public float j;
    public float k = 1f;
    public float l = 1f;

    /** A copy of the crop window. */
    public RectF c() {
        return new RectF(a);
    }
}
