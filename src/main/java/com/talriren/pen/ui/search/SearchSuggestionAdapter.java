/*
 * Adapter for the search suggestion dropdown. It keeps ISearch items in its own ArrayList instead
 * of ArrayAdapter's storage, so the add, addAll, clear, getCount and getItem overrides all go
 * through that list and refresh the view. A suggestion row is inflated once and cached with a
 * SearchViewHolder in the view tag. Each bind shows the name with the highlighted part styled, and
 * wires a HomeClickListener built from this adapter and the item.
 */
package com.talriren.pen.ui.search;

import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.model.ISearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import com.talriren.pen.ui.home.HomeClickListener;

public final class SearchSuggestionAdapter extends ArrayAdapter {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final LayoutInflater inflater;
    public final ArrayList items;
    public final SearchActivity searchActivity;

    @Override
    public final void add(Object obj) {
        // A non-ISearch argument fails this cast with ClassCastException.
        ISearch iSearch = (ISearch) obj;
        this.items.add(iSearch);
        notifyDataSetChanged();
    }

    @Override
    public final void addAll(Collection collection) {
        this.items.addAll(collection);
        notifyDataSetChanged();
    }

    @Override
    public final void addAll(Object[] objArr) {
        // The array's runtime type must be ISearch[]; a plain Object[] fails the cast even if its
        // elements are ISearch.
        this.items.addAll(Arrays.asList((ISearch[]) objArr));
        notifyDataSetChanged();
    }

    @Override
    public final void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return (ISearch) this.items.get(i);
    }

    /**
     * The first activity supplies the context for the highlight style, and the second the
     * ArrayAdapter context and the inflater. Resource 0 is passed because getView inflates its own
     * layout.
     */
    public SearchSuggestionAdapter(SearchActivity searchActivity, SearchActivity searchActivity2) {
        super(searchActivity2, 0);
        this.searchActivity = searchActivity;
        this.inflater = LayoutInflater.from(searchActivity2);
        this.items = new ArrayList();
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        SearchViewHolder searchViewHolder;
        ISearch iSearch = (ISearch) this.items.get(position);
        // A null item returns the recycled view as it is, which may itself be null.
        if (iSearch == null) {
            return view;
        }
        // Only SUGGESTION items inflate a row and attach the holder; other types leave view as it
        // was passed in.
        if (view == null) {
            searchViewHolder = new SearchViewHolder();
            switch (iSearch.getSearchType()) {
                case SUGGESTION:
                    view = this.inflater.inflate(R.layout.search_suggestion_list_item, viewGroup, false);
                    searchViewHolder.frameLayout = (FrameLayout) view.findViewById(com.pridelor.data.R.id.layout);
                    searchViewHolder.textView = (TextView) view.findViewById(R.id.name);
                    // Only the first row hides its divider line (GONE); visibility is set again
                    // on every bind.
                    if (position == 0) {
                        view.findViewById(com.pridelor.data.R.id.line).setVisibility(View.GONE);
                    }
                    view.setTag(searchViewHolder);
                    break;
                default:
                    break;
            }
        } else {
            // A recycled view is assumed to carry a SearchViewHolder in its tag.
            searchViewHolder = (SearchViewHolder) view.getTag();
        }
        switch (iSearch.getSearchType()) {
            case SUGGESTION:
                // Applied on every bind because a recycled row may have been at position 0 before.
                // 8 is GONE and 0 is VISIBLE.
                view.findViewById(com.pridelor.data.R.id.line).setVisibility(position == 0 ? 8 : 0);
                searchViewHolder.frameLayout.setOnClickListener(new HomeClickListener(5, this, iSearch));
                String highlightedName = iSearch.getHighlightedName();
                // Names containing any of these scripts are shown without highlighting.
                boolean find = false;
                // One matching character anywhere in the highlighted name ends the scan.
                for (char ch : highlightedName.toCharArray()) {
                    if (Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.ARABIC || Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.BENGALI || Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.GUJARATI || Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.DEVANAGARI || Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.DEVANAGARI_EXTENDED || Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.GURMUKHI || Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.ORIYA || Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.TAMIL || Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.TELUGU || Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.MALAYALAM || Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.KANNADA) {
                        find = true;
                        break;
                    }
                }
                TextView textView = searchViewHolder.textView;
                String name = iSearch.getName();
                if (find) {
                    textView.setText(name);
                    break;
                }
                String highlightedName2 = iSearch.getHighlightedName();
                SpannableString spannableString = new SpannableString(name);
                // The span covers the first occurrence of the highlighted text in the name. For
                // example, name "red cat" and highlight "cat" give indexOf 4 and a span from 4 to
                // 7. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                int indexOf = name.indexOf(highlightedName2);
                spannableString.setSpan(new TextAppearanceSpan(this.searchActivity.getApplicationContext(), R.style.TextAppearance_SearchSuggestion_Highlight), indexOf, highlightedName2.length() + indexOf, 33);
                textView.setText(spannableString);
                break;
            default:
                break;
        }
        return view;
    }
}
