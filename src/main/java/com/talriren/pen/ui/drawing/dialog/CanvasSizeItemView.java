/*
 * Inflates a fixed layout holding an image and two text views, and exposes setters that fill them.
 * Each setter ignores a null argument or a missing view, and only ever makes its view visible,
 * never hides it, so a null call keeps earlier content.
 */
package com.talriren.pen.ui.drawing.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;

public class CanvasSizeItemView extends LinearLayout {
    public final ImageView imageView;
    public final TextView nameTextView;
    public final TextView pxNameTextView;

    public CanvasSizeItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Inflating with this as root attaches the layout's views to this view, so the
        // findViewById lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.canvas_size_item_view_layout, this);
        imageView = (ImageView) findViewById(R.id.canvas_size_image_view);
        nameTextView = (TextView) findViewById(R.id.canvas_size_name_text_view);
        pxNameTextView = (TextView) findViewById(R.id.canvas_px_name_text_view);
    }

    public void setCanvasImage(Drawable image) {
        if (imageView != null && image != null) {
            imageView.setImageDrawable(image);
            imageView.setVisibility(VISIBLE);
        }
    }

    public void setCanvasSizeName(String name) {
        if (nameTextView != null && name != null) {
            nameTextView.setText(name);
            nameTextView.setVisibility(VISIBLE);
        }
    }

    public void setCanvasSizePxName(String pxName) {
        if (pxNameTextView != null && pxName != null) {
            pxNameTextView.setText(pxName);
            pxNameTextView.setVisibility(VISIBLE);
        }
    }
}
