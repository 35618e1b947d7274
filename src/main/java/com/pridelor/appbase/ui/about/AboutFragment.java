/*
 * Shows the About page as a data-bound list of entry titles taken from a string array, built by
 * AboutViewModel and rendered by the inner AboutEntryListAdapter. The shared appConfig live data
 * supplies an ICP code and a hide-switch string. Both are stored in fields that the adapter reads
 * each time it binds a row. Row clicks are routed by comparing the entry text against string
 * resources, and either open a web page in BrowserActivity or navigate to the ad personalisation
 * settings screen. Toolbar, background and status-bar styling all come from resources.
 */
package com.pridelor.appbase.ui.about;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.appbase.BR;
import com.pridelor.appbase.R;
import com.pridelor.appbase.databinding.ItemAboutBinding;
import com.pridelor.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.DataBindingConfig;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libbase.recyclerview.SimpleDataBindingAdapter;
import com.pridelor.libbase.utils.AppUtils;

import java.util.Objects;

public class AboutFragment extends BaseFragment {

    /**
     * Matched as a substring of the config's hide switch by shouldHideEntry; because it is a
     * public static, a change to it applies to every instance.
     */
    public static String hideKeyword = "facefusion";

    private AboutViewModel viewModel;
    /**
     * Set only from appConfig and shown on the ICP row; it stays null until a config arrives.
     */
    private String icpCode;
    /**
     * Null means no config has arrived yet, and shouldHideEntry treats that as hidden.
     */
    private String hidesSwitch;

    @Override
    protected void initViewModel() {
        viewModel = provideViewModel(AboutViewModel.class);
    }

