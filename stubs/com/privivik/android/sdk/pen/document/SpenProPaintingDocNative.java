// Stands in for the pen SDK's native side of SpenProPaintingDoc: its native methods, kept on a Java document.
package com.privivik.android.sdk.pen.document;

import com.privivik.android.sdk.pen.document.changedInfo.SpenLayerChangedInfo;
import com.privivik.android.sdk.pen.document.changedInfo.SpenLayerInsertedInfo;
import com.privivik.android.sdk.pen.engine.core.SpenNativeDocument;
import com.privivik.android.sdk.pen.engine.core.SpenNativeRuntime;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements the native methods of SpenProPaintingDoc in Java: attach wraps a SpenNativeDocument
 * in a Holder, stores the handle SpenNativeRuntime.put returns into the owner's mHandle field and
 * binds the document, and the other calls find the Holder again through that field. When no Holder
 * is found, holder records E_ALREADY_CLOSED and the calls do nothing and return false, 0, -1 or
 * null instead of throwing. Failed construction and failed saves report E_INVALID_ARG or E_FILE_IO
 * through SpenNativeRuntime.fail. Holder is the document's event sink and hands each event to a
 * copy of the matching listener list, so listeners may deregister during a callback. Close, and
 * discard through it, removes the Holder from SpenNativeRuntime, unbinds the document and detaches
 * the event sink; the deregister calls return true whenever the document is open, even if the
 * listener was not registered.
 */
final class SpenProPaintingDocNative {
    private static final int E_INVALID_ARG = 7;
    private static final int E_FILE_IO = 11;
    private static final int E_ALREADY_CLOSED = 19;

    /** A document and the listeners registered on it. */
    private static final class Holder implements SpenNativeDocument.Events {
        final SpenProPaintingDoc owner;
        final SpenNativeDocument doc;
        final ArrayList<SpenProPaintingDoc.LayerEventListener> layerListeners = new ArrayList<>();
        final ArrayList<SpenProPaintingDoc.ObjectEventListener> objectListeners = new ArrayList<>();
        final ArrayList<SpenProPaintingDoc.HistoryEventListener> historyListeners = new ArrayList<>();

        Holder(SpenProPaintingDoc owner, SpenNativeDocument doc) {
            this.owner = owner;
            this.doc = doc;
            doc.setEvents(this);
        }

        @Override
        public void onLayerChanged(ArrayList<SpenLayerChangedInfo> infos, int type) {
            for (SpenProPaintingDoc.LayerEventListener l : new ArrayList<>(layerListeners)) {
                l.onLayerChanged(owner, infos, type);
            }
        }

        @Override
        public void onLayerInserted(SpenLayerInsertedInfo info, int type) {
            for (SpenProPaintingDoc.LayerEventListener l : new ArrayList<>(layerListeners)) {
                l.onLayerInserted(owner, info, type);
            }
        }

        @Override
        public void onLayerRemoved(ArrayList<Integer> ids, int type) {
            for (SpenProPaintingDoc.LayerEventListener l : new ArrayList<>(layerListeners)) {
                l.onLayerRemoved(owner, ids, type);
            }
        }

        @Override
        public void onLayerIndexMoved(ArrayList<Integer> ids, ArrayList<Integer> from, ArrayList<Integer> to, int type) {
            for (SpenProPaintingDoc.LayerEventListener l : new ArrayList<>(layerListeners)) {
                l.onLayerIndexMoved(owner, ids, from, to, type);
            }
        }

        @Override
        public void onObjectAdded(ArrayList<SpenObjectBase> objects, int type) {
            for (SpenProPaintingDoc.ObjectEventListener l : new ArrayList<>(objectListeners)) {
                l.onObjectAdded(owner, objects, type);
            }
        }

        @Override
        public void onObjectRemoved(ArrayList<SpenObjectBase> objects, int type) {
            for (SpenProPaintingDoc.ObjectEventListener l : new ArrayList<>(objectListeners)) {
                l.onObjectRemoved(owner, objects, type);
            }
        }

        @Override
        public void onCommit() {
            for (SpenProPaintingDoc.HistoryEventListener l : new ArrayList<>(historyListeners)) {
                l.onCommit(owner);
            }
        }

        @Override
        public void onUndoable(boolean undoable) {
            for (SpenProPaintingDoc.HistoryEventListener l : new ArrayList<>(historyListeners)) {
                l.onUndoable(owner, undoable);
            }
        }

