/*
 * Holds the icon and name views of one app row, built on WinsetListItemViewHolder with the
 * app_list_item layout. The constructor also sets the row's side padding from two dimension
 * resources.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.LoadingImageLayout;
import com.talriren.pen.winset.WinsetListItemViewHolder;

public final class AppListViewHolder extends WinsetListItemViewHolder {
    public final LoadingImageLayout appIcon;
    public final TextView appName;
    public AppListViewHolder(View view) {
        super(view, R.layout.app_list_item);
        this.appIcon = contentContainer.findViewById(R.id.app_icon);
        this.appName = contentContainer.findViewById(R.id.app_name);
        // The left padding comes from apps_description_padding_side and the right padding from
        // winset_list_item_padding_left. Top and bottom padding are zero.
        int dimensionPixelOffset = view.getResources().getDimensionPixelOffset(R.dimen.apps_description_padding_side);
        int dimensionPixelOffset2 = view.getResources().getDimensionPixelOffset(R.dimen.winset_list_item_padding_left);
        itemLayout.setPadding(dimensionPixelOffset, 0, dimensionPixelOffset2, 0);
    }
}
