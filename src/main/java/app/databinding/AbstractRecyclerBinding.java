/*
 * Gathers the frames, header, image and recycler view of one layout into final fields, along with
 * a nested pen preview binding, all set by a single constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vellalor.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    public final FrameLayout bottomFrame;

    public final FrameLayout contentFrame;

    public final RelativeLayout headerLayout;

    public final ImageView imageView;

    public final FrameLayout middleFrame;

    /**
     * Unlike the other fields, this holds a nested binding object rather than a view.
     */
    public final BrushPreviewBaseBinding penItem;

    public final RecyclerView recyclerView;

    public final FrameLayout topFrame;

    public AbstractRecyclerBinding(Object _bindingComponent, View _root, FrameLayout topFrame2, FrameLayout middleFrame2, RelativeLayout headerLayout2, FrameLayout bottomFrame2, BrushPreviewBaseBinding penItem2, FrameLayout contentFrame2, RecyclerView recyclerView2, ImageView imageView2) {
        // Passes 1 as the third super argument, where sibling abstract bindings such as
        // AbstractColorChipsBinding pass 0. It is also the one that holds a nested binding,
        // penItem.
        super(_bindingComponent, _root, 1);
        this.topFrame = topFrame2;
        this.middleFrame = middleFrame2;
        this.headerLayout = headerLayout2;
        this.bottomFrame = bottomFrame2;
        this.penItem = penItem2;
        this.contentFrame = contentFrame2;
        this.recyclerView = recyclerView2;
        this.imageView = imageView2;
    }
}
