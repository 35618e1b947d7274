/*
 * Feeds the tips screen a list of Lottie animation files. The constructor picks the activity's
 * dark or light file array, each entry becomes one row, and each row's animation view is set to
 * the file at its position.
 */
package drawing.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity;

import androidx.recyclerview.widget.RecyclerView;

public final class DrawingTipsAdapter extends RecyclerView.Adapter {
    public final DrawingTipsActivity activity;
    public String[] animations;
    public final Context context;

    public DrawingTipsAdapter(DrawingTipsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        // The dark set is used when light bars are enabled. The chosen array's length is the item
        // count, so the array must be non-null.
        animations = DrawingViewUtils.isLightBarsEnabled() ? activity.tipsDarkJsonFiles : activity.tipsLightJsonFiles;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return animations.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((AnimationViewHolder) viewHolder).animationView.setAnimation(animations[position]);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AnimationViewHolder(LayoutInflater.from(context)
            .inflate(R.layout.intro_item_view, viewGroup, false));
    }
}
