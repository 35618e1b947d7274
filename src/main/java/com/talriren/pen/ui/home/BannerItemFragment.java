/*
 * Shows one home-screen banner page. onCreateView inflates the banner layout through data binding.
 * onViewCreated fills a BannerViewModel from the "banner_item" parcelable in the arguments, hands
 * the view model to the binding, loads the large-screen background image and sets an accessibility
 * tooltip. It then creates two key loaders on the view model, only when they are absent. It
 * observes their live data with ItemOpenObserver instances given 0 and 1, scoped to the view
 * lifecycle.
 */
package com.talriren.pen.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.model.BannerItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.databinding.ImageClickBinding;
import app.databinding.RoundedImageItemBinding;

import banner.BannerItemListener;
import banner.BannerViewModel;

import loader.KeyLoader;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import vellalor.lifecycle.BaseMutableLiveData;

public class BannerItemFragment extends Fragment implements BannerItemListener {
    public static final int DEFAULT_POSITION = 0;

    public RoundedImageItemBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (RoundedImageItemBinding) DataBindingUtil.inflate(inflater, R.layout.banner_item, container, false);
        return binding.c;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ViewModelProvider(this) scopes the view model to this fragment, so it can outlive a
        // recreated view. For that reason the loaders further down are created only while still
        // null.
        BannerViewModel viewModel = new ViewModelProvider(this).get(BannerViewModel.class);
        Bundle arguments = getArguments();
        viewModel.listener = this;
        final BannerItem bannerItem = (BannerItem) arguments.getParcelable("banner_item");
        viewModel.bannerItem = bannerItem;
        if (bannerItem != null) {
            viewModel.appLink = bannerItem.getAppLink();
            final String firstQuery = bannerItem.getFirstKey();
            final String secondQuery = bannerItem.getSecondKey();
            // Each key keeps only the segment between its first and second colon. For example,
            // "set:42" gives "42" and "a:b:c" gives "b". A null or empty key leaves its value
            // unset.
            if (firstQuery != null && !firstQuery.equals("")) {
                viewModel.firstKeyValue = firstQuery.split(":")[1];
            }
            if (secondQuery != null && !secondQuery.equals("")) {
                viewModel.secondKeyValue = secondQuery.split(":")[1];
            }
        }
        // The view model is written straight into the binding's field, so the dirty bit and the
        // change notification for property 1 are raised by hand. The flag update is done while
        // holding the binding's own monitor.
        ImageClickBinding clickBinding = (ImageClickBinding) binding;
        clickBinding.viewModel = viewModel;
        synchronized (clickBinding) {
            clickBinding.dirtyFlags |= 1L;
        }
        clickBinding.notifyPropertyChanged(1);
        clickBinding.i();

        final BannerItem item = viewModel.bannerItem;
        String imageUrl = item == null ? null : item.getBackgroundLargeScreenUrl();

        binding.roundedImage.setRadius(getResources().getDimension(R.dimen.home_banner_radius));
        // Without a background URL, neither the image nor the tooltip is set. The tooltip joins
        // the banner label and title, then formats them with the position and list size from the
        // arguments. A null title becomes the text "null" through string concatenation.
        if (imageUrl != null) {
            binding.roundedImage.getImageView().loadOriginalBitmap(getContext(), imageUrl);
            final String s = getResources().getString(R.string.view_pager_home_banner)
                    + " " + (viewModel.bannerItem != null ? viewModel.bannerItem.getBannerTitle() : null);
            DrawingViewUtils.setTooltipAccessibility(binding.roundedImage, getResources().getString(R.string.view_pager_index, s, arguments.getInt("key_banner_position"), arguments.getInt("banner_list_size")));
        }
        if (viewModel.secondKeyLoader == null) {
            viewModel.secondKeyLoader = new KeyLoader(viewModel.secondKeyValue);
        }
        // The observers use getViewLifecycleOwner, so they detach when the view is destroyed even
        // though the loaders stay on the view model. The second key's observer gets 0 and the
        // first key's gets 1.
        viewModel.secondKeyLoader.liveData.d(getViewLifecycleOwner(), new ItemOpenObserver(this, 0));
        if (viewModel.firstKeyLoader == null) {
            viewModel.firstKeyLoader = new vellalor.appcompat.util.TypedHolder(viewModel.firstKeyValue);
        }
        ((BaseMutableLiveData) viewModel.firstKeyLoader.quaternary).d(getViewLifecycleOwner(), new ItemOpenObserver(this, 1));
    }
}
