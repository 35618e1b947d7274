/*
 * Holds the single past_challenges text view of its row, found once on the item view so binding
 * needs no further lookup.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;

import androidx.recyclerview.widget.RecyclerView;

public final class PastChallengesViewHolder extends RecyclerView.ViewHolder {
    public final TextView pastChallenges;
    public PastChallengesViewHolder(View view) {
        super(view);
        this.pastChallenges = view.findViewById(R.id.past_challenges);
    }
}