    @Override
    protected DataBindingConfig createBindingConfig() {
        // The adapter is created with the fragment's context and bound to the layout as its
        // adapter variable, alongside the view model.
        return new DataBindingConfig(R.layout.about_fragment, BR.viewmodel, viewModel)
                .addBindingParam(BR.adapter, new AboutEntryListAdapter(context, R.layout.item_about));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.text_about);
        setToolbarNavigationIcon(ResourcesCompat.getDrawable(
                getResources(), R.drawable.about_fragment_toolbar_back_icon, null));
        setPageBackgroundColor(context.getResources().getColor(R.color.about_fragment_background));
        setToolbarBottomLineColor(context.getResources().getColor(R.color.about_fragment_toolbar_bottom_line_color));
        setToolbarTitleColor(context.getResources().getColor(R.color.about_fragment_toolbar_title_text_color));
        // An integer flag: 0 hides the toolbar bottom line, and any other value shows it.
        if (context.getResources().getInteger(R.integer.about_fragment_toolbar_bottom_line_visible) == 0) {
            hideToolbarBottomLine();
        } else {
            showToolbarBottomLine();
        }
        observeAppConfig();
     }

    private void observeAppConfig() {
        // A non-empty app_icpcode resource adds the ICP row at once; otherwise the row appears
        // only when the config brings a non-empty ICP code.
        if (!TextUtils.isEmpty(getResources().getString(R.string.app_icpcode))) {
            viewModel.loadEntries(true);
        }
        // Observed with the view lifecycle owner, so the callback stops when the view is destroyed
        // and is attached again when the view is recreated; null configs are skipped.
        getBaseViewModel().appConfig.observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity entity) {
                if (entity != null) {
                    icpCode = entity.getIcpCode();
                    hidesSwitch = entity.getHidesSwitch();
                    // Replacing null keeps the config-arrived state apart from the not-yet-arrived
                    // null that shouldHideEntry treats as hidden.
                    if (hidesSwitch == null) {
                        hidesSwitch = "";
                    }
                    if (!TextUtils.isEmpty(icpCode)) {
                        viewModel.loadEntries(true);
                    }
                    // Posted whenever a non-null config arrives, even one without an ICP code.
                    viewModel.configReady.postValue(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resource flag picks dark or light status-bar icons on every resume, so returning from
        // another screen restores this page's style.
        boolean statusBarDark = context.getResources().getBoolean(R.bool.about_fragment_status_bar_dark);
        if (statusBarDark) {
            setStatusBarDarkFont();
        } else {
            setStatusBarLightFont();
        }
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    public boolean isEntryHidden(String entry) {
        return false;
    }

    // The info and works entries stay hidden until the config arrives, or when its hide switch contains the keyword
    public boolean shouldHideEntry(String entry, String hidesSwitch) {
        // For example, a switch of "a,facefusion" hides both entries and "a,b" shows them; any
        // other entry is never hidden by this check.
        if (context.getResources().getString(R.string.about_fragment_text_info_title).equals(entry) ||
                context.getResources().getString(R.string.about_fragment_text_app_work_recommend).equals(entry)) {
            if (hidesSwitch == null) {
                return true;
            }
            return hidesSwitch.contains(hideKeyword);
        }
        return false;
    }

    public void onEntryClick(String entry) {
        // Entries are matched by their displayed text against string resources, from top to
        // bottom. Text that matches none of them, such as the version or ICP row, does nothing
        // when clicked.
        if (context.getResources().getString(R.string.about_fragment_text_setting_private).equals(entry)) {
            openPrivacyPolicy();
        } else if (context.getResources().getString(R.string.about_fragment_text_setting_terms_of_service).equals(entry)) {
            openTermsOfService();
        } else if (context.getResources().getString(R.string.about_fragment_text_personal_information).equals(entry)) {
            openPersonalInfo();
        } else if (context.getResources().getString(R.string.about_fragment_text_tripartite_information).equals(entry)) {
            openThirdPartyInfo();
        } else if (context.getResources().getString(R.string.about_fragment_text_permissionInfo).equals(entry)) {
            openPermissionInfo();
        } else if (context.getResources().getString(R.string.about_fragment_text_developer).equals(entry)) {
            openDeveloperInfo();
        } else if (context.getResources().getString(R.string.about_fragment_text_individuality_setting_title).equals(entry)) {
            openIndividualitySetting();
        } else if (context.getResources().getString(R.string.about_fragment_text_info_title).equals(entry)) {
            openBrowser(BrowserActivity.FACE_PERMISSION_URL);
        } else if (context.getResources().getString(R.string.about_fragment_text_app_work_recommend).equals(entry)) {
            openBrowser(BrowserActivity.APP_DESCRIBE_URL);
        }
    }

    public void openTermsOfService(){
        openBrowser(BrowserActivity.SERVICE_AGREEMENT_URL);
    }

    public void openPrivacyPolicy(){
        openBrowser(BrowserActivity.HELP_URL);
    }

    public void openPermissionInfo(){
        openBrowser(BrowserActivity.PERMISSION_INFO_URL);
    }

    public void openDeveloperInfo() {
        openBrowser(BrowserActivity.USER_AGREEMENT_URL);
    }

    public void openIndividualitySetting() {
        // Unlike the other entries, this one navigates within the graph instead of opening a web
        // page.
        getNavController().navigate(R.id.showIndividualityAdSettingFragment);
    }

    public void openPersonalInfo(){
        openBrowser(BrowserActivity.PERSONAL_INFO_URL);
    }

    public void openThirdPartyInfo(){
        openBrowser(BrowserActivity.THIRD_PARTY_INFO_URL);
    }

    private void openBrowser(String url){
        // Every web entry goes through BrowserActivity.startBrowser with the fragment's context.
        BrowserActivity.startBrowser(url, context);
    }

    @Override
    public String getTitle() {
        return "关于页面";
    }
    /**
     * Binds each entry string to an item_about row, reading the fragment's hidesSwitch and icpCode
     * at bind time rather than copying them.
     */
    public class AboutEntryListAdapter extends SimpleDataBindingAdapter<String, ItemAboutBinding> {

        public AboutEntryListAdapter(Context context, int layoutResId) {
            // Both callbacks compare the strings by equality, so a row is identified by its text,
            // and an unchanged title keeps its row without rebinding.
            super(context, layoutResId, new DiffUtil.ItemCallback<String>() {
                @Override
                public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                    if (oldItem == null || newItem == null) return false;
                    return oldItem.equals(newItem);
                }

                @Override
                public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                    if (oldItem == null || newItem == null) return false;
                    return Objects.equals(oldItem, newItem);
                }
            });
        }

        @Override
        protected void bindItem(
                ItemAboutBinding binding, final String entry, RecyclerView.ViewHolder holder) {
            // Hidden rows are set to GONE rather than removed, so adapter positions still match
            // the view model's list.
            binding.itemRoot.setVisibility(shouldHideEntry(entry, hidesSwitch) ? View.GONE : View.VISIBLE);
            binding.tvTitle.setText(entry);
            boolean isVersion = AboutFragment.this.context.getResources().getString(R.string.about_fragment_text_current_version).equals(entry);
            // The version row shows text on the right and no arrow, while every other row starts
            // with an arrow and no right text.
            binding.tvRight.setVisibility(isVersion ? View.VISIBLE : View.GONE);
            binding.ivArrow.setVisibility(isVersion ? View.GONE : View.VISIBLE);
            if (entry.equals(AboutFragment.this.context.getResources()
                    .getString(R.string.about_fragment_text_icp))) {
                // The ICP row overrides that default and shows the config's icpCode in grey with
                // no arrow.
                binding.tvRight.setText(icpCode);
                binding.tvRight.setVisibility(View.VISIBLE);
                binding.ivArrow.setVisibility(View.GONE);
                binding.tvRight.setTextColor(ContextCompat
                        .getColor(AboutFragment.this.context, R.color.color_666666));
            } else {
                binding.tvRight.setTextColor(ContextCompat
                        .getColor(AboutFragment.this.context, R.color.about_fragment_item_right_text_color));
            }
            if (isVersion) {
                String versionName = AppUtils.getVersionName(AboutFragment.this.context);
                String appChannel = ((BaseApplication) AboutFragment.this.context.getApplicationContext()).getAppChannel();
                // The channel is appended only when the version name lacks it. Version 1.2.0 with
                // channel beta shows 1.2.0_beta, while 1.2.0-beta with channel beta stays as it
                // is.
                if (versionName.contains(appChannel)) {
                    binding.tvRight.setText(versionName);
                }else {
                    binding.tvRight.setText(String.format("%s_%s", versionName, appChannel));
                }
            }

            // A new listener is set on every bind, so a recycled row always sends clicks for its
            // current entry.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEntryHidden(entry)) return;
                    onEntryClick(entry);
                }
            });
        }
    }
}
