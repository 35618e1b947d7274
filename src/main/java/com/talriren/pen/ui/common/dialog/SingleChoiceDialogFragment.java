/*
 * Base class for dialogs that let the user pick one row from a list. A tap on a row stores the
 * choice in the adapter and enables the positive button, and the positive button hands off to the
 * subclass's onPositiveClick. Subclasses must set listView, adapter and positionMap before these
 * callbacks run.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import callback.ItemSelectListener;

import com.talriren.pen.winset.WinsetDialogFragment;

public abstract class SingleChoiceDialogFragment extends WinsetDialogFragment implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener {
    public ChoiceListAdapter adapter;
    public ItemSelectListener callback;
    public ListView listView;
    /**
     * Translates adapter positions into the indices returned by getSelectedIndex.
     */
    public int[] positionMap;

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (this.listView != null) {
            // Taps on header rows are ignored, and other positions are shifted by the header count
            // to become adapter positions.
            if (position >= this.listView.getHeaderViewsCount()) {
                ChoiceListAdapter choiceListAdapter = this.adapter;
                if (choiceListAdapter != null) {
                    position -= this.listView.getHeaderViewsCount();
                    ((ListView) parent).setItemChecked(position, true);
                    choiceListAdapter.setSelectedPosition(position);
                    // notifyDataSetChanged redraws the rows, so the icon-row layout shows the new
                    // selectedPosition.
                    choiceListAdapter.notifyDataSetChanged();
                    View view = this.positiveButton;
                    if (view != null) {
                        boolean z = true;
                        if (position == -1) {
                            z = false;
                        }
                        view.setEnabled(z);
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == -2) {
            // Cancel clears the choice, so a later getSelectedIndex returns -1.
            this.adapter.setSelectedPosition(-1);
        } else if (which == -1) {
            onPositiveClick();
        }
    }

    public abstract void onPositiveClick();

    public final int getSelectedIndex() {
        int pos = this.adapter.getSelectedPosition();
        // -1 and positions past the end of positionMap are returned unmapped. With positionMap {3,
        // 5}, position 1 gives 5 and position 2 gives 2.
        if (pos == -1 || pos >= this.positionMap.length) {
            return pos;
        }
        return this.positionMap[pos];
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.positiveButton != null) {
            // The positive button stays disabled until a row has been chosen.
            this.positiveButton.setEnabled(getSelectedIndex() != -1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the adapter position is saved, under selected_position, not the mapped index.
        outState.putInt("selected_position", this.adapter.getSelectedPosition());
    }
}