        @Override
        public void onRedoable(boolean redoable) {
            for (SpenProPaintingDoc.HistoryEventListener l : new ArrayList<>(historyListeners)) {
                l.onRedoable(owner, redoable);
            }
        }
    }

    private SpenProPaintingDocNative() {
    }

    private static Holder holder(SpenProPaintingDoc self) {
        Object handle = SpenNativeRuntime.getField(self, "mHandle");
        Holder h = SpenNativeRuntime.get((Long) handle);
        if (h == null) {
            SpenNativeRuntime.setError(E_ALREADY_CLOSED);
        }
        return h;
    }

    private static SpenNativeDocument doc(SpenProPaintingDoc self) {
        Holder h = holder(self);
        return h == null ? null : h.doc;
    }

    private static int attach(SpenProPaintingDoc self, SpenNativeDocument doc) {
        Holder h = new Holder(self, doc);
        SpenNativeRuntime.setField(self, "mHandle", SpenNativeRuntime.put(h));
        SpenNativeDocument.bind(self, doc);
        return 1;
    }

    static int ProPaintingDoc_ConstructNew(SpenProPaintingDoc self, String internalFolderPath, int width, int height) {
        if (width <= 0 || height <= 0) {
            return SpenNativeRuntime.fail(E_INVALID_ARG, 0);
        }
        return attach(self, new SpenNativeDocument(width, height));
    }

    static int ProPaintingDoc_ConstructLoad(SpenProPaintingDoc self, String internalFolderPath, String filePath, int mode) {
        try {
            return attach(self, SpenNativeDocument.load(filePath));
        } catch (IOException e) {
            return SpenNativeRuntime.fail(E_FILE_IO, 0);
        }
    }

    static boolean ProPaintingDoc_IsValid(String filePath) {
        return SpenNativeDocument.isValid(filePath);
    }

    static void ProPaintingDoc_finalize(SpenProPaintingDoc self) {
        Object handle = SpenNativeRuntime.getField(self, "mHandle");
        if ((Long) handle > 0) {
            SpenNativeRuntime.remove((Long) handle);
        }
    }

    static boolean ProPaintingDoc_SetBackgroundColor(SpenProPaintingDoc self, int color) {
        SpenNativeDocument d = doc(self);
        if (d == null) {
            return false;
        }
        d.setBackgroundColor(color);
        return true;
    }

    static int ProPaintingDoc_GetWidth(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        return d == null ? 0 : d.getWidth();
    }

    static int ProPaintingDoc_GetHeight(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        return d == null ? 0 : d.getHeight();
    }

    static int ProPaintingDoc_GetLayerCount(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        return d == null ? 0 : d.getLayerCount();
    }

    static int ProPaintingDoc_GetObjectCount(SpenProPaintingDoc self, int layerId, boolean includeChild) {
        SpenNativeDocument d = doc(self);
        return d == null ? 0 : d.getObjectCount(layerId);
    }

    static int ProPaintingDoc_GetLayerIdByIndex(SpenProPaintingDoc self, int layerIndex) {
        SpenNativeDocument d = doc(self);
        return d == null ? -1 : d.getLayerIdByIndex(layerIndex);
    }

    static int ProPaintingDoc_GetLayerIndex(SpenProPaintingDoc self, int layerId) {
        SpenNativeDocument d = doc(self);
        return d == null ? -1 : d.getLayerIndex(layerId);
    }

    static boolean ProPaintingDoc_MoveLayerIndex(SpenProPaintingDoc self, int layerId, int step) {
        SpenNativeDocument d = doc(self);
        int from = d == null ? -1 : d.getLayerIndex(layerId);
        return from >= 0 && d.moveLayerIndex(from, from + step);
    }

    static boolean ProPaintingDoc_IsLayerHasDirtyBitmap(SpenProPaintingDoc self, int layerId) {
        SpenNativeDocument d = doc(self);
        return d != null && d.isLayerHasDirtyBitmap(layerId);
    }

    static int ProPaintingDoc_GetCurrentLayerId(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        return d == null ? -1 : d.getCurrentLayerId();
    }

    static boolean ProPaintingDoc_SetCurrentLayer(SpenProPaintingDoc self, int layerId) {
        SpenNativeDocument d = doc(self);
        return d != null && d.setCurrentLayer(layerId);
    }

    static boolean ProPaintingDoc_AppendLayer(SpenProPaintingDoc self, int layerIndex) {
        SpenNativeDocument d = doc(self);
        return d != null && d.appendLayer(layerIndex);
    }

