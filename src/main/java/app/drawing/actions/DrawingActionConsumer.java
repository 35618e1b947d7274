/*
 * Runs one of nine drawing-screen behaviours on a consumed value, chosen by the action index fixed
 * at construction, with owner, first and second holding the arguments each behaviour needs. Each
 * case casts these three fields and the consumed value to its own types, so an action index paired
 * with the wrong arguments fails with a ClassCastException only when accept runs. The behaviours
 * include relaunching the splash screen for a share intent, starting an activity with pop-over
 * options, loading a brush preset, copying palette items, forwarding palette edits, pasting a
 * scaled bitmap into the canvas, switching tools, and starting a layer-presenter command from the
 * clipboard image path and sign-in state.
 */
package app.drawing.actions;

import app.brush.db.BrushSource;
import app.canvas.ProPaintingController;
import contract.ViewEvent;
import contract.PaletteView;
import app.prefs.PenLog;
import app.util.Utils2;

import com.talriren.pen.common.PenUpStatusManager;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.SplashActivity;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.ClipboardModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.AddLayerConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DispatchConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.LayerPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import java.util.HashMap;
import java.util.Optional;
import java.util.function.Consumer;

import androidx.activity.ComponentActivity;

/**
 * Runs one of several drawing-screen actions, chosen by {@code action}, on the consumed value.
 */
public final class DrawingActionConsumer implements Consumer {

    /**
     * Selects the case that accept runs; any value other than 0 to 7 falls through to the default
     * clipboard branch.
     */
    public final int action;
    /**
     * Receiver of the chosen case, cast inside accept to a DraftIntentHelper, BrushRepository,
     * ColorPaletteModel, PaletteEditPresenter or ProDrawingPresenter depending on action.
     */
    public final Object owner;
    /**
     * First and second hold case-specific arguments whose types vary with action; for action 0,
     * for example, they are an Intent and an AtomicBoolean.
     */
    public final Object first;
    public final Object second;

