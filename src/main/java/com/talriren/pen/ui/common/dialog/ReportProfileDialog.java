/*
 * Single-choice dialog listing reasons for reporting an artist profile, with a header message
 * above the list. loadReasons fills the adapter and positionMap from resources, and prepareDialog
 * calls it from saved state or arguments before createBuilder binds the adapter to the list.
 * Picking a row updates the selection and toggles the keyboard for the two reasons that take typed
 * text. For any other row it enables Report. Report checks the network and sends one of three
 * request bodies, chosen by the selected index, to the profile report URL, with the answer going
 * to a CallbackDispatcher.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.HolderInfoRequest;
import com.talriren.pen.controller.ArtistController;
import com.talriren.pen.controller.ReasonRequest;
import com.talriren.pen.controller.ReportRequest;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.common.MessageCallback;
import com.talriren.pen.winset.WinsetBaseEditTextLayout;
import com.talriren.pen.winset.WinsetDialogBuilder;

import app.callback.CallbackDispatcher;
import app.prefs.NetworkUtils;
import androidx.fragment.app.FragmentActivity;

/**
 * This class contains the UI and functionality of reporting profile
 */
public class ReportProfileDialog extends SingleChoiceDialogFragment {

    public static final int DEFAULT_POSITION = 0;

    public ArtistItem artistItem;

    public String copyrightHolder;
    public String webAddress;
    public String description;
    public String ageLimitedDescription;

    @Override
    public final void prepareDialog(Bundle bundle) {
        if (bundle != null) {
            artistItem = bundle.getParcelable("item");

            // The adapter must exist before its selected position is restored, so the reasons load
            // first.
            loadReasons();
            adapter.setSelectedPosition(bundle.getInt("selected_position"));

            copyrightHolder = bundle.getString("FLAG_COPYRIGHT_REASON_COPYRIGHT_HOLDER");
            webAddress = bundle.getString("FLAG_COPYRIGHT_REASON_WEB_ADDRESS");
            description = bundle.getString("FLAG_COPYRIGHT_REASON_DESCRIPTION");
            ageLimitedDescription = bundle.getString("FLAG_AGE_LIMITED_REASON_DESCRIPTION");
        } else if (adapter == null && getArguments() != null) {
            artistItem = getArguments().getParcelable("item");
            loadReasons();
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        FragmentActivity activity = getActivity();
        WinsetDialogBuilder builder = new WinsetDialogBuilder(activity);
        builder.setTitle(R.string.report_profile) /* alert dialog title */
                .setPositiveButton(R.string.dialog_positive_btn_report_profile, this /* onClick() */)
                .setNegativeButton(R.string.dialog_cancel, this /* onClick() */);

        // Get and Inflate custom view
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.flag_dialog, null);
        listView = (ListView) customView.findViewById(R.id.flag_list);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Row clicks go to onItemClick, which subtracts the header rows added below.
        listView.setOnItemClickListener(this /* onItemClick() */);

        // Add list header
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.flag_dialog_list_header, null);
        String topMessageText = getString(R.string.dialog_top_message_report_profile);
        TextView topMessage = headerView.findViewById(R.id.topMessage);
        topMessage.setText(topMessageText);
        // The header shifts every list position by the header count.
        listView.addHeaderView(headerView);

