/*
 * Shows a list dialog of drawing actions and forwards each pick to the host painting activity.
 * prepareDialog fills the adapter with the save, draft and settings labels; createBuilder puts it
 * in an inflated ListView with this class as click listener; onItemClick maps the position to a
 * host call and then dismisses. On screens that pass isTabletWidth600, immersive flags go on the
 * dialog window at creation and back on the host activity window at dismissal.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import app.account.SsoAccountManager;
import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.basicpainting.ActivityCallbackHolder;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseSaveAndOpenDialogActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.bralelio.draw.proxy.DrawingCommonProxy;

import androidx.fragment.app.FragmentActivity;

public class MoreActionDialog extends WinsetDialogFragment implements AdapterView.OnItemClickListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled in prepareDialog and read in createBuilder, so prepareDialog must run first or the
     * list gets a null adapter.
     */
    public vellalor.appcompat.app.MoreActionAdapter moreActionAdapter;
    /**
     * While null, clicks only dismiss and onDismiss leaves the activity window alone. Its activity
     * must be a SpenBasicPaintingBaseSaveAndOpenDialogActivity, since each use casts to it.
     */
    public ActivityCallbackHolder host;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stores the dialog in the inherited field cast to AppCompatDialog, so super must return
        // that type.
        dialog = (androidx.appcompat.app.AppCompatDialog) super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            if (DrawingViewUtils.isTabletWidth600(getActivity())) {
                DrawingViewUtils.setImmersiveFlags(window);
            }
        }
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (host != null) {
            SpenBasicPaintingBaseSaveAndOpenDialogActivity activity = (SpenBasicPaintingBaseSaveAndOpenDialogActivity) host.activity;
            if (DrawingViewUtils.isTabletWidth600(activity)) {
                DrawingViewUtils.setImmersiveFlags(activity.getWindow());
            }
        }
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an attached activity nothing is added and the adapter stays unset.
        if (activity == null) {
            return;
        }
        moreActionAdapter = new vellalor.appcompat.app.MoreActionAdapter(activity);
        // The order of adds fixes the positions onItemClick receives: 0 and 1 for these two
        // labels, then settings at 2.
        moreActionAdapter.add(getString(DrawingCommonProxy.getDrawingSettingDialogSaveTextRes()));
        moreActionAdapter.add(getString(DrawingCommonProxy.getDrawingSettingDialogDraftTextRes()));
        if (SsoAccountManager.getInstance(activity).isChildMode()) {
            if (DrawingViewUtils.isSemPlatform()) {
                getString(R.string.add_to_shared_album);
            }
        } else {
            getString(R.string.app_bar_post_button);
        }
        moreActionAdapter.add(getString(R.string.settings));
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Returns null when no activity is attached.
            return null;
        }
        WinsetDialogBuilder builder = new WinsetDialogBuilder(activity);
        // Inflated without a parent, so the XML root's layout params are ignored.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.drawing_more_action_dialog, null);
        ListView moreActionList = (ListView) view.findViewById(R.id.more_action_list);
        moreActionList.setAdapter(moreActionAdapter);
        moreActionList.setDivider(null);
        moreActionList.setOnItemClickListener(this);
        builder.setView(view);
        return builder;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (host != null) {
            SpenBasicPaintingBaseActivity activity = host.activity;
            // Positions 2 and 3 share one call; any other position calls nothing on the host.
            switch (position) {
                case 0:
                    ((SpenBasicPaintingBaseSaveAndOpenDialogActivity) activity).onShareAction();
                    break;
                case 1:
                    ((SpenBasicPaintingBaseSaveAndOpenDialogActivity) activity).onOpenAction();
                    break;
                case 2:
                case 3:
                    ((SpenBasicPaintingBaseSaveAndOpenDialogActivity) activity).showBrushPopup();
                    break;
            }
        }
        // Runs for every click, with or without a host; the allowing-state-loss variant does not
        // throw when called after the activity has saved its state.
        dismissAllowingStateLoss();
    }
}
