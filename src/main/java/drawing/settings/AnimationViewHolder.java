package drawing.settings;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.privivik.pen.R;

import vellalor.recyclerview.widget.u2_2;

/**
 * Holds the Lottie view with id animate_view from each inflated tip item.
 */
public final class AnimationViewHolder extends u2_2 {
    public final LottieAnimationView animationView;

    public AnimationViewHolder(View view) {
        super(view);
        this.animationView = (LottieAnimationView) view.findViewById(R.id.animate_view);
    }
}
