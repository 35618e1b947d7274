/*
 * Shows a single-choice list of collection names, a clickable creator row and a repost button.
 * onCreateDialog calls prepareDialog before createBuilder, so a list read back from the store is
 * already in collections when names are taken from it. Outside touches are turned off, so the
 * dialog is left only through its buttons or back. Repost goes to a DialogClickListener holding
 * this fragment and 4, and cancel has no listener.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.privivik.pen.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.prefs.PreferenceStores;
import app.drawing.storage.ArtworkSelectionListener;

/**
 * Picks a collection to repost into. The list is kept in the bundle store as JSON so it can be
 * rebuilt after recreation.
 */
public class CollectionChooserDialogFragment extends WinsetDialogFragment {
    public static final int DEFAULT_CODE = 0;
    /**
     * Raw list; createBuilder casts every element to CollectionItem, so any other element type
     * fails while the names are built.
     */
    public ArrayList collections;
    public ArtworkSelectionListener collectionCreator;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        prepareDialog(savedInstanceState);
        dialog = createBuilder().create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gson writes a null list as the text "null", which fromJson reads back as null, so a null
        // list comes back as an empty dialog.
        PreferenceStores.bundleArrayList.putString("collection_list", new Gson().toJson(collections));
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        // The store is read only when the host has not set a list, so a list set before showing
        // takes priority over saved JSON.
        if(collections == null) {
            Type type = new TypeToken<ArrayList<CollectionItem>>() {

            }.getType();
            try {
                String json = PreferenceStores.bundleArrayList.getString("collection_list");
                collections = new Gson().fromJson(json, type);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.post_artwork_choose_collection_title);

        ArrayList<String> list = new ArrayList();
        if(collections != null) {
            for (CollectionItem item : (ArrayList<CollectionItem>) collections)
                list.add(item.getName());
        }
        String[] items = new String[list.size()];
        // Row 0 starts checked and no per-row listener is passed here.
        builder.setSingleChoiceItems(list.toArray(items), 0, null);

        View view = null;
        // Without an activity the view stays null and the dialog has no creator row.
        if(getActivity() != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            view = inflater.inflate(R.layout.repost_collection_creator, DrawingViewUtils.getContentView(getActivity()), false);
            // The whole inflated row is clickable and reports to an ArtworkClickListener holding
            // this fragment and 7.
            view.setOnClickListener(new ArtworkClickListener(this, 7));
        }

        builder.setView(view);
        builder.setPositiveButton(getString(R.string.repost), new com.facebook.login.DialogClickListener(this, 4));
        builder.setNegativeButton(getString(R.string.dialog_cancel), null);

        return builder;
    }
}
