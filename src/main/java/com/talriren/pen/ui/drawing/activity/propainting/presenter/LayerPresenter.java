/*
 * Carries out layer edits for the drawing screen. It changes the document through drawingModel and
 * its session, then mirrors each change in the layer list view through runOnUi. Adding, pasting
 * and merging wrap their steps in a history group and build on appendLayer, then moveLayer, then
 * setCurrentLayerIndex. Each access to the session, its layerState and its doc is checked for
 * null, so a missing session turns that step into a no-op. When set, holder links back to the
 * ProDrawingPresenter, so selection and lock changes can dispose its loadObserver and notify its
 * history model.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import app.account.SsoAccountManager;
import app.canvas.ProPaintingController;
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.LayerItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable;
import com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerAddRunnable;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerScrollRunnable;
import contract.LayerListView;
import app.drawing.export.LayerCaptureHelper;
import app.drawing.layers.LayerListAdapter;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.drawing.storage.ArtworkSelectionListener;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import app.util.Utils2;

import java.util.ArrayList;

public final class LayerPresenter {
    public static final String LOG_TAG = LayerPresenter.class.getCanonicalName();
    public final AccountModel accountModel;
    public final DispatchRunnable colorSettingsHandler;
    public final Handler handler;
    /**
     * Not set by the constructor. Every use checks it for null, so until it is assigned, the
     * presenter notifications and the add-layer dialog are skipped.
     */
    public ArtworkSelectionListener holder;
    public final LayerListView layerView;
    public final ProPaintingDocumentModel drawingModel;

    public LayerPresenter(LayerListLayout layerView, ProPaintingDocumentModel proDrawingModel, AccountModel accountModel) {
        Utils2.checkNotNullParameter(layerView, "layerView");
        Utils2.checkNotNullParameter(proDrawingModel, "proDrawingModel");
        Utils2.checkNotNullParameter(accountModel, "accountModel");
        this.layerView = layerView;
        this.drawingModel = proDrawingModel;
        this.accountModel = accountModel;
        // new Handler() binds to the looper of the thread running the constructor, so the
        // presenter has to be built on a thread that has one.
        this.handler = new Handler();

        this.colorSettingsHandler = new DispatchRunnable(this, 1);
    }

    /**
     * Emits FALSE on the emitter on every path that does not start a paste; a started paste
     * reports through onResult instead. z is the flag for canAddLayer. When adding is refused, z
     * false shows the layer limit message with 15. With z true, an online device sends
     * DispatchConsumer(4) to the presenter's activity, and an offline device shows the
     * paste-or-import error.
     */
    public static void doOnPaste(LayerPresenter presenter, boolean z, String s, ObservableEmitter emitter) {
        Utils2.checkNotNullParameter(presenter, "this$0");
        ProPaintingDocumentModel model = presenter.drawingModel;
        boolean canAdd = model.canAddLayer(z);
        LayerListView view = presenter.layerView;
        LayerListLayout layout;
        int messageId;
        if (canAdd) {
            // If beginHistory returns false, or the new or current item is null, control falls
            // through to endHistory and the paste error message below.
            if (model.beginHistory()) {
                LayerItem newLayerItem = presenter.appendLayer();
                LayerItem currentLayerItem = view.getCurrentLayerItem();
                if (newLayerItem != null && currentLayerItem != null) {
                    // As when adding a layer, the new layer is first moved directly above the
                    // current one, and the paste then targets its index.
                    int index = currentLayerItem.index + 1;
                    if (presenter.moveLayer(newLayerItem.index, index)) {
                        newLayerItem.index = index;
                    }
                    int targetIndex = newLayerItem.index;
                    ProPaintingController session = model.session;
                    Observable observable;
                    // With no session there is nothing to paste into, so the observable is built
                    // from a single FALSE instead of the paste source.
                    if (session == null) {
                        // ObservableJust emits this single FALSE, so onResult is called with no
                        // paste attempted.
                        observable = new io.reactivex.internal.operators.observable.ObservableJust(Boolean.FALSE);
                    } else {
                        com.facebook.internal.CallbackRouter source = new com.facebook.internal.CallbackRouter(session, s, targetIndex, 6);
                        observable = new io.reactivex.internal.operators.observable.ObservableCreate(source);
                    }
                    ProDrawingLayerPresenterImpl$doOnPaste$1$1 onResult = new ProDrawingLayerPresenterImpl$doOnPaste$1$1(
                            newLayerItem, presenter, emitter);
                    // onResult gets the new item and the emitter, so it reports the outcome. The
                    // return skips the FALSE emitted at the end.
                    observable.subscribe(new com.facebook.login.FunctionConsumer(5, onResult));
                    return;
                }
            }
            model.endHistory();
            layout = (LayerListLayout) view;
            messageId = R.string.drawing_paste_error_msg;
            layout.showMessage(messageId);
        } else if (!z) {
            ((LayerListLayout) view).showLayerLimitMessage(new Object[]{15});
        } else if (NetworkUtils.isNetworkConnected()) {
            ArtworkSelectionListener udl = presenter.holder;
            if (udl != null) {
                ProDrawingPresenter p = (ProDrawingPresenter) udl.owner;
                p.getActivity().ifPresent(new DispatchConsumer(4));
            }
        } else {
            layout = (LayerListLayout) view;
            messageId = R.string.drawing_add_layer_error_by_paste_or_import_image_msg;
            layout.showMessage(messageId);
        }
        emitter.onNext(Boolean.FALSE);
    }

    /**
     * Copies the document's layer list into the adapter and refreshes it on the UI thread. With no
     * adapter nothing happens. A null list keeps the adapter's old list but still triggers the
     * refresh.
     */
    public void updateLayerList() {
        ArrayList layerList = this.drawingModel.getLayers();

        LayerListLayout layerLayout = (LayerListLayout) this.layerView;
        LayerListAdapter adapter = layerLayout.layerAdapter;
        if (adapter == null) {
            return;
        }
        if (layerList != null) {
            PenLog.debug(LayerListAdapter.TAG, PLog.LogCategory.COMMON, "updateLayerList // layerList = " + layerList);
            adapter.layers = layerList;
        }
        layerLayout.runOnUi(new DispatchRunnable(adapter, 4));
    }

    public void updateLayerButtons() {
        // The flag handed to the view is true with fewer than two layers, or for a device with a
        // guest id that is either signed out or online. For example, a single layer gives true
        // whatever the account state.
        boolean isMultipleLayers = this.drawingModel.getLayerCount() >= 2;
        this.accountModel.getClass();
        boolean isGuest = SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).hasGuestId()
                && (!AccountModel.isSignedIn() || NetworkUtils.isNetworkConnected());
        boolean disableAdd = !isMultipleLayers || isGuest;

        LayerListLayout layerView = (LayerListLayout) this.layerView;
        layerView.getClass();
        layerView.runOnUi(new com.google.android.exoplayer2.audio.MainThreadRunnable(4, layerView, disableAdd));
    }

    /**
     * No layer is appended here. Signed in and online, it sends DispatchConsumer(4) to the
     * presenter's activity through holder. Signed in and offline, it only logs. Signed out, it
     * shows the layer limit message with 15.
     */
    public void addLayer() {
        this.accountModel.getClass();
        if (AccountModel.isSignedIn()) {
            if (NetworkUtils.isNetworkConnected()) {
                ArtworkSelectionListener udl = this.holder;
                if (udl != null) {
                    ProDrawingPresenter p = (ProDrawingPresenter) udl.owner;
                    p.getActivity().ifPresent(new DispatchConsumer(4));
                }
            } else {
                PenLog.debug(LOG_TAG, PLog.LogCategory.COMMON, "Cannot add more than 2 layers in guest mode");
            }
        } else {
            ((LayerListLayout) this.layerView).showLayerLimitMessage(new Object[]{15});
        }
    }

    /**
     * Returns the new LayerItem, or null when there is no session, no layerState or no free layer
     * id (nextLayerId gives -1), or when anything throws. The layer is appended to the doc, and
     * setPendingState(true) is called, before buildLayerInfo reads it back for the same id.
     */
    public LayerItem appendLayer() {
        LayerItem layerItemFromDoc;
        try {
            ProPaintingController session = this.drawingModel.session;
            LayerItem item;
            if (session != null) {
                item = null;
                LayerCaptureHelper helper = session.layerState;
                if (helper != null) {
                    int nextAvailableLayerId = helper.nextLayerId();
                    if (nextAvailableLayerId != -1) {
                        SpenProPaintingDoc doc = helper.doc;
                        if (doc != null) {
                            doc.appendLayer(nextAvailableLayerId);
                        }
                        session.setPendingState(true);
                        if (helper != null) {
                            item = helper.buildLayerInfo(nextAvailableLayerId);
                        }
                    }
                    layerItemFromDoc = item;
                } else {
                    layerItemFromDoc = null;
                }
            } else {
                layerItemFromDoc = null;
            }
            // Only a built item is added to the list view and triggers a button update. On null
            // the view is untouched, and callers check for null before moving or selecting.
            if (layerItemFromDoc != null) {
                LayerListLayout view = (LayerListLayout) this.layerView;
                view.getClass();
                view.runOnUi(new LayerAddRunnable(view, layerItemFromDoc, 1));
                updateLayerButtons();
                return layerItemFromDoc;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The flip runs in onReady once the current layer is emitted. The catch here covers only
     * exceptions thrown while getting the Observable or subscribing to it.
     */
    public void flipCurrentLayer(boolean z) {
        try {
            Observable observable = this.drawingModel.observeCurrentLayer();
            ProDrawingLayerPresenterImpl$flipCurrentLayer$1 onReady = new ProDrawingLayerPresenterImpl$flipCurrentLayer$1(this,
                    z);
            observable.subscribe(new com.facebook.login.FunctionConsumer(4, onReady));
        } catch (Exception e) {
            ((LayerListLayout) this.layerView).showMessage(R.string.drawing_error_message_for_flip);
        }
    }

    /**
     * Appends one layer, moves it to the bottom, and merges every layer id into it, all inside one
     * history group. If beginHistory returns false, nothing is changed. allowExtraLayer is set
     * only around the append and is cleared in finally on every exit from the try.
     */
    public void mergeLayers() {
        LayerListView view = this.layerView;
        ProPaintingDocumentModel model = this.drawingModel;
        boolean isHistoryGroupCreated = model.beginHistory();
        PLog.LogCategory category = PLog.LogCategory.COMMON;
        String message = "isHistoryGroupCreated = " + isHistoryGroupCreated;
        String tag = LOG_TAG;
        PenLog.debug(tag, category, message);
        if (isHistoryGroupCreated) {
            merge: {
                try {
                    model.allowExtraLayer = true;
                    LayerItem destLayer = appendLayer();
                    if (destLayer != null) {
                        // The new layer is moved to the bottom of the stack and becomes the merge target
                        ProPaintingController session = model.session;
                        int mergedLayerId = -1;
                        int bottomLayerId;
                        if (session != null) {
                            LayerCaptureHelper helper = session.layerState;
                            if (helper != null) {
                                // In remix mode the bottom target is doc index 1, otherwise index
                                // 0.
                                int bottomIndex = DrawingViewUtils.isRemixType(session.drawingMode) ? 1 : 0;
                                SpenProPaintingDoc doc = helper.doc;
                                if (doc != null) {
                                    bottomLayerId = doc.getLayerIdByIndex(bottomIndex);
                                } else {
                                    bottomLayerId = -1;
                                }
                            } else {
                                bottomLayerId = -1;
                            }
                        } else {
                            bottomLayerId = -1;
                        }
                        // A -1 from a missing session, layerState or doc is passed to
                        // getLayerIndex unchanged.
                        int bottomPosition = model.getLayerIndex(bottomLayerId);
                        moveLayer(destLayer.index, bottomPosition);
                        // The id at bottomIndex is read again after the move, so it names
                        // whichever layer now sits there.
                        ProPaintingController session2 = model.session;
                        if (session2 != null) {
                            LayerCaptureHelper helper = session2.layerState;
                            if (helper != null) {
                                int bottomIndex = DrawingViewUtils.isRemixType(session2.drawingMode) ? 1 : 0;
                                SpenProPaintingDoc doc = helper.doc;
                                if (doc != null) {
                                    mergedLayerId = doc.getLayerIdByIndex(bottomIndex);
                                }
                            }
                        }
                        // All layer ids are merged into mergedLayerId. The list is then rebuilt
                        // from the document, and the merged layer is selected by its new index.
                        model.mergeLayers(mergedLayerId, model.getLayerIds());
                        updateLayerList();
                        setCurrentLayerIndex(model.getLayerIndex(mergedLayerId));
                        updateLayerButtons();
                        break merge;
                    }
                    ((LayerListLayout) view).showMessage(R.string.drawing_error_message_for_merge);
                    PenLog.error(tag, category, "destLayer is NULL");
                } catch (Exception e) {
                    ((LayerListLayout) view).showMessage(R.string.drawing_error_message_for_merge);
                    e.printStackTrace();
                    break merge;
                } finally {
                    model.allowExtraLayer = false;
                }
                // The null-destLayer path leaves the block too, so every path closes the history
                // group below.
                break merge;
            }
            // Reached on success, on a null destLayer and after a caught exception. The endHistory
            // result is only logged.
            boolean isHistoryGroupClosed = model.endHistory();
            PenLog.debug(tag, PLog.LogCategory.COMMON, "isHistoryGroupClosed = " + isHistoryGroupClosed);
        }
    }

    /**
     * Selects layer i in the session and scrolls the list to it. Then, through holder, it disposes
     * the presenter's loadObserver and posts DrawingEventConsumer(19) to the history model. Any
     * exception is printed and swallowed.
     */
    public void setCurrentLayerIndex(int i) {
        try {
            ProPaintingController controller = this.drawingModel.session;
            if (controller != null) {
                controller.selectLayer(i);
            }
            LayerListLayout view = (LayerListLayout) this.layerView;
            view.getClass();
            view.runOnUi(new LayerScrollRunnable(view, i, 1));
            ArtworkSelectionListener udl = this.holder;
            if (udl != null) {
                ProDrawingPresenter p = (ProDrawingPresenter) udl.owner;
                io.reactivex.disposables.Disposable disposable = p.loadObserver;
                if (disposable != null) {
                    disposable.dispose();
                }
                p.getHistoryModel().ifPresent(new DrawingEventConsumer(p, 19));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the model accepted the move. Equal indices return false at once, and
     * callers then keep the item's index. drawingModel.moveLayer takes an offset, not a target:
     * moving from 4 to 2 passes -2.
     */
    public boolean moveLayer(int i, int i2) {
        if (i == i2) {
            return false;
        }
        try {
            this.drawingModel.moveLayer(i, i2 - i);
            // No layer is removed here. removeCurrentLayer refreshes the tool for the current
            // layer, scrolls to it and notifies the presenter.
            removeCurrentLayer();
            LayerListLayout view = (LayerListLayout) this.layerView;
            view.getClass();
            view.runOnUi(new com.google.android.material.chip.MoveLayerRunnable(view, i, i2, 1));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Re-applies tool state for the current list item, then scrolls to the document's current
     * layer, found by id. It notifies the presenter the same way setCurrentLayerIndex does.
     * Exceptions are printed and swallowed.
     */
    public void removeCurrentLayer() {
        try {
            LayerItem info = this.layerView.getCurrentLayerItem();
            ProPaintingController controller = this.drawingModel.session;
            if (controller != null) {
                controller.refreshToolForLayer(info);
            }
            int index = this.drawingModel.getLayerIndex(this.drawingModel.getCurrentLayerId());
            LayerListLayout view = (LayerListLayout) this.layerView;
            view.runOnUi(new LayerScrollRunnable(view, index, 1));
            ArtworkSelectionListener udl = this.holder;
            if (udl != null) {
                ProDrawingPresenter p = (ProDrawingPresenter) udl.owner;
                io.reactivex.disposables.Disposable disposable = p.loadObserver;
                if (disposable != null) {
                    disposable.dispose();
                }
                p.getHistoryModel().ifPresent(new DrawingEventConsumer(p, 19));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * transparency is scaled by 2.55 and truncated to an alpha: 100 gives 255 and 50 gives 127.
     * The doc always gets the new alpha. Only with z set is a history step committed and the list
     * row's opacity and thumbnail refreshed.
     */
    public void updateLayerTransparency(final int transparency, boolean z) {
        try {
            // Despite the variable name, this holds the current layer id, and the id is what
            // setLayerTransparency receives.
            int currentLayerIndex = this.drawingModel.getCurrentLayerId();
            final int alpha = (int) (((float) transparency) * 2.55f);
            right:
            {
                ProPaintingController controller = this.drawingModel.session;
                if (controller == null) {
                    break right;
                }
                LayerCaptureHelper helper = controller.layerState;
                if (helper == null) {
                    break right;
                }
                SpenProPaintingDoc doc = helper.doc;
                if (doc == null) {
                    break right;
                }
                doc.setLayerTransparency(currentLayerIndex, alpha);
            }
            if (z) {
                SpenHistoryUpdateInfo info = new SpenHistoryUpdateInfo();
                ProPaintingController controller2 = this.drawingModel.session;
                if (controller2 != null) {
                    controller2.commitHistory(info);
                }
                LayerItem info2 = this.layerView.getCurrentLayerItem();
                if (info2 != null) {
                    // The row keeps the 0 to 100 value, not the scaled alpha.
                    info2.opacity = transparency;
                    int i = info2.layerId;
                    ProPaintingController controller3 = this.drawingModel.session;
                    BitmapDrawable bitmap = null;
                    right2:
                    {
                        if (controller3 == null) {
                            break right2;
                        }
                        LayerCaptureHelper helper2 = controller3.layerState;
                        if (helper2 == null) {
                            break right2;
                        }
                        bitmap = helper2.captureLayerThumbnail(i);
                    }
                    // The thumbnail becomes null when there is no session or layerState.
                    info2.image = bitmap;
                    ((LayerListLayout) this.layerView).updateLayer(info2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onReady gets the emitted current layer together with i.
     */
    public void showLayerActionDialog(int i) {
        Observable observable = this.drawingModel.observeCurrentLayer();
        ProDrawingLayerPresenterImpl$showLayerActionDialog$1 onReady = new ProDrawingLayerPresenterImpl$showLayerActionDialog$1(this,
                i);
        observable.subscribe(new com.facebook.login.FunctionConsumer(3, onReady));
    }

    /**
     * Writes the item's visibility to the doc, commits a history step and refreshes the tool for
     * the layer. The list row is updated whether or not a session exists.
     */
    public void updateLayerVisible(LayerItem layerItem) {
        try {
            ProPaintingController controller = this.drawingModel.session;
            if (controller != null) {
                LayerCaptureHelper helper = controller.layerState;
                if (helper != null) {
                    boolean visible = layerItem.isVisible;
                    SpenProPaintingDoc doc = helper.doc;
                    if (doc != null) {
                        doc.setLayerVisibility(layerItem.layerId, visible);
                    }
                    controller.commitHistory(new SpenHistoryUpdateInfo());
                    controller.refreshToolForLayer(layerItem);
                }
            }
            ((LayerListLayout) this.layerView).updateLayer(layerItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors updateLayerVisible for the lock state. It also disposes the presenter's loadObserver
     * and posts DrawingEventConsumer(19), as setCurrentLayerIndex does.
     */
    public void updateLayerLocked(LayerItem layerItem) {
        try {
            ProPaintingController controller = this.drawingModel.session;
            if (controller != null) {
                LayerCaptureHelper helper = controller.layerState;
                if (helper != null) {
                    boolean locked = layerItem.isLocked;
                    SpenProPaintingDoc doc = helper.doc;
                    if (doc != null) {
                        doc.setLayerLockState(layerItem.layerId, locked);
                    }
                    controller.commitHistory(new SpenHistoryUpdateInfo());
                    controller.refreshToolForLayer(layerItem);
                }
            }
            ((LayerListLayout) this.layerView).updateLayer(layerItem);
            ArtworkSelectionListener udl = this.holder;
            if (udl != null) {
                ProDrawingPresenter p = (ProDrawingPresenter) udl.owner;
                io.reactivex.disposables.Disposable disposable = p.loadObserver;
                if (disposable != null) {
                    disposable.dispose();
                }
                p.getHistoryModel().ifPresent(new DrawingEventConsumer(p, 19));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
