/*
 * Holds the single counter label of a row, found once on the item view so binding a count needs no
 * further lookup.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CounterViewHolder extends RecyclerView.ViewHolder{
    public final TextView counter;
    public CounterViewHolder(View itemView) {
        super(itemView);
        this.counter = itemView.findViewById(R.id.counter);
    }
}
