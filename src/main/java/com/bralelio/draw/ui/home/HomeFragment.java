/*
 * Builds the home screen on top of HomeRecyclerFragment. After the base view setup it wires five
 * entry buttons to MainActivity actions, turns off nested scrolling on the home list, and fills
 * the image banner from a resource array. Each action runs only when the host activity is a
 * MainActivity. Picking an image on Android Q and later first requires PermissionStore to report
 * agreement, and shows StoragePermissionDialog otherwise. The live drawing and coloring buttons
 * find their tab through the fragment's index in the pager adapter.
 */
package com.bralelio.draw.ui.home;

import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.google.android.material.tabs.TabLayout;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.talriren.pen.ui.home.HomeRecyclerFragment;
import com.talriren.pen.ui.main.MainActivity;
import com.bralelio.draw.dialog.StoragePermissionDialog;
import com.bralelio.draw.permission.PermissionStore;
import com.bralelio.draw.ui.adapter.ImageAdapter;
import com.bralelio.draw.ui.banner.BannerItem;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

public class HomeFragment extends HomeRecyclerFragment {
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        rootView.findViewById(R.id.ll_drawing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                // getActivity() returns null once the fragment is detached, and instanceof is
                // false for null, so the click is then ignored.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).openDrawing();
                }
            }
        });

        rootView.findViewById(R.id.ll_image_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Below Android Q the permission check is skipped and the picker opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!PermissionStore.getInstance().isPermissionAgreed()) {

                        // Only the agree callback is handled here, and it opens the picker. The
                        // return keeps the click from also opening the picker before the user
                        // answers.
                        new StoragePermissionDialog(getActivity(), new StoragePermissionDialog.AgreeListener() {
                            @Override
                            public void agree() {
                                chooseImage();

                            }
                        }).show();
                        return;
                    }
                }
                chooseImage();

            }
        });

        rootView.findViewById(R.id.ll_works).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).openDrafts();
                }
            }
        });

        rootView.findViewById(R.id.ll_live_drawing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    MainActivity mainActivity = ((MainActivity) activity);
                    // Switches to the live drawing page's tab, which a signed-in user's feed tab
                    // moves one place along.
                    TabLayout.Tab tab = mainActivity.tabLayout.getTabAt(mainActivity.pagerAdapter.fragments.indexOf(mainActivity.liveDrawingFragment));
                    // indexOf gives -1 when the fragment is not in the adapter's list, and
                    // getTabAt returns null for an index outside the tabs, so this check also
                    // covers a missing page.
                    if (tab != null) {
                        mainActivity.tabLayout.selectTab(tab);
                    }
                }
            }
        });

        rootView.findViewById(R.id.ll_coloring).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    MainActivity mainActivity = ((MainActivity) activity);
                    // Switches to the coloring page's tab, which a signed-in user's feed tab moves
                    // one place along.
                    TabLayout.Tab tab = mainActivity.tabLayout.getTabAt(mainActivity.pagerAdapter.fragments.indexOf(mainActivity.coloringFragment));
                    if (tab != null) {
                        mainActivity.tabLayout.selectTab(tab);
                    }
                }
            }
        });

        ExRecyclerView homeRecyclerView = rootView.findViewById(R.id.home_recycler_view);
        if (homeRecyclerView != null) {
            // With nested scrolling off, the list no longer dispatches nested scroll events to its
            // parent.
            homeRecyclerView.setNestedScrollingEnabled(false);
        }


        setupBanner(rootView);
    }

    /**
     * Reached both from the direct click and from the dialog's agree callback. By the time the
     * callback runs the fragment may be detached, in which case getActivity() is null and nothing
     * opens.
     */
    private void chooseImage() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).openPhotoDrawing();
        }
    }

    /**
     * Reads the same array resource twice: as a TypedArray to get the drawable ids, and as an int
     * array used only for its length. Each item takes the resource at its index, or
     * ic_main_home_banner01 when the entry is not a resource, with an empty caption. A three-entry
     * array gives three items, while an empty array leaves the banner without an adapter or
     * indicator.
     */
    private void setupBanner(View rootView) {
        Banner banner = rootView.findViewById(R.id.bn_banner);

        TypedArray array = getActivity().getResources().obtainTypedArray(R.array.qnet_main_home_banner_icons);
        int[] image = getResources().getIntArray(R.array.qnet_main_home_banner_icons);
        if (image.length > 0) {
            List<BannerItem> mData = new ArrayList<>();
            for (int i = 0; i < image.length; i++) {
                int resId = array.getResourceId(i, R.mipmap.ic_main_home_banner01);
                mData.add(new BannerItem(resId, ""));
            }


            // setAdapter returns the banner, so the circle indicator is attached in the same
            // chain.
            banner.setAdapter(new ImageAdapter(mData)).setIndicator(new CircleIndicator(getActivity()));

        }
        // Recycled on both paths, and only after the last getResourceId call, because a TypedArray
        // must not be read once it has been returned to the pool.
        array.recycle();
    }
}
