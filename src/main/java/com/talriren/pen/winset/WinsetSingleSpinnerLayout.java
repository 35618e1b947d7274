/*
 * Wraps a WinsetSpinnerView that it builds in code, adds to itself and listens to for selection.
 * Items come from a string-array resource or from any object array, shown through an ArrayAdapter
 * with the platform's simple spinner layouts. The spinner's selection events are passed on to a
 * single WinsetSelectionListener as onItemSelected(position) or onReset(). Until a listener is
 * set, events are dropped, and a later call replaces the earlier listener.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

/**
 * Layout holding one WinsetSpinnerView. The items come from a string array, and a chosen item is
 * reported to the WinsetSelectionListener by its index.
 */
public class WinsetSingleSpinnerLayout extends LinearLayout implements AdapterView.OnItemSelectedListener {
    public final WinsetSpinnerView spinner;
    public ArrayAdapter winsetSpinnerAdapter;
    public WinsetSelectionListener listener;

    public WinsetSingleSpinnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.spinner = new WinsetSpinnerView(context, null);
        addView(this.spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Registering this layout rather than the outside listener lets the listener be set or
        // replaced later without touching the spinner; a Spinner also reports its initial
        // selection once it has an adapter, so onItemSelected(0) can arrive without any user
        // action.
        this.spinner.setOnItemSelectedListener(this);
    }

    public WinsetSpinnerView getSpinner() {
        return this.spinner;
    }

    public View getSpinnerWrap() {
        return this;
    }

    public final void setSpinnerList(int arrayRes) {
        setSingleSpinnerList(getResources().getStringArray(arrayRes));
    }

    public final void setSingleSpinnerList(Object[] items) {
        // A raw ArrayAdapter shows each item's toString(); each call builds a new adapter and
        // replaces the previous one on the spinner.
        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.winsetSpinnerAdapter = adapter;
        this.spinner.setAdapter(adapter);
    }

    public final void setOnSpinnerItemSelectedListener(WinsetSelectionListener listener) {
        this.listener = listener;
    }

    public final void setSelection(int position) {
        this.spinner.setSelection(position);
    }

    public final Object getSelectedItem() {
        return this.spinner.getSelectedItem();
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (this.listener != null) {
            this.listener.onItemSelected(position);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Reached when the spinner loses its selection, for example when its adapter has no items.
        if (this.listener != null) {
            this.listener.onReset();
        }
    }
}