    /**
     * The argument order (owner, then action) differs from the field order; nothing is checked
     * here, so bad types surface only in accept.
     */
    public DrawingActionConsumer(Object owner, int action, Object first, Object second) {
        this.action = action;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     * The consumed value's expected type also depends on action: an activity, brush preset,
     * palette item, view, document model or account model.
     */
    @Override
    public final void accept(Object value) {
        switch (action) {
            case 0: {
                // The helper is only touched by getClass, which throws if it is null before any
                // intent is inspected.
                final DraftIntentHelper ctx = (DraftIntentHelper) owner;
                final android.content.Intent intent = (android.content.Intent) first;
                final java.util.concurrent.atomic.AtomicBoolean flag = (java.util.concurrent.atomic.AtomicBoolean) second;
                BaseActivity activity = (BaseActivity) value;
                ctx.getClass();
                // A SEND intent that did not come from onboarding is recorded in the
                // PenUpStatusManager singleton: the launch mode becomes SHARE_VIA and the intent
                // is put into launchIntents under that key, replacing any earlier entry for it.
                if ("android.intent.action.SEND".equals(intent.getAction()) && !intent.getBooleanExtra("extra_from_onboarding", false)) {
                    PenUpStatusManager includedLayouts = PenUpStatusManager.getInstance();
                    PenUpStatusManager.LaunchMode mode = PenUpStatusManager.LaunchMode.SHARE_VIA;
                    includedLayouts.launchMode = mode;
                    ((HashMap) includedLayouts.launchIntents).put(mode, intent);
                }
                // The splash activity is started with request code 6010 whether or not the intent
                // was recorded, and only then is the flag set.
                android.content.Intent splash = new android.content.Intent(activity, SplashActivity.class);
                splash.setFlags(603979776);
                activity.startActivityForResult(splash, 6010);
                flag.set(true);
                return;
            }
            case 1: {
                final DraftIntentHelper ctx = (DraftIntentHelper) owner;
                final android.content.Intent intent = (android.content.Intent) first;
                final android.content.Context context = (android.content.Context) second;
                ComponentActivity host = (BaseActivity) value;
                ctx.getClass();
                android.app.Activity activity = host;
                // Pop-over options are built from the captured context rather than from the
                // consumed activity, and they become the launch bundle for request code 6008.
                android.os.Bundle bundle = DraftIntentHelper.createPopOverOptions(context).toBundle();
                activity.startActivityForResult(intent, 6008, bundle);
                return;
            }
            case 2: {
                final BrushRepository repository = (BrushRepository) owner;
                final java.util.ArrayList list = (java.util.ArrayList) first;
                final BrushSource brushModel = (BrushSource) second;
                BrushPreset preset = (BrushPreset) value;
                String penFolderName = BrushRepository.penFolderName;
                repository.getClass();
                // Brushes are loaded by the preset title, and a BrushLoadConsumer receives the
                // source, preset, repository and target list; the observer that results is handed
                // to the repository's disposables.
                io.reactivex.internal.observers.LambdaObserver observer
                        = repository.loadBrushes(preset.title)
                        .c(new com.facebook.login.BrushLoadConsumer(brushModel, preset, repository, list));
                repository.disposables.b(observer);
                return;
            }
            case 3: {
                final ColorPaletteModel updates = (ColorPaletteModel) owner;
                final java.util.concurrent.atomic.AtomicInteger index = (java.util.concurrent.atomic.AtomicInteger) first;
                final java.util.ArrayList itemList = (java.util.ArrayList) second;
                ColorPaletteItem item = (ColorPaletteItem) value;
                // Each captured argument and the item are null-checked before copyPaletteItem
                // runs, so a null argument throws before anything is added to the list.
                Utils2.checkNotNullParameter(updates, "this$0");
                Utils2.checkNotNullParameter(index, "$index");
                Utils2.checkNotNullParameter(itemList, "$duplicatedPaletteItemList");
                Utils2.checkNotNullParameter(item, "item");
                // getAndIncrement passes the current counter and advances it. If the index starts
                // at 5, consuming items A and B passes 5 and then 6, and the copies are appended
                // in that order.
                ColorPaletteItem copy = updates.copyPaletteItem(item, null, index.getAndIncrement());
                itemList.add(copy);
                return;
            }
            case 4: {
                final PaletteEditPresenter presenter = (PaletteEditPresenter) owner;
                final ColorPaletteItem paletteItem = (ColorPaletteItem) first;
                final String name = (String) second;
                // The palette item and name captured at construction go to the presenter's static
                // handler, together with the view consumed here.
                PaletteEditPresenter.onDuplicatePalette(presenter, paletteItem, name, (PaletteView) value);
                return;
            }
            case 5: {
                final PaletteEditPresenter presenter = (PaletteEditPresenter) owner;
                final String name = (String) first;
                final String itemName = (String) second;
                // Here first and second are both strings, forwarded as the name and item name in
                // that order.
                PaletteEditPresenter.onInsertPalette(presenter, name, itemName, (PaletteView) value);
                return;
            }
            case 6: {
                final ProDrawingPresenter presenter = (ProDrawingPresenter) owner;
                final android.graphics.Bitmap sourceBitmap = (android.graphics.Bitmap) first;
                final java.util.concurrent.atomic.AtomicBoolean added = (java.util.concurrent.atomic.AtomicBoolean) second;
                ProPaintingDocumentModel document = (ProPaintingDocumentModel) value;
                presenter.getClass();
                // The bitmap stays null when the document has no session or doc, or when no source
                // bitmap was captured. In that case the paste below is skipped and added is left
                // unchanged.
                android.graphics.Bitmap bitmap = null;
                ProPaintingController session = document.session;
                if (session != null && session.doc != null) {
                    // Fit the bitmap into 80% of the document size, keeping its aspect ratio.
                    int scaledWidth = (int) (session.doc.getWidth() * 0.8f);
                    int scaledHeight = (int) (session.doc.getHeight() * 0.8f);
                    if (sourceBitmap != null) {
                        int bitmapWidth = (int) sourceBitmap.getWidth();
                        int bitmapHeight = (int) sourceBitmap.getHeight();
                        int newWidth;
                        int newHeight;
                        // The fit is height-bound when the source is narrower than the target or
                        // relatively taller. With a 2000x1000 doc the target is 1600x800: a
                        // 1000x1200 source becomes 666x800 through integer division, and a 500x400
                        // source stays 500x400 and is not enlarged. A 3200x800 source has width
                        // ratio 2.0 against height ratio 1.0, so it becomes 1600x400.
                        if (bitmapWidth < scaledWidth || (float) bitmapWidth / scaledWidth < (float) bitmapHeight / scaledHeight) {
                            if (bitmapHeight >= scaledHeight) {
                                newWidth = (bitmapWidth * scaledHeight) / bitmapHeight;
                                newHeight = scaledHeight;
                            } else {
                                newWidth = bitmapWidth;
                                newHeight = bitmapHeight;
                            }
                        } else {
                            newWidth = scaledWidth;
                            newHeight = (bitmapHeight * scaledWidth) / bitmapWidth;
                        }
                        // The false argument turns bilinear filtering off for the scaled copy.
                        bitmap = android.graphics.Bitmap.createScaledBitmap(sourceBitmap, newWidth, newHeight, false);
                    }
                }
                if (bitmap != null) {
                    // The reference model, when present, is handed to an AddLayerConsumer built
                    // with false and 1 before the bitmap is placed.
                    Optional layerReference = presenter.getReferenceModel();
                    AddLayerConsumer consumer = new AddLayerConsumer(presenter, false, 1);
                    layerReference.ifPresent(consumer);
                    ProPaintingController declaredSession = document.session;
                    if (declaredSession != null) {
                        PenLog.logDebug("j4.f", PLog.LogCategory.COMMON, "addBitmap");
                        // The scaled bitmap becomes the painting view's selected bitmap at the
                        // rect centerBitmap returns. Drawing is then marked active and hover
                        // hidden. Added is set whenever a scaled bitmap exists, even if this
                        // second read finds no session.
                        android.graphics.RectF rectF = declaredSession.centerBitmap(bitmap);
                        declaredSession.paintingView.setSelectedBitmap(bitmap, rectF);
                        declaredSession.drawingActive = true;
                        declaredSession.setHoverVisible(false);
                    }
                    added.set(true);
                }
                return;
            }
            case 7: {
                final ProDrawingPresenter presenter = (ProDrawingPresenter) owner;
                final ProDrawingConstants$TOOL_TYPE currentToolType = (ProDrawingConstants$TOOL_TYPE) first;
                final ViewEvent viewEvent = (ViewEvent) second;
                ProPaintingDocumentModel document = (ProPaintingDocumentModel) value;
                presenter.getClass();
                // An active eyedropper only refreshes the toolbar. Otherwise, a selected bitmap
                // that is still pending is finished first: drawing is turned off, the gesture is
                // reset and the current layer history is saved.
                if (document.isEyedropperActive()) {
                    presenter.updateToolbar(false);
                } else if (document.hasSelectedBitmap()) {
                    ProPaintingController activeSession = document.session;
                    if (activeSession != null) {
                        activeSession.drawingActive = false;
                        activeSession.resetGesture();
                        activeSession.saveCurrentLayerHistory();
                    }
                }
                // The gesture is reset again on every path. The session tool and the activity's
                // tool selection are then both set to the same type, with the view event cast to
                // SpenProDrawingActivity.
                ProPaintingController controller = document.session;
                if (controller != null) {
                    controller.resetGesture();
                }
                ProPaintingController controller2 = document.session;
                if (controller2 != null) {
                    controller2.setTool(currentToolType);
                }
                ((SpenProDrawingActivity) viewEvent).selectToolType(currentToolType);
                // Only smudge, eraser and fill also pass the brush panel, when present, to a
                // DispatchConsumer built with 2.
                if (currentToolType == ProDrawingConstants$TOOL_TYPE.SMUDGE
                        || currentToolType == ProDrawingConstants$TOOL_TYPE.ERASER
                        || currentToolType == ProDrawingConstants$TOOL_TYPE.FILL) {
                    DispatchConsumer listener = new DispatchConsumer(2);
                    presenter.getBrushPanel().ifPresent(listener);
                }
                return;
            }
            default: {
                final ProDrawingPresenter presenter = (ProDrawingPresenter) owner;
                final ClipboardModel clipboard = (ClipboardModel) first;
                final ViewEvent viewEvent = (ViewEvent) second;
                AccountModel accountModel = (AccountModel) value;
                // In this branch the value is an AccountModel, first is a ClipboardModel and
                // second is a ViewEvent.
                LayerPresenter layerPresenter = presenter.layerPresenter;
                accountModel.getClass();
                boolean isSignedIn = AccountModel.isSignedIn();
                // The path is taken from the URI of the first item of the primary clip only when
                // the clipboard reports a cropped bitmap clip; otherwise null is passed on.
                String imagePath = clipboard.hasCroppedBitmapClip()
                        ? clipboard.clipboardManager.getPrimaryClip().getItemAt(0).getUri().getPath() : null;
                layerPresenter.getClass();
                // The layer presenter, sign-in state and path go into a CallbackDispatcher built
                // with 3, which becomes the source of a CreateObservable. A SocialActionDispatcher
                // for the view event, built with 23, is passed to that observable.
                com.google.android.exoplayer2.trackselection.CallbackDispatcher command
                        = new com.google.android.exoplayer2.trackselection.CallbackDispatcher(layerPresenter, isSignedIn, imagePath, 3);
                io.reactivex.internal.operators.observable.CreateObservable source = new io.reactivex.internal.operators.observable.CreateObservable(command);
                io.reactivex.internal.observers.LambdaObserver observer = source.c(new SocialActionDispatcher(viewEvent, 23));
                return;
            }
        }
    }
}
