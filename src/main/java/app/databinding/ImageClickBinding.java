/*
 * Binds a rounded image item and forwards its clicks to a view model. It asks ViewDataBinding.h
 * for two slots with no id table; slot 1 is the rounded image and slot 0 the content layout. a()
 * swaps dirtyFlags for 0 under the lock and attaches clickListener when the value-2 bit was set.
 * onClick reads viewModel once and calls that model's onClick only when it is non-null.
 */
package app.databinding;

import android.widget.LinearLayout;

import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.pridelor.data.R;

import m2.ClickListenerImpl;
import m2.OnClickHandler;
import vellalor.databinding.ViewDataBinding;

public final class ImageClickBinding extends RoundedImageItemBinding implements OnClickHandler {

    public final ClickListenerImpl clickListener;

    // Maps the layout's views once and passes them on.
    public ImageClickBinding(android.view.View root) {
        this(root, ViewDataBinding.h(root, 2, null, null));
    }

    private ImageClickBinding(android.view.View root, Object[] bindings) {
        super(null, root, ((RoundedCornerImageLayout) bindings[1]), ((LinearLayout) bindings[0])
        );
        roundedImage.setTag(null);
        contentLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Built before f() sets the value-2 bit, which a() checks before it attaches this
        // listener.
        clickListener = new ClickListenerImpl(this);
        f();
    }


    @Override
    public final void a() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 2, set by f(), attaches the click listener.
        if ((dirtyFlags & 2L) != 0L) {
            roundedImage.setOnClickListener(clickListener);
        }
    }
    @Override
    public final boolean e(){
        synchronized(this) {
            if(this.dirtyFlags!= 0 ){
                return true;
            }
        }

        return false;
    }
    @Override
    public final void f(){
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }

        i();
    }

    @Override
    public final void onClick(android.view.View view) {
        // Copied to a local so the null check and the call use the same reference.
        banner.BannerViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClick(view);
        }
    }

    public long dirtyFlags = - 1;
}
