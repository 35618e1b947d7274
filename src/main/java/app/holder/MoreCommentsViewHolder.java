/*
 * Holds the button, label and icon of the row that offers more comments; the superclass receives
 * the more_comments_item layout id.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetListItemViewHolder;

import app.util.Utils2;

public final class MoreCommentsViewHolder extends WinsetListItemViewHolder {
    public final LinearLayout moreButton;
    public final TextView moreText;
    public final ImageView moreIcon;
    public MoreCommentsViewHolder(View itemView) {
        super(itemView, R.layout.more_comments_item);
        // This check runs after super, so the superclass receives itemView before any null check
        // happens.
        Utils2.checkNotNullParameter(itemView, "itemView");
        // Unlike most WinsetListItemViewHolder subclasses here, these lookups run on itemView
        // rather than contentContainer, so the ids may sit anywhere in the row. Each result goes
        // through Utils2.requireNotNullMessage before it is cast.
        View findViewById = itemView.findViewById(R.id.more_comments_button);
        Utils2.requireNotNullMessage(findViewById, "findViewById(...)");
        this.moreButton = (LinearLayout) findViewById;
        View findViewById2 = itemView.findViewById(R.id.more_comments_button_text);
        Utils2.requireNotNullMessage(findViewById2, "findViewById(...)");
        this.moreText = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.more_comments_button_icon);
        Utils2.requireNotNullMessage(findViewById3, "findViewById(...)");
        this.moreIcon = (ImageView) findViewById3;
    }
}
