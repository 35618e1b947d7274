/*
 * Holds a recent-activity row built on WinsetListItemViewHolder with the recent_activity_list_item
 * layout. It combines a binding taken from DataBindingUtil.a on contentContainer with four
 * directly looked-up views: two text lines, a second-line image and a divider.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetListItemViewHolder;

import app.databinding.ArtworkItemBaseBinding;

public final class RecentActivityViewHolder extends WinsetListItemViewHolder {
    public final TextView firstLineText;
    public final TextView secondLineText;
    public final ImageView secondLineImage;
    public final ArtworkItemBaseBinding binding;
    public final ImageView divider;
    public RecentActivityViewHolder(View view) {
        super(view, R.layout.recent_activity_list_item);
        // The binding is built from contentContainer. The four views below are looked up on the whole
        // item view, not on contentContainer.
        this.binding = vellalor.databinding.DataBindingUtil.a(this.contentContainer);
        this.firstLineText = view.findViewById(R.id.firstLineTextView);
        this.secondLineText = view.findViewById(R.id.secondLineTextView);
        this.secondLineImage = view.findViewById(R.id.imgSecondLine);
        this.divider = view.findViewById(R.id.divider);
        // 0 = View.VISIBLE
        this.secondLineImage.setVisibility(0);
    }
}
