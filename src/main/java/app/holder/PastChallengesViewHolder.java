package app.holder;

import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;

import vellalor.recyclerview.widget.u2_2;

public final class PastChallengesViewHolder extends u2_2 {
    public final TextView pastChallenges;
    /**
     * Holds only the past_challenges text view, looked up without a null check.
     */
    public PastChallengesViewHolder(View view) {
        super(view);
        this.pastChallenges = (TextView)view.findViewById(R.id.past_challenges);
    }
}
