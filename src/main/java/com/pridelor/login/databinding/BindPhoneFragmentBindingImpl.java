/*
 * Maps the views of the phone binding layout into typed fields, wires three clicks through
 * ClickDispatcher ids, and recomputes the enabled states from the view model's LiveData. Setting
 * vm marks the binding dirty and requests a rebind. executeBindings then registers the three
 * LiveData as observed fields 0 to 2, so a later change reported with BR._all marks it dirty
 * again. Clicks reach handleClick with their id and are forwarded to proxyClick only if it is a
 * BindPhoneFragment.ClickHandler.
 */
package com.pridelor.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.login.BR;
import com.pridelor.login.R;
import com.pridelor.login.generated.callback.ClickDispatcher;
import com.pridelor.login.ui.bindphone.BindPhoneFragment;
import com.pridelor.login.ui.bindphone.BindPhoneViewModel;

/**
 * The views of bind_phone_fragment.xml by id and its toolbar. The send-code label is enabled for
 * a valid number while no request runs, the bind button for a valid number and code; the clear
 * icon, the send-code label and the bind button call the page's click handler.
 */
public class BindPhoneFragmentBindingImpl extends BindPhoneFragmentBinding implements ClickDispatcher.ClickListener {
    /**
     * There are 11 binding slots. The root include record places include_base_toolbar in slot 9,
     * so the toolbar's views are bound by its own binding and not by the id map.
     */
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(11);
    /**
     * Maps view ids to slot indices 1 to 8 and 10. Slot 0 is the root and slot 9 is the included
     * toolbar, which is why the numbering skips 9.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        includedLayouts.setIncludes(0, new String[] {"include_base_toolbar"}, new int[] {9},
                new int[] {com.pridelor.libbase.R.layout.include_base_toolbar});
        viewsWithIds.put(R.id.et_phone, 1);
        viewsWithIds.put(R.id.et_code, 2);
        viewsWithIds.put(R.id.iv_clear_phone, 3);
        viewsWithIds.put(R.id.tv_countdown, 4);
        viewsWithIds.put(R.id.tv_title, 5);
        viewsWithIds.put(R.id.tv_login_title, 6);
        viewsWithIds.put(R.id.btn_agree, 7);
        viewsWithIds.put(R.id.layout_pay, 8);
        viewsWithIds.put(R.id.tv_bind_phone, 10);
    }

    /**
     * The bind button sits in slot 10 (tv_bind_phone) and is kept private, because only this class
     * sets its enabled state and click listener.
     */
    private final android.widget.TextView bindButton;
    /**
     * Starting at -1 makes hasPendingBindings report true before the first executeBindings clears
     * the flag.
     */
    private long dirtyFlags = -1;

    public BindPhoneFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 11 must match includedLayouts and the highest slot index, 10, or the
        // casts below would read the wrong entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    private BindPhoneFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields correspond to the three updateLiveDataRegistration calls in
        // executeBindings, which use indices 0, 1 and 2.
        super(bindingComponent, root, 3,
                (android.widget.EditText) bindings[1],
                (android.widget.EditText) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (androidx.appcompat.widget.AppCompatImageButton) bindings[7],
                (android.view.View) bindings[8],
                (com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) bindings[9]);
        ((View) bindings[0]).setTag(null);
        bindButton = (android.widget.TextView) bindings[10];
        // Dispatcher ids 1, 2 and 3 are the cases handleClick switches on, so changing an id here
        // requires the same change there.
        ivClearPhone.setOnClickListener(new ClickDispatcher(this, 1));
        tvCountdown.setOnClickListener(new ClickDispatcher(this, 2));
        bindButton.setOnClickListener(new ClickDispatcher(this, 3));
        // Registers the toolbar binding as a child of this one; executeBindings also runs its
        // pending bindings through executeBindingsOn.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, which disables both controls until
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags, because setters and field changes can set it while
        // executeBindings clears it.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Returning false for an unknown id tells the caller that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((androidx.lifecycle.ViewModel) variable);
            return true;
        }
        if (BR.proxyClick == variableId) {
            setProxyClick((Object) variable);
            return true;
        }
        return false;
    }

    /**
     * Only vm triggers a rebind here; proxyClick does not, because it is read at click time.
     */
    @Override
    public void setVm(androidx.lifecycle.ViewModel vm) {
        this.vm = vm;
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void setProxyClick(Object proxyClick) {
        // The new handler takes effect on the next click without a rebind.
        this.proxyClick = proxyClick;
    }

    /** Fields 0 to 2: the view model's phone-valid, code-valid and loading values. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported with BR._all marks the binding dirty. Returning true tells the
        // base class to schedule the rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the values are read, so a change that arrives during this
        // pass marks the binding dirty again instead of being lost.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // A null vm, or a vm of another type, gives null LiveData. Registering null removes the
        // previous observers, and both controls end up disabled.
        BindPhoneViewModel model = vm instanceof BindPhoneViewModel ? (BindPhoneViewModel) vm : null;
        MutableLiveData<Boolean> phoneValid = model == null ? null : model.phoneValidLiveData;
        MutableLiveData<Boolean> codeValid = model == null ? null : model.codeValidLiveData;
        MutableLiveData<Boolean> loading = model == null ? null : model.loadingLiveData;
        updateLiveDataRegistration(0, phoneValid);
        updateLiveDataRegistration(1, codeValid);
        updateLiveDataRegistration(2, loading);
        // safeUnbox turns a null value into false. For example, phone true with loading null
        // enables the countdown label, and with code false the bind button stays disabled.
        boolean phone = phoneValid != null && safeUnbox(phoneValid.getValue());
        tvCountdown.setEnabled(phone && !(loading != null && safeUnbox(loading.getValue())));
        bindButton.setEnabled(phone && codeValid != null && safeUnbox(codeValid.getValue()));
        // This flushes the included toolbar's bindings during the same pass.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public final void handleClick(int eventId, View view) {
        // A null or foreign proxyClick ignores every click.
        if (!(proxyClick instanceof BindPhoneFragment.ClickHandler)) {
            return;
        }
        BindPhoneFragment.ClickHandler click = (BindPhoneFragment.ClickHandler) proxyClick;
        // A click with any other event id does nothing.
        switch (eventId) {
            case 1:
                click.clearPhone();
                break;
            case 2:
                click.onCountdownClick();
                break;
            case 3:
                click.onBindPhoneClick();
                break;
        }
    }
}
