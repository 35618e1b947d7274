/*
 * Shows recent search keywords as a horizontal list and handles clearing them. When the
 * recent-searches setting is on, the view loads a JSON string list from the searchHistory store;
 * when it is off, the stored list is wiped. All show and hide goes through updateVisibility, which
 * toggles this fragment's layout together with the parent-supplied visibilityController. The
 * clear-all dialog is tracked by its class-name tag and rebuilt on resume.
 */
package com.talriren.pen.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talriren.pen.ui.common.dialog.CommonNotifyAlertDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.clicks.ClickDispatcher;
import compat.ColorUtils;
import app.databinding.AbstractHistoryBinding;
import app.prefs.PreferenceStores;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;

public class SearchHistoryFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public AbstractHistoryBinding binding;
    public ArrayList history;
    public SearchHistoryAdapter adapter;
    /**
     * Must be assigned by the parent before onCreateView runs, since updateVisibility calls it
     * directly.
     */
    public HistoryVisibilityToggle visibilityController;

    /**
     * Both wrap this fragment: row clicks reach it through adapterOwner's target, and
     * dialogListener is given to the clear-history dialog.
     */
    public final SearchQueryListener adapterOwner = new SearchQueryListener(this);

    public final SearchQueryListener dialogListener = new SearchQueryListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining is skipped when nested, as it is under SearchInitialFragment's child manager.
        if (getParentFragment() == null)
            setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.search_history_fragment, container,
                false);

        binding.deleteAllButton.setOnClickListener(new ClickDispatcher(this, 16));

		//Change color for accessibility mode
		if (getContext() != null && ViewUtils.isAccessibilityShowMode(getContext())) {
			binding.deleteAllButton.setTextColor(ColorUtils.getColor(getContext(), R.color.search_clear_all_color_accessibility_mode));
			binding.deleteAllButton.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.search_clear_all_bg_color_accessibility_mode));
		}

        // Defaults to true, so history shows until the switch in SearchSettingsFragment turns it
        // off.
        if (PreferenceStores.settingPreferences.getBoolean("key_show_recent_searches",
                true)) {
            final String jsonArray = PreferenceStores.searchHistory.getString("key_search_history", null);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            if (jsonArray != null) {
                // history stays null when nothing is stored; a null list and an empty list both
                // hide the section below.
                history = new Gson().fromJson(jsonArray,
                        type);
            }
            if (history == null || history.isEmpty()) {
                updateVisibility(false);
            } else {
                // An adapter exists only when keywords were loaded.
                adapter = new SearchHistoryAdapter(getContext(), history, adapterOwner);
                binding.historyRecyclerView.setAdapter(adapter);
                updateVisibility(true);
            }
            getActivity();
            // horizontal list
            binding.historyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        } else {
            // Switching the setting off also erases the stored keywords, so they are gone if it is
            // turned back on.
            clearHistory();
        }

        return binding.c;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the tag is still present on resume, the dialog was open; it is shown again and wired
        // to this fragment's dialogListener.
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag("com.talriren.pen.ui.common.dialog.CommonNotifyAlertDialogFragment");
            if (fragment != null) {
                showClearHistoryDialog();
            }
        }
    }

    public void clearHistory() {
        // Stores "[]" instead of removing the key, so later reads parse to an empty list rather
        // than null.
        PreferenceStores.searchHistory.putString("key_search_history", new Gson().toJson(new ArrayList()));
        updateVisibility(false);
    }

    public void showClearHistoryDialog() {
        if (getActivity() == null) {
            return;
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        CommonNotifyAlertDialogFragment previousDialog = (CommonNotifyAlertDialogFragment)
                fm.findFragmentByTag(
                        "com.talriren.pen.ui.common.dialog.CommonNotifyAlertDialogFragment");
        // A copy that is still showing is dismissed with state loss allowed, then passed to a
        // FragmentTransactionWrapper on the same manager before the new dialog is shown.
        if (previousDialog != null && previousDialog.getShowsDialog()) {
            previousDialog.dismissAllowingStateLoss();
            FragmentTransactionWrapper ft = new FragmentTransactionWrapper(fm);
            ft.e(previousDialog);
            ft.h();
        }

        CommonNotifyAlertDialogFragment.CommonNotifyType type =
                CommonNotifyAlertDialogFragment.CommonNotifyType.DELETE_HISTORY;
        Bundle args = new Bundle();
        args.putInt("message",
                R.string.clear_history_dialog_message);
        args.putSerializable("type", type);
        CommonNotifyAlertDialogFragment dialog = new CommonNotifyAlertDialogFragment();
        dialog.setArguments(args);

        SearchQueryListener listener = dialogListener;
        if (listener != null) {
            dialog.listener = listener;
        }

        // Uses the same class-name tag that onResume and the check above look up.
        dialog.show(fm, "com.talriren.pen.ui.common.dialog.CommonNotifyAlertDialogFragment");
    }

    public void updateVisibility(boolean show) {
        // The fragment's own layout and the parent's container always change together.
        if (show) {
            binding.historyLayout.setVisibility(View.VISIBLE);
            visibilityController.setHistoryVisible(true);
        } else {
            binding.historyLayout.setVisibility(View.GONE);
            visibilityController.setHistoryVisible(false);
        }
    }
}
