package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.HolderInfoRequest;
import com.talriren.pen.controller.ReasonRequest;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.winset.WinsetDialogBuilder;

import app.callback.CallbackDispatcher;
import app.prefs.NetworkUtils;

import androidx.fragment.app.FragmentActivity;

public class ArtworkFlagDialogFragment extends SingleChoiceDialogFragment {
    public static final int DIALOG_ID = 0;
    public ArtworkItem artwork;
    public String copyrightHolder;
    public String webAddress;
    public String copyrightDescription;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i_offsetPosition, long j) {
        // The header added in createBuilder takes the first list positions, so a click on it
        // selects nothing.
        if (i_offsetPosition < this.listView.getHeaderViewsCount()) {
            return;
        }
        int i_realPosition = i_offsetPosition - this.listView.getHeaderViewsCount();
        ((ListView) adapterView).setItemChecked(i_realPosition, true);
        if (this.adapter != null) {
            this.adapter.setSelectedPosition(i_realPosition);
            this.adapter.notifyDataSetChanged();
            // The cast relies on the adapter having been built by setupReasonAdapter.
            FlagReasonAdapter2 adapter = (FlagReasonAdapter2) this.adapter;
            if (adapter.activeEditLayout != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) adapter.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    if (adapter.selectedPosition == 4) {
                        adapter.activeEditLayout.requestFocus();
                        inputMethodManager.showSoftInput(adapter.activeEditLayout.getEditText(), 0);
                    } else {
                        inputMethodManager.hideSoftInputFromWindow(adapter.activeEditLayout.getWindowToken(), 0);
                    }
                }
            }
        }
        // The copyright reason leaves the submit button state to its text fields
        if (i_realPosition != 4) {
            this.positiveButton.setEnabled(i_realPosition != -1);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys match the ones prepareDialog reads back when the dialog is recreated.
        bundle.putParcelable("item", this.artwork);
        bundle.putString("copyright_holder", this.copyrightHolder);
        bundle.putString("web_address", this.webAddress);
        bundle.putString("description", this.copyrightDescription);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Window flags and the soft input mode are reapplied on every start; the null check skips
        // this when the dialog has no window.
        if (this.dialog.getWindow() != null) {
            this.dialog.getWindow().clearFlags(131080);
            this.dialog.getWindow().setSoftInputMode(16);
        }
    }

    @Override
    public final void prepareDialog(Bundle bundle) {
        // A saved bundle means the dialog is being recreated, so the adapter is rebuilt before its
        // selection is restored, since setSelectedPosition needs it.
        if (bundle != null) {
            this.artwork = (ArtworkItem) bundle.getParcelable("item");
            setupReasonAdapter();
            this.adapter.setSelectedPosition(bundle.getInt("selected_position"));
            this.copyrightHolder = bundle.getString("copyright_holder");
            this.webAddress = bundle.getString("web_address");
            this.copyrightDescription = bundle.getString("description");
        } else if (this.adapter == null && getArguments() != null) {
            this.artwork = (ArtworkItem) getArguments().getParcelable("item");
            setupReasonAdapter();
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder winsetDialogBuilder = new WinsetDialogBuilder(getActivity());
        winsetDialogBuilder.setTitle((int) R.string.artwork_detail_comment_flag_comment);
        winsetDialogBuilder.setPositiveButton((int) R.string.dialog_submit, (DialogInterface.OnClickListener) this);
        winsetDialogBuilder.setNegativeButton((int) R.string.dialog_cancel, (DialogInterface.OnClickListener) this);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.flag_dialog, null);
        this.listView = (ListView) inflate.findViewById(R.id.flag_list);
        this.listView.setAdapter(this.adapter);
        this.listView.setDivider(null);
        this.listView.setChoiceMode(1);
        this.listView.setOnItemClickListener(this);
        // The header holds the title message and shifts every reason row down by the header count,
        // which onItemClick subtracts again.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.flag_dialog_list_header, null);
        String string = getString(R.string.reason_of_flag_title_artwork);
        ((TextView) header.findViewById(R.id.topMessage)).setText(string);
        this.listView.addHeaderView(header);
        winsetDialogBuilder.setView(inflate);
        return winsetDialogBuilder;
    }

    @Override
    public final void onPositiveClick() {
        if (NetworkUtils.isNetworkConnected()) {
            submitFlag();
        } else {
            NetworkUtils.showNetworkErrorToast();
        }
    }

    public final void submitFlag() {
        // -1 means nothing is selected; in that case, or when there is no artwork, no request is
        // made.
        int i_reasionCode = getSelectedIndex();
        int i_flagCode = -1;
        if (i_reasionCode != -1 && this.artwork != null) {
            BaseRequestController artworkController = new ArtworkController(getActivity(), this.artwork.getId());
            // The request's result comes back to this fragment through a CallbackDispatcher with
            // code 22.
            artworkController.setRequestListener(new CallbackDispatcher(this, 22));
            org.slf4j.helpers.c_2.U0(getActivity(), true);
            BaseRequestController customRequest;
            if (getSelectedIndex() == 4) {
                customRequest = artworkController;
                i_flagCode = getSelectedIndex();
                String str = this.copyrightHolder;
                i_reasionCode = 1;
                customRequest.startInsert(i_reasionCode, Url.withAppendedId(Artwork.FLAG_URL, artworkController.getId()), new HolderInfoRequest(i_flagCode, i_reasionCode, str, this.copyrightDescription, this.webAddress));
                return;
            }
            customRequest = artworkController;
            i_reasionCode = 1;
            customRequest.startInsert(i_reasionCode, Url.withAppendedId(Artwork.FLAG_URL, artworkController.getId()), new ReasonRequest(getSelectedIndex(), i_reasionCode));
        }
    }

    public final void setupReasonAdapter() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // positionMap and the adapter rows come from two resource arrays; with no activity,
            // both stay unset.
            this.positionMap = activity.getResources().getIntArray(R.array.reason_of_artwork_flag_code);
            this.adapter = new FlagReasonAdapter2(this, activity);
            ChoiceListAdapter adapter = this.adapter;
            adapter.addAll(activity.getResources().getStringArray(R.array.reason_of_artwork_flag));
        }
    }
}