    static boolean ProPaintingDoc_MergeLayers(SpenProPaintingDoc self, int destLayerId, int[] srcLayerIds) {
        SpenNativeDocument d = doc(self);
        return d != null && d.mergeLayers(destLayerId, srcLayerIds);
    }

    static boolean ProPaintingDoc_DuplicateLayers(SpenProPaintingDoc self, int destIndex, int[] layerIds, int[] outDuplicatedLayerId) {
        SpenNativeDocument d = doc(self);
        return d != null && d.duplicateLayers(destIndex, layerIds, outDuplicatedLayerId);
    }

    static boolean ProPaintingDoc_RemoveLayer(SpenProPaintingDoc self, int layerId) {
        SpenNativeDocument d = doc(self);
        return d != null && d.removeLayer(layerId);
    }

    static int ProPaintingDoc_GetLayerTransparency(SpenProPaintingDoc self, int layerId) {
        SpenNativeDocument d = doc(self);
        SpenNativeDocument.Layer l = d == null ? null : d.layer(layerId);
        return l == null ? 0 : l.transparency;
    }

    static boolean ProPaintingDoc_SetLayerTransparency(SpenProPaintingDoc self, int layerId, int value) {
        SpenNativeDocument d = doc(self);
        return d != null && d.setLayerTransparency(layerId, value);
    }

    static boolean ProPaintingDoc_SetLayerShadowEffect(SpenProPaintingDoc self, int layerId, SpenProPaintingDoc.ShadowEffect shadowEffect) {
        SpenNativeDocument d = doc(self);
        SpenNativeDocument.Layer l = d == null ? null : d.layer(layerId);
        return l != null && d.setLayerShadow(layerId, shadowEffect, l.shadowVisible);
    }

    static boolean ProPaintingDoc_IsLayerShadowEffectVisible(SpenProPaintingDoc self, int layerId) {
        SpenNativeDocument d = doc(self);
        SpenNativeDocument.Layer l = d == null ? null : d.layer(layerId);
        return l != null && l.shadowVisible;
    }

    static boolean ProPaintingDoc_SetLayerShadowEffectVisibility(SpenProPaintingDoc self, int layerId, boolean value) {
        SpenNativeDocument d = doc(self);
        SpenNativeDocument.Layer l = d == null ? null : d.layer(layerId);
        return l != null && d.setLayerShadow(layerId, l.shadowEffect, value);
    }

    static boolean ProPaintingDoc_IsLayerAlphaLock(SpenProPaintingDoc self, int layerId) {
        SpenNativeDocument d = doc(self);
        SpenNativeDocument.Layer l = d == null ? null : d.layer(layerId);
        return l != null && l.alphaLock;
    }

    static boolean ProPaintingDoc_SetLayerAlphaLock(SpenProPaintingDoc self, int layerId, boolean value) {
        SpenNativeDocument d = doc(self);
        return d != null && d.setLayerAlphaLock(layerId, value);
    }

    static boolean ProPaintingDoc_isLayerVisible(SpenProPaintingDoc self, int layerId) {
        SpenNativeDocument d = doc(self);
        SpenNativeDocument.Layer l = d == null ? null : d.layer(layerId);
        return l != null && l.visible;
    }

    static boolean ProPaintingDoc_setLayerVisibility(SpenProPaintingDoc self, int layerId, boolean isVisible) {
        SpenNativeDocument d = doc(self);
        return d != null && d.setLayerVisibility(layerId, isVisible);
    }

    static boolean ProPaintingDoc_GetLayerLockState(SpenProPaintingDoc self, int layerId) {
        SpenNativeDocument d = doc(self);
        SpenNativeDocument.Layer l = d == null ? null : d.layer(layerId);
        return l != null && l.locked;
    }

    static boolean ProPaintingDoc_SetLayerLockState(SpenProPaintingDoc self, int layerId, boolean value) {
        SpenNativeDocument d = doc(self);
        return d != null && d.setLayerLockState(layerId, value);
    }

    static boolean ProPaintingDoc_RegisterLayerEventListener(SpenProPaintingDoc self, SpenProPaintingDoc.LayerEventListener listener) {
        Holder h = holder(self);
        return h != null && h.layerListeners.add(listener);
    }

    static boolean ProPaintingDoc_DeregisterLayerEventListener(SpenProPaintingDoc self, SpenProPaintingDoc.LayerEventListener listener) {
        Holder h = holder(self);
        return h != null && (h.layerListeners.remove(listener) || true);
    }

