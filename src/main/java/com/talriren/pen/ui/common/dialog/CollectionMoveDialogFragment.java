/*
 * Shows a dialog listing every collection except the current one as single choices, with a move
 * button and a cancel button. The full list survives recreation as JSON in
 * PreferenceStores.bundleArrayList rather than in the instance-state bundle. onCreateDialog runs
 * prepareDialog first, which restores that list and reads the current collection from the
 * arguments. createBuilder then filters the list into choices, whose order matches the displayed
 * names. When the only collection is the current one, building the dialog also dismisses it
 * through the editor activity and opens a CollectionNameDialogFragment in its place.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.privivik.pen.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.collection.CollectionBottomMenuListener;
import com.talriren.pen.ui.collection.CollectionEditorActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.controller.StoryListController;
import app.brush.manager.BrushSettingsManager;
import app.callback.CallbackDispatcher;
import app.prefs.PreferenceStores;
import app.util.Utils2;

import java.lang.reflect.Type;
import java.util.ArrayList;

import androidx.appcompat.app.AppCompatDialog;
import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class CollectionMoveDialogFragment extends WinsetDialogFragment {
    public static final BrushSettingsManager DEFAULT_LAYOUT_PARAMS = new BrushSettingsManager(1, 0);
    /**
     * returnToEditorIfOnlyCollection looks up the shown fragment by this tag, so it finds this
     * dialog only if the dialog was shown under TAG.
     */
    public static final String TAG = CollectionMoveDialogFragment.class.getCanonicalName();

    public DialogListener listener;
    public CollectionBottomMenuListener collectionEditor;
    public StoryListController collectionController;
    public CollectionItem currentCollection;

    /**
     * collections stays null if restoring fails, which leaves choices empty; choices is rebuilt on
     * every createBuilder call.
     */
    public ArrayList collections;
    public ArrayList choices;

    public final CallbackDispatcher cancelClickListener = new CallbackDispatcher(this, 2);
    /**
     * Set as the click listener of the view that createBuilder inflates.
     */
    public final ArtworkClickListener viewClickListener = new ArtworkClickListener(this, 9);

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must come before createBuilder, because the builder reads collections and
        // currentCollection, which prepareDialog fills.
        prepareDialog(savedInstanceState);
        this.dialog = createBuilder().create();
        // Touches outside the dialog do not close it; only the buttons or a back press do.
        this.dialog.setCanceledOnTouchOutside(false);

        AppCompatDialog dialog2 = this.dialog;
        Utils2.requireNotNullMessage(dialog2, "mAlertDialog");
        return dialog2;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Utils2.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);

        ArrayList arrayList = this.collections;
        // Gson writes a null list as the string "null", so a later restore gives back a null list.
        PreferenceStores.bundleArrayList.putString("collection_list", new Gson().toJson(arrayList));
    }

    @Override
    public final void prepareDialog(Bundle bundle) {
        // A list assigned before the dialog is shown is kept; the store is read only when the
        // field is still null. On a parse failure the stack trace is printed and collections stays
        // null.
        if (this.collections == null) {
            // The TypeToken keeps the generic element type, so Gson builds CollectionItem objects
            // and not generic maps.
            Type type = new TypeToken<ArrayList<CollectionItem>>() {}.getType();
            try {
                String string = PreferenceStores.bundleArrayList.getString("collection_list");
                this.collections = (ArrayList<CollectionItem>) new Gson().fromJson(string, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle arguments = getArguments();
        // Reread on every call; it is null when the fragment has no arguments.
        this.currentCollection = arguments != null ? (CollectionItem)arguments.getParcelable("collection_item") : null;
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder createBuilder = new WinsetDialogBuilder(getActivity());
        createBuilder.setTitle(R.string.post_artwork_choose_collection_title);

        WinsetDialogBuilder winsetDialogBuilder = createBuilder;
        FragmentActivity fragmentActivity = getActivity();
        View view = null;

        if (fragmentActivity != null) {
            // The content view is passed only for layout parameters and is not attached, because
            // setView adds the view to the dialog.
            View inflate = LayoutInflater.from(fragmentActivity).inflate(R.layout.repost_collection_creator, DrawingViewUtils.getContentView(fragmentActivity), false);
            inflate.setOnClickListener(this.viewClickListener);
            view = inflate;
            // This may dismiss the dialog and open the name dialog; the rest of the builder is
            // still set up either way.
            returnToEditorIfOnlyCollection();
        }
        // view is null when the fragment has no activity, so the dialog then shows no custom view.
        winsetDialogBuilder.setView(view);
        this.choices = new ArrayList();

        ArrayList arrayList = this.collections;
        if (arrayList != null) {
            int size = arrayList.size();

            for (int i = 0; i < size; i++) {
                BaseItem baseItem = (CollectionItem) arrayList.get(i);
                // Items with a null id are skipped, and the item whose id equals the current
                // collection's id is left out. Example: collections [A, B, C] with current B gives
                // choices [A, C].
                if (baseItem != null && baseItem.getId() != null) {
                    String id = baseItem.getId();
                    CollectionItem collectionItem = this.currentCollection;

                    if (!Utils2.equalsNullSafe(id, collectionItem != null ? collectionItem.getId() : null) && this.choices != null) {
                        this.choices.add((CollectionItem)baseItem);
                    }
                }
            }
        }
        ArrayList arrayList5 = new ArrayList();

        if (this.choices != null) {
            // Names are added in the same order as choices, so list index i stands for
            // choices.get(i).
            for (CollectionItem collectionItem2 : (ArrayList<CollectionItem>) this.choices) {
                arrayList5.add(collectionItem2.getName());
            }
        }
        // The first entry is preselected, and no listener is attached to the choice list.
        winsetDialogBuilder.setSingleChoiceItems((CharSequence[])arrayList5.toArray(new String[0]), 0, null);
        winsetDialogBuilder.setPositiveButton(getString(R.string.collection_menu_move), new com.facebook.login.DialogClickListener(this, 5));
        // No handler is attached to the cancel button.
        winsetDialogBuilder.setNegativeButton(getString(R.string.dialog_cancel), null);

        return winsetDialogBuilder;
    }

    @Override
    public final void show(FragmentManager fragmentManager, String tag) {
        Utils2.checkNotNullParameter(fragmentManager, "manager");
        super.show(fragmentManager, tag);
        org.slf4j.helpers.c_2.U0(getActivity(), true);
    }

    /**
     * Acts only while the fragment is added and collections holds exactly one item whose id equals
     * the current collection's id. Nothing happens when collectionEditor is null. Otherwise it
     * uses the editor's activity to find this dialog by TAG, dismiss it allowing state loss and
     * put it through a new transaction. It then shows a CollectionNameDialogFragment that reports
     * to the activity's saveDialogListener.
     */
    public final void returnToEditorIfOnlyCollection() {
        if (!isAdded()) {
            return;
        }
        ArrayList arrayList = this.collections;
        if (arrayList == null || arrayList.size() != 1) {
            return;
        }
        CollectionItem collectionItem = this.currentCollection;
        String str = collectionItem == null ? "" : collectionItem.getId();
        BaseItem baseItem = (CollectionItem) arrayList.get(0);

        if (Utils2.equalsNullSafe(str, baseItem != null ? baseItem.getId() : null)) {
            CollectionBottomMenuListener collectionBottomMenuListener = this.collectionEditor;
            if (collectionBottomMenuListener != null) {
                int defaultValue3 = CollectionEditorActivity.DEFAULT_VALUE3;
                CollectionEditorActivity collectionEditorActivity = collectionBottomMenuListener.activity;
                Utils2.checkNotNullParameter(collectionEditorActivity, "this$0");
                CollectionMoveDialogFragment moveDialogFragment = (CollectionMoveDialogFragment) collectionEditorActivity.fragmentManager.findFragmentByTag(TAG);

                // getShowsDialog guards against a fragment found under TAG that is not being shown
                // as a dialog.
                if (moveDialogFragment != null && moveDialogFragment.getShowsDialog()) {
                    moveDialogFragment.dismissAllowingStateLoss();
                    FragmentManager fragmentManager = collectionEditorActivity.fragmentManager;
                    FragmentTransactionWrapper backStackRecord = new FragmentTransactionWrapper(fragmentManager);
                    backStackRecord.e(moveDialogFragment);
                    backStackRecord.h();
                }
                String str2 = CollectionNameDialogFragment.className;
                CollectionNameDialogFragment createNameDialog = raltatia.jvm.internal.n_2.L(null);
                // The new name dialog reports to the editor activity's listener and not to this
                // fragment.
                createNameDialog.listener = collectionEditorActivity.saveDialogListener;
                WinsetDialogFragment.showFragment(collectionEditorActivity, createNameDialog);
            }
        }
    }
}
