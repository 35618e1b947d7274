/*
 * Performs one of many unrelated actions on the object it is given, chosen by the integer fixed
 * when the consumer is built. accept casts the object to the type the chosen case expects, so a
 * mismatched object fails with ClassCastException. The cases delete a file, post a deleted draft
 * to observers, open the draft list or tips screens, load and refresh brush lists, push the shared
 * ColorModel color into the color pickers, clear the clipboard and save-session state, unregister
 * observers, and redo or undo on the painting session. The only state kept here is the opcode;
 * everything else lives in the passed object or in singletons.
 */
package app.drawing.storage;

import contract.ColorPanelCallback;
import contract.ColorPreviewViewBase;
import contract.ColorSelectionCallback;
import contract.ViewContextHolder;
import contract.BrushSettingsViewBase;
import contract.BrushPreviewViewBase;
import contract.ColorSettingsView;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.brush.settings.BrushSettingsBaseFragment;
import app.brush.settings2.BrushSettingSeekBarView;
import app.canvas.ProPaintingController;
import app.databinding.AbstractColorPickerBinding;
import app.databinding.ColorPanelLayoutBinding;
import app.drawing.actions.DraftIntentHelper;
import app.drawing.export.ImageLoaderThread;
import app.prefs.PenLog;
import app.util.Utils2;

import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.DrawingItemObserver;
import com.talriren.pen.internal.observer.DraftObservable;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.draft.DraftListActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChip;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorChipView;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPanel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.HexColorInputView;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPair;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSwatchesFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorWheelFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteChipsFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorHistoryFragment;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.ClipboardModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver;
import com.talriren.pen.ui.drawing.activity.propainting.model.SaveModelHolder;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity;
import com.bralelio.draw.proxy.SupportProxy;

import brush.BrushListView;
import contract.BrushCategoryContract;
import brush.BrushCategoryLoadCallback;
import app.brush.holder.BrushPreviewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.function.Consumer;

import androidx.recyclerview.widget.RecyclerView;

import raltatia.jvm.internal.m_2;
import raltatia.jvm.internal.r_2;

/** Consumer whose action is selected by the opcode given at construction. */
public final class FileDeleter implements Consumer {
    /**
     * Selects the branch in accept; because it is final, one instance performs the same kind of
     * action on every object it receives.
     */
    public final int opcode;

