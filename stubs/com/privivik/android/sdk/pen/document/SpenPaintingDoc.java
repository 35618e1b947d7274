// Stands in for the pen SDK's SpenPaintingDoc: a painting document kept by the Java stand-in document.
package com.privivik.android.sdk.pen.document;

import android.content.Context;

import com.privivik.android.sdk.pen.document.changedInfo.SpenLayerChangedInfo;
import com.privivik.android.sdk.pen.document.changedInfo.SpenLayerInsertedInfo;
import com.privivik.android.sdk.pen.document.changedInfo.SpenObjectChangedInfo;
import com.privivik.android.sdk.pen.engine.core.SpenNativeDocument;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Wraps one SpenNativeDocument: both constructors hand it to attach, which binds it to this object
 * and forwards its events to copies of the three listener lists, so a listener may deregister
 * itself during a callback. Every accessor goes through doc(), which throws
 * SpenAlreadyClosedException once close has cleared mDoc. Close first detaches the events and the
 * binding, and a second close does nothing. The first constructor makes a new document only when
 * path names no existing file; the second always loads and ignores context, password, width and
 * mode.
 */
public class SpenPaintingDoc {
    public interface HistoryListener {
        void onCommit(SpenPaintingDoc doc);

        void onRedoable(SpenPaintingDoc doc, boolean redoable);

        void onUndoable(SpenPaintingDoc doc, boolean undoable);
    }

    public interface ObjectListener {
        void onObjectAdded(SpenPaintingDoc doc, ArrayList<SpenObjectBase> objects, int type);

        void onObjectChanged(SpenPaintingDoc doc, SpenObjectChangedInfo changedInfo, int type);

        void onObjectRemoved(SpenPaintingDoc doc, ArrayList<SpenObjectBase> objects, int type);
    }

    public interface PaintingLayerEventListener {
        void onLayerChanged(SpenPaintingDoc doc, ArrayList<SpenLayerChangedInfo> infos, int type);

        void onLayerIndexMoved(SpenPaintingDoc doc, ArrayList<Integer> ids, ArrayList<Integer> from, ArrayList<Integer> to,
                int type);

        void onLayerInserted(SpenPaintingDoc doc, SpenLayerInsertedInfo info, int type);

        void onLayerRemoved(SpenPaintingDoc doc, ArrayList<Integer> ids, int type);
    }

    private SpenNativeDocument mDoc;
    private final ArrayList<HistoryListener> mHistoryListeners = new ArrayList<>();
    private final ArrayList<ObjectListener> mObjectListeners = new ArrayList<>();
    private final ArrayList<PaintingLayerEventListener> mLayerListeners = new ArrayList<>();

    /** Opens the document file at path when there is one, else makes a new document of the size, drawn on layer 2. */
    public SpenPaintingDoc(Context context, int width, int height, String path) throws IOException {
        attach(path != null && new File(path).isFile() ? SpenNativeDocument.load(path) : new SpenNativeDocument(width, height, 2));
    }

    /** Opens the document file at path. */
    public SpenPaintingDoc(Context context, String path, String password, int width, int mode) throws IOException {
        attach(SpenNativeDocument.load(path));
    }

    private void attach(SpenNativeDocument doc) {
        mDoc = doc;
        SpenNativeDocument.bind(this, doc);
        doc.setEvents(new SpenNativeDocument.Events() {
            @Override
            public void onLayerChanged(ArrayList<SpenLayerChangedInfo> infos, int type) {
                for (PaintingLayerEventListener l : new ArrayList<>(mLayerListeners)) {
                    l.onLayerChanged(SpenPaintingDoc.this, infos, type);
                }
            }

            @Override
            public void onLayerInserted(SpenLayerInsertedInfo info, int type) {
                for (PaintingLayerEventListener l : new ArrayList<>(mLayerListeners)) {
                    l.onLayerInserted(SpenPaintingDoc.this, info, type);
                }
            }

            @Override
            public void onLayerRemoved(ArrayList<Integer> ids, int type) {
                for (PaintingLayerEventListener l : new ArrayList<>(mLayerListeners)) {
                    l.onLayerRemoved(SpenPaintingDoc.this, ids, type);
                }
            }

            @Override
            public void onLayerIndexMoved(ArrayList<Integer> ids, ArrayList<Integer> from, ArrayList<Integer> to, int type) {
                for (PaintingLayerEventListener l : new ArrayList<>(mLayerListeners)) {
                    l.onLayerIndexMoved(SpenPaintingDoc.this, ids, from, to, type);
                }
            }

            @Override
            public void onObjectAdded(ArrayList<SpenObjectBase> objects, int type) {
                for (ObjectListener l : new ArrayList<>(mObjectListeners)) {
                    l.onObjectAdded(SpenPaintingDoc.this, objects, type);
                }
            }

            @Override
            public void onObjectRemoved(ArrayList<SpenObjectBase> objects, int type) {
                for (ObjectListener l : new ArrayList<>(mObjectListeners)) {
                    l.onObjectRemoved(SpenPaintingDoc.this, objects, type);
                }
            }

            @Override
            public void onCommit() {
                for (HistoryListener l : new ArrayList<>(mHistoryListeners)) {
                    l.onCommit(SpenPaintingDoc.this);
                }
            }

            @Override
            public void onUndoable(boolean undoable) {
                for (HistoryListener l : new ArrayList<>(mHistoryListeners)) {
                    l.onUndoable(SpenPaintingDoc.this, undoable);
                }
            }

            @Override
            public void onRedoable(boolean redoable) {
                for (HistoryListener l : new ArrayList<>(mHistoryListeners)) {
                    l.onRedoable(SpenPaintingDoc.this, redoable);
                }
            }
        });
    }

