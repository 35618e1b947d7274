/*
 * Limits the search box to a maximum length and, when an edit would go past it, shows a custom
 * toast near the search view. filter runs on each edit, raises the toast through the observer's
 * activity, then hands off to filterWithInputType, which may toggle the field's input type before
 * the inherited length filter trims the text.
 */
package app.prefs;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.search.SearchActivity;
import com.talriren.pen.ui.search.SearchSuggestionObserver;

import androidx.appcompat.widget.SearchView;

public final class SearchLengthFilter extends InputFilter.LengthFilter {
    public final int maxInputLength;
    public final int maxLength;
    public final EditText editText;
    public final SearchSuggestionObserver observer;

    public SearchLengthFilter(SearchView.SearchAutoComplete searchAutoComplete, int i, SearchSuggestionObserver observer) {
        super(i);
        this.maxLength = i;
        this.editText = searchAutoComplete;
        this.observer = observer;
        this.maxInputLength = i;
    }

    /**
     * Checks whether the text left after removing the replaced range already fills the limit. If
     * it does and the flag bit is clear, the input type is set with the bit and then set straight
     * back; the result is whatever the inherited length filter returns.
     */
    public final CharSequence filterWithInputType(CharSequence source, int i, int i2, Spanned spanned, int i3, int i4) {
        if (spanned.length() - (i4 - i3) >= this.maxInputLength) {
            int inputType = this.editText.getInputType();
            if ((inputType & 524288) != 524288) {
                this.editText.setInputType(inputType | 524288); // Set NO_SUGGESTIONS

                this.editText.setInputType(inputType);  // Revert back to keep input enabled
            }
        }
        return super.filter(source, i, i2, spanned, i3, i4);
    }

    @Override
    public final CharSequence filter(CharSequence source, int i, int i2, Spanned spanned, int i3, int i4) {
        // Computes the length after the edit: current text plus the inserted range minus the
        // replaced range. With 10 characters, a limit of 10 and one typed character, 10 + 1 - 0 =
        // 11 is over the limit and the toast shows. Deletions have an empty source, so they never
        // show it.
        int i5 = (spanned.length() + (i2 - i)) - (i4 - i3);
        int i6 = this.maxLength;
        if (i5 > i6 && source.length() > 0) {
            SearchActivity a = this.observer.activity;
            // The toast and its inflated view are built only once and kept on the activity, so
            // later overflows reuse them.
            if (a.toast == null) {
                View inflate = a.getLayoutInflater().inflate(R.layout.search_error_popup_window, ViewUtils.getContentView(a), false);
                ((TextView) inflate.findViewById(R.id.search_text_error)).setText(a.getString(R.string.maximum_character_limit_exceeded, Integer.valueOf(a.getResources().getInteger(R.integer.search_text_max_length))));
                a.toast = new Toast(inflate.getContext());
                a.toast.setDuration(0);
                a.toast.setView(inflate);
            }
            int[] iArr = new int[2];
            int dimensionPixelSize = a.getResources().getDimensionPixelSize(R.dimen.search_max_length_toast_x_offset);
            int dimensionPixelSize2 = a.getResources().getDimensionPixelSize(R.dimen.search_max_length_toast_y_offset);
            a.binding.searchView.getLocationOnScreen(iArr);
            // Outside dark mode, the status bar height is subtracted from the vertical offset
            // before both offsets are added to the search view's screen position.
            if (!ViewUtils.isDarkMode(a)) {
                dimensionPixelSize2 -= ViewUtils.getStatusBarHeight(a);
            }
            iArr[0] = iArr[0] + dimensionPixelSize;
            iArr[1] = iArr[1] + dimensionPixelSize2;
            a.toast.setGravity(8388659, iArr[0], iArr[1]);
            a.toast.show();
        }
        return filterWithInputType(source, i, i2, spanned, i3, i4);
    }
}
