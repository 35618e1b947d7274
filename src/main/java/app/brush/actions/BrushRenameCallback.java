/*
 * Handles a confirmation on the brush settings screen. It runs a repository task for the
 * fragment's current brush, marks the fragment as pending a refresh and then leaves through a back
 * press. Because the flag is set before the back press, BrushActionCallback.dispatch skips its
 * save path and only clears the shared state.
 */
package app.brush.actions;

import app.brush.db.BrushWriter;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.brushsettings.view.BrushSettingsActivity;

import androidx.fragment.app.FragmentManager;

import app.brush.manager.BrushSettingsManager;
import app.brush.state.BrushSettingsState;
import listener.ConfirmationListener;

public final class BrushRenameCallback implements ConfirmationListener {
    public final BrushSettingsFragment fragment;

    public BrushRenameCallback(BrushSettingsFragment brushSettingsFragment) {
        this.fragment = brushSettingsFragment;
    }

    @Override
    public final void onConfirm(String str) {
        BrushSettingsFragment brushSettingsFragment = this.fragment;
        BrushSettingsManager brushSettingsManager = brushSettingsFragment.brushSettingsManager;
        long brushId = brushSettingsFragment.keepInstanceId;
        brushSettingsManager.getClass();
        BrushSettingsState state = BrushSettingsState.getInstance();
        BrushRepository repository = state.repository;
        repository.getClass();
        // The task is built from the shared repository and the brush id, and its result goes to a
        // SocialActionDispatcher that holds the same state.
        com.google.android.exoplayer2.upstream.experimental.BrushDeleteDispatcher brushTask = new com.google.android.exoplayer2.upstream.experimental.BrushDeleteDispatcher(repository,
                brushId);
        new BrushWriter(brushTask).save(new SocialActionDispatcher(state, 14));
        // This must be set before onBackPressed below, which leads to dispatch; set later,
        // dispatch could take its save path for this brush.
        brushSettingsFragment.isPendingRefresh = true;
        // Comparing canonical names matches only BrushSettingsActivity itself, not subclasses. In
        // either host leaving means a back press, which reaches that dispatch.
        if (brushSettingsFragment.requireActivity().getClass().getCanonicalName().equals(BrushSettingsActivity.class.getCanonicalName())) {
            brushSettingsFragment.requireActivity().onBackPressed();
            return;
        }
        FragmentManager supportFragmentManager = brushSettingsFragment.getActivity().getSupportFragmentManager();
        supportFragmentManager.getClass();
        // The brush library's back press pops the settings through that dispatch too.
        brushSettingsFragment.requireActivity().onBackPressed();
    }
}
