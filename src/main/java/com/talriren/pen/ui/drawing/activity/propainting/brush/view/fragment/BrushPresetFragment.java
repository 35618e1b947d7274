/*
 * Hosts BrushListFragment as a child under a toolbar titled with the brush library string. It
 * reuses a child already registered under the class-name tag instead of adding a second one. After
 * the child transaction, it hands the child a FragmentHolder pointing back here, which the child's
 * setSelectionMode uses to reach navigator and the activity. restoreSelection applies a mode to
 * the child and, when checked brushes were saved to preferences, reloads the list, rebuilds the
 * checked map from JSON and shows the confirm dialog again.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.brush.list.BrushListAdapter;
import app.databinding.AbstractMultipleSelectionBinding;
import app.prefs.PreferenceStores;
import app.network.TaggedHolder;

import com.privivik.pen.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import raltatia.jvm.internal.n_2;

import app.dialogs.ConfirmDialogFragment;

public class BrushPresetFragment extends Fragment {

    public AbstractMultipleSelectionBinding binding;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Its target is cast to BrushLibraryActivity by BrushListFragment.setSelectionMode, so it must
     * be set before any mode change.
     */
    public TaggedHolder navigator;
    /**
     * The child shown last time; onViewCreated compares the found child against it to decide which
     * one to hide.
     */
    public BrushListFragment brushListFragment;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brush_preset, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            // The tag is the class name, so after recreation the child already held by the child
            // fragment manager is found and reused.
            BrushListFragment fragment = (BrushListFragment) getChildFragmentManager().findFragmentByTag(BrushListFragment.class.getName());
            if (fragment == null) {
                fragment = new BrushListFragment();
            }
            String tag = BrushListFragment.class.getName();
            FragmentManager childFragmentManager = getChildFragmentManager();
            vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(childFragmentManager, childFragmentManager);
            // Shows the list fragment (adding it when needed) and hides the previously attached one.
            if (brushListFragment != null) {
                if (fragment.isAdded()) {
                    boolean same = fragment.equals(brushListFragment);
                    transaction.o(fragment);
                    if (!same) {
                        transaction.m(brushListFragment);
                    }
                } else {
                    transaction.d(R.id.brush_preset_fragment, fragment, tag, 1);
                    transaction.m(brushListFragment);
                }
                transaction.c();
                transaction.h();
            } else if (!fragment.isAdded()) {
                transaction.d(R.id.brush_preset_fragment, fragment, tag, 1);
                transaction.c();
                transaction.h();
            }
            brushListFragment = fragment;
            binding.rootLayout.setVisibility(View.GONE);
            binding.multipleSelection.setVisibility(View.GONE);
            binding.toolbarInclude.setTitle(R.string.brush_library_title);
            // Back navigation goes to the activity's back handling and is ignored once the
            // fragment is detached.
            binding.toolbarInclude.setNavigationOnClickListener(v -> {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.onBackPressed();
            });
            // Assigned after the transaction so the child always gets a holder for this fragment,
            // including when it was reused.
            brushListFragment.callback = new FragmentHolder(this);
            updateNavigationIcon();
    }

    /**
     * Tablets get no navigation icon. Phones get the back arrow whose variant follows the
     * light-bars flag. Nothing happens before the view is bound or while detached.
     */
    public final void updateNavigationIcon() {
        FragmentActivity activity = getActivity();
        if (activity == null || binding == null) {
            return;
        }
        Drawable navigationIcon;
        if (DrawingViewUtils.isTablet(activity)) {
            navigationIcon = null;
            binding.toolbarInclude.setNavigationIcon(navigationIcon);
        } else {
            navigationIcon = n_2
                    .r(PenUpApp.instance.getApplicationContext(), DrawingViewUtils.isLightBarsEnabled() ? R.drawable.sesl_ic_ab_back_dark : R.drawable.sesl_ic_ab_back_light);
            binding.toolbarInclude.setNavigationIcon(navigationIcon);
        }

    }

    // Applies the mode and restores the checked brushes saved by the list fragment, if any.
    public final void restoreSelection(int mode) {
        // The mode is applied before the checked map is swapped, so the adapter is already in that
        // mode when it redraws.
        brushListFragment.setSelectionMode(mode);
        BrushListFragment fragment = brushListFragment;
        String json = PreferenceStores.preferences.getString("key_selected_brush_list", null);
        if (json != null) {
            // The key is removed before parsing, so a saved list is applied at most once, even
            // when it fails to parse.
            PreferenceStores.preferences.remove("key_selected_brush_list");
            BrushModelUtil.getInstance().loadBrushList(false).save(new BrushListCallback(fragment, 0));
            try {
                // Entries are keyed by brush id cast to int, the same keying syncBrushPositions
                // uses. For example, a saved list with ids 7 and 9 gives a two-entry map and a "2
                // selected" count. A parse error is only logged and leaves the selection as
                // setSelectionMode left it.
                ArrayList<BrushItem> list = new Gson().fromJson(json, new TypeToken<ArrayList<BrushItem>>() {
                }.getType());
                HashMap<Integer, BrushItem> map = new HashMap<>();
                for (BrushItem item : list) {
                    map.put((int) item.id, item);
                }
                BrushListAdapter adapter = fragment.adapter;
                adapter.checkedItems = map;
                adapter.notifyDataSetChanged();
                fragment.updateSelectionCount(map.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fragment.getActivity() != null) {
                FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
                // Only when a dialog already exists under this tag is a new one shown. A showing
                // old one first goes through a transaction, and the replacement gets the restored
                // count and this list fragment's dialogListener.
                DialogFragment existingDialog = (ConfirmDialogFragment) supportFragmentManager.findFragmentByTag("s3.a");
                if (existingDialog != null) {
                    if (existingDialog.getShowsDialog()) {
                        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        vellalor.fragment.app.FragmentTransactionWrapper transaction = new vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager);
                        transaction.e(existingDialog);
                        transaction.h();
                    }
                    int size = fragment.adapter.checkedItems.size();
                    ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
                    dialogFragment.count = size;
                    dialogFragment.listener = fragment.dialogListener;
                    dialogFragment.show(fragment.getActivity().getSupportFragmentManager(), "s3.a");
                }
            }
        }
    }

}
