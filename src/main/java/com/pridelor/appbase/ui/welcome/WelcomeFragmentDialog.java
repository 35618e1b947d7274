/*
 * Shows the welcome flow as a full-screen dialog that cannot be cancelled, with one child page per
 * WelcomePageInfo in a ViewPager2. Two array resource ids come in through the arguments, and the
 * activity-scoped WelcomeFragmentViewModel turns them into a page list. The observer of that list
 * builds the child fragments and the pager. Child pages post button and close events to the same
 * view model. The dialog reacts by turning the page, showing the payment prompt or closing, and
 * then resets each event to null. An app-wide dismiss signal and the app config's hides switch
 * also feed in.
 */
package com.pridelor.appbase.ui.welcome;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pridelor.appbase.AppBaseViewModel;
import com.pridelor.appbase.BR;
import com.pridelor.appbase.BaseApp;
import com.pridelor.appbase.R;
import com.pridelor.appbase.databinding.WelcomeFragmentDialogBinding;
import com.pridelor.appbase.ui.welcome.model.WelcomePageInfo;
import com.pridelor.appbase.vip.PayHelper;
import com.pridelor.libbase.BaseDialogFragment;
import com.pridelor.libbase.DataBindingConfig;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.paylibrary.PayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * @desc ModuleName 引导页主页面
 * </pre>
 */
public class WelcomeFragmentDialog extends BaseDialogFragment {
    private WelcomeFragmentViewModel viewModel;

    private WelcomeFragmentDialogBinding binding;

    /**
     * Filled by the welcomePages observer and read by the pager adapter. Each emission appends its
     * pages to whatever is already in the list.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until the app config arrives. While it is null, the payment prompt is not shown
     * when the user finishes.
     */
    private String hidesSwitch;
    private static String LOGIN_TAG = "login";

    @Override
    protected DataBindingConfig createBindingConfig() {
        // The layout's vm variable is bound to AppBaseViewModel, not to WelcomeFragmentViewModel.
        return new DataBindingConfig(R.layout.welcome_fragment_dialog, BR.vm, getViewModel(AppBaseViewModel.class));
    }

    @Override
    protected void initViewModel() {
        viewModel = getActivityViewModel(WelcomeFragmentViewModel.class);

        Bundle arguments = getArguments();
        if (null != arguments) {
            // A missing key reads as 0. loadWelcomePages would then fail when it asks Resources
            // for an array with that id.
            int backgroundColorRes = arguments.getInt("arrayBackgroundColorResId", 0);
            int backgroundIconRes = arguments.getInt("arrayBackgroundIconResId", 0);
            viewModel.loadWelcomePages(backgroundColorRes, backgroundIconRes);
        }
    }

    public static WelcomeFragmentDialog newInstance(int backgroundColorRes, int backgroundIconRes) {
        WelcomeFragmentDialog fragment = new WelcomeFragmentDialog();
        Bundle args = new Bundle();
        // These keys must match the ones read in initViewModel.
        args.putInt("arrayBackgroundColorResId", backgroundColorRes);
        args.putInt("arrayBackgroundIconResId", backgroundIconRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is created, for the full-screen theme
        // to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullSreenDialogTheme);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view, savedInstanceState);
        setCancelable(false);

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            // The listener returns true for the back key, consuming it, so back cannot close the
            // dialog. Other keys are left to normal handling.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event));
        }
        // Must be assigned before observeViewModels, because the button observer uses
        // binding.pager.
        binding = (WelcomeFragmentDialogBinding) getBinding();

        observeViewModels();
    }

    private void observeViewModels() {
        // 监听外部关掉引导界面的事件
        ((BaseApp) context.getApplication()).getBaseViewModel().dismissSignal.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean dismiss) {
                // Closes only on a true value and only while the fragment is still attached. The
                // observer removes itself after its first delivery, whatever the value was, so
                // later signals are ignored.
                if (null != dismiss && dismiss) {
                    if (isAdded()) {
                        dismiss();
                    }
                }
                ((BaseApp) context.getApplication()).getBaseViewModel().dismissSignal.removeObserver(this);
            }
        });

        viewModel.welcomePages.observe(getViewLifecycleOwner(), new Observer<List<WelcomePageInfo>>() {
            @Override
            public void onChanged(List<WelcomePageInfo> welcomePageInfos) {
                // Each page info becomes a new child fragment, and the adapter is set only after
                // the list is filled.
                if (null != welcomePageInfos) {
                    for (WelcomePageInfo pageInfo : welcomePageInfos) {
                        WelcomeChildFragment fragment = WelcomeChildFragment.newInstance(pageInfo);
                        fragments.add(fragment);
                    }

                    initPager();
                }
            }
        });

        viewModel.dismissCodeEvent.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (null != integer) {
                    // Resetting to null afterwards means a re-attached observer does not replay
                    // the old event, and the null check skips the reset value.
                    WelcomeFragmentDialog.this.dismissAllowingStateLoss();
                    viewModel.dismissCodeEvent.postValue(null);
                }
            }
        });

        viewModel.dismissTextEvent.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String text) {
                if (null != text) {
                    dismissAllowingStateLoss();
                    viewModel.dismissTextEvent.postValue(null);
                }
            }
        });

        viewModel.buttonClickEvent.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String text) {
                if (null != text ) {
                    // The text decides the action. For example, "next" on page 0 moves the pager
                    // to page 1. The completion text shows the payment prompt when prompts are
                    // enabled and the hides switch lacks "login". It closes the dialog only when
                    // PayHelper reports that paid features are unavailable; otherwise the dialog
                    // stays open.
                    if (context.getResources().getString(R.string.welcome_next_text).equals(text)) {
                        binding.pager.setCurrentItem(binding.pager.getCurrentItem() + 1);
                    } else if (context.getResources().getString(R.string.welcome_complete_text).equals(text)) {
                        if (new PayManager().isPromptEnabled() && hidesSwitch != null && !hidesSwitch.contains(LOGIN_TAG)) {
                            new PayManager().showPrompt(context);
                        }

                        if(!PayHelper.canUsePaidFeature()){
                            dismissAllowingStateLoss();
                        }
                    }

                    viewModel.buttonClickEvent.postValue(null);
                }
            }
        });

        getBaseViewModel().appConfig.observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity appConfigEntity) {
                if (appConfigEntity != null) {
                    String hidesStr = appConfigEntity.getHidesSwitch();
                    // A missing switch becomes "", which does not contain "login", so the prompt
                    // is allowed once the config has arrived.
                    if (hidesStr == null) {
                        hidesStr = "";
                    }
                    hidesSwitch = hidesStr;
                }
            }
        });
    }

    private void initPager() {
        // Hands out the pre-built instances from fragments by position, and the item count follows
        // the list size.
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };

        binding.pager.setAdapter(adapter);
    }

    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true only for the back key; the dialog and event arguments are not used.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public String getTitle() {
        return "引导页主页面";
    }

    @Override
    public String getTagName() {
        return "WelcomeFragmentDialog";
    }
}
