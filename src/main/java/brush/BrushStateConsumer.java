/*
 * Applies one boolean, fixed with a mode at construction, to the object it is handed; the mode
 * decides both the expected object type and the action. Modes reload the brush category list, lock
 * the painting session and update its pointer icon, toggle front-buffer rendering or erasing,
 * drive brush library panels and toolbar buttons, copy the current brush settings into the
 * selected brush and save them, or show and hide color-panel views. Each branch casts obj, so a
 * mode paired with the wrong object fails with ClassCastException.
 */
package brush;

import android.view.PointerIcon;
import android.view.View;

import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushDataSource;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.PaintingInfoCollector;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushLibraryController;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorPanelController;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate;

import app.canvas.ProPaintingController;

import contract.BrushCategoryContract;
import contract.BrushViewHost;
import contract.ButtonEvent;

import app.brush.db.BrushWriter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class BrushStateConsumer implements Consumer {

    public final boolean enabled;
    /**
     * 0 category reload, 1 lock, 2 front buffer, 3 erasing, 4 preset load, 5 panel, 6 and 8 tool
     * buttons 0 and 1, 7 brush sync, 9 preview, and any other value the color popup.
     */
    public final int mode;

    public BrushStateConsumer(boolean enabled, int mode) {
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object obj) {
        boolean enabled = this.enabled;
        switch (this.mode) {
            case 0:
                // The result goes to BrushCategoryLoadCallback mode 2, so obj must be a
                // BrushCategoryFragment.
                BrushModelUtil.getInstance().loadBrushList(enabled).save(new BrushCategoryLoadCallback((BrushCategoryContract) obj, 2));
                return;
            case 1: {
                ProPaintingDocumentModel proPaintingDocumentModel = (ProPaintingDocumentModel) obj;
                ProPaintingController session = proPaintingDocumentModel.session;
                // Only a real change is applied, so passing the current value skips the icon
                // update; with no session nothing happens.
                if (session != null && session.locked != enabled) {
                    session.locked = enabled;
                    int pointerIcon;
                    // Android pointer types: when locked, grab (1020) shows while the pen hovers,
                    // otherwise grabbing (1021) while it presses, otherwise arrow (1000). When
                    // unlocked, arrow always shows.
                    if (enabled) {
                        // rotated is checked before hasSelection, so grab wins when both are set.
                        if (session.rotated) {
                            pointerIcon = PointerIcon.TYPE_GRAB;
                        } else if (session.hasSelection) {
                            pointerIcon = PointerIcon.TYPE_GRABBING;
                        } else {
                            pointerIcon = PointerIcon.TYPE_ARROW;
                        }
                    } else {
                        pointerIcon = PointerIcon.TYPE_ARROW;
                    }
                    session.setPointerIcon(pointerIcon);
                    return;
                }
                return;
            }
            case 2: {
                ProPaintingDocumentModel proPaintingDocumentModel = (ProPaintingDocumentModel) obj;
                ProPaintingController session = proPaintingDocumentModel.session;
                if (session != null) {
                    SpenProPaintingSurfaceView surfaceView = session.paintingView;
                    // A missing session or surface view leaves rendering unchanged without error.
                    if (surfaceView != null) {
                        surfaceView.setFrontBufferRenderingEnabled(enabled);
                    }
                    return;
                }
                return;
            }
            case 3: {
                ProPaintingDocumentModel proPaintingDocumentModel = (ProPaintingDocumentModel) obj;
                ProPaintingController session = proPaintingDocumentModel.session;
                if (session != null) {
                    // Unlike mode 1, this sets the flag even when unchanged and touches no pointer
                    // icon.
                    session.erasing = enabled;
                    return;
                }
                return;
            }
            case 4: {
                BrushLibraryController brushLibraryController = (BrushLibraryController) obj;
                brushLibraryController.loadBrushPreset(enabled);
                return;
            }
            case 5: {
                BrushLibraryController brushLibraryController = (BrushLibraryController) obj;
                brushLibraryController.setPanelVisible(enabled);
                return;
            }
            case 6: {
                ButtonEvent buttonEvent = (ButtonEvent) obj;
                ((ToolbarDelegate) buttonEvent).setToolButtonEnabled(0, enabled);
                return;
            }
            case 7: {
                BrushLibraryController brushLibraryController = (BrushLibraryController) obj;
                BrushListFragment brushListFragment = brushLibraryController.brushFragment;
                ProDrawingPresenter presenter = (ProDrawingPresenter) brushLibraryController.presenter;
                // The reference starts empty; if nothing is stored in it, the branch returns
                // before any brush changes.
                AtomicReference atomicReference = new AtomicReference();
                presenter.getHistoryModel().ifPresent(new PaintingInfoCollector(atomicReference, 3));
                SpenSettingBrushInfo spenSettingBrushInfo = (SpenSettingBrushInfo) atomicReference.get();
                if (spenSettingBrushInfo == null) {
                    return;
                }
                // The values are read once, so the selected item and its brush info receive the
                // same numbers.
                int color = spenSettingBrushInfo.color;
                float colorAlphaLevel = spenSettingBrushInfo.colorAlphaLevel;
                float sizeLevel = spenSettingBrushInfo.sizeLevel;
                int secondaryColor = spenSettingBrushInfo.secondaryColor;
                // Copy the current settings into the selected brush only
                for (BrushItem brushItem : (ArrayList<BrushItem>) brushListFragment.brushes) {
                    if (!brushItem.selected) {
                        continue;
                    }
                    brushItem.color = color;
                    // Float levels are truncated toward zero for the item's int fields, e.g. 37.9
                    // becomes 37, while brushInfo keeps the float.
                    brushItem.colorAlphaLevel = (int) colorAlphaLevel;
                    brushItem.sizeLevel = (int) sizeLevel;
                    brushItem.secondaryColor = secondaryColor;
                    SpenSettingBrushInfo settingInfo = brushItem.brushInfo;
                    settingInfo.color = color;
                    settingInfo.sizeLevel = sizeLevel;
                    settingInfo.colorAlphaLevel = colorAlphaLevel;
                    settingInfo.secondaryColor = secondaryColor;
                    // Only the first selected item is updated. If none is selected no item
                    // changes, but the save below still depends only on brushHelper.
                    break;
                }
                if (brushListFragment.brushHelper != null) {
                    BrushModelUtil brushModelUtil = BrushModelUtil.getInstance();
                    BrushRepository repository = brushModelUtil.database;
                    BrushDataSource dataSource = new BrushDataSource(repository, 3);
                    // Saving is skipped when brushHelper is null; the settings read above are
                    // passed with the model util to the write callback.
                    new BrushWriter(dataSource).save(new vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher(23, brushModelUtil, spenSettingBrushInfo));
                }
                // When enabled, the preset is then reloaded with false; when disabled the branch
                // ends here.
                if (enabled) {
                    brushLibraryController.loadBrushPreset(false);
                    return;
                }
                return;
            }
            case 8: {
                ButtonEvent buttonEvent = (ButtonEvent) obj;
                ((ToolbarDelegate) buttonEvent).setToolButtonEnabled(1, enabled);
                return;
            }
            case 9: {
                BrushViewHost brushViewHost = (BrushViewHost) obj;
                ColorPanelController colorPanelController = (ColorPanelController) brushViewHost;
                // Enabled starts the scale animation. Disabled only hides the preview view, and
                // INVISIBLE keeps its layout space.
                if (enabled) {
                    colorPanelController.animateScale(1.0f, 0.0f, 4);
                    return;
                } else {
                    ((View) colorPanelController.previewHolder.view).setVisibility(View.INVISIBLE);
                    return;
                }
            }
            default: {
                BrushViewHost brushViewHost = (BrushViewHost) obj;
                ColorPanelController colorPanelController = (ColorPanelController) brushViewHost;
                // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the popup keeps its layout space
                // while hidden.
                colorPanelController.colorPopup.setVisibility(enabled ? 0 : 4);
                return;
            }
        }
    }
}
