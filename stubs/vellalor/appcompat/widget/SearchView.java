// Stand-in for the maker's AndroidX fork's SearchView (short names kept): AndroidX's SearchView, with
// the fork's extra button at its end.
package vellalor.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchView extends androidx.appcompat.widget.SearchView {

    /** The query text field. */
    public final SearchAutoComplete a;

    /** The fork's extra button at the end of the bar (the search screen's menu button); hidden until shown. */
    public final ImageView j;

    /** The voice search button. */
    public final ImageView k;

    /** The query the user last entered. */
    public CharSequence E0;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.searchViewStyle);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        a = findViewById(androidx.appcompat.R.id.search_src_text);
        j = new ImageView(context);
        j.setImageResource(androidx.appcompat.R.drawable.abc_ic_menu_overflow_material);
        j.setContentDescription(context.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description));
        j.setVisibility(GONE);
        j.setScaleType(ImageView.ScaleType.CENTER);
        // The bar shares the row with the button: it takes what the button leaves.
        View bar = findViewById(androidx.appcompat.R.id.search_bar);
        LinearLayout.LayoutParams barParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
        barParams.width = 0;
        barParams.weight = 1;
        bar.setLayoutParams(barParams);
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        addView(j, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.MATCH_PARENT));
        k = findViewById(androidx.appcompat.R.id.search_voice_btn);
    }
}
