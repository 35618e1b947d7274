/*
 * Handles clicks on a brush row and on its check box, with kind choosing the path. In selection
 * mode 1 a row click toggles the check box. Otherwise, a click on the brush that is already
 * selected opens its settings, and a click on any other brush moves the selection to it. Selection
 * state is shared with the adapter: selectedPosition, each BrushItem's selected flag, and the
 * holders map of bound view holders. This listener updates those holders directly and falls back
 * to notifyItemChanged when none is cached. A new selection is then pushed to BrushModelUtil and
 * the fragment's listeners, and the category icon is recoloured.
 */
package app.brush.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushLibraryActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushPresetFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushSearchListener;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.FragmentHolder;
import com.talriren.pen.ui.drawing.activity.propainting.brushsettings.view.BrushSettingsActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushLibraryController;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushSelectionListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.brush.actions.BrushSettingsFragment;
import app.brush.holder.BrushPreviewHolder;
import app.brush.holder.BrushItemViewHolder;
import app.drawing.actions.DraftIntentHelper;
import app.drawing.actions.IntentLaunchConsumer;
import app.drawing.actions.StartIntentConsumer;
import app.prefs.PenLog;
import app.network.TaggedHolder;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter creates a fresh pair of these on every bind: kind 0 for the row container and kind 1
 * for the check box.
 */
public final class BrushItemClickListener implements View.OnClickListener {
    // 0: click on the item itself, otherwise click on its check box
    public final int kind;
    public final BrushListAdapter adapter;
    public final BrushItemViewHolder holder;

