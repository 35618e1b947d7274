/*
 * Base for the shell's dialogs. onAttach keeps the host activity and runs initViewModel.
 * onCreateView picks the layout from a DataBindingConfig, else from a layout id, else from the
 * superclass, and onViewCreated hands off to initView. Each start reapplies gravity and
 * cancelability from overridable hooks and reports a page start to DataSdk, paired with a page end
 * on stop under the same title. View models come from lazily created fragment-scoped or
 * activity-scoped providers, and arguments are written through a lazily created Bundle.
 */
package com.pridelor.libbase;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.pridelor.data.DataSdk;

/**
 * Base of the shell's dialogs: a layout id or a DataBindingConfig, arguments by key, and whether
 * the user may cancel it with back or an outside tap.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected AppCompatActivity activity;
    /**
     * The same object as activity, kept under a second name.
     */
    protected AppCompatActivity context;
    /** The layout's status-bar spacer, when it has one. */
    protected View statusBarView;
    private ViewDataBinding binding;
    private ViewModelProvider fragmentProvider;
    private ViewModelProvider activityProvider;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an AppCompatActivity.
        this.activity = (AppCompatActivity) context;
        this.context = this.activity;
        // Runs before any view exists, so subclasses may fetch view models here but must not touch
        // views.
        initViewModel();
    }

    protected void initViewModel() {
    }

    protected int getLayoutId() {
        return 0;
    }

    protected DataBindingConfig createBindingConfig() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DataBindingConfig config = createBindingConfig();
        if (config != null) {
            View view = inflater.inflate(config.getLayout(), container, false);
            // May be null when the layout is not a data-binding layout; the view is still
            // returned.
            binding = BaseFragment.bind(view, config);
            return view;
        }
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    /** Sets up the inflated view; the binding, when there is one, is ready here. */
    protected void initView(View view, Bundle savedInstanceState) {
        if (binding != null) {
            // Lets LiveData used in the layout's expressions follow the view's lifecycle;
            // overrides must call super to keep this.
            binding.setLifecycleOwner(getViewLifecycleOwner());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown embedded rather than as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(getDialogGravity());
        }
        // Applied on every start, so the overridable isCancelableByUser wins over any earlier
        // setCancelable call.
        setCancelable(isCancelableByUser());
        DataSdk.pageStart(activity, getTitle());
    }

    @Override
    public void onStop() {
        super.onStop();
        DataSdk.pageEnd(activity, getTitle());
    }

    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

    /** Lays the dialog under a transparent status bar, the spacer taking its height. */
    protected void applyImmersiveStatusBar() {
        ImmersionBar bar = ImmersionBar.with(this).transparentStatusBar();
        if (statusBarView != null) {
            bar.statusBarView(statusBarView);
        }
        bar.init();
    }

    protected ViewDataBinding getBinding() {
        return binding;
    }

    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        if (fragmentProvider == null) {
            fragmentProvider = new ViewModelProvider(this);
        }
        return fragmentProvider.get(modelClass);
    }

    protected <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        if (activityProvider == null) {
            // Activity scope: the same class returns the same instance to every fragment of that
            // activity.
            activityProvider = new ViewModelProvider(requireActivity());
        }
        return activityProvider.get(modelClass);
    }

    protected BaseViewModel getBaseViewModel() {
        // The cast requires the application class to be a BaseApplication.
        return ((BaseApplication) requireActivity().getApplicationContext()).getBaseViewModel();
    }

    public void setArgument(String key, String value) {
        // When no Bundle exists yet, one is created with setArguments, which fails once the
        // fragment's state is saved; set arguments before showing.
        arguments().putString(key, value);
    }

    public void setArgument(String key, boolean value) {
        arguments().putBoolean(key, value);
    }

    protected String getArgString(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    protected String[] getArgStringArray(String key) {
        return getArguments() == null ? null : getArguments().getStringArray(key);
    }

    /**
     * A missing Bundle or a missing key both give 0.
     */
    protected int getArgInt(String key) {
        return getArguments() == null ? 0 : getArguments().getInt(key);
    }

    protected boolean getArgBoolean(String key, boolean defaultValue) {
        return getArguments() == null ? defaultValue : getArguments().getBoolean(key, defaultValue);
    }

    private Bundle arguments() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    public void showDialog(FragmentManager manager) {
        // The tag is the simple class name, so two dialogs of one class share a tag in the
        // manager.
        show(manager, getTagName());
    }

    public boolean isCancelableByUser() {
        return true;
    }

    public String getTitle() {
        // This is also the name under which DataSdk records the page.
        return getTagName();
    }

    public String getTagName() {
        return getClass().getSimpleName();
    }
}
