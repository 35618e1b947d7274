/*
 * Runs one of three jobs against a BrushLibraryDatabase, chosen by kind. Kind 0 reconciles stored
 * brushes with BrushEnums for each name in categoryNames. It deletes rows whose name has no enum,
 * has BrushEntryConsumer build the enum brushes absent from the category, and inserts all new
 * brushes in one call before a local "action_brush_data_changed" broadcast. Kind 1 and every other
 * value both call insertDefaultCategories.
 */
package app.brush;

import android.content.Intent;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushEnums;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class BrushSyncTask implements Runnable {
    public final BrushLibraryDatabase owner;

    public BrushSyncTask(BrushLibraryDatabase owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BrushLibraryDatabase owner = this.owner;

                // Without a context, neither the resource loading nor the broadcast can run, so
                // the whole sync is skipped.
                if (owner.context != null) {
                    try {
                        ArrayList<BrushItem> updatedBrushes = new ArrayList<>();

                        for (String category : BrushLibraryDatabase.categoryNames) {
                            ArrayList<BrushItem> existingBrushes = owner.getBrushesByCategory(category);

                            // ✅ REMOVE BRUSHES THAT DON’T EXIST IN BrushEnums
                            for (int i = existingBrushes.size() - 1; i >= 0; i--) {
                                BrushItem brush = existingBrushes.get(i);
                                BrushEnums brushEnum = BrushEnums.getBrushEnum(brush.name);
                                if (brushEnum == null) {
                                    // Delete from DB
                                    owner.getWritableDatabase().delete("brushes", "id = ?", new String[]{String.valueOf(brush.id)});
                                    existingBrushes.remove(i);
                                }
                            }

                            // ✅ ADD MISSING BRUSHES FROM BrushEnums
                            if (BrushEnums.getBrushEnumList(category) != null) {
                                List<BrushEnums> brushEnumsList = BrushEnums.getBrushEnumList(category);
                                // Combined with the descending order values, reversing keeps the
                                // list order: for enums A, B, C starting at 0, C gets -1000, B
                                // gets -2000 and A gets -3000, so ascending order yields A, B, C.
                                ArrayList<BrushEnums> reversedEnums = new ArrayList<>(brushEnumsList);
                                Collections.reverse(reversedEnums);

                                // Starts from the first surviving brush's order, or from 0 when
                                // the category has no surviving brushes.
                                AtomicInteger order = new AtomicInteger(existingBrushes.isEmpty() ? 0 : existingBrushes.get(0).order);

                                reversedEnums.forEach(new BrushEntryConsumer(owner, existingBrushes, order, updatedBrushes));
                            }
                        }

                        // An exception in any category skips this insert entirely, while rows
                        // already deleted stay deleted.
                        owner.insertBrushes(updatedBrushes, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sent even when the sync threw, because it follows the catch.
                    LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("action_brush_data_changed"));
                }


                break;
            case 1:
                BrushLibraryDatabase.insertDefaultCategories(this.owner);

                break;
            default:
                BrushLibraryDatabase.insertDefaultCategories(this.owner);
        }
    }
}
