/*
 * Holds the data-binding object for a list item view and, when binding succeeds, sets its title
 * text's gravity once at construction, so binding new data to the row later need not repeat it.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.databinding.TabItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorPaletteViewHolder extends RecyclerView.ViewHolder {
   public final TabItemBinding binding;



    public ColorPaletteViewHolder(View itemView) {
        super(itemView);
       binding = (TabItemBinding) vellalor.databinding.DataBindingUtil.a(itemView);
       // Binding can come back null, and the title then keeps the gravity its layout gives it.
       if (binding!=null){
           TextView textView=binding.titleText;

          DrawingViewUtils.setTextGravity( textView, Gravity.END,Gravity.START );

       }


    }
}
