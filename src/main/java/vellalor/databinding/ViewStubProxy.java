package vellalor.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * androidx's ViewStubProxy under the field names the bindings use: b is the binding of the
 * inflated layout and c the binding that holds the stub.
 */
public class ViewStubProxy {
    public ViewDataBinding b;
    public ViewDataBinding c;

    public ViewStubProxy(ViewStub viewStub) {
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                // Only a layout with a binding tag has a binding; other stub layouts get none.
                if (inflated.getTag() instanceof String) {
                    b = androidx.databinding.DataBindingUtil.bind(inflated);
                }
                if (b != null) {
                    b.i = c;
                }
            }
        });
    }
}
