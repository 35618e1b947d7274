package vellalor.recyclerview.widget;

import android.view.View;

/**
 * The edges of a child and the space of its layout along one orientation.
 */
public interface OrientationHelperBase {
    int getEnd(View view);

    int getStart(View view);

    int getTotalSpace();
}
