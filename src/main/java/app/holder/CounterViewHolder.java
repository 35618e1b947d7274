package app.holder;

import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;

import vellalor.recyclerview.widget.u2_2;

public final class CounterViewHolder extends u2_2{
    public final TextView counter;
    /**
     * Holds a single counter text view. The lookup is not null-checked.
     */
    public CounterViewHolder(View itemView) {
        super(itemView);
        this.counter = (TextView)itemView.findViewById(R.id.counter);
    }
}