    public FileDeleter(int i) {
        this.opcode = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.opcode) {
            case 0:
                ((File) obj).delete();
                return;
            case 1:
                DraftItem draftItem = (DraftItem) obj;
                String tag = DraftListActivity.TAG;
                DraftObservable draftObservable = ObserverHub.getInstance().registry.getDraftObservable();
                Handler draftHandler = draftObservable.handler;
                // Posts the draft as message 0 to the draft observable's handler, so observers
                // handle it later on that handler's thread rather than inside this call.
                Message message = draftHandler.obtainMessage(0);
                message.obj = draftItem;
                draftHandler.sendMessage(message);
                // Drafts whose drawing mode is 2 also notify the coloring-page observable, which
                // receives only the draft id, as message 1.
                if (draftItem.getDrawingMode() == 2) {
                    DrawingItemObserver drawingItemObserver = ObserverHub.getInstance().registry.getColoringPageObservable();
                    String id = draftItem.getId();
                    Handler drawingHandler = drawingItemObserver.handler;
                    Message message2 = drawingHandler.obtainMessage(1);
                    message2.obj = id;
                    drawingHandler.sendMessage(message2);
                }
                return;
            case 2:
                BaseActivity baseActivity = (BaseActivity) obj;
                int flags = DraftIntentHelper.defaultFlags;
                Intent newDraftListIntent = new Intent(baseActivity, DraftListActivity.class);
                // The draft list reads its entry type from this extra; this path always requests
                // the OFFLINE entry.
                newDraftListIntent.putExtra("keyDraftListEntryType", Enums.EntryType.OFFLINE);
                newDraftListIntent.setFlags(268468224);
                baseActivity.launchActivity(newDraftListIntent, false);
                return;
            case 3:
                BaseActivity baseActivity2 = (BaseActivity) obj;
                int i = DraftIntentHelper.defaultFlags;
                // The tips screen opens only when first-run tips are due; otherwise nothing
                // happens. The extra tells the tips screen not to start the drawing activity
                // afterwards.
                if (DrawingViewUtils.shouldShowFirstRunTips()) {
                    Intent intent = new Intent(baseActivity2, DrawingTipsActivity.class);
                    intent.putExtra("launch_drawing_activity_after_tips", false);
                    intent.addFlags(536870912);
                    m_2.M1(baseActivity2, 1, intent, 6011);
                    return;
                }
                return;
            case 4:
                // Loads the brush list with the argument false and hands the result through save
                // to a callback built from the category contract with variant 0; case 5 does the
                // same through the asynchronous loader with a dispatcher built with 11.
                BrushModelUtil.getInstance().loadBrushList(false).save(new BrushCategoryLoadCallback((BrushCategoryContract) obj, 0));
                return;
            case 5:
                BrushListView brushListView = (BrushListView) obj;
                BrushModelUtil.getInstance().loadBrushListAsync().save(new SocialActionDispatcher(brushListView, 11));
                return;
            case 6:
                RecyclerView.Adapter adapter = ((BrushListFragment) obj).adapter;
                // With a null adapter there is nothing to refresh and the case does nothing.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 7:
                BrushItem brushItem = (BrushItem) obj;
                String str = BrushRepository.penFolderName;
                // Starts from a copy of the black brush base and overlays only size, color and
                // alpha from the item, so every other brush attribute comes from the base.
                SpenSettingBrushInfo spenSettingBrushInfo = new SpenSettingBrushInfo(BrushUtilsKt.createBlackBrushInfo());
                spenSettingBrushInfo.sizeLevel = brushItem.sizeLevel;
                spenSettingBrushInfo.color = brushItem.color;
                spenSettingBrushInfo.colorAlphaLevel = brushItem.colorAlphaLevel;
                brushItem.brushInfo = spenSettingBrushInfo;
                if (brushItem.jsonPath != null) {
                    String str2 = brushItem.jsonPath;
                    // Replaces the file name in the JSON path with preview.png: "a/b/brush.json"
                    // becomes "a/b/preview.png", and a path with no slash gives lastIndexOf -1,
                    // substring(0, 0), and just "preview.png".
                    brushItem.previewPath = str2.substring(0, str2.lastIndexOf("/") + 1) + "preview.png";
                    return;
                }
                return;
            case 8:
                ((BrushPreviewHolder) obj).reorderIcon.setVisibility(0);
                return;
            case 9:
                ((BrushSettingsBaseFragment) obj).loadBrushInfo();
                return;
            case 10:
                ((BrushSettingsBaseFragment) obj).onDestroy();
                return;
            case 11:
                ((BrushSettingSeekBarView) obj).setOnProgressChangedListener(null);
                return;
            case 12:
                ViewContextHolder viewContextHolder = (ViewContextHolder) obj;
                ColorModel.getInstance();
                ArrayList colorList = ColorModel.getColorHistoryList();
                ColorHistoryFragment colorHistoryFragment = (ColorHistoryFragment) viewContextHolder;
                // An empty history disables the chips and the loop below runs zero times;
                // otherwise entry i enables chip i and gives it that color, while chips past the
                // history size keep their previous state.
                if (colorList.isEmpty()) {
                    colorHistoryFragment.disableChips();
                }
                int size = colorList.size();
                // Indexes recentColorChips by history position, so it relies on the history
                // holding no more entries than there are chips.
                for (int i2 = 0; i2 < size; i2++) {
                    ColorChipView colorChipView = colorHistoryFragment.recentColorChips[i2];
                    if (colorChipView != null) {
                        colorChipView.setColorChipEnabled(true);
                    }
                    ColorChipView colorChipView2 = colorHistoryFragment.recentColorChips[i2];
                    if (colorChipView2 != null) {
                        colorChipView2.setColor(((Integer) colorList.get(i2)).intValue());
                    }
                }
                return;
            case 13:
                ViewContextHolder viewContextHolder2 = (ViewContextHolder) obj;
                ColorHistoryFragment colorHistoryFragment2 = (ColorHistoryFragment) viewContextHolder2;
                colorHistoryFragment2.disableChips();
                m_2.u0(colorHistoryFragment2.getContext(), colorHistoryFragment2.getView());
                return;
            case 14:
                ColorPanelCallback colorPanelCallback = (ColorPanelCallback) obj;
                // Cases 14 to 18 each read the shared current color from ColorModel and push that
                // same value into a different color view.
                int panelColor = ColorModel.getInstance().color;
                ColorPanelLayoutBinding colorSettingsBinding = ((ColorPanel) colorPanelCallback).binding;
                // binding must be set before this case runs. A null binding raises the
                // uninitialized-property error instead of updating the preview.
                if (colorSettingsBinding == null) {
                    Utils2.throwUninitialized("binding");
                    throw null;
                }
                r_2.Q(panelColor, colorSettingsBinding.colorPreviewImage);
                return;
            case 15:
                ((ColorSelectionCallback) obj).onColorSelected(ColorModel.getInstance().color);
                return;
            case 16:
                BrushSettingsViewBase brushSettingsViewBase = (BrushSettingsViewBase) obj;
                int currentColor = ColorModel.getInstance().color;
                HexColorInputView hexColorInputView = (HexColorInputView) brushSettingsViewBase;
                // Stores the new color before refreshing both the HSV and the RGB inputs, so both
                // refreshes run with the new value already in place.
                hexColorInputView.selectedColor = currentColor;
                hexColorInputView.updateHsvViews();
                hexColorInputView.updateRgbViews();
                return;
            case 17:
                ColorPreviewViewBase colorPreviewViewBase = (ColorPreviewViewBase) obj;
                int currentColor2 = ColorModel.getInstance().color;
                ColorSwatchesFragment colorSwatchesFragment = (ColorSwatchesFragment) colorPreviewViewBase;
                // colorToPosition maps a color to the pair of values passed to selectColor; a
                // color absent from the swatches yields null, and only the selection indicator's
                // visibility is changed, if the indicator exists.
                ColorPair colorPair = (ColorPair) colorSwatchesFragment.colorToPosition.get(currentColor2);
                if (colorPair != null) {
                    colorSwatchesFragment.selectColor(currentColor2, colorPair.first, colorPair.second);
                    return;
                }
                View view = colorSwatchesFragment.selectionIndicator;
                if (view != null) {
                    view.setVisibility(8);
                    return;
                }
                return;
            case 18:
                BrushPreviewViewBase brushPreviewViewBase = (BrushPreviewViewBase) obj;
                int currentColor3 = ColorModel.getInstance().color;
                ColorWheelFragment colorWheelFragment = (ColorWheelFragment) brushPreviewViewBase;
                AbstractColorPickerBinding abstractColorPickerBinding = colorWheelFragment.binding;
                // A null binding skips both the stored color and the picker position, leaving the
                // wheel unchanged.
                if (abstractColorPickerBinding != null) {
                    colorWheelFragment.selectedColor = currentColor3;
                    abstractColorPickerBinding.colorPicker.setPositionByColor(currentColor3);
                    return;
                }
                return;
            case 19:
                ColorPaletteChipsFragment colorPaletteFragment2 = (ColorPaletteChipsFragment) ((ColorSettingsView) obj);
                if (colorPaletteFragment2.colorChips != null) {
                    ArrayList list = colorPaletteFragment2.colorItems;
                    // Resets exactly the first 16 palette chips and needs at least 16 items,
                    // otherwise nothing changes; the chip view array must also hold 16 entries.
                    if (list != null && list.size() >= 16) {
                        // The default chip color is parsed once from the color resource string and
                        // then reused for every chip in the loop.
                        int parseColor = Color.parseColor(colorPaletteFragment2.getContext().getString(R.color.color_default_of_color_chip));
                        for (int i3 = 0; i3 < 16; i3++) {
                            ColorChip colorChip = (ColorChip) colorPaletteFragment2.colorItems.get(i3);
                            View view2 = colorPaletteFragment2.colorChips[i3];
                            // A chip is reset only when both its model item and its view exist; it
                            // is disabled, given the default color and the empty background, and
                            // restored is set once any chip is reset.
                            if (!(colorChip == null || view2 == null)) {
                                colorChip.enabled = false;
                                colorChip.color = parseColor;
                                view2.setBackgroundResource(R.drawable.color_chip_empty_bg);
                                colorPaletteFragment2.restored = true;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 20:
                ((Activity) obj).finish();
                return;
            case 21:
                ProPaintingDocumentModel loadingModel = (ProPaintingDocumentModel) obj;
                int mode = ProDrawingPresenter.INITIAL_INDEX;
                // Only raises the loading flag; nothing is loaded here.
                loadingModel.isLoading = true;
                return;
            case 22:
                ((ProPaintingDocumentModel) obj).release();
                return;
            case 23:
                ClipboardModel clipboardModel = (ClipboardModel) obj;
                ClipboardManager clipboardManager = clipboardModel.clipboardManager;
                if (clipboardManager != null) {
                    if (clipboardManager != null) {
                        try {
                            // If clearing through the proxy throws, the catch replaces the clip
                            // with an empty plain-text clip instead, so the clipboard ends up
                            // empty either way.
                            SupportProxy.clearPrimaryClip(clipboardManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ClipData newPlainText = ClipData.newPlainText("", "");
                            clipboardModel.clipboardManager.setPrimaryClip(newPlainText);
                        }
                    }
                    // Removes the listener and drops the manager reference after clearing, so a
                    // later call finds null and does nothing.
                    clipboardModel.clipboardManager.removePrimaryClipChangedListener(clipboardModel.clipListener);
                    clipboardModel.clipboardManager = null;
                    return;
                }
                return;
            case 24:
                // sessionManager is a static field shared through SaveModelHolder; when it is null
                // the case does nothing.
                ImageLoaderThread loaderThread = SaveModelHolder.sessionManager;
                if (loaderThread != null) {
                    loaderThread.controllerHolder = null;
                    String filePath = loaderThread.canonicalPath;
                    int loggerState = org.slf4j.helpers.c_2.s;
                    // An empty path skips deletion; a failed delete is only logged, and the static
                    // session is cleared in both cases.
                    if (!TextUtils.isEmpty(filePath) && !new File(loaderThread.canonicalPath).delete()) {
                        PenLog.logError(SaveModelHolder.TAG, PLog.LogCategory.COMMON, "failed to deleteFile");
                    }
                    SaveModelHolder.sessionManager = null;
                }
                return;
            case 25:
                AccountModel accountModel = (AccountModel) obj;
                // Cases 25 and 26 detach the model's observer from the shared registry so it stops
                // receiving updates.
                ObserverHub.getInstance().registry.unregister(accountModel.observer);
                return;
            case 26:
                DraftSaver draftSaver = (DraftSaver) obj;
                ObserverHub.getInstance().registry.unregister(draftSaver.draftObserver);
                return;
            case 27:
                ProPaintingController proPaintingController = ((ProPaintingDocumentModel) obj).session;
                if (proPaintingController != null) {
                    SpenProPaintingDoc spenProPaintingDoc = proPaintingController.doc;
                    // Redo runs only when the document and the painting view both exist and the
                    // document reports something to redo; the redo result goes to the view, and
                    // the controller is then marked pending.
                    if (spenProPaintingDoc != null && proPaintingController.paintingView != null && spenProPaintingDoc.isRedoable()) {
                        proPaintingController.paintingView.updateRedo(proPaintingController.doc.redo());
                        proPaintingController.setPendingState(true);
                        return;
                    }
                    return;
                }
                return;
            case 28:
                ProPaintingDocumentModel proPaintingDocumentModel = (ProPaintingDocumentModel) obj;
                ProPaintingController proPaintingController2 = proPaintingDocumentModel.session;
                if (proPaintingController2 != null) {
                    // A model without a session skips the undo entirely.
                    proPaintingController2.undo(false);
                    return;
                }
                return;
            default:
                // Any opcode not listed above, including negative values or values above 28, lands
                // here and resets the model's brush attributes to BrushModelUtil's defaults.
                ProPaintingDocumentModel brushModel = (ProPaintingDocumentModel) obj;
                brushModel.setBrushAttributeInfo(BrushModelUtil.getInstance().defaultAttributeInfo);
                return;
        }
    }
}
