/*
 * Holds a recycler list and a loading image layout as final public fields. Both are set once in
 * the constructor for a subclass that supplies the two views.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.talriren.pen.ui.widget.LoadingImageLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class RecyclerLoadingBaseBinding extends ViewDataBinding {
   public final ExRecyclerView recyclerView;
   public final LoadingImageLayout loadingLayout;
   public RecyclerLoadingBaseBinding(Object bindingComponent, View root, ExRecyclerView recyclerView, LoadingImageLayout loadingLayout) {
      super(bindingComponent, root, 0);
      this.recyclerView = recyclerView;
      this.loadingLayout = loadingLayout;
   }
}