    private SpenNativeDocument doc() {
        if (mDoc == null) {
            throw new SpenAlreadyClosedException("SpenPaintingDoc(" + this + ") is already closed");
        }
        return mDoc;
    }

    public void close() throws IOException {
        if (mDoc != null) {
            mDoc.setEvents(null);
            SpenNativeDocument.bind(this, null);
            mDoc = null;
        }
    }

    public void save(String path) throws IOException {
        doc().save(path);
    }

    public int getWidth() {
        return doc().getWidth();
    }

    public int getHeight() {
        return doc().getHeight();
    }

    public void setBackgroundColor(int color) {
        doc().setBackgroundColor(color);
    }

    public int getLayerCount() {
        return doc().getLayerCount();
    }

    public int getLayerIdByIndex(int index) {
        return doc().getLayerIdByIndex(index);
    }

    public int getCurrentLayerId() {
        return doc().getCurrentLayerId();
    }

    public boolean isLayerVisible(int layerId) {
        SpenNativeDocument.Layer l = doc().layer(layerId);
        return l != null && l.visible;
    }

    public void setLayerVisibility(int layerId, boolean visible) {
        doc().setLayerVisibility(layerId, visible);
    }

    public void setLayerTransparency(int layerId, int transparency) {
        doc().setLayerTransparency(layerId, transparency);
    }

    public boolean isLayerHasDirtyBitmap(int layerId) {
        return doc().isLayerHasDirtyBitmap(layerId);
    }

    public ArrayList<SpenObjectBase> getObjectList() {
        return doc().getObjectList();
    }

    public SpenObjectBase getObjectByRuntimeHandle(int handle) {
        return doc().getObjectByRuntimeHandle(handle);
    }

    public void removeAllObject() {
        doc().removeAllObject();
    }

    public void registerHistoryListener(HistoryListener listener) {
        mHistoryListeners.add(listener);
    }

    public void deregisterHistoryListener(HistoryListener listener) {
        mHistoryListeners.remove(listener);
    }

    public void registerObjectListener(ObjectListener listener) {
        mObjectListeners.add(listener);
    }

    public void deregisterObjectListener(ObjectListener listener) {
        mObjectListeners.remove(listener);
    }

    public void registerLayerEventListener(PaintingLayerEventListener listener) {
        mLayerListeners.add(listener);
    }

    public void deregisterLayerEventListener(PaintingLayerEventListener listener) {
        mLayerListeners.remove(listener);
    }

    public boolean isGroupingHistory() {
        return doc().isGrouping();
    }

    public boolean endHistoryGroup(SpenHistoryUpdateInfo info) {
        return doc().endGroup(info);
    }

    public void commitHistory(SpenHistoryUpdateInfo info) {
        doc().commit(new SpenHistoryUpdateInfo[] {info});
    }

    public void clearHistory() {
        doc().clearHistory();
    }

    public boolean isUndoable() {
        return doc().isUndoable();
    }

    public boolean isRedoable() {
        return doc().isRedoable();
    }

    public SpenHistoryUpdateInfo[] undo() {
        return doc().undo();
    }

    public SpenHistoryUpdateInfo[] redo() {
        return doc().redo();
    }

    public SpenHistoryUpdateInfo[] undoAll() {
        return doc().undoAll();
    }

    public SpenHistoryUpdateInfo[] redoAll() {
        return doc().redoAll();
    }
}
