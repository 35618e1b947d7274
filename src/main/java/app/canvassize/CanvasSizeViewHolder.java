/*
 * Holds the views of one canvas size row, together with the row's own copy of the typed custom
 * width and height, and checks those values. validate reads both fields, stores them as integers,
 * tints each field with the error or normal color against a 128 minimum, shows one shared error
 * text, and cuts values above 2400 back to 2400 with a toast. The row's focus listener and text
 * watcher are created per holder and reach the adapter through adapterRef, which is set when row 0
 * is bound.
 */
package app.canvassize;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.drawing.dialog.CanvasSizeItemView;

import app.prefs.PreferenceStores;

import java.util.WeakHashMap;

import vellalor.core.view.ViewInsetsHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class CanvasSizeViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final RadioButton radioButton;
    public final CanvasSizeItemView sizeItemView;
    public final LinearLayout customInputLayout;
    public final EditText widthEdit;
    public final EditText heightEdit;
    public final TextView errorText;
    public final RelativeLayout bottomDivider;

    /**
     * 0 means the field is empty or was reset; on bind, the adapter refills it from its defaults.
     */
    public int width;
    public int height;

    /**
     * validate does nothing while this is false; the adapter sets it to true only when row 0 is
     * selected during bind.
     */
    public boolean customSelected = false;

    /**
     * Taken from the app instance, so the colors and strings below do not depend on the row's
     * view.
     */
    public final Context context = PenUpApp.instance.getApplicationContext();

    public final ColorStateList errorColor = ColorStateList.valueOf(context.getColor(R.color.canvas_size_underline_edit_text_color_error));
    public final ColorStateList normalColor = ColorStateList.valueOf(context.getColor(R.color.canvas_size_underline_edit_text_color_normal));

    /**
     * One listener and one watcher per holder; the adapter detaches and reattaches the watcher on
     * each bind.
     */
    public final CanvasSizeFocusListener focusListener = new CanvasSizeFocusListener(this);
    public final CanvasSizeTextWatcher textWatcher = new CanvasSizeTextWatcher(this);

    public CanvasSizeAdapterRef adapterRef;

    public CanvasSizeViewHolder(View itemView) {

        super(itemView);

        this.container = itemView.findViewById(R.id.canvas_size_item_container);
        this.radioButton = itemView.findViewById(R.id.canvas_size_check_box);
        this.sizeItemView = itemView.findViewById(R.id.canvas_size_item_view);
        this.customInputLayout = itemView.findViewById(R.id.custom_size_input_layout);
        this.widthEdit = itemView.findViewById(R.id.width_edit_text);
        this.heightEdit = itemView.findViewById(R.id.height_edit_text);
        this.errorText = itemView.findViewById(R.id.error_text);

        // Fills the guide text with the same 128 and 2400 bounds that validate applies.
        this.errorText.setText(String.format(context.getString(R.string.guide_text_canvas_size), 128, 2400));
        this.bottomDivider = itemView.findViewById(R.id.canvas_size_item_bottom_divider);
    }

    // Parses the custom size inputs, flags values under 128 and clamps values over 2400.
    public final void validate() {

        Context context = this.context;

        if (context != null && this.customSelected) {

            EditText widthEdit = this.widthEdit;

            if (widthEdit != null) {
                EditText heightEdit = this.heightEdit;

                if (heightEdit != null) {

                    String widthText = widthEdit.getText().toString();
                    String heightText = heightEdit.getText().toString();

                    // A value too large for an int, such as 99999999999, throws here; a field
                    // parsed before it keeps its new value, and the tints stay as they were.
                    try {

                        // An empty field counts as 0, which is below 128 and so shows the error.
                        if (widthText.equals("")) {
                            this.width = 0;
                        } else {
                            this.width = Integer.parseInt(widthText);
                        }

                        if (heightText.equals("")) {
                            this.height = 0;
                        } else {
                            this.height = Integer.parseInt(heightText);
                        }

                        int currentWidth = this.width;

                        int defaultZero = ViewUtils.DEFAULT_NORMAL_ZERO;

                        // Renames the row to the custom label when either value differs from the
                        // last used custom size in preferences; for example, stored 1920 by 1080
                        // and typed 1920 by 1000. Both keys default to 0.
                        if (currentWidth != PreferenceStores.preferences.getInt("KEY_LAST_USED_CANVAS_CUSTOM_WIDTH", 0)
                                || this.height != PreferenceStores.preferences.getInt("KEY_LAST_USED_CANVAS_CUSTOM_HEIGHT", 0)) {
                            this.sizeItemView.setCanvasSizeName(context.getString(R.string.drawing_canvas_size_custom));
                        }

                        int width = this.width;

                        ColorStateList errorColor = this.errorColor;

                        ColorStateList normalColor = this.normalColor;

                        boolean showError = false;

                        WeakHashMap viewMap = ViewInsetsHelper.a;
                        // Each field is tinted on its own; for example, width 3000 and height 50
                        // give a normal width, an error height and a visible error text.
                        if (width < 128) {
                            ViewCompat.setBackgroundTintList(widthEdit, errorColor);
                            showError = true;
                        } else {
                            ViewCompat.setBackgroundTintList(widthEdit, normalColor);
                        }

                        boolean heightError;
                        if (this.height < 128) {
                            ViewCompat.setBackgroundTintList(heightEdit, errorColor);
                            heightError = true;
                        } else {
                            ViewCompat.setBackgroundTintList(heightEdit, normalColor);
                            heightError = false;
                        }

                        // 0 is View.VISIBLE and 8 is View.GONE.
                        this.errorText.setVisibility(showError || heightError ? 0 : 8);

                        // Only one value is clamped per call. When both exceed 2400, the height is
                        // clamped on the next call, which the setText below triggers through the
                        // text watcher when it is attached.
                        if (this.width > 2400) {
                            this.width = 2400;
                            widthEdit.setText("2400");
                            // 4 puts the caret after the four digits of "2400".
                            widthEdit.setSelection(4);

                            ViewUtils.showToastWithDuration(
                                    context,
                                    0,
                                    String.format(context.getString(R.string.edit_text_canvas_size_maximum_width), 2400)
                            );

                        } else if (this.height > 2400) {
                            this.height = 2400;
                            heightEdit.setText("2400");
                            heightEdit.setSelection(4);

                            ViewUtils.showToastWithDuration(
                                    context,
                                    0,
                                    String.format(context.getString(R.string.edit_text_canvas_size_maximum_height), 2400)
                            );
                        }

                    } catch (NumberFormatException error) {
                        error.printStackTrace();
                    }
                }
            }
        }
    }
}
