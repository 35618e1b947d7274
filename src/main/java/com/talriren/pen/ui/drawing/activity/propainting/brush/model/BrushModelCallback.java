/*
 * Connects the brush model to its repository. As a consumer, kind decides which model field a
 * loaded value fills, or whether the load subscriber is notified. As a dispatcher, kind decides
 * what a holder gets: a brush list save, the default brush info, the default attribute info, or
 * the position of the last used brush. When the model has no database, the two info requests fall
 * back to built-in defaults instead of reading storage.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;

import io.reactivex.functions.Consumer;
import app.sync.TypedHolder;
import app.brush.db.BrushDispatcher;
import app.brush.db.BrushInfoCallback;
import app.brush.db.BrushWriter;

import java.util.ArrayList;

/**
 * kind 값에 따라 브러시 목록과 기본 브러시 정보를 저장하거나 불러오고,
 * 마지막으로 사용한 브러시의 위치를 전달하는 콜백.
 */
public final class BrushModelCallback implements BrushInfoCallback, BrushDispatcher, Consumer {
    public final BrushModelUtil model;
    public final int kind;

    public BrushModelCallback(BrushModelUtil model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                BrushModelUtil m = this.model;
                // Replaces the cached list in place, so existing references to model.brushes stay
                // valid.
                ArrayList<BrushPreset> list = (ArrayList<BrushPreset>) value;
                m.brushes.clear();
                m.brushes.addAll(list);
                return;
            }

            case 2:
                model.defaultBrushInfo = (SpenSettingBrushInfo) value;
                return;

            case 1:
                model.defaultAttributeInfo = (SpenSettingBrushAttributeInfo) value;
                return;

            // The Boolean is not inspected. Kind 6 and every unlisted kind, such as 8 used for
            // saves, only notify the load subscriber when one is set.
            case 6: {
                Boolean b2 = (Boolean) value;
                if (model.loadSubscriber != null) {
                    model.loadSubscriber.dispatchMessage();
                }
                return;
            }

            default: {
                Boolean b3 = (Boolean) value;
                if (model.loadSubscriber != null) {
                    model.loadSubscriber.dispatchMessage();
                }
                return;
            }
        }
    }

    @Override
    public void dispatch(TypedHolder holder) {
        switch (kind) {
            case 3: {
                // An empty cache is loaded first, and BrushListCallback kind 1 then starts the
                // save; a filled cache is saved at once. Either way the holder receives an
                // Integer.
                if (model.brushes.isEmpty()) {
                    model.loadBrushList(true).save(new BrushListCallback(model, holder, 1));
                    return;
                } else {
                    new BrushWriter(new BrushModelCallback(model, 8)).save(new BrushResultForwarder(0, holder));
                    return;
                }
            }
            case 4: {
                BrushRepository source = model.database;
                // Without a database, the holder is answered at once with a black brush info
                // rather than waiting on storage.
                if (source == null) {
                    holder.acceptValue(BrushUtilsKt.createBlackBrushInfo());
                    return;
                }
                BrushDataSource async = new BrushDataSource(source, 2);
                new BrushWriter(async).save(new BrushResultForwarder(3, holder));
                return;
            }
            case 5: {
                BrushRepository source2 = model.database;
                // Same fallback as kind 4, using the default attribute info instead.
                if (source2 == null) {
                    holder.acceptValue(BrushUtilsKt.createDefaultBrushAttributeInfo());
                    return;
                }
                BrushDataSource async = new BrushDataSource(source2, 1);
                new BrushWriter(async).save(new BrushResultForwarder(2, holder));
                return;
            }

            default: {
                String p1 = null;
                if (model.database != null) {
                    p1 = BrushRepository.getLastUsedBrushCategory();
                }
                BrushPreset lastPreset = model.findBrush(p1);
                // Stays 0 unless findBrush returns a preset that indexOf also finds in the cached
                // list. A match at index 3 gives 3, and no match gives 0.
                int position = 0;
                if (lastPreset != null) {
                    int p2 = model.brushes.indexOf(lastPreset);
                    if (p2 >= 0) {
                        position = p2;
                    }
                }
                holder.acceptValue(position);
            }
        }
    }
}
