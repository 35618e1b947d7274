/*
 * Carries background results and navigation-bar clicks back to a BrushListFragment; the type given
 * at construction picks the branch of accept. Type 0 replaces the fragment's brushes with the
 * first preset's items. Type 2 appends duplicated brushes to the fragment and the adapter, then
 * leaves selection mode. Any other type sorts a list of ids and posts it to the fragment's
 * handler. onNavigationItemSelected ignores the type and handles the delete and duplicate items.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment;

import android.os.Handler;
import android.view.MenuItem;

import com.privivik.pen.R;
import com.google.android.material.navigation.NavigationBarView;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.brush.list.BrushListAdapter;
import mainthread.MainThreadScheduler;
import app.dialogs.ConfirmDialogFragment;
import reactive.ResultConsumer;
import app.brush.db.BrushInfoCallback;
import schedulers.IoScheduler;

public final class BrushListCallback implements BrushInfoCallback, NavigationBarView.OnItemSelectedListener, ResultConsumer {
    public final int type;
    public final BrushListFragment fragment;

    public BrushListCallback(BrushListFragment brushListFragment, int type) {
        this.type = type;
        this.fragment = brushListFragment;
    }

    @Override // functions.ResultConsumer
    public final void accept(Object obj) {
        int type = this.type;
        BrushListFragment brushListFragment = this.fragment;
        switch (type) {
            case 0:
                ArrayList presets = (ArrayList) obj;
                int defaultMode = BrushListFragment.DEFAULT_MODE;
                brushListFragment.getClass();
                // Only the first preset is read, so obj must hold at least one. An empty items
                // list leaves brushes as they were. Only the fragment's list changes here, not the
                // adapter's.
                ArrayList presetItems = ((BrushPreset) presets.get(0)).items;
                if (!presetItems.isEmpty()) {
                    ArrayList brushes = brushListFragment.brushes;
                    brushes.clear();
                    brushes.addAll(presetItems);
                    return;
                }
                return;
            case 2:
                List list = (List) obj;
                int defaultMode2 = BrushListFragment.DEFAULT_MODE;
                brushListFragment.getClass();
                // An empty result skips the insert but still leaves selection mode below.
                if (!list.isEmpty()) {
                    brushListFragment.brushes.addAll(list);
                    BrushListAdapter brushListAdapter = brushListFragment.adapter;
                    // This cast requires the result to be an ArrayList.
                    ArrayList addedBrushes = (ArrayList) list;
                    // The start is taken before appending: with 5 adapter items, the insert is
                    // reported from position 5.
                    int itemCount = brushListAdapter.getItemCount();
                    brushListAdapter.brushes.addAll(addedBrushes);
                    brushListAdapter.notifyItemRangeInserted(itemCount, addedBrushes.size());
                }
                brushListFragment.setSelectionMode(0);
                org.slf4j.helpers.c_2.U0(brushListFragment.getActivity(), false);
                return;
            default:
                ArrayList ids = (ArrayList) obj;
                int defaultMode3 = BrushListFragment.DEFAULT_MODE;
                brushListFragment.getClass();
                // Sorted ascending because BrushListHandler compares each brush only with the head
                // of this list.
                Collections.sort(ids);
                Handler handler = brushListFragment.listener;
                // Message code 2 is the one BrushListHandler acts on; the sorted list is its
                // payload.
                handler.sendMessage(handler.obtainMessage(2, ids));
                return;
        }
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int defaultMode = BrushListFragment.DEFAULT_MODE;
        BrushListFragment brushListFragment = this.fragment;
        brushListFragment.getClass();
        int itemId = menuItem.getItemId();
        if (itemId != R.id.delete) {
            if (itemId == R.id.duplicate) {
                // The checked brushes are copied, then checkCustomBrushLimit is asked whether the
                // current count plus that many is allowed. If it is not, nothing starts.
                ArrayList arrayList = new ArrayList(brushListFragment.adapter.checkedItems.values());
                if (BrushUtilsKt.checkCustomBrushLimit(brushListFragment.getContext(), brushListFragment.adapter.getItemCount(), arrayList.size())) {
                    // The chain is wrapped in a type-0 CancelDisposeListener so a cancel disposes
                    // it. A type-2 BrushListCallback is handed to the chain.
                    org.slf4j.helpers.c_2.T0(brushListFragment.getActivity(), new CancelDisposeListener(brushListFragment, new io.reactivex.internal.operators.observable.j_2(new com.airbnb.lottie.BrushDuplicateCallable(5, brushListFragment, arrayList), 0).e(IoScheduler.INSTANCE).a(MainThreadScheduler.get()).c(new BrushListCallback(brushListFragment, 2)), 0));
                }
            }
        } else if (brushListFragment.getActivity() != null) {
            FragmentManager supportFragmentManager = brushListFragment.getActivity().getSupportFragmentManager();
            int dialogStyle = ConfirmDialogFragment.DEFAULT_STATE;
            // A confirm dialog already showing under the same tag is removed first, so only one is
            // on screen.
            DialogFragment existingDialog = (ConfirmDialogFragment) supportFragmentManager.findFragmentByTag("s3.a");
            if (existingDialog != null && existingDialog.getShowsDialog()) {
                FragmentManager supportFragmentManager2 = brushListFragment.getActivity().getSupportFragmentManager();
                supportFragmentManager2.getClass();
                vellalor.fragment.app.FragmentTransactionWrapper transaction = new vellalor.fragment.app.FragmentTransactionWrapper(supportFragmentManager2);
                transaction.e(existingDialog);
                transaction.h();
            }
            // The new dialog gets the number of checked brushes and the fragment's dialog
            // listener.
            int size = brushListFragment.adapter.checkedItems.size();
            ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
            confirmDialogFragment.count = size;
            confirmDialogFragment.listener = brushListFragment.dialogListener;
            confirmDialogFragment.show(brushListFragment.getActivity().getSupportFragmentManager(), "s3.a");
        }
        // The only return gives false, so the bar does not show these items as selected.
        return false;
    }
}
