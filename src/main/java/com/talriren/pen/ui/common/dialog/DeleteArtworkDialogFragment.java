/*
 * Asks the user to confirm deleting an artwork and, on the positive button, sends a delete request
 * for it. artworkItem comes from saved state or, on first creation, from the arguments under
 * "artwork_item", and onSaveInstanceState writes it back under the same key so recreation restores
 * the same item. deleteArtwork calls a helper with the activity, builds an ArtworkController for
 * the item's id, attaches a CallbackDispatcher holding this fragment and 17, and starts the delete
 * against the artwork's detail URL.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.callback.CallbackDispatcher;

public class DeleteArtworkDialogFragment extends WinsetDialogFragment
        implements DialogInterface.OnClickListener {
    public static final int DIALOG_ID = 0;
    public listener.ConfirmationListener listener;
    public ArtworkItem artworkItem;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(which) {
            case DialogInterface.BUTTON_POSITIVE:
                deleteArtwork();
                break;
            // Cancel is routed to this listener too but takes no action.
            case DialogInterface.BUTTON_NEGATIVE:
                //nop;
                break;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("artwork_item", artworkItem);
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        // Saved state wins over arguments; with neither, artworkItem keeps whatever the host set.
        if(savedInstanceState == null) {
            if(getArguments() == null)
                return;

            savedInstanceState = getArguments();
        }

        artworkItem = savedInstanceState.getParcelable("artwork_item");
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.dialog_delete_post_confirmation_13);
        builder.setPositiveButton(R.string.delete, this)
                .setNegativeButton(R.string.dialog_cancel, this);
        // isRemixable yields a Boolean that may be null; Boolean.TRUE.equals treats null as false,
        // so the remix warning shows only for an explicit true.
        if (artworkItem != null && Boolean.TRUE.equals(artworkItem.isRemixable())) {
            builder.setMessage(R.string.artwork_detail_delete_artwork_remixable_message);
        }
        return builder;
    }

    @Override
    public final int getSelectedButton() {
        return DialogInterface.BUTTON_POSITIVE;
    }

    public final void deleteArtwork() {
        org.slf4j.helpers.c_2.U0(getActivity(), true);
        BaseRequestController controller = new ArtworkController(PenUpApp.instance.getApplicationContext(), artworkItem.getId());
        controller.setRequestListener(new CallbackDispatcher(this, 17));
        // The URL uses the id read back from the controller, so an item with id 42 is deleted at
        // Url.withAppendedId(Artwork.DETAIL_URL, 42).
        controller.startDelete(3, Url.withAppendedId(Artwork.DETAIL_URL, controller.getId()));

    }
}
