/*
 * Fetches related keywords through a view model and shows them in a horizontal list. onViewCreated
 * sets up the list and gives the view model a fresh live data observed with the view's lifecycle.
 * It then requests keywords for the activity's query. Each delivered list replaces the keywords
 * field, which KeywordAdapter reads by position. The view model's subscriptions are disposed on
 * destroy unless the activity is only changing configuration.
 */
package com.talriren.pen.ui.search.relatedkeyword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import vellalor.lifecycle.BaseMutableLiveData;

/**
 * Row of keywords that the server relates to the query in the search box. Clicking one searches
 * for it.
 */
public final class RelatedKeywordFragment extends Fragment {
    public SearchRelatedKeywordViewModel viewModel;
    public final ArrayList<SearchRelatedKeywordItem> keywords = new ArrayList<>();
    public RecyclerView keywordList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_related_keyword_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        keywordList = view.findViewById(R.id.list);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        keywordList.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        keywordList.setAdapter(new KeywordAdapter());
        viewModel = new ViewModelProvider(this).get(SearchRelatedKeywordViewModel.class);
        // A new live data replaces the earlier one each time the view is created, so a value from
        // before recreation is not shown and refresh asks again.
        viewModel.relatedKeywords = new BaseMutableLiveData();
        viewModel.relatedKeywords.d(getViewLifecycleOwner(), value -> showKeywords((List<SearchRelatedKeywordItem>) value));
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On a configuration change the view model survives, so its requests keep running for the
        // recreated fragment.
        if (viewModel != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            viewModel.disposables.dispose();
        }
    }

    /** Asks again for the keywords related to the activity's current query. */
    public void refresh() {
        // Does nothing before onViewCreated has set viewModel, or once the fragment is detached.
        if (getActivity() != null && viewModel != null) {
            viewModel.requestRelatedKeyword(((SearchActivity) getActivity()).getQueryText());
        }
    }

    /** A null list, as the reply may hold, shows no keywords. */
    public void showKeywords(List<SearchRelatedKeywordItem> items) {
        keywords.clear();
        if (items != null) {
            keywords.addAll(items);
        }
        // An empty result hides the whole row instead of leaving a blank strip.
        keywordList.setVisibility(keywords.isEmpty() ? View.GONE : View.VISIBLE);
        keywordList.getAdapter().notifyDataSetChanged();
    }

    public final class KeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_related_keyword_viewholder, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String keyword = keywords.get(position).getLocaleTagName();
            ((TextView) holder.itemView).setText(keyword);
            holder.itemView.setOnClickListener(v -> {
                SearchActivity activity = (SearchActivity) getActivity();
                if (activity != null) {
                    // Passing false for submit only fills the search box without firing
                    // onQueryTextSubmit; searchFromInput then runs the search itself.
                    activity.binding.searchView.setQuery(keyword, false);
                    activity.searchFromInput(keyword, true);
                }
            });
        }

        @Override
        public int getItemCount() {
            return keywords.size();
        }
    }
}
