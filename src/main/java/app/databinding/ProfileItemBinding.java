/*
 * Abstract holder for a profile item's title and subtitle texts, a rounded image layout and an
 * image view, each stored once in a public final field. The base receives 0 as its third argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class ProfileItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final RoundedCornerImageLayout imageLayout;
    public final ImageView imageView;
    public final TextView subtitleText;

    public ProfileItemBinding(Object obj, View view,
                                 TextView titleText,
                                 RoundedCornerImageLayout imageLayout,
                                 ImageView imageView,
                                 TextView subtitleText) {
        super(obj, view, 0);
        this.titleText = titleText;
        this.imageLayout = imageLayout;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
    }
}
