/*
 * Holds the brush library state as a singleton that getInstance creates lazily: the category list,
 * the selected, preview, eraser and blender brushes, the default infos and a map of preview
 * positions. Construction restores the preview positions from the bundle store, starts a
 * brush-list reload and requests default attribute and brush info through BrushWriter chains built
 * from BrushDataSource and BrushModelCallback. Preview positions are keyed by category title plus
 * an optional large-preview suffix, and they are read and written only through index-checked
 * methods. Other methods find, update and clear categories through the repository, render previews
 * item by item, and release the singleton.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.google.gson.Gson;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.MatchPredicate;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushPresetFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushSearchListener;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.FragmentHolder;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import app.brush.db.BrushWriter;
import app.prefs.AppDataHelper;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import mainthread.MainThreadScheduler;
import app.drawing.storage.ArtworkSelectionListener;
import schedulers.IoScheduler;
import app.sync.TypedHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class BrushModelUtil {
    /**
     * Set by getInstance and cleared by release, so the next getInstance after a release builds a
     * new object.
     */
    public static BrushModelUtil instance;
    public final BrushRepository database = new BrushRepository(PenUpApp.instance.getApplicationContext());
    /**
     * Elements are cast to BrushPreset wherever they are read; findBrush and getPreviewKey rely on
     * their titles.
     */
    public final ArrayList brushes = new ArrayList<>();
    public BrushItem previewBrush;
    public BrushItem selectedBrush;
    /** The eraser and blender tools' brushes, loaded once from the app's raw resources. */
    public BrushItem eraserBrush;
    public BrushItem blenderBrush;
    public SpenSettingBrushInfo defaultBrushInfo;
    public SpenSettingBrushAttributeInfo defaultAttributeInfo;
    public AppDataHelper loadSubscriber;
    public boolean refreshEnabled;
    /**
     * Maps keys from getPreviewKey to positions; the update and set methods store -1 when no
     * preview could be made.
     */
    public HashMap previewPositions = new HashMap<>();
    /**
     * Checked by release: while it is false, release only resets it to true and keeps the
     * singleton.
     */
    public boolean previewEnabled = true;
    public ArtworkSelectionListener previewSubscription;

    public BrushModelUtil() {
        TypedHolder holder = PreferenceStores.bundleArrayList;
        HashMap previewMap = null;
        String previewString = holder.getString("key_preview_status_list", null);
        // Restore preview positions stored as JSON, then drop the stored copy
        if (previewString != null) {
            try {
                // The key is removed before parsing, so a stored value that fails to parse is
                // dropped rather than read again on the next start.
                PreferenceStores.bundleArrayList.remove("key_preview_status_list");
                previewMap = (HashMap) new Gson().fromJson(previewString, new BrushModelUtil$1(this.database).getType());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // A missing key or a failed parse leaves null, which is replaced by an empty map.
        this.previewPositions = previewMap;
        if (previewMap == null) {
            this.previewPositions = new HashMap<>();
        }
        this.reloadBrushes();
        BrushRepository brushRepository = this.database;
        // With a repository, the defaults are requested through the two writers; otherwise they
        // are built directly from BrushUtilsKt.
        if (brushRepository != null) {
            BrushWriter attributeWriter = new BrushWriter(new BrushDataSource(brushRepository, 1));
            BrushModelCallback attributeCallback = new BrushModelCallback(this, 1);
            attributeWriter.save(attributeCallback);
            BrushWriter infoWriter = new BrushWriter(new BrushDataSource(brushRepository, 2));
            BrushModelCallback infoCallback = new BrushModelCallback(this, 2);
            infoWriter.save(infoCallback);
        } else {
            this.defaultAttributeInfo = BrushUtilsKt.createDefaultBrushAttributeInfo();
            this.defaultBrushInfo = BrushUtilsKt.createBlackBrushInfo();
        }
    }

    public static io.reactivex.internal.operators.observable.p_2 savePreview(Bitmap bitmap, BrushItem brushItem, String src) {
        // Kind 0 of BrushModelTask returns true even when writing fails; Boolean.FALSE is handed
        // to the chain as its fallback value.
        BrushModelTask task = new BrushModelTask(brushItem, src, bitmap, 0);

        io.reactivex.internal.operators.observable.ObserveOnObservable observable = new io.reactivex.internal.operators.observable.j_2(task, 0)
                .e(IoScheduler.COMPUTATION).a(MainThreadScheduler.get());

        com.google.android.exoplayer2.source.ads.CallbackDispatcher dispatcher = new com.google.android.exoplayer2.source.ads.CallbackDispatcher(21);

        io.reactivex.internal.operators.observable.DoOnErrorObservable mapped = new io.reactivex.internal.operators.observable.DoOnErrorObservable(observable, dispatcher);

        return mapped.b(Boolean.FALSE);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized BrushModelUtil getInstance() {
        if (instance == null) {
            instance = new BrushModelUtil();
        }
        return instance;
    }

    public final BrushWriter loadBrushList(boolean preview) {
        BrushSelectionCallback source = new BrushSelectionCallback(this, preview);
        return new BrushWriter(source);
    }

    public final BrushPreset findBrush(String title) {
        int helperState = org.slf4j.helpers.c_2.s;
        // An empty or null title returns null without scanning; otherwise the result is the first
        // BrushPreset that MatchPredicate accepts, or null.
        if (TextUtils.isEmpty(title)) {
            return null;
        } else {
            return (BrushPreset) this.brushes.stream().filter(new MatchPredicate(title, 2)).findFirst().orElse(null);
        }
    }

    public final BrushWriter loadBrushListAsync() {
        BrushModelCallback callback = new BrushModelCallback(this, 3);
        return new BrushWriter(callback);
    }

    public final int getPreviewPosition(int brushIndex, boolean isPreview) {
        int position = -1;
        // Returns -1 for an out-of-range index or when no position is stored under the key.
        if (brushIndex >= 0 && brushIndex < this.brushes.size()) {
            Integer stored = (Integer) this.previewPositions.get(this.getPreviewKey(brushIndex, isPreview));
            if (stored != null) {
                position = stored;
            }
        }
        return position;
    }

    public final String getPreviewKey(int index, boolean isLarge) {
        // With a title of Pencil, the key is Pencil for the normal preview and
        // Pencillarge_preview.png for the large one.
        String suffix = isLarge ? "large_preview.png" : "";
        return ((BrushPreset)this.brushes.get(index)).title + suffix;
    }

    public final void reloadBrushes() {
        BrushRepository brushRepository = this.database;
        if (brushRepository == null) {
            return;
        }
        BrushWriter writer = new BrushWriter(new BrushDataSource(brushRepository, 0));
        BrushModelCallback callback = new BrushModelCallback(this, 0);
        writer.save(callback);
    }

    public final void release() {
        // A release while previews are disabled is used up without tearing anything down; only the
        // next release clears the singleton.
        if (!this.previewEnabled) {
            this.previewEnabled = true;
            return;
        } else {
            instance = null;
            ArtworkSelectionListener subscriber = this.previewSubscription;
            if (subscriber != null) {
                vellalor.appcompat.util.TypedHolder holder = (vellalor.appcompat.util.TypedHolder) subscriber.owner;
                BrushSearchListener listener = (BrushSearchListener) holder.secondary;
                FragmentHolder fragmentHolder = listener.fragment.callback;
                if (fragmentHolder != null) {
                    BrushPresetFragment fragment = (BrushPresetFragment) fragmentHolder.fragment;
                    // Clears the fragment's navigator and this object's subscription, so neither
                    // keeps a reference to the other.
                    fragment.navigator = null;
                }
                this.previewSubscription = null;
            }
        }
    }

    public final int updateBrush(BrushItem brush) {
        // The brush's categoryName picks the category; with no match the method saves nothing and
        // returns 0.
        BrushPreset selectedCategory = this.findBrush(brush.categoryName);
        if (selectedCategory != null) {
            BrushRepository repository = this.database;
            if (repository != null) {
                selectedCategory.maxCount = (int)brush.id;
                selectedCategory.columns = brush.color;

                // Each item of the category is visited by a task holding the brush, then the
                // category is saved.
                selectedCategory.items.forEach(new com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask(brush, 2));
                repository.saveCategory(selectedCategory);
                // Marks this category as last used, which is the value the category query in
                // BrushDataSource reads.
                BrushRepository.setLastUsedBrushCategory(selectedCategory.title);
                this.refreshEnabled = brush.isModified;

                return this.brushes.indexOf(selectedCategory);
            }
        }
        return 0;
    }

    public final void setPreviewPosition(int brushIndex, int position, boolean isPreview) {
        // Out-of-range indexes are ignored, so no key is ever built from a missing category.
        if (brushIndex < 0 || brushIndex >= this.brushes.size()) {
            return;
        }
        this.previewPositions.put(this.getPreviewKey(brushIndex, isPreview), position);
    }

    public final void clearPreview(String brushName) {
        BrushRepository repository = this.database;
        if (repository == null) {
            return;
        }
        BrushPreset preset = this.findBrush(brushName);
        if (preset == null) {
            // An unknown name triggers a full reload instead.
            this.reloadBrushes();
            return;
        }
        ArrayList items = preset.items;
        // wasEmpty records the state before the clear and is passed to the reload callback with
        // the model and the preset.
        boolean wasEmpty = items.isEmpty();
        items.clear();
        com.google.android.exoplayer2.trackselection.CallbackDispatcher reloadCallback = new com.google.android.exoplayer2.trackselection.CallbackDispatcher(this, wasEmpty, preset, 1);
        repository.loadBrushes(brushName).subscribe(reloadCallback);
    }

    public final void updatePreview(int brushIndex, boolean isLarge) {
        ArrayList brushList = this.brushes;
        // An empty list, a bad index or a null entry skips to the end, where -1 is stored.
        if (!brushList.isEmpty() && brushIndex >= 0 && brushIndex < brushList.size() && brushList.get(brushIndex) != null) {
            BrushRepository database = this.database;
            database.getClass();

            String widthKey = isLarge ? "KEY_BRUSH_LIBRARY_LARGE_PREVIEW_WIDTH" : "KEY_BRUSH_LIBRARY_PREVIEW_WIDTH";
            // The preview size comes from preferences, and 0 means it was never set.
            int previewWidth = PreferenceStores.preferences.getInt(widthKey, 0);

            String heightKey = isLarge ? "KEY_BRUSH_LIBRARY_LARGE_PREVIEW_HEIGHT" : "KEY_BRUSH_LIBRARY_PREVIEW_HEIGHT";
            int previewHeight = PreferenceStores.preferences.getInt(heightKey, 0);

            // Without a stored size no preview can be drawn, so the position is marked -1.
            if (previewWidth <= 0 || previewHeight <= 0) {
                this.setPreviewPosition(brushIndex, -1, isLarge);
                return;
            }

            try {
                Object result = brushList.get(brushIndex);

                if (result != null) {
                    // The callbacks iterate a copy of the category's items rather than the list
                    // itself.
                    ArrayList copy = new ArrayList<>(((BrushPreset) result).items);

                    if (copy.isEmpty()) {
                        this.setPreviewPosition(brushIndex, -1, isLarge);
                    } else {
                        // One counter is shared by every callback, together with the copy, the
                        // sizes and the index.
                        AtomicInteger counter = new AtomicInteger();

                        BrushBitmapCallback callbackTask = new BrushBitmapCallback(
                                this, previewWidth, previewHeight, isLarge, counter, copy, brushIndex);

                        copy.forEach(callbackTask);
                    }
                }
            } catch (Exception exception) {
                // Any exception is logged and then marks the preview position as -1.
                PenLog.logError("com.talriren.pen.ui.drawing.activity.propainting.brush.model.n", PLog.LogCategory.IO, "fail to updateBrushListPreview : " + exception.getMessage());
                this.setPreviewPosition(brushIndex, -1, isLarge);
                exception.printStackTrace();
            }
            return;
        }
        this.setPreviewPosition(brushIndex, -1, isLarge);
    }
}
