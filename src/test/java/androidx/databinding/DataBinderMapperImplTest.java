/*
 * Checks that inflating a library layout through DataBindingUtil returns that layout's generated
 * binding implementation. The test then checks that the binding's toolbar field is the layout's
 * root view, and that the root maps back to the same binding object.
 */
package androidx.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.pridelor.libbase.R;
import com.pridelor.libbase.databinding.IncludeBaseToolbarBinding;
import com.pridelor.libbase.databinding.IncludeBaseToolbarBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** DataBindingUtil finds the project's binding for a project layout through the merged mapper. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void inflatingALayoutGivesItsProjectBindingWithItsViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat light theme wrapper lets views that read AppCompat theme attributes
        // inflate on a plain Activity.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light));

        // With a null parent and attachToParent false, the returned root is the layout's own top
        // view, not a container.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.include_base_toolbar, null, false);

        assertTrue(binding instanceof IncludeBaseToolbarBindingImpl);
        // Same-instance checks: the top-level view is the toolbar itself, and getBinding finds the
        // binding that inflate tied to that root.
        assertSame(binding.getRoot(), ((IncludeBaseToolbarBinding) binding).toolbar);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
