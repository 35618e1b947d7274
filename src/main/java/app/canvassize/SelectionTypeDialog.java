/*
 * Lets the user pick one of three selection shapes from a single-choice list and applies the pick
 * only when the dialog is dismissed. createBuilder fills the list in a fixed order, lasso at
 * position 0, rectangle at 1 and circle at 2, and preselects selectedType; taps in onItemClick
 * only move the adapter's selected position. The position is saved under KEY_SELECTED_POSITION and
 * put back in prepareDialog. On dismiss, a position that differs from selectedType is forwarded to
 * the drawing presenter through callbacks.
 */
package app.canvassize;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import contract.LayerListPresenter;
import app.util.Utils2;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.dialog.ChoiceListAdapter;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingStateHolder;
import com.talriren.pen.ui.drawing.activity.propainting.common.SelectionTypeSettingHandler;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.LayerActionConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;

public class SelectionTypeDialog extends WinsetDialogFragment implements AdapterView.OnItemClickListener {

	/**
	 * Route to the presenter used on dismiss; while it is null the choice is not applied.
	 */
	public DrawingStateHolder callbacks;
	public ChoiceListAdapter adapter;
	/**
	 * Position selected when the list is built, and the baseline a dismiss compares against.
	 */
	public int selectedType;

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
		if (adapter == null) {
			return;
		}
		adapter.setSelectedPosition(i);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		if (adapter != null) {
			bundle.putInt("KEY_SELECTED_POSITION", adapter.getSelectedPosition());
		}
	}

	@Override
	public final void prepareDialog(Bundle bundle) {
		if (adapter != null) {
			// Has no effect if the adapter has not been created yet; a missing key reads as 0, the
			// first item.
			adapter.setSelectedPosition(bundle.getInt("KEY_SELECTED_POSITION"));
		}
	}

	@Override
	public final WinsetDialogBuilder createBuilder() {
		WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		View inflate = layoutInflater.inflate(R.layout.selection_type_select_dialog, null);
		FragmentActivity activity = getActivity();
		if (activity != null) {
			// The adapter is made only when an activity is attached; without one the list stays
			// unbound.
			adapter = new ChoiceListAdapter(activity, 1);
			ArrayList arrayList = new ArrayList();
			arrayList.add(new SelectionItem(R.drawable.penup_toolbar_selection_lasso, getString(R.string.drawing_selection_setting_dialog_lasso)));
			arrayList.add(new SelectionItem(R.drawable.penup_toolbar_selection_rect, getString(R.string.drawing_selection_setting_dialog_rectangle)));
			arrayList.add(new SelectionItem(R.drawable.penup_toolbar_selection_circle, getString(R.string.drawing_selection_setting_dialog_circle)));
			adapter.addAll(arrayList);
			adapter.setSelectedPosition(selectedType);
		}
		if (adapter != null) {
			ListView listView = inflate.findViewById(R.id.selection_type_list);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}
		builder.setView(inflate);
		// Registers this fragment so onDismiss below runs when the dialog closes.
		builder.setOnDismissListener(this);
		return builder;
	}

	@Override
	public final Dialog onCreateDialog(Bundle bundle) {
		AlertDialog dialog = (AlertDialog) super.onCreateDialog(bundle);
		this.dialog = dialog;
		Window window = dialog.getWindow();
		// Immersive flags are applied only when the tablet-width check passes.
		if (window != null && DrawingViewUtils.isTabletWidth600(getActivity())) {
			DrawingViewUtils.setImmersiveFlags(window);
		}
		return dialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		super.onDismiss(dialogInterface);
		if (callbacks == null || adapter == null) {
			return;
		}
		int selectedPosition = adapter.getSelectedPosition();
		// An unchanged selection does nothing. Example: selectedType 0 with the circle chosen
		// gives position 2, which is passed on as type 2.
		if (selectedType != selectedPosition) {
			DrawingStateHolder drawingStateHolder = callbacks;

			SelectionTypeSettingHandler paintActivityHelper = drawingStateHolder.owner;
			Utils2.checkNotNullParameter(paintActivityHelper, "this$0");
			LayerListPresenter layerListPresenter = paintActivityHelper.presenter;
			if (layerListPresenter != null) {
				// Positions outside the list fall back to the first type.
				int i2;
				if (selectedPosition == 0) {
					i2 = 0;
				} else if (selectedPosition == 1) {
					i2 = 1;
				} else if (selectedPosition == 2) {
					i2 = 2;
				} else {
					i2 = 0;
				}

				// The presenter is cast to ProDrawingPresenter, and the type reaches it only if a
				// pending callback is present.
				ProDrawingPresenter presenter2 = ((ProDrawingPresenter) layerListPresenter);
				presenter2.getPendingCallback().ifPresent(new LayerActionConsumer(presenter2, i2, 0));
			}
		}
	}
}
