/*
 * Draws one welcome page from the WelcomePageInfo passed in its arguments and sends the user's
 * taps to a view model scoped to the activity, which the welcome dialog observes. The page is
 * filled in once, in onViewCreated. An optional looping video is started in one of two ways
 * depending on AppMonitor's signal switch. When the switch is on, the video starts when the base
 * status LiveData turns true. When it is off, the video starts in onResume.
 */
package com.pridelor.appbase.ui.welcome;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.pridelor.appbase.BR;
import com.pridelor.appbase.R;
import com.pridelor.appbase.databinding.WelcomeChildFragmentBinding;
import com.pridelor.appbase.ui.welcome.model.WelcomePageInfo;
import com.pridelor.libbase.AppMonitor;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.DataBindingConfig;

/**
 * <pre>
 * @desc ModuleName  引导页子页面
 * </pre>
 */
public class WelcomeChildFragment extends BaseFragment {

    /**
     * viewModel belongs to this fragment and holds only the page data. parentViewModel is the
     * activity-scoped instance shared with WelcomeFragmentDialog, so events posted here reach the
     * dialog.
     */
    private WelcomeChildViewModel viewModel;
    private WelcomeFragmentViewModel parentViewModel;

    private WelcomeChildFragmentBinding binding;

    public static WelcomeChildFragment newInstance(WelcomePageInfo info) {
        Bundle bundle = new Bundle();
        // The key must match the one read back in initViewModel. The page info goes in as a
        // Serializable.
        bundle.putSerializable("welcomeData", info);

        WelcomeChildFragment fragment = new WelcomeChildFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initViewModel() {
        viewModel = provideViewModel(WelcomeChildViewModel.class);
        parentViewModel = getActivityViewModel(WelcomeFragmentViewModel.class);

        Bundle args = getArguments();
        // With no arguments, welcomeData stays null and setupView leaves the whole layout
        // untouched.
        if (null != args) {
            WelcomePageInfo info = (WelcomePageInfo) args.getSerializable("welcomeData");
            viewModel.welcomeData = info;
        }
    }

    @Override
    protected DataBindingConfig createBindingConfig() {
        return new DataBindingConfig(R.layout.welcome_child_fragment, BR.vm, viewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast binding must be set before setupView, which reads every view through it.
        binding = (WelcomeChildFragmentBinding) getBinding();

        setupView();

        // The same switch is checked in onResume, so only one of the two paths ever starts the
        // video.
        if (AppMonitor.getInstance().isSignalEnabled()) {
            getBaseViewModel().statusLiveData.observe(getViewLifecycleOwner(), this::onVideoVisibilityChanged);
        }
    }

    protected void onVideoVisibilityChanged(Boolean visibility) {
        // Null and false are both ignored; only a true value starts playback.
        if (null == visibility || !visibility) {
            return;
        }
        if (null != binding.videoView) {
            binding.videoView.start();
        }
    }

    private void setupView() {
        if (null != viewModel.welcomeData) {
            // The page info holds resource ids, so the color id is resolved to a color value here.
            binding.background.setBackgroundColor(context.getResources().getColor(viewModel.welcomeData.getBackgroundColorResId()));
            binding.icon.setImageResource(viewModel.welcomeData.getBackgroundIconResId());
            binding.bottomButton.setText(viewModel.welcomeData.getBottomBtText());

            // The optional top text and icon are made visible only when configured. Otherwise they
            // keep the visibility set in the layout.
            if (!TextUtils.isEmpty(viewModel.welcomeData.getRightTopText())) {
                binding.rightTopText.setVisibility(View.VISIBLE);
                binding.rightTopText.setText(viewModel.welcomeData.getRightTopText());
            }

            if (0 != viewModel.welcomeData.getLeftTopIconResId()) {
                binding.leftTopIcon.setVisibility(View.VISIBLE);
                binding.leftTopIcon.setImageResource(viewModel.welcomeData.getLeftTopIconResId());
            }

            // Only pages with a video id get one; loadWelcomePages sets it on the last page only.
            // The video is played from an android.resource URI built from the package name and the
            // raw id, and it loops once prepared.
            if (0 != viewModel.welcomeData.getVideoResId()) {
                binding.videoView.setVisibility(View.VISIBLE);
                binding.videoView.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/" + viewModel.welcomeData.getVideoResId()));
                binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                    }
                });
            }

            binding.bottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's visible text is the command: the dialog compares it with the
                    // welcome_next_text and welcome_complete_text strings to decide whether to
                    // move on or finish.
                    parentViewModel.buttonClickEvent.setValue(binding.bottomButton.getText().toString().trim());
                }
            });

            binding.rightTopText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes on any non-null text, so the exact value does not matter.
                    parentViewModel.dismissTextEvent.setValue(binding.rightTopText.getText().toString().trim());
                }
            });

            binding.leftTopIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the icon's resource id; the dialog treats any non-null value as a
                    // request to close.
                    parentViewModel.dismissCodeEvent.setValue(viewModel.welcomeData.getLeftTopIconResId());
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果没开启这个开关. 则应该自己在onResume里面播放视频.
        if (!AppMonitor.getInstance().isSignalEnabled()) {
            // The video view is visible only when setupView found a video id, so pages without a
            // video skip playback.
            if (binding.videoView.getVisibility() == View.VISIBLE) {
                binding.videoView.start();
            }
        }
    }

    @Override
    public String getTitle() {
        return "引导页子页面";
    }

    @Override
    public String getTagName() {
        return "WelcomeChildFragment";
    }
}
