/*
 * Base for the shell's pages. onAttach keeps the host activity under three names, onCreate runs
 * initViewModel, and onCreateView inflates the layout named by createBindingConfig. It binds that
 * layout's variables through the static bind helper, which BaseDialogFragment also uses.
 * onViewCreated ties the binding to the view lifecycle and, unless showToolbar is false, wires the
 * layout's toolbar. Resume and pause report page start and end to DataSdk under getTitle, and
 * onDestroyView unbinds and drops the view references, so binding and toolbar helpers hold views
 * only while the view exists.
 */
package com.pridelor.libbase;

import android.content.Context;
import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.pridelor.data.DataSdk;

/**
 * Base of the shell's pages: inflates the layout its DataBindingConfig names, binds the view model
 * and the extra variables, and reports page views.
 */
public abstract class BaseFragment extends Fragment {

    protected AppCompatActivity activity;
    protected AppCompatActivity context;
    protected AppCompatActivity mActivity;
    /** The page's toolbar (its layout's R.id.toolbar), once initToolbar has run. */
    protected Toolbar toolbar;
    private View toolbarBottomLine;
    private ViewDataBinding binding;
    private ViewModelProvider fragmentProvider;
    private ViewModelProvider activityProvider;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an AppCompatActivity; context and mActivity
        // alias the same object.
        this.activity = (AppCompatActivity) context;
        this.context = this.activity;
        this.mActivity = this.activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so view models are ready when the binding config is built.
        initViewModel();
    }

    protected void initViewModel() {
    }

    protected DataBindingConfig createBindingConfig() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DataBindingConfig config = createBindingConfig();
        if (config == null) {
            // Without a config, the Fragment default applies, which inflates only a layout passed
            // to the Fragment constructor; binding stays null.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(config.getLayout(), container, false);
        binding = bind(view, config);
        return view;
    }

    static ViewDataBinding bind(View view, DataBindingConfig config) {
        // Reuses a binding already attached to the view, as one inflated through
        // DataBindingUtil.inflate is.
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding == null) {
            try {
                // DataBindingUtil.bind throws IllegalArgumentException for a layout without data
                // binding. That case returns null instead, and callers go on with the plain view.
                binding = DataBindingUtil.bind(view);
            } catch (IllegalArgumentException notBindingLayout) {
                return null;
            }
        }
        if (binding != null) {
            // The view model is set first and the extra params after it in index order, so a param
            // with the same id as the view model replaces it. For example, a vm id of 3 and a
            // param keyed 3 leave the param bound. A binding that does not know an id just returns
            // false.
            binding.setVariable(config.getVmVariableId(), config.getStateViewModel());
            for (int i = 0; i < config.getBindingParams().size(); i++) {
                binding.setVariable(config.getBindingParams().keyAt(i), config.getBindingParams().valueAt(i));
            }
        }
        return binding;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding != null) {
            // Ties LiveData in the layout's expressions to the view lifecycle, not the fragment's,
            // so they stop when the view is destroyed.
            binding.setLifecycleOwner(getViewLifecycleOwner());
        }
        if (showToolbar()) {
            initToolbar();
        }
    }

    /** Whether the toolbar offers a back button. */
    protected boolean isBackEnabled() {
        return true;
    }

    /** Whether the page sets up its layout's toolbar (R.id.toolbar) when its view is created. */
    protected boolean showToolbar() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageStart and pageEnd are paired on resume and pause under the same getTitle value.
        DataSdk.pageStart(activity, getTitle());
    }

    @Override
    public void onPause() {
        super.onPause();
        DataSdk.pageEnd(activity, getTitle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // unbind releases the binding's observers; nulling the field makes getBinding return
            // null until the next view is created.
            binding.unbind();
            binding = null;
        }
        // These views belong to the destroyed view. Clearing them makes the toolbar setters do
        // nothing, and makes onPageResume or setToolbarTitle look them up again.
        toolbar = null;
        toolbarBottomLine = null;
    }

    protected ViewDataBinding getBinding() {
        return binding;
    }

    protected <T extends ViewModel> T provideViewModel(@NonNull Class<T> modelClass) {
        if (fragmentProvider == null) {
            // Created on first use; fragment-scoped models live as long as this fragment, even
            // when its view is recreated.
            fragmentProvider = new ViewModelProvider(this);
        }
        return fragmentProvider.get(modelClass);
    }

    protected <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        if (activityProvider == null) {
            activityProvider = new ViewModelProvider(requireActivity());
        }
        return activityProvider.get(modelClass);
    }

    /** The application-wide view model of the start flow. */
    protected BaseViewModel getBaseViewModel() {
        return ((BaseApplication) requireActivity().getApplicationContext()).getBaseViewModel();
    }

    protected NavController getNavController() {
        // Throws IllegalStateException when the fragment is not inside a NavHostFragment.
        return NavHostFragment.findNavController(this);
    }

    /**
     * Finds the layout's toolbar (R.id.toolbar) and its bottom line (R.id.toolbar_view_divider);
     * the navigation button goes back.
     */
    protected void initToolbar() {
        View view = requireView();
        // Either lookup may return null when the layout lacks the id; the back icon is then
        // skipped and the matching setters do nothing.
        toolbar = view.findViewById(R.id.toolbar);
        toolbarBottomLine = view.findViewById(R.id.toolbar_view_divider);
        if (toolbar != null && isBackEnabled()) {
            // The back arrow drawable shipped with AppCompat.
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(v -> onTitleBackClick());
        }
    }

    /** The toolbar's back button: goes back, and onNavigationBack decides how. */
    protected void onTitleBackClick() {
        onNavigationBack();
    }

    protected void onNavigationBack() {
        // navigateUp returns false when there is no destination to go up to, as on the graph's
        // start page; the activity is then finished.
        if (!NavHostFragment.findNavController(this).navigateUp()) {
            requireActivity().finish();
        }
    }

    protected String getStringArgument(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    protected boolean getBooleanArgument(String key) {
        // False when there are no arguments or the key is absent.
        return getArguments() != null && getArguments().getBoolean(key);
    }

    /** The host's progress dialog, while the page waits for the server. */
    protected void showLoading() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress();
        }
    }

    protected void hideLoading() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgress();
        }
    }

    /** The pages' status bar: dark icons on their light toolbar. */
    protected void updateStatusBar() {
        setStatusBarDarkFont();
    }

    /** Leaves the page, as its back button does. */
    protected void exitPage() {
        onNavigationBack();
    }

    /** Called by pages that refresh their data on resume, once they have asked for it. */
    protected void onPageResume() {
        // Wires the toolbar only if it is not wired yet and the view has one, so repeated resumes
        // do not reset the back button.
        if (toolbar == null && getView() != null && getView().findViewById(R.id.toolbar) != null) {
            initToolbar();
        }
    }

    protected void setToolbarTitle(String title) {
        // Looks the toolbar up on demand; requireView throws IllegalStateException if this is
        // called before the view exists or after it is destroyed.
        if (toolbar == null) {
            initToolbar();
        }
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    protected void setToolbarTitle(int resId) {
        setToolbarTitle(getString(resId));
    }

    protected void setToolbarTitleColor(int color) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
    }

    protected void setToolbarBackgroundColor(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    protected void setToolbarNavigationIcon(Drawable icon) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(icon);
        }
    }

    protected void setToolbarBottomLineColor(int color) {
        if (toolbarBottomLine != null) {
            toolbarBottomLine.setBackgroundColor(color);
        }
    }

    protected void hideToolbarBottomLine() {
        if (toolbarBottomLine != null) {
            toolbarBottomLine.setVisibility(View.GONE);
        }
    }

    protected void showToolbarBottomLine() {
        if (toolbarBottomLine != null) {
            toolbarBottomLine.setVisibility(View.VISIBLE);
        }
    }

    protected void setPageBackgroundColor(int color) {
        if (getView() != null) {
            getView().setBackgroundColor(color);
        }
    }

    protected void setStatusBarDarkFont() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    protected void setStatusBarLightFont() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    public void onBackPressed() {
        // Delegates to the activity, so the activity's back handling decides what happens.
        requireActivity().onBackPressed();
    }

    public String getTitle() {
        return getTagName();
    }

    /**
     * This is also the page name that DataSdk records, through getTitle.
     */
    public String getTagName() {
        return getClass().getSimpleName();
    }
}
