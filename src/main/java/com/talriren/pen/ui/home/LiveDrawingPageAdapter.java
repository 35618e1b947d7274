/*
 * Binds live-drawing page cards in a home row. Each card is sized from the screen width, shows the
 * page thumbnail at ratio 1.5 and a duration label when the page has one, and gets a tooltip made
 * from the description plus a live-drawing label. Row clicks go to a RowClickListener that carries
 * the page and its position.
 */
package com.talriren.pen.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.model.LiveDrawingPageItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.util.ArrayList;

import app.databinding.CardImageBaseBinding;
import app.util.Utils2;
import app.drawing.layers.RowClickListener;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

public final class LiveDrawingPageAdapter extends RecyclerView.Adapter {

    public final ArrayList items;
    public final Context context;
    public final String tag;
    public final String sourceName;

    public LiveDrawingPageAdapter(Context context, ArrayList list, String sourceName) {
        this.context = context;
        this.items = list;
        // Set to the decimal identity hash of this adapter.
        this.tag = Integer.toString(this.hashCode());
        this.sourceName = sourceName;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveDrawingViewHolder((CardImageBaseBinding)
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_live_drawing_item_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LiveDrawingViewHolder viewHolder = (LiveDrawingViewHolder) holder;

        int screenWidthDp = ViewUtils.getScreenWidthDp(context);
        int itemWidth;
        int itemHeight;
        // Both sizes follow the same breakpoints: above 900 dp uses the tablet size, above 523 dp
        // the fold size, and anything else the phone size.
        if (screenWidthDp > 900) {
            itemWidth = context.getResources().getDimensionPixelSize(R.dimen.home_coloring_page_width_height_tablet);
            itemHeight = context.getResources().getDimensionPixelSize(R.dimen.home_live_drawing_height_tablet);
        } else if (screenWidthDp > 523) {
            itemWidth = context.getResources().getDimensionPixelSize(R.dimen.home_coloring_page_width_height_fold);
            itemHeight = context.getResources().getDimensionPixelSize(R.dimen.home_live_drawing_height_fold);
        } else {
            itemWidth = context.getResources().getDimensionPixelSize(R.dimen.home_coloring_page_width_height_phone);
            itemHeight = context.getResources().getDimensionPixelSize(R.dimen.home_live_drawing_height_phone);
        }

        // Width and height are written into the existing layout params in place.
        viewHolder.binding.card.getLayoutParams().width = itemWidth;
        viewHolder.binding.card.getLayoutParams().height = itemHeight;

        LiveDrawingPageItem page = (LiveDrawingPageItem) items.get(i);
        viewHolder.binding.thumbnailLayout.getImageView().loadWithRatio(1.5, context, ImageView.ScaleType.CENTER_CROP, null, page.getThumbnailUrl(), true);
        // The holder is stored as the row view's tag, so code holding only the view can get back
        // to it.
        viewHolder.itemView.setTag(viewHolder);

        // Duration is divided by 1000 and rounded before formatting; for example, 90500 becomes
        // 90.5 and then 91. Zero or a negative duration hides the label.
        if (page.getDuration() > 0) {
            viewHolder.binding.durationText.setText(Utils2.formatSecondsLong(Math.round(page.getDuration() / 1000.0f)));
            viewHolder.binding.durationText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.durationText.setVisibility(View.GONE);
        }
        // The duration label is skipped by accessibility services whether or not it is shown.
        viewHolder.binding.durationText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);


        // The first tooltip line is the description, a comma and the live-drawing string, paired
        // with the view-details hint.
        StringBuilder ttsBuilder = new StringBuilder();
        ttsBuilder.append(page.getDescription()).append(", ").append(context.getString(R.string.live_drawing));
        ViewUtils.setTooltipWithTwoLines(viewHolder.binding.thumbnailLayout, ttsBuilder.toString(), context.getString(R.string.double_tap_to_view_details));

        // Built on each bind with the page, its position and code 4.
        viewHolder.itemView.setOnClickListener(new RowClickListener(this, page, i, 4));
    }

    @Override
    public final int getItemCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }
}
