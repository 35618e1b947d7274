/*
 * Holds one RecyclerView row and keeps its Lottie animation view, found once by id, so binding can
 * set an animation directly.
 */
package drawing.settings;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.privivik.pen.R;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimationViewHolder extends RecyclerView.ViewHolder {
    public final LottieAnimationView animationView;

    public AnimationViewHolder(View view) {
        super(view);
        this.animationView = (LottieAnimationView) view.findViewById(R.id.animate_view);
    }
}