    static boolean ProPaintingDoc_RegisterObjectEventListener(SpenProPaintingDoc self, SpenProPaintingDoc.ObjectEventListener listener) {
        Holder h = holder(self);
        return h != null && h.objectListeners.add(listener);
    }

    static boolean ProPaintingDoc_DeregisterObjectEventListener(SpenProPaintingDoc self, SpenProPaintingDoc.ObjectEventListener listener) {
        Holder h = holder(self);
        return h != null && (h.objectListeners.remove(listener) || true);
    }

    static boolean ProPaintingDoc_registerHistoryEventListener(SpenProPaintingDoc self, SpenProPaintingDoc.HistoryEventListener listener) {
        Holder h = holder(self);
        return h != null && h.historyListeners.add(listener);
    }

    static boolean ProPaintingDoc_deregisterHistoryEventListener(SpenProPaintingDoc self, SpenProPaintingDoc.HistoryEventListener listener) {
        Holder h = holder(self);
        return h != null && (h.historyListeners.remove(listener) || true);
    }

    static boolean ProPaintingDoc_IsGroupingHistory(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        return d != null && d.isGrouping();
    }

    static boolean ProPaintingDoc_BeginHistoryGroup(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        return d != null && d.beginGroup();
    }

    static boolean ProPaintingDoc_EndHistoryGroup(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        return d != null && d.endGroup(null);
    }

    static boolean ProPaintingDoc_EndHistoryGroup2(SpenProPaintingDoc self, SpenHistoryUpdateInfo updateInfo) {
        SpenNativeDocument d = doc(self);
        return d != null && d.endGroup(updateInfo);
    }

    static boolean ProPaintingDoc_CancelHistoryGroup(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        return d != null && d.cancelGroup();
    }

    static void ProPaintingDoc_clearHistory(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        if (d != null) {
            d.clearHistory();
        }
    }

    static void ProPaintingDoc_clearRedoHistory(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        if (d != null) {
            d.clearRedoHistory();
        }
    }

    static boolean ProPaintingDoc_commitHistory(SpenProPaintingDoc self, SpenHistoryUpdateInfo updateInfo) {
        SpenNativeDocument d = doc(self);
        return d != null && d.commit(new SpenHistoryUpdateInfo[] {updateInfo});
    }

    static boolean ProPaintingDoc_commitHistory2(SpenProPaintingDoc self, SpenHistoryUpdateInfo[] updateInfo) {
        SpenNativeDocument d = doc(self);
        return d != null && d.commit(updateInfo);
    }

    static boolean ProPaintingDoc_isUndoable(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        return d != null && d.isUndoable();
    }

    static boolean ProPaintingDoc_isRedoable(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        return d != null && d.isRedoable();
    }

    static SpenObjectBase ProPaintingDoc_GetObjectByRuntimeHandle(SpenProPaintingDoc self, int handle) {
        SpenNativeDocument d = doc(self);
        return d == null ? null : d.getObjectByRuntimeHandle(handle);
    }

    static SpenHistoryUpdateInfo[] ProPaintingDoc_undo(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        return d == null ? null : d.undo();
    }

    static SpenHistoryUpdateInfo[] ProPaintingDoc_redo(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        return d == null ? null : d.redo();
    }

    static SpenHistoryUpdateInfo[] ProPaintingDoc_undoAll(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        return d == null ? null : d.undoAll();
    }

    static SpenHistoryUpdateInfo[] ProPaintingDoc_redoAll(SpenProPaintingDoc self) {
        SpenNativeDocument d = doc(self);
        return d == null ? null : d.redoAll();
    }

    static boolean ProPaintingDoc_close(SpenProPaintingDoc self, boolean isTerminate) {
        Holder h = holder(self);
        if (h == null) {
            return false;
        }
        SpenNativeRuntime.remove((Long) SpenNativeRuntime.getField(self, "mHandle"));
        SpenNativeDocument.bind(self, null);
        h.doc.setEvents(null);
        return true;
    }

    static boolean ProPaintingDoc_save(SpenProPaintingDoc self, String filePath) {
        SpenNativeDocument d = doc(self);
        if (d == null) {
            return false;
        }
        try {
            d.save(filePath);
            return true;
        } catch (IOException e) {
            return SpenNativeRuntime.fail(E_FILE_IO, false);
        }
    }

    static boolean ProPaintingDoc_discard(SpenProPaintingDoc self) {
        return ProPaintingDoc_close(self, true);
    }
}
