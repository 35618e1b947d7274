/*
 * Binds the canvas size choices of a selection dialog: the first row carries editable width and
 * height fields, and the other rows show an image. The adapter keeps the state it shares with each
 * view holder's focus listener and text watcher, which reach it through watcherRef: the selected
 * row, which field was last focused, and the last typed width and height. Each bind reads that
 * state back, either restoring focus to the custom fields or clearing them when another row is
 * chosen.
 */
package app.canvassize;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.IBinder;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable;
import com.talriren.pen.ui.drawing.dialog.CanvasSelectDialogFragment;
import com.talriren.pen.ui.drawing.dialog.CanvasSizeItemView;

import java.util.ArrayList;
import java.util.WeakHashMap;

import vellalor.core.view.ViewInsetsHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class CanvasSizeAdapter extends RecyclerView.Adapter {

    public final CanvasSelectDialogFragment fragment;
    /**
     * Elements are cast to CanvasSizeItem on bind, and the text watcher renames element 0 in
     * place.
     */
    public final ArrayList items;

    /**
     * Set on bind or by the focus listener, and cleared to null when row 0 is rebound while
     * another row is selected.
     */
    public EditText focusedEditText;
    /**
     * Starts at 0, so the custom row is selected until something changes it.
     */
    public int selectedPosition;
    /**
     * Picks which custom field gets focus back on rebind; false means the width field.
     */
    public boolean heightFocused = false;

    /**
     * Written by the text watcher after every edit and used to refill a holder whose own value is
     * 0; a 0 here means the field was empty.
     */
    public int defaultWidth;
    public int defaultHeight;

    /**
     * One shared reference, handed to every holder bound at row 0.
     */
    public final CanvasSizeAdapterRef watcherRef = new CanvasSizeAdapterRef(this);

    public CanvasSizeAdapter(CanvasSelectDialogFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.canvas_size_item, parent, false);
        return new CanvasSizeViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CanvasSizeViewHolder viewHolder = (CanvasSizeViewHolder) holder;
        CanvasSelectDialogFragment fragment = this.fragment;

        // Without a context, the holder keeps whatever it showed before.
        if (fragment != null && fragment.getContext() != null) {

            // The default payload overload delegates here, so the "checkBox" range change from the
            // focus listener reruns this whole bind.
            viewHolder.radioButton.setChecked(this.selectedPosition == position);

            CanvasSizeItem item = (CanvasSizeItem) this.items.get(position);

            if (item != null) {

                String name = item.name;
                CanvasSizeItemView sizeItemView = viewHolder.sizeItemView;
                sizeItemView.setCanvasSizeName(name);
                sizeItemView.setCanvasSizePxName(item.pxName);

                View container = viewHolder.container;
                View bottomDivider = viewHolder.bottomDivider;
                View customInputLayout = viewHolder.customInputLayout;

                // Row 0 is the custom size entry with width and height inputs.
                if (position == 0) {
                    ImageView imageView = sizeItemView.imageView;
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }

                    bottomDivider.setVisibility(View.VISIBLE);
                    customInputLayout.setVisibility(View.VISIBLE);

                    int defaultWidth = this.defaultWidth;
                    int defaultHeight = this.defaultHeight;

                    // A width of 0 means the field is empty or was reset, so it falls back to the
                    // last typed value; for example, holder 0 and defaultWidth 1080 gives a field
                    // showing 1080.
                    if (viewHolder.width == 0) {
                        viewHolder.width = defaultWidth;
                    }

                    int width = viewHolder.width;
                    EditText widthEdit = viewHolder.widthEdit;

                    // Skipped when both values are 0, so the field is not filled with "0".
                    if (width != 0) {
                        widthEdit.setText("" + viewHolder.width);
                    }

                    widthEdit.setCursorVisible(true);
                    // Input is restricted to the number class; text that is not an integer is
                    // handled by validate's NumberFormatException catch.
                    widthEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    widthEdit.setPrivateImeOptions("disableEmoticonInput=true;disableImage=true;inputType=PredictionOff");

                    CanvasSizeTextWatcher textWatcher = viewHolder.textWatcher;
                    // Removing the watcher first stops a recycled holder from gaining one more
                    // watcher on each bind.
                    widthEdit.removeTextChangedListener(textWatcher);
                    widthEdit.addTextChangedListener(textWatcher);

                    CanvasSizeFocusListener focusListener = viewHolder.focusListener;
                    widthEdit.setOnFocusChangeListener(focusListener);

                    if (viewHolder.height == 0) {
                        viewHolder.height = defaultHeight;
                    }

                    int height = viewHolder.height;
                    EditText heightEdit = viewHolder.heightEdit;

                    if (height != 0) {
                        heightEdit.setText("" + viewHolder.height);
                    }

                    heightEdit.setCursorVisible(true);
                    heightEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    heightEdit.setPrivateImeOptions("disableEmoticonInput=true;disableImage=true;inputType=PredictionOff");
                    heightEdit.removeTextChangedListener(textWatcher);
                    heightEdit.addTextChangedListener(textWatcher);
                    heightEdit.setOnFocusChangeListener(focusListener);

                    // Has no effect unless customSelected is already true, as it can be after an
                    // earlier bind of a recycled holder.
                    viewHolder.validate();
                    // Assigned only after the texts are set, so on a first bind the watcher calls
                    // above skip the adapter.
                    viewHolder.adapterRef = this.watcherRef;

                    // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO: the row and its container are not
                    // reported themselves, while their children, such as the two fields, still
                    // are.
                    viewHolder.itemView.setImportantForAccessibility(2);
                    container.setImportantForAccessibility(2);

                    if (this.selectedPosition == 0) {
                        if (this.heightFocused) {
                            this.focusedEditText = heightEdit;
                        } else {
                            this.focusedEditText = widthEdit;
                        }

                        // Validation is switched on only while the custom row is selected, then
                        // run again so any error shows at once.
                        viewHolder.customSelected = true;
                        viewHolder.validate();

                        // The field was chosen just above, so it is never null here; the runnable
                        // gets this adapter and 8 and runs 300 ms later.
                        this.focusedEditText.postDelayed(new DispatchRunnable(this, 8), 300L);

                    } else {

                        View currentFocus = fragment.dialog.getCurrentFocus();
                        if (currentFocus != null) {

                            // Passes the window token of the focused view, with the activity, to a
                            // helper; nothing is passed when the dialog has no focus.
                            IBinder windowToken = fragment.dialog.getCurrentFocus().getWindowToken();
                            raltatia.jvm.internal.m_2.v0(fragment.getActivity(), windowToken);
                        }

                        viewHolder.customSelected = false;

                        // The reset applies only when item 0 carries the custom label, which the
                        // text watcher sets after any edit.
                        if (item.name.equals(fragment.getString(R.string.drawing_canvas_size_custom))) {

                            viewHolder.customSelected = false;
                            viewHolder.errorText.setVisibility(View.GONE);

                            viewHolder.height = 0;
                            viewHolder.width = 0;

                            widthEdit.setText("");
                            widthEdit.setCursorVisible(false);
                            widthEdit.clearFocus();
                            // Input type 0 is InputType.TYPE_NULL, so the field takes no typing
                            // until a later bind of the selected custom row sets TYPE_CLASS_NUMBER
                            // again.
                            widthEdit.setInputType(0);

                            WeakHashMap viewMap = ViewInsetsHelper.a;
                            ColorStateList normalColor = viewHolder.normalColor;
                            ViewCompat.setBackgroundTintList(widthEdit, normalColor);

                            heightEdit.setText("");
                            heightEdit.setCursorVisible(false);
                            heightEdit.clearFocus();
                            heightEdit.setInputType(0);
                            ViewCompat.setBackgroundTintList(heightEdit, normalColor);

                        }

                        this.heightFocused = false;
                        this.focusedEditText = null;
                    }

                } else {
                    Context context = fragment.getContext();
                    Object compatDefault = vellalor.core.app.ThemeHelper.a;
                    // Passes the item's image value, with the context, to a helper whose result is
                    // shown on the row.
                    sizeItemView.setCanvasImage(s.c_2.b(context, item.image));

                    customInputLayout.setVisibility(View.GONE);
                    bottomDivider.setVisibility(View.GONE);
                }

                // A new listener is made on each bind, carrying 23, this adapter and the holder.
                container.setOnClickListener(new com.google.android.material.snackbar.ClickDispatcher(23, this, viewHolder));
            }
        }
    }
}
