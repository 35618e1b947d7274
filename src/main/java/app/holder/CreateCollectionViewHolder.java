/*
 * Holds the button that starts creating a collection. The view parameter and the lookup result are
 * both passed to Utils2 checks, and the result is cast to WinsetIconTextButton, which throws
 * ClassCastException if the id points at another view type.
 */
package app.holder;

import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetIconTextButton;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils2;

public final class CreateCollectionViewHolder extends RecyclerView.ViewHolder {
    public final WinsetIconTextButton createButton;
    public CreateCollectionViewHolder(View view) {
        super(view);
        Utils2.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.create_collection_button);
        Utils2.requireNotNullMessage(findViewById, "findViewById(...)");
        this.createButton = (WinsetIconTextButton) findViewById;
    }
}
