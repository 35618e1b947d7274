/*
 * Holds what a data-bound page needs to inflate and bind: the layout id, the variable id that
 * receives the view model, the view model itself, and extra variables keyed by variable id. It is
 * built once and then read through its getters by the code that binds the page.
 */
package com.pridelor.libbase;

import android.util.SparseArray;

import androidx.lifecycle.ViewModel;

/**
 * What a data-bound page inflates: its layout, the variable that takes its view model, and any
 * further variables.
 */
public class DataBindingConfig {

    private final int layout;
    private final int vmVariableId;
    private final ViewModel stateViewModel;
    private final SparseArray<Object> bindingParams = new SparseArray<>();

    public DataBindingConfig(int layout, int vmVariableId, ViewModel stateViewModel) {
        this.layout = layout;
        this.vmVariableId = vmVariableId;
        this.stateViewModel = stateViewModel;
    }

    public DataBindingConfig addBindingParam(int variableId, Object object) {
        // The first non-null value stored for a variable id wins, so a later call with the same id
        // is ignored. A null stored first reads back as absent, though, so a later call replaces
        // it.
        if (bindingParams.get(variableId) == null) {
            bindingParams.put(variableId, object);
        }
        // Returns this so calls can be chained after the constructor.
        return this;
    }

    public int getLayout() {
        return layout;
    }

    public int getVmVariableId() {
        return vmVariableId;
    }

    public ViewModel getStateViewModel() {
        return stateViewModel;
    }

    public SparseArray<Object> getBindingParams() {
        return bindingParams;
    }
}
