package com.pridelor.libbase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pridelor.data.DataSdk;

/**
 * Base of the shell's pages: inflates the layout its DataBindingConfig names, binds the view model
 * and the extra variables, and reports page views.
 */
public abstract class BaseFragment extends Fragment {

    protected AppCompatActivity activity;
    protected AppCompatActivity context;
    private ViewDataBinding binding;
    private ViewModelProvider fragmentProvider;
    private ViewModelProvider activityProvider;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (AppCompatActivity) context;
        this.context = this.activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(config.getLayout(), container, false);
        binding = bind(view, config);
        return view;
    }

    static ViewDataBinding bind(View view, DataBindingConfig config) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding == null) {
            try {
                binding = DataBindingUtil.bind(view);
            } catch (IllegalArgumentException notBindingLayout) {
                return null;
            }
        }
        if (binding != null) {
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
            binding.setLifecycleOwner(getViewLifecycleOwner());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
            binding.unbind();
            binding = null;
        }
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
            activityProvider = new ViewModelProvider(requireActivity());
        }
        return activityProvider.get(modelClass);
    }

    /** The application-wide view model of the start flow. */
    protected BaseViewModel getBaseViewModel() {
        return ((BaseApplication) requireActivity().getApplicationContext()).getBaseViewModel();
    }

    protected NavController getNavController() {
        return NavHostFragment.findNavController(this);
    }

    public void onBackPressed2() {
        requireActivity().onBackPressed();
    }

    public String getTitle() {
        return getTagName();
    }

    public String getTagName() {
        return getClass().getSimpleName();
    }
}
