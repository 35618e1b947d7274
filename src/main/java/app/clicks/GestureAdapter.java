/*
 * Binds a list of gesture settings to RecyclerView rows, one row per item, each with a title, an
 * action label, a spinner of options and an on/off switch. Rows are inflated from gesture_item
 * into GestureViewHolder and filled from the item's fields on every bind. Each bind attaches a new
 * SpinnerSelectionListener and a new GestureSwitchListener, and these write changes back to
 * preferences under keys chosen by the row's position.
 */
package app.clicks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetSingleSpinnerLayout;

import java.util.ArrayList;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.util.Utils2;

public final class GestureAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Each element is cast to BrushSettingsCallback on bind, so any other type fails with a
     * ClassCastException. The fragment supplies the rows in a fixed order, and the listeners map
     * that order to preference keys.
     */
    public final ArrayList items;

    public GestureAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        this.context = fragmentActivity;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GestureViewHolder gestureViewHolder = (GestureViewHolder) viewHolder;
        Utils2.checkNotNullParameter(gestureViewHolder, "holder");
        Object obj = this.items.get(position);
        Utils2.requireNotNullMessage(obj, "get(...)");
        BrushSettingsCallback brushSettingsCallback = (BrushSettingsCallback) obj;
        gestureViewHolder.title.setText(brushSettingsCallback.title);
        // The action label is visible (0) only while the gesture is enabled and invisible (4)
        // otherwise, so it keeps its space in the row either way.
        gestureViewHolder.action.setVisibility(brushSettingsCallback.enabled ? 0 : 4);
        Context context2 = this.context;
        String[] stringArray = context2.getResources().getStringArray(brushSettingsCallback.optionsArrayRes);
        Utils2.requireNotNullMessage(stringArray, "getStringArray(...)");
        WinsetSingleSpinnerLayout winsetSingleSpinnerLayout = gestureViewHolder.spinner;
        winsetSingleSpinnerLayout.setSingleSpinnerList(stringArray);
        winsetSingleSpinnerLayout.getSpinner().setDropDownVerticalOffset(context2.getResources().getDimensionPixelSize(R.dimen.spinner_discovery_horizontal_offset));
        // This bind never sets the action label's text itself. Only SpinnerSelectionListener
        // writes it, using an option from this same string array.
        winsetSingleSpinnerLayout.setOnSpinnerItemSelectedListener(new SpinnerSelectionListener(gestureViewHolder, stringArray, this));
        winsetSingleSpinnerLayout.setSelection(brushSettingsCallback.selectedIndex);
        SwitchCompat switchCompat = gestureViewHolder.switchView;
        switchCompat.setChecked(brushSettingsCallback.enabled);
        switchCompat.setOnCheckedChangeListener(new GestureSwitchListener(this, gestureViewHolder));
        gestureViewHolder.container.setOnClickListener(new ClickDispatcher(gestureViewHolder, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Utils2.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.gesture_item, viewGroup, false);
        Utils2.checkNotNull(inflate);
        return new GestureViewHolder(inflate);
    }
}