    /**
     * n becomes kind. Any value other than 0 takes the check box path.
     */
    public BrushItemClickListener(BrushListAdapter adapter, BrushItemViewHolder brushItemViewHolder, int n) {
        this.kind = n;
        this.adapter = adapter;
        this.holder = brushItemViewHolder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                // The position is read at click time rather than captured at bind time, so a row
                // moved since binding resolves to its current index. A holder that is no longer
                // bound yields -1 and the click is ignored.
                int n = this.holder.getBindingAdapterPosition();
                if (n < 0) return;
                ArrayList brushes = this.adapter.brushes;
                // Guards against a position past the end, for example after brushes shrank before
                // the row was rebound.
                if (n >= brushes.size()) return;
                // In mode 1 the whole row acts as the check box: it flips the box, records the new
                // state on the adapter and hands the position and state to the listener.
                if (this.adapter.selectionMode == 1) {
                    CompoundButton compoundButton = this.holder.checkBox;
                    boolean bl = !compoundButton.isChecked();
                    compoundButton.setChecked(bl);
                    this.adapter.setItemChecked(n, bl);
                    BrushSearchListener listener = this.adapter.listener;
                    if (listener != null) {
                        listener.ensureVisible(n, bl);
                    }
                } else if (((BrushItem) brushes.get(n)).selected) {
                    BrushSearchListener listener = this.adapter.listener;
                    if (listener == null) return;
                    // The brush id reaches the settings screen either as the "brushId" intent
                    // extra or as keepInstanceId on the fragment.
                    long l = ((BrushItem) brushes.get(n)).id;
                    BrushListFragment brushListFragment = listener.fragment;
                    BrushSelectionListener brushPreviewView = brushListFragment.brushPreviewView;
                    // With a preview view attached, settings open as a separate
                    // BrushSettingsActivity. Without one, the host is cast to BrushLibraryActivity
                    // and a settings fragment is shown there.
                    if (brushPreviewView != null) {
                        BrushLibraryController controller = brushPreviewView.view;
                        // Nothing happens if the controller has no brush fragment to launch from.
                        if (controller.brushFragment != null) {
                            // Hides the brush panel (8 is View.GONE) before the settings screen
                            // opens.
                            controller.binding.brushPanel.setVisibility(8);
                            DraftIntentHelper helper = new DraftIntentHelper((BaseActivity) controller.brushFragment.getActivity());
                            Context context = controller.brushFragment.getContext();
                            try {
                                // First attempt: the intent goes to IntentLaunchConsumer with
                                // request code 1 and the fragment's context.
                                Intent intent = new Intent((Context) helper.getActivity().get(), BrushSettingsActivity.class);
                                intent.putExtra("brushId", l);
                                helper.getActivity().ifPresent(new IntentLaunchConsumer(helper, 1, intent, context));
                            }
                            catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception error) {
                                PenLog.logDebug("m3.j", PLog.LogCategory.COMMON, error.toString());
                                // The intent is rebuilt here because the first one is out of scope
                                // in the catch block. It is then launched through
                                // StartIntentConsumer with argument 0.
                                Intent intent = new Intent((Context) helper.getActivity().get(), BrushSettingsActivity.class);
                                intent.putExtra("brushId", l);
                                helper.getActivity().ifPresent(new StartIntentConsumer(0, intent));
                            }
                        }
                    } else {
                        // These casts require callback.fragment to be a BrushPresetFragment and
                        // navigator.target a BrushLibraryActivity; any other host throws
                        // ClassCastException.
                        TaggedHolder navigator = ((BrushPresetFragment) brushListFragment.callback.fragment).navigator;
                        BrushLibraryActivity brushLibraryActivity = (BrushLibraryActivity) navigator.target;
                        BrushSettingsFragment settingsFragment = new BrushSettingsFragment();
                        settingsFragment.keepInstanceId = l;
                        // The fragment is stored on the activity first because the transaction
                        // reads it back from proFragment.
                        brushLibraryActivity.proFragment = settingsFragment;
                        FragmentManager fragmentManager = ((BrushLibraryActivity) navigator.target).fragmentManager;
                        vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
                        BrushSettingsFragment currentFragment = ((BrushLibraryActivity) navigator.target).proFragment;
                        String tag = BrushLibraryActivity.PRO_FRAGMENT_TAG;
                        transaction.f(R.id.container_right, currentFragment, tag);
                        transaction.c();
                        transaction.h();
                        ((BrushLibraryActivity) navigator.target).currentFragmentTag = tag;
                    }
                } else {
                    // Selecting a different brush: the model flags change first, then the visible
                    // rows.
                    BrushItem brushItem = (BrushItem) brushes.get(n);
                    // A null entry is ignored before any selection state changes.
                    if (brushItem == null) return;
                    // previous is -1 when nothing was selected. The bounds check then skips
                    // clearing it, so a first click on row 3 just sets selectedPosition to 3 and
                    // marks row 3.
                    int previous = this.adapter.selectedPosition;
                    this.adapter.selectedPosition = n;
                    if (previous >= 0 && previous < brushes.size()) {
                        ((BrushItem) brushes.get(previous)).selected = false;
                    }
                    brushItem.selected = true;
                    // A cached holder is restyled in place without a rebind. A missing one falls
                    // back to notifyItemChanged, and the next bind reads the updated selected
                    // flag.
                    HashMap holders = this.adapter.holders;
                    RecyclerView.ViewHolder previousHolder = (BrushItemViewHolder) holders.get(previous);
                    if (previousHolder != null) {
                        previousHolder.itemView.setSelected(false);
                    } else {
                        this.adapter.notifyItemChanged(previous);
                    }
                    RecyclerView.ViewHolder currentHolder = (BrushItemViewHolder) holders.get(n);
                    if (currentHolder != null) {
                        currentHolder.itemView.setSelected(true);
                    } else {
                        this.adapter.notifyItemChanged(n);
                    }
                    // Without a listener only the list's highlight changes; the brush model and
                    // panels are left as they were.
                    BrushSearchListener listener = this.adapter.listener;
                    if (listener == null) return;
                    // The brush is registered with BrushModelUtil and TypedHolder, and its
                    // brushInfo becomes the default. This happens before the edit view is
                    // notified.
                    BrushModelUtil.getInstance().updateBrush(brushItem);
                    vellalor.appcompat.util.TypedHolder.setBrushSettings(brushItem);
                    BrushListFragment brushListFragment = this.adapter.listener.fragment;
                    SpenSettingBrushInfo brushInfo = brushItem.brushInfo;
                    BrushModelUtil.getInstance().defaultBrushInfo = brushInfo;
                    BrushSelectionListener selectionListener = brushListFragment.brushEditView;
                    if (selectionListener != null) {
                        selectionListener.onBrushSelected(brushItem);
                    }
                    // With a callback present, the category list in BrushLibraryActivity's left
                    // fragment is refreshed as well.
                    FragmentHolder callback = this.adapter.listener.fragment.callback;
                    if (callback != null) {
                        BrushCategoryAdapter categoryAdapter = ((BrushLibraryActivity) ((BrushPresetFragment) callback.fragment).navigator.target).leftFragment.adapter;
                        HashMap categoryHolders = categoryAdapter.holders;
                        // Recolours the icon of the selected category. Pattern categories get a
                        // transparent filter. Others get their preset colour, or rememberedColor when
                        // category colours are off. If no holder is cached, the row is rebound
                        // instead.
                        if (!categoryHolders.isEmpty()) {
                            // The adapter's selectedPosition indexes both the holders map and
                            // items, so items must hold an entry at that index.
                            BrushPreviewHolder categoryHolder = (BrushPreviewHolder) categoryHolders.get(categoryAdapter.selectedPosition);
                            if (categoryHolder != null) {
                                BrushPreset brushPreset = (BrushPreset) categoryAdapter.items.get(categoryAdapter.selectedPosition);
                                int color = Enums.Category.getCategory(brushPreset.title).getId() == R.string.category_pattern
                                        ? android.graphics.Color.TRANSPARENT
                                        : categoryAdapter.useItemColor ? brushPreset.columns : categoryAdapter.rememberedColor;
                                categoryHolder.colorImage.setColorFilter(color);
                                // Returning here skips the rebind below, which runs only when no
                                // holder is cached for the selected category.
                                return;
                            }
                        }
                        categoryAdapter.notifyItemChanged(categoryAdapter.selectedPosition);
                    }
                }
                return;
            }
            default: {
                // Check box click: the box has already toggled itself, so its current state is
                // read rather than inverted as on the row path.
                int n = this.holder.getBindingAdapterPosition();
                if (n >= 0 && n < this.adapter.brushes.size()) {
                    boolean bl = this.holder.checkBox.isChecked();
                    this.adapter.setItemChecked(n, bl);
                    if (this.adapter.listener != null) {
                        this.adapter.listener.ensureVisible(n, bl);
                    }
                }
                return;
            }
        }
    }
}