        builder.setView(customView);
        return builder;
    }

    @Override
    public final void onPositiveClick() {
        // When offline, a toast is shown only if the host activity implements MessageCallback, and
        // the report is not sent.
        if (NetworkUtils.isNetworkConnected()) {
            submitReport();
        } else {
            if (getActivity() instanceof MessageCallback) {
                NetworkUtils.showNetworkErrorToast();
            }
        }
    }

    public final void submitReport() {
        // No selection or no artist means no request and no progress call.
        if (getSelectedIndex() == ListView.INVALID_POSITION || artistItem == null) {
            return;
        }
        ArtistController artistController = new ArtistController(getActivity(), artistItem.getId());
        // The server answer is routed to a dispatcher of kind 21 bound to this dialog.
        artistController.setRequestListener(new CallbackDispatcher(this, 21));
        org.slf4j.helpers.c_2.U0(getActivity(), true);

        // Index 4 sends the holder, description and web address, index 7 sends the age-limited
        // description, and any other index sends only the index. All go as insert kind 1 to the
        // report URL with the artist id appended.
        if (getSelectedIndex() == 4) {
            // Copyright
            int selectedIndex = getSelectedIndex();
            artistController.startInsert(1, Url.withAppendedId(Artist.REPORT_PROFILE_URL, artistController.getId()),
                    new HolderInfoRequest(selectedIndex, 0, copyrightHolder, description, webAddress));

        } else if (getSelectedIndex() == 7) {
            // Age limited
            int selectedIndex = getSelectedIndex();
            artistController.startInsert(1, Url.withAppendedId(Artist.REPORT_PROFILE_URL, artistController.getId()),
                    new ReportRequest(selectedIndex, ageLimitedDescription, 0));

        } else {
            int selectedIndex = getSelectedIndex();
            artistController.startInsert(1, Url.withAppendedId(Artist.REPORT_PROFILE_URL, artistController.getId()),
                    new ReasonRequest(selectedIndex, 0));
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < listView.getHeaderViewsCount()) {
            return;
        }
        position -= listView.getHeaderViewsCount();
        ((ListView) parent).setItemChecked(position, true);

        if (adapter != null) {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();

            // Show the keyboard for the reasons that need typed input, hide it otherwise
            FlagReasonAdapter reasonAdapter = (FlagReasonAdapter) adapter;
            InputMethodManager inputMethodManager =
                    (InputMethodManager) reasonAdapter.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Choosing a text reason shows its keyboard and marks it as the shown one,
                // clearing the other flag, so at most one flag is true after this step.
                int selectedPosition = reasonAdapter.selectedPosition;
                if (selectedPosition == 4) {
                    WinsetBaseEditTextLayout copyrightLayout = reasonAdapter.holderInput;
                    if (copyrightLayout != null) {
                        inputMethodManager.showSoftInput(copyrightLayout.getEditText(), 0);
                        reasonAdapter.copyrightKeyboardShown = true;
                        reasonAdapter.ageLimitedKeyboardShown = false;
                    }
                } else if (selectedPosition == 7) {
                    WinsetBaseEditTextLayout ageLimitedLayout = reasonAdapter.ageLimitInput;
                    if (ageLimitedLayout != null) {
                        inputMethodManager.showSoftInput(ageLimitedLayout.getEditText(), 0);
                        reasonAdapter.copyrightKeyboardShown = false;
                        reasonAdapter.ageLimitedKeyboardShown = true;
                    }
                } else {
                    View copyrightLayout;
                    if (reasonAdapter.copyrightKeyboardShown
                            && (copyrightLayout = reasonAdapter.holderInput) != null) {
                        inputMethodManager.hideSoftInputFromWindow(copyrightLayout.getWindowToken(), 0);
                        reasonAdapter.copyrightKeyboardShown = false;
                    } else if (reasonAdapter.ageLimitedKeyboardShown) {
                        View ageLimitedLayout = reasonAdapter.ageLimitInput;
                        if (ageLimitedLayout != null) {
                            inputMethodManager.hideSoftInputFromWindow(ageLimitedLayout.getWindowToken(), 0);
                            reasonAdapter.ageLimitedKeyboardShown = false;
                        }
                    }
                }
            }
        }

        // Reasons 4 and 7 leave Report's enabled state unchanged here. Other rows enable it unless
        // the position is INVALID_POSITION.
        if (position != 4 && position != 7) {
            positiveButton.setEnabled(position != ListView.INVALID_POSITION);
        }
    }

    public final void loadReasons() {
        FragmentActivity activity = getActivity();
        // Without an activity, neither the adapter nor the code map is built.
        if (activity == null) {
            return;
        }

        // positionMap takes the flag codes from one resource array, and the adapter takes the
        // label strings from another.
        positionMap = activity.getResources().getIntArray(R.array.reason_of_artist_flag_code);
        adapter = new FlagReasonAdapter(this, activity);
        adapter.addAll(activity.getResources().getStringArray(R.array.reason_of_artist_flag));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("item", artistItem);

        // The typed reason details are saved alongside the item so a recreated dialog keeps them.
        outState.putString("FLAG_COPYRIGHT_REASON_COPYRIGHT_HOLDER", copyrightHolder);
        outState.putString("FLAG_COPYRIGHT_REASON_WEB_ADDRESS", webAddress);
        outState.putString("FLAG_COPYRIGHT_REASON_DESCRIPTION", description);

        outState.putString("FLAG_AGE_LIMITED_REASON_DESCRIPTION", ageLimitedDescription);
    }

    /**
     * Lets the input method interact with the dialog and resizes the dialog for it.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
