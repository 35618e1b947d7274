/*
 * Holds references to one item's icon image, text label and radio button.
 */
package app.canvassize;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public final class ItemViews {
    public ImageView icon;
    public TextView label;
    public RadioButton radioButton;
}
