/*
 * Handles message code 2, which carries a sorted list of brush ids to remove. It removes those
 * brushes from three lists at once: the fragment's, the adapter's, and the first preset of the
 * shared BrushModelUtil. If no brush is left, it creates a pen brush and loads it. If the selected
 * brush was removed, the first one left becomes selected and is pushed into the brush settings. It
 * then leaves selection mode and hands a BrushStateConsumer to the activity's left fragment.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment;

import android.os.Handler;
import android.os.Message;

import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushLibraryActivity;

import java.util.ArrayList;

import app.brush.list.BrushListAdapter;

import vellalor.picker3.widget.m_2;

public final class BrushListHandler extends Handler {
    public final BrushListFragment fragment;

    public BrushListHandler(BrushListFragment brushListFragment) {
        this.fragment = brushListFragment;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 2) {
            // Sorted ids of the brushes to remove
            ArrayList arrayList = (ArrayList) message.obj;
            boolean removedSelected = false;
            // Walks the brushes while ids remain, comparing each one only with the smallest id
            // left. For ids [5, 8] and brushes with ids 3, 5, 8: index 1 matches and is removed.
            // The index then steps back, so the brush that moved into slot 1 (id 8) is checked
            // next. It is removed too, and the loop ends with the id list empty.
            for (int index = 0; index < this.fragment.brushes.size() && !arrayList.isEmpty(); index++) {
                if (((BrushItem) this.fragment.brushes.get(index)).id == ((Integer) arrayList.get(0)).intValue()) {
                    if (((BrushItem) this.fragment.brushes.get(index)).selected) {
                        removedSelected = true;
                    }
                    // The same index is removed from all three lists, so they must hold the same
                    // brushes in the same order.
                    this.fragment.brushes.remove(index);
                    BrushListAdapter brushListAdapter = this.fragment.adapter;
                    brushListAdapter.brushes.remove(index);
                    brushListAdapter.notifyItemRemoved(index);
                    this.fragment.brushHelper.getClass();
                    ((BrushPreset) BrushModelUtil.getInstance().brushes.get(0)).items.remove(index);
                    arrayList.remove(0);
                    index--;
                }
            }
            // An empty list gets a new brush in the pen category. The value updateBrush returns
            // becomes the category id that is then loaded.
            if (this.fragment.brushes.isEmpty()) {
                BrushItem brushItem = new BrushItem();
                brushItem.categoryName = Enums.Category.PEN.getFolderName();
                this.fragment.brushHelper.getClass();
                BrushListFragment brushListFragment = this.fragment;
                int customIdx = BrushModelUtil.getInstance().updateBrush(brushItem);
                brushListFragment.categoryId = customIdx;
                brushListFragment.loadBrushes(customIdx, true);
            } else if (removedSelected) {
                BrushItem brushItem2 = (BrushItem) this.fragment.brushes.get(0);
                brushItem2.selected = true;
                this.fragment.brushHelper.getClass();
                vellalor.appcompat.util.TypedHolder.setBrushSettings(brushItem2);
                vellalor.appcompat.util.TypedHolder brushHelper = this.fragment.brushHelper;
                SpenSettingBrushInfo spenSettingBrushInfo = brushItem2.brushInfo;
                brushHelper.getClass();
                BrushModelUtil.getInstance().defaultBrushInfo = spenSettingBrushInfo;
                this.fragment.brushHelper.getClass();
                BrushModelUtil.getInstance().updateBrush(brushItem2);
                vellalor.appcompat.util.TypedHolder brushHelper2 = this.fragment.brushHelper;
                // selectBrush receives the item's color field here.
                int brushIndex = brushItem2.color;
                brushHelper2.getClass();
                vellalor.appcompat.util.TypedHolder.selectBrush(brushIndex);
            }
            this.fragment.setSelectionMode(0);
            FragmentHolder fragmentHolder = this.fragment.callback;
            // Without a callback the activity is not notified, but selection mode is still left
            // above.
            if (fragmentHolder != null) {
                BrushLibraryActivity brushLibraryActivity = (BrushLibraryActivity) ((BrushPresetFragment) fragmentHolder.fragment).navigator.target;
                brushLibraryActivity.leftFragment.lifecycleHelper.asOptional().ifPresent(new brush.BrushStateConsumer(false, 0));
            }
            org.slf4j.helpers.c_2.U0(this.fragment.getActivity(), false);
        }
    }
}
