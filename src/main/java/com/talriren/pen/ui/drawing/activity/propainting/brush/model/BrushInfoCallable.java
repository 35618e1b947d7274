/*
 * Resolves which brush settings to start with for a category, run as a Callable. Mode 0 yields a
 * full attribute info, and any other mode yields a SpenSettingBrushInfo. Lookup order is the
 * category's stored selection, then its first brush, then the same two steps for the pen folder
 * category, then built-in defaults. Whenever a first brush is picked, its id is written back as
 * the category's maxCount and saved, so the next call finds it directly.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;

import app.brush.BrushLibraryDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class BrushInfoCallable implements Callable<Object> {
    public final BrushPreset group;
    public final BrushRepository manager;
    public final int mode;

    public BrushInfoCallable(BrushRepository brushInfoManager, BrushPreset brushCategory, int mode) {
        this.mode = mode;
        this.manager = brushInfoManager;
        this.group = brushCategory;
    }

    // Mode 0 resolves the brush attribute info, any other mode a SpenSettingBrushInfo
    @Override
    public final Object call() {
        int mode = this.mode;
        BrushPreset brushCategory = this.group;
        BrushRepository brushInfoManager = this.manager;
        switch (mode) {
            case 0:
                BrushLibraryDatabase brushLibraryDatabase = brushInfoManager.dbHelper;
                // maxCount is used as the id of the category's selected brush. A null or empty
                // name counts as a missing brush, so getBrushById must return a record, not null.
                if (brushCategory != null) {
                    BrushItem selectedBrush = brushLibraryDatabase.getBrushById(brushCategory.maxCount);
                    String selectedName = selectedBrush.name;
                    if (selectedName != null && !selectedName.isEmpty()) {
                        return BrushModelHelper.loadBrushInfo(selectedBrush);
                    }
                    // Example: if the stored selection is gone and the category's first brush has
                    // id 17, maxCount becomes 17 and the category is saved.
                    ArrayList<BrushItem> brushesByCategory = brushLibraryDatabase.getBrushesByCategory(brushCategory.title);
                    if (!brushesByCategory.isEmpty()) {
                        BrushItem firstBrush = brushesByCategory.get(0);
                        brushCategory.maxCount = (int) firstBrush.id;
                        brushInfoManager.saveCategory(brushCategory);
                        return BrushModelHelper.loadBrushInfo(firstBrush);
                    }
                }
                // Fall back to the pen folder category
                String folderName = BrushRepository.penFolderName;
                // Also reached when group is null. A null or empty title means the pen folder
                // category doesn't exist, so a default attribute info is built.
                BrushPreset mainLibraryCategoryByName = brushLibraryDatabase.getCategoryByName(folderName);
                String mainTitle = mainLibraryCategoryByName.title;
                if (mainTitle == null || mainTitle.isEmpty()) {
                    return BrushUtilsKt.createDefaultBrushAttributeInfo();
                }
                BrushItem mainBrush = brushLibraryDatabase.getBrushById(mainLibraryCategoryByName.maxCount);
                String mainBrushName = mainBrush.name;
                if (mainBrushName != null && !mainBrushName.isEmpty()) {
                    // Only the pen folder fallback records the last used category. A hit in the
                    // given group leaves that setting untouched.
                    BrushRepository.setLastUsedBrushCategory(mainLibraryCategoryByName.title);
                    return BrushModelHelper.loadBrushInfo(mainBrush);
                }
                ArrayList<BrushItem> mainBrushes = brushLibraryDatabase.getBrushesByCategory(folderName);
                // The pen folder exists but holds no brushes, so defaults are returned.
                if (mainBrushes.isEmpty()) {
                    return BrushUtilsKt.createDefaultBrushAttributeInfo();
                }
                BrushItem firstMainBrush = mainBrushes.get(0);
                BrushRepository.setLastUsedBrushCategory(mainLibraryCategoryByName.title);
                mainLibraryCategoryByName.maxCount = (int) firstMainBrush.id;
                brushInfoManager.saveCategory(mainLibraryCategoryByName);
                return BrushModelHelper.loadBrushInfo(firstMainBrush);
            default:
                brushInfoManager.getClass();
                // The result starts as a copy built from the black brush info. Only color, alpha
                // level, size level and secondary color are taken from a brush; everything else
                // keeps the black values.
                SpenSettingBrushInfo spenSettingBrushInfo = new SpenSettingBrushInfo(BrushUtilsKt.createBlackBrushInfo());
                BrushLibraryDatabase database = brushInfoManager.dbHelper;
                // Stays null when group is null or its category is empty, which sends control to
                // the pen folder fallback.
                BrushItem chosenBrush = null;
                if (brushCategory != null) {
                    BrushItem categoryBrush = database.getBrushById(brushCategory.maxCount);
                    String categoryBrushName = categoryBrush.name;
                    if (categoryBrushName != null && !categoryBrushName.isEmpty()) {
                        spenSettingBrushInfo.color = categoryBrush.color;
                        spenSettingBrushInfo.colorAlphaLevel = categoryBrush.colorAlphaLevel;
                        spenSettingBrushInfo.sizeLevel = categoryBrush.sizeLevel;
                        spenSettingBrushInfo.secondaryColor = categoryBrush.secondaryColor;
                        return spenSettingBrushInfo;
                    }
                    ArrayList<BrushItem> categoryBrushes = database.getBrushesByCategory(brushCategory.title);
                    if (!categoryBrushes.isEmpty()) {
                        chosenBrush = categoryBrushes.get(0);
                        brushCategory.maxCount = (int) chosenBrush.id;
                        brushInfoManager.saveCategory(brushCategory);
                    }
                }
                if (chosenBrush == null) {
                    String penFolderName = BrushRepository.penFolderName;
                    BrushPreset penCategory = database.getCategoryByName(penFolderName);
                    String penTitle = penCategory.title;
                    if (penTitle == null || penTitle.isEmpty()) {
                        // Here and for an empty pen folder, a fresh black info is returned rather
                        // than the copy built above.
                        return BrushUtilsKt.createBlackBrushInfo();
                    }
                    BrushItem penBrush = database.getBrushById(penCategory.maxCount);
                    String penBrushName = penBrush.name;
                    if (penBrushName != null && !penBrushName.isEmpty()) {
                        BrushRepository.setLastUsedBrushCategory(penCategory.title);
                        spenSettingBrushInfo.color = penBrush.color;
                        spenSettingBrushInfo.colorAlphaLevel = penBrush.colorAlphaLevel;
                        spenSettingBrushInfo.sizeLevel = penBrush.sizeLevel;
                        spenSettingBrushInfo.secondaryColor = penBrush.secondaryColor;
                        return spenSettingBrushInfo;
                    }
                    ArrayList<BrushItem> penBrushes = database.getBrushesByCategory(penFolderName);
                    if (penBrushes.isEmpty()) {
                        return BrushUtilsKt.createBlackBrushInfo();
                    }
                    chosenBrush = penBrushes.get(0);
                    BrushRepository.setLastUsedBrushCategory(penCategory.title);
                    penCategory.maxCount = (int) chosenBrush.id;
                    brushInfoManager.saveCategory(penCategory);
                }
                // chosenBrush is the first brush of either the given category or the pen folder,
                // and its id is already saved as that category's maxCount.
                spenSettingBrushInfo.color = chosenBrush.color;
                spenSettingBrushInfo.colorAlphaLevel = chosenBrush.colorAlphaLevel;
                spenSettingBrushInfo.sizeLevel = chosenBrush.sizeLevel;
                spenSettingBrushInfo.secondaryColor = chosenBrush.secondaryColor;
                return spenSettingBrushInfo;
        }
    }
}
