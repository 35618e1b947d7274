// Stands in for the pen SDK's native document: layers as bitmaps, their strokes, history, and the document file.
package com.privivik.android.sdk.pen.engine.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.sdk.pen.document.SpenObjectBase;
import com.privivik.android.sdk.pen.document.SpenObjectStroke;
import com.privivik.android.sdk.pen.document.SpenObjectStrokeBrush;
import com.privivik.android.sdk.pen.document.changedInfo.SpenLayerChangedInfo;
import com.privivik.android.sdk.pen.document.changedInfo.SpenLayerInsertedInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public final class SpenNativeDocument {
    /** Event kinds passed to the listeners, as the document classes name them. */
    public static final int EVENT_COMMIT = 0;
    public static final int EVENT_UNDO = 1;
    public static final int EVENT_REDO = 2;
    public static final int EVENT_REMOVE = 3;
    public static final int EVENT_SUBMIT = 4;

    private static final String MAGIC = "SPENDOC1";
    private static final Map<Object, SpenNativeDocument> OWNERS = new WeakHashMap<>();

    /** Receives the document's events; each document class hands them to its own listeners. */
    public interface Events {
        void onLayerChanged(ArrayList<SpenLayerChangedInfo> infos, int type);

        void onLayerInserted(SpenLayerInsertedInfo info, int type);

        void onLayerRemoved(ArrayList<Integer> ids, int type);

        void onLayerIndexMoved(ArrayList<Integer> ids, ArrayList<Integer> from, ArrayList<Integer> to, int type);

        void onObjectAdded(ArrayList<SpenObjectBase> objects, int type);

        void onObjectRemoved(ArrayList<SpenObjectBase> objects, int type);

        void onCommit();

        void onUndoable(boolean undoable);

        void onRedoable(boolean redoable);
    }

    public static final class Layer {
        public final int id;
        public final Bitmap bitmap;
        public boolean visible = true;
        public int transparency = 255;
        public boolean alphaLock;
        public boolean locked;
        public boolean shadowVisible;
        public Object shadowEffect;
        public Bitmap mask;
        public final ArrayList<SpenObjectBase> objects = new ArrayList<>();

        Layer(int id, int width, int height) {
            this.id = id;
            this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
    }

    private static final int ACTION_CONTENT = 0;
    private static final int ACTION_PROPERTY = 1;
    private static final int ACTION_OBJECT = 2;
    private static final int ACTION_INSERT = 3;
    private static final int ACTION_REMOVE = 4;
    private static final int ACTION_MOVE = 5;

    /** One recorded change: enough to take it back and to make it again. */
    private static final class Action {
        final int kind;
        final Layer layer;
        int changeType;
        Rect rect;
        Bitmap before;
        Bitmap after;
        Runnable undo;
        Runnable redo;
        SpenObjectBase object;
        int from;
        int to;

        Action(int kind, Layer layer) {
            this.kind = kind;
            this.layer = layer;
        }
    }

    private static final class Entry {
        final ArrayList<Action> actions = new ArrayList<>();
        final ArrayList<SpenHistoryUpdateInfo> infos = new ArrayList<>();
    }

    private final int mWidth;
    private final int mHeight;
    private int mBackgroundColor = 0;
    private final ArrayList<Layer> mLayers = new ArrayList<>();
    private int mCurrentLayerId;
    private int mNextHandle = 1;
    private final ArrayList<Entry> mUndo = new ArrayList<>();
    private final ArrayList<Entry> mRedo = new ArrayList<>();
    private final ArrayList<Action> mPending = new ArrayList<>();
    private boolean mGrouping;
    private Events mEvents;

    public SpenNativeDocument(int width, int height) {
        this(width, height, 1);
    }

    /** A new document with one layer of the given id: a basic painting document draws on layer 2. */
    public SpenNativeDocument(int width, int height, int layerId) {
        mWidth = Math.max(1, width);
        mHeight = Math.max(1, height);
        Layer first = new Layer(layerId, mWidth, mHeight);
        mLayers.add(first);
        mCurrentLayerId = first.id;
    }

    /** The document behind a document object of the SDK, if one was bound to it. */
    public static synchronized SpenNativeDocument of(Object owner) {
        return owner == null ? null : OWNERS.get(owner);
    }

    public static synchronized void bind(Object owner, SpenNativeDocument document) {
        if (document == null) {
            OWNERS.remove(owner);
        } else {
            OWNERS.put(owner, document);
        }
    }

    public void setEvents(Events events) {
        mEvents = events;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    // ---- layers

    public int getLayerCount() {
        return mLayers.size();
    }

    /** Layers from bottom (index 0) to top. */
    public ArrayList<Layer> getLayers() {
        return mLayers;
    }

    public Layer layer(int id) {
        for (Layer l : mLayers) {
            if (l.id == id) {
                return l;
            }
        }
        return null;
    }

    /** A layer by id, or failing that by index: callers of the view pass either. */
    public Layer layerByIdOrIndex(int layer) {
        Layer l = layer(layer);
        if (l == null && layer >= 0 && layer < mLayers.size()) {
            l = mLayers.get(layer);
        }
        return l;
    }

    public int getLayerIdByIndex(int index) {
        return index >= 0 && index < mLayers.size() ? mLayers.get(index).id : SpenNativeRuntime.fail(7, -1);
    }

    public int getLayerIndex(int id) {
        Layer l = layer(id);
        return l == null ? SpenNativeRuntime.fail(7, -1) : mLayers.indexOf(l);
    }

    public Layer currentLayer() {
        return layer(mCurrentLayerId);
    }

    public int getCurrentLayerId() {
        return mCurrentLayerId;
    }

    public boolean setCurrentLayer(int id) {
        if (layer(id) == null) {
            return SpenNativeRuntime.fail(7, false);
        }
        mCurrentLayerId = id;
        return true;
    }

    private int maxLayerId() {
        int max = 0;
        for (Layer l : mLayers) {
            max = Math.max(max, l.id);
        }
        return max;
    }

    /** Puts a new empty layer with the given id on top of the stack. */
    public boolean appendLayer(int id) {
        if (id <= 0 || layer(id) != null) {
            id = maxLayerId() + 1;
        }
        Layer l = new Layer(id, mWidth, mHeight);
        insert(l, mLayers.size(), EVENT_COMMIT);
        Action a = new Action(ACTION_INSERT, l);
        a.to = mLayers.size() - 1;
        record(a);
        return true;
    }

    public boolean removeLayer(int id) {
        Layer l = layer(id);
        if (l == null || mLayers.size() <= 1) {
            return SpenNativeRuntime.fail(7, false);
        }
        Action a = new Action(ACTION_REMOVE, l);
        a.from = mLayers.indexOf(l);
        remove(l, EVENT_REMOVE);
        record(a);
        return true;
    }

    public boolean moveLayerIndex(int from, int to) {
        if (from < 0 || from >= mLayers.size() || to < 0 || to >= mLayers.size()) {
            return SpenNativeRuntime.fail(7, false);
        }
        Action a = new Action(ACTION_MOVE, mLayers.get(from));
        a.from = from;
        a.to = to;
        move(from, to, EVENT_COMMIT);
        record(a);
        return true;
    }

    /** Draws the layers of the list into the target, in stack order, and removes them. */
    public boolean mergeLayers(int targetId, int[] ids) {
        Layer target = layer(targetId);
        if (target == null || ids == null) {
            return SpenNativeRuntime.fail(7, false);
        }
        Rect all = new Rect(0, 0, mWidth, mHeight);
        Bitmap before = crop(target.bitmap, all);
        Canvas canvas = new Canvas(target.bitmap);
        ArrayList<Layer> sources = new ArrayList<>();
        for (Layer l : new ArrayList<>(mLayers)) {
            for (int id : ids) {
                if (l.id == id && l != target) {
                    sources.add(l);
                }
            }
        }
        for (Layer l : sources) {
            Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
            p.setAlpha(l.visible ? l.transparency : 0);
            canvas.drawBitmap(l.bitmap, 0, 0, p);
        }
        recordContent(target, all, before);
        for (Layer l : sources) {
            removeLayer(l.id);
        }
        return true;
    }

    public boolean duplicateLayers(int index, int[] ids, int[] newIds) {
        if (ids == null) {
            return SpenNativeRuntime.fail(7, false);
        }
        int at = Math.max(0, Math.min(index, mLayers.size()));
        for (int i = 0; i < ids.length; i++) {
            Layer src = layer(ids[i]);
            if (src == null) {
                return SpenNativeRuntime.fail(7, false);
            }
            Layer copy = new Layer(maxLayerId() + 1, mWidth, mHeight);
            new Canvas(copy.bitmap).drawBitmap(src.bitmap, 0, 0, null);
            copy.visible = src.visible;
            copy.transparency = src.transparency;
            copy.alphaLock = src.alphaLock;
            insert(copy, at, EVENT_COMMIT);
            Action a = new Action(ACTION_INSERT, copy);
            a.to = at;
            record(a);
            if (newIds != null && i < newIds.length) {
                newIds[i] = copy.id;
            }
            at++;
        }
        return true;
    }

    public boolean isLayerHasDirtyBitmap(int id) {
        Layer l = layer(id);
        if (l == null) {
            return false;
        }
        int[] row = new int[mWidth];
        for (int y = 0; y < mHeight; y++) {
            l.bitmap.getPixels(row, 0, mWidth, 0, y, mWidth, 1);
            for (int c : row) {
                if (c != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sets a layer property now and records how to set it back. */
    public boolean setLayerProperty(int id, int changeType, Runnable undo, Runnable redo) {
        Layer l = layer(id);
        if (l == null) {
            return SpenNativeRuntime.fail(7, false);
        }
        redo.run();
        Action a = new Action(ACTION_PROPERTY, l);
        a.changeType = changeType;
        a.undo = undo;
        a.redo = redo;
        record(a);
        return true;
    }

    public boolean setLayerTransparency(int id, int value) {
        Layer l = layer(id);
        if (l == null) {
            return SpenNativeRuntime.fail(7, false);
        }
        int old = l.transparency;
        return setLayerProperty(id, SpenLayerChangedInfo.TYPE_TRANSPARENCY, () -> l.transparency = old,
                () -> l.transparency = Math.max(0, Math.min(255, value)));
    }

    public boolean setLayerVisibility(int id, boolean visible) {
        Layer l = layer(id);
        if (l == null) {
            return SpenNativeRuntime.fail(7, false);
        }
        boolean old = l.visible;
        return setLayerProperty(id, SpenLayerChangedInfo.TYPE_VISIBILITY, () -> l.visible = old, () -> l.visible = visible);
    }

    public boolean setLayerLockState(int id, boolean locked) {
        Layer l = layer(id);
        if (l == null) {
            return SpenNativeRuntime.fail(7, false);
        }
        boolean old = l.locked;
        return setLayerProperty(id, SpenLayerChangedInfo.TYPE_LOCK, () -> l.locked = old, () -> l.locked = locked);
    }

    public boolean setLayerAlphaLock(int id, boolean alphaLock) {
        Layer l = layer(id);
        if (l == null) {
            return SpenNativeRuntime.fail(7, false);
        }
        boolean old = l.alphaLock;
        return setLayerProperty(id, SpenLayerChangedInfo.TYPE_ALPHA_LOCK, () -> l.alphaLock = old,
                () -> l.alphaLock = alphaLock);
    }

    public boolean setLayerShadow(int id, Object effect, boolean visible) {
        Layer l = layer(id);
        if (l == null) {
            return SpenNativeRuntime.fail(7, false);
        }
        Object oldEffect = l.shadowEffect;
        boolean oldVisible = l.shadowVisible;
        return setLayerProperty(id, SpenLayerChangedInfo.TYPE_SHADOW, () -> {
            l.shadowEffect = oldEffect;
            l.shadowVisible = oldVisible;
        }, () -> {
            l.shadowEffect = effect;
            l.shadowVisible = visible;
        });
    }

    // ---- objects

    public SpenObjectBase getObjectByRuntimeHandle(int handle) {
        for (Layer l : mLayers) {
            for (SpenObjectBase o : l.objects) {
                if (o.getRuntimeHandle() == handle) {
                    return o;
                }
            }
        }
        return SpenNativeRuntime.fail(7, null);
    }

    public int getObjectCount(int layerId) {
        Layer l = layer(layerId);
        return l == null ? 0 : l.objects.size();
    }

    /** The strokes of every layer, in the order they were drawn. */
    public ArrayList<SpenObjectBase> getObjectList() {
        ArrayList<SpenObjectBase> all = new ArrayList<>();
        for (Layer l : mLayers) {
            all.addAll(l.objects);
        }
        all.sort((a, b) -> Integer.compare(a.getRuntimeHandle(), b.getRuntimeHandle()));
        return all;
    }

    public int layerIdOf(SpenObjectBase object) {
        for (Layer l : mLayers) {
            if (l.objects.contains(object)) {
                return l.id;
            }
        }
        return -1;
    }

    public boolean removeAllObject() {
        for (Layer l : mLayers) {
            for (SpenObjectBase o : new ArrayList<>(l.objects)) {
                Action a = new Action(ACTION_OBJECT, l);
                a.object = o;
                a.changeType = -1;
                l.objects.remove(o);
                record(a);
            }
        }
        return true;
    }

    /**
     * Takes a stroke the view has drawn onto a layer: the stroke joins the layer, the drawn area
     * joins the history, and the step is committed unless a history group is open.
     */
    public void submitStroke(Layer layer, SpenObjectBase stroke, Rect rect, Bitmap before) {
        stroke.setRuntimeHandle(mNextHandle++);
        layer.objects.add(stroke);
        Action a = new Action(ACTION_OBJECT, layer);
        a.object = stroke;
        record(a);
        recordContent(layer, rect, before);
        if (mEvents != null) {
            mEvents.onObjectAdded(new ArrayList<>(Collections.singletonList(stroke)), EVENT_SUBMIT);
        }
        commitIfIdle();
    }

    // ---- layer content

    /** A copy of the area of a bitmap, to record what it held before a change. */
    public static Bitmap crop(Bitmap bitmap, Rect rect) {
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /** The area clipped to the document, or null when nothing of it lies on the canvas. */
    public Rect clip(RectF area) {
        Rect r = new Rect();
        area.roundOut(r);
        return r.intersect(0, 0, mWidth, mHeight) ? r : null;
    }

    /** Records that the area of the layer changed from what before held to what it holds now. */
    public void recordContent(Layer layer, Rect rect, Bitmap before) {
        Action a = new Action(ACTION_CONTENT, layer);
        a.rect = new Rect(rect);
        a.before = before;
        a.after = crop(layer.bitmap, rect);
        a.changeType = SpenLayerChangedInfo.TYPE_CONTENT;
        record(a);
    }

    /** Closes the recorded changes into a history step unless a history group is open. */
    public void commitIfIdle() {
        if (!mGrouping) {
            commit(null);
        }
    }

    public void clearLayer(Layer layer) {
        Rect all = new Rect(0, 0, mWidth, mHeight);
        Bitmap before = crop(layer.bitmap, all);
        layer.bitmap.eraseColor(0);
        recordContent(layer, all, before);
    }

    /** Replaces the layer's content by the bitmap, scaled to the canvas. */
    public void setLayerBitmap(Layer layer, Bitmap bitmap, boolean history) {
        Rect all = new Rect(0, 0, mWidth, mHeight);
        Bitmap before = history ? crop(layer.bitmap, all) : null;
        layer.bitmap.eraseColor(0);
        if (bitmap != null) {
            new Canvas(layer.bitmap).drawBitmap(bitmap, null, all, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        if (history) {
            recordContent(layer, all, before);
        }
    }

    public void flipLayer(Layer layer, boolean vertical) {
        Rect all = new Rect(0, 0, mWidth, mHeight);
        Bitmap before = crop(layer.bitmap, all);
        Matrix m = new Matrix();
        m.setScale(vertical ? 1 : -1, vertical ? -1 : 1, mWidth / 2f, mHeight / 2f);
        layer.bitmap.eraseColor(0);
        new Canvas(layer.bitmap).drawBitmap(before, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        recordContent(layer, all, before);
    }

    private static void put(Layer layer, Rect rect, Bitmap content) {
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        new Canvas(layer.bitmap).drawBitmap(content, rect.left, rect.top, p);
    }

    // ---- history

    private void record(Action action) {
        mPending.add(action);
    }

    public boolean isGrouping() {
        return mGrouping;
    }

    public boolean beginGroup() {
        if (mGrouping) {
            return false;
        }
        mGrouping = true;
        return true;
    }

    public boolean endGroup(SpenHistoryUpdateInfo info) {
        if (!mGrouping) {
            return false;
        }
        mGrouping = false;
        commit(info == null ? null : new SpenHistoryUpdateInfo[] {info});
        return true;
    }

    public boolean cancelGroup() {
        if (!mGrouping) {
            return false;
        }
        mGrouping = false;
        mPending.clear();
        return true;
    }

    /** Closes the changes made since the last step into one history step. */
    public boolean commit(SpenHistoryUpdateInfo[] infos) {
        if (mGrouping) {
            return true;
        }
        if (mPending.isEmpty()) {
            return true;
        }
        Entry e = new Entry();
        e.actions.addAll(mPending);
        mPending.clear();
        if (infos != null) {
            for (SpenHistoryUpdateInfo i : infos) {
                if (i != null) {
                    e.infos.add(i);
                }
            }
        }
        mUndo.add(e);
        boolean hadRedo = !mRedo.isEmpty();
        mRedo.clear();
        if (mEvents != null) {
            ArrayList<SpenLayerChangedInfo> changed = changedInfos(e);
            if (!changed.isEmpty()) {
                mEvents.onLayerChanged(changed, EVENT_COMMIT);
            }
            mEvents.onCommit();
            mEvents.onUndoable(true);
            if (hadRedo) {
                mEvents.onRedoable(false);
            }
        }
        return true;
    }

    public void clearHistory() {
        mUndo.clear();
        mRedo.clear();
        mPending.clear();
        if (mEvents != null) {
            mEvents.onUndoable(false);
            mEvents.onRedoable(false);
        }
    }

    public void clearRedoHistory() {
        mRedo.clear();
        if (mEvents != null) {
            mEvents.onRedoable(false);
        }
    }

    public boolean isUndoable() {
        return !mUndo.isEmpty();
    }

    public boolean isRedoable() {
        return !mRedo.isEmpty();
    }

    public SpenHistoryUpdateInfo[] undo() {
        return step(mUndo, mRedo, true, 1);
    }

    public SpenHistoryUpdateInfo[] redo() {
        return step(mRedo, mUndo, false, 1);
    }

    public SpenHistoryUpdateInfo[] undoAll() {
        return step(mUndo, mRedo, true, Integer.MAX_VALUE);
    }

    public SpenHistoryUpdateInfo[] redoAll() {
        return step(mRedo, mUndo, false, Integer.MAX_VALUE);
    }

    private SpenHistoryUpdateInfo[] step(ArrayList<Entry> from, ArrayList<Entry> to, boolean undo, int count) {
        mPending.clear();
        ArrayList<SpenHistoryUpdateInfo> result = new ArrayList<>();
        int type = undo ? EVENT_UNDO : EVENT_REDO;
        for (int n = 0; n < count && !from.isEmpty(); n++) {
            Entry e = from.remove(from.size() - 1);
            ArrayList<Action> actions = new ArrayList<>(e.actions);
            if (undo) {
                Collections.reverse(actions);
            }
            for (Action a : actions) {
                apply(a, undo, type);
            }
            to.add(e);
            if (mEvents != null) {
                ArrayList<SpenLayerChangedInfo> changed = changedInfos(e);
                if (!changed.isEmpty()) {
                    mEvents.onLayerChanged(changed, type);
                }
            }
            if (!e.infos.isEmpty()) {
                result.addAll(e.infos);
            } else {
                for (SpenLayerChangedInfo c : changedInfos(e)) {
                    SpenHistoryUpdateInfo info = new SpenHistoryUpdateInfo();
                    info.layerId = c.layerId;
                    info.updateRect = new RectF(0, 0, mWidth, mHeight);
                    result.add(info);
                }
            }
        }
        if (mEvents != null) {
            mEvents.onUndoable(!mUndo.isEmpty());
            mEvents.onRedoable(!mRedo.isEmpty());
        }
        if (result.isEmpty()) {
            SpenHistoryUpdateInfo info = new SpenHistoryUpdateInfo();
            info.layerId = mCurrentLayerId;
            info.updateRect = new RectF(0, 0, mWidth, mHeight);
            result.add(info);
        }
        return result.toArray(new SpenHistoryUpdateInfo[0]);
    }

    private void apply(Action a, boolean undo, int type) {
        switch (a.kind) {
            case ACTION_CONTENT:
                put(a.layer, a.rect, undo ? a.before : a.after);
                break;
            case ACTION_PROPERTY:
                (undo ? a.undo : a.redo).run();
                break;
            case ACTION_OBJECT:
                boolean add = undo == (a.changeType == -1);
                if (add) {
                    a.layer.objects.add(a.object);
                } else {
                    a.layer.objects.remove(a.object);
                }
                if (mEvents != null) {
                    ArrayList<SpenObjectBase> list = new ArrayList<>(Collections.singletonList(a.object));
                    if (add) {
                        mEvents.onObjectAdded(list, type);
                    } else {
                        mEvents.onObjectRemoved(list, type);
                    }
                }
                break;
            case ACTION_INSERT:
                if (undo) {
                    remove(a.layer, type);
                } else {
                    insert(a.layer, a.to, type);
                }
                break;
            case ACTION_REMOVE:
                if (undo) {
                    insert(a.layer, a.from, type);
                } else {
                    remove(a.layer, type);
                }
                break;
            case ACTION_MOVE:
                if (undo) {
                    move(a.to, a.from, type);
                } else {
                    move(a.from, a.to, type);
                }
                break;
            default:
                break;
        }
    }

    private ArrayList<SpenLayerChangedInfo> changedInfos(Entry e) {
        ArrayList<SpenLayerChangedInfo> list = new ArrayList<>();
        for (Action a : e.actions) {
            if (a.kind == ACTION_CONTENT || a.kind == ACTION_PROPERTY) {
                boolean seen = false;
                for (SpenLayerChangedInfo c : list) {
                    seen |= c.layerId == a.layer.id && c.layerChangedType == a.changeType;
                }
                if (!seen) {
                    list.add(new SpenLayerChangedInfo(a.layer.id, a.changeType));
                }
            }
        }
        return list;
    }

    private void insert(Layer layer, int index, int type) {
        int at = Math.max(0, Math.min(index, mLayers.size()));
        mLayers.add(at, layer);
        if (mEvents != null) {
            mEvents.onLayerInserted(new SpenLayerInsertedInfo(layer.id, at), type);
        }
    }

    private void remove(Layer layer, int type) {
        int index = mLayers.indexOf(layer);
        mLayers.remove(layer);
        if (mCurrentLayerId == layer.id && !mLayers.isEmpty()) {
            mCurrentLayerId = mLayers.get(Math.max(0, Math.min(index, mLayers.size() - 1))).id;
        }
        if (mEvents != null) {
            mEvents.onLayerRemoved(new ArrayList<>(Collections.singletonList(layer.id)), type);
        }
    }

    private void move(int from, int to, int type) {
        Layer l = mLayers.remove(from);
        mLayers.add(to, l);
        if (mEvents != null) {
            mEvents.onLayerIndexMoved(new ArrayList<>(Collections.singletonList(l.id)),
                    new ArrayList<>(Collections.singletonList(from)), new ArrayList<>(Collections.singletonList(to)), type);
        }
    }

    // ---- file

    public static boolean isValid(String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            return MAGIC.equals(in.readUTF());
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the document: size, background, and per layer its state, pixels and strokes. */
    public void save(String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeUTF(MAGIC);
            out.writeInt(mWidth);
            out.writeInt(mHeight);
            out.writeInt(mBackgroundColor);
            out.writeInt(mCurrentLayerId);
            out.writeInt(mLayers.size());
            int[] pixels = new int[mWidth * mHeight];
            for (Layer l : mLayers) {
                out.writeInt(l.id);
                out.writeBoolean(l.visible);
                out.writeInt(l.transparency);
                out.writeBoolean(l.alphaLock);
                out.writeBoolean(l.locked);
                out.writeBoolean(l.shadowVisible);
                l.bitmap.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                try (DataOutputStream z = new DataOutputStream(new DeflaterOutputStream(bytes))) {
                    for (int p : pixels) {
                        z.writeInt(p);
                    }
                }
                out.writeInt(bytes.size());
                bytes.writeTo(out);
                out.writeInt(l.objects.size());
                for (SpenObjectBase o : l.objects) {
                    SpenObjectStroke s = (SpenObjectStroke) o;
                    boolean brush = s instanceof SpenObjectStrokeBrush;
                    out.writeBoolean(brush);
                    out.writeInt(s.getRuntimeHandle());
                    out.writeUTF(s.getPenName());
                    out.writeInt(s.getColor());
                    out.writeFloat(s.getPenSize());
                    if (brush) {
                        SpenObjectStrokeBrush b = (SpenObjectStrokeBrush) s;
                        out.writeInt(b.getBrushMode());
                        out.writeUTF(b.getPenAttributes() == null ? "" : b.getPenAttributes().name);
                    }
                    float[] x = s.getXPoints();
                    float[] y = s.getYPoints();
                    float[] pr = s.getPressures();
                    int[] t = s.getTimeStamps();
                    out.writeInt(x.length);
                    for (int i = 0; i < x.length; i++) {
                        out.writeFloat(x[i]);
                        out.writeFloat(y[i]);
                        out.writeFloat(pr[i]);
                        out.writeInt(t[i]);
                    }
                }
            }
        }
    }

    public static SpenNativeDocument load(String path) throws IOException {
        if (!isValid(path)) {
            throw new IOException("not a document: " + path);
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)))) {
            in.readUTF();
            SpenNativeDocument d = new SpenNativeDocument(in.readInt(), in.readInt());
            d.mLayers.clear();
            d.mBackgroundColor = in.readInt();
            int current = in.readInt();
            int count = in.readInt();
            int[] pixels = new int[d.mWidth * d.mHeight];
            for (int n = 0; n < count; n++) {
                Layer l = new Layer(in.readInt(), d.mWidth, d.mHeight);
                l.visible = in.readBoolean();
                l.transparency = in.readInt();
                l.alphaLock = in.readBoolean();
                l.locked = in.readBoolean();
                l.shadowVisible = in.readBoolean();
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                try (DataInputStream z = new DataInputStream(new InflaterInputStream(new java.io.ByteArrayInputStream(bytes)))) {
                    for (int i = 0; i < pixels.length; i++) {
                        pixels[i] = z.readInt();
                    }
                }
                l.bitmap.setPixels(pixels, 0, d.mWidth, 0, 0, d.mWidth, d.mHeight);
                int objects = in.readInt();
                for (int o = 0; o < objects; o++) {
                    boolean brush = in.readBoolean();
                    int handle = in.readInt();
                    String pen = in.readUTF();
                    int color = in.readInt();
                    float size = in.readFloat();
                    SpenObjectStroke s;
                    if (brush) {
                        int mode = in.readInt();
                        SpenSettingBrushAttributeInfo attributes = new SpenSettingBrushAttributeInfo();
                        attributes.name = in.readUTF();
                        s = new SpenObjectStrokeBrush(pen, color, size, mode, attributes);
                    } else {
                        s = new SpenObjectStroke(pen, color, size);
                    }
                    int points = in.readInt();
                    for (int i = 0; i < points; i++) {
                        s.addPoint(in.readFloat(), in.readFloat(), in.readFloat(), in.readInt());
                    }
                    s.setRuntimeHandle(handle);
                    d.mNextHandle = Math.max(d.mNextHandle, handle + 1);
                    l.objects.add(s);
                }
                d.mLayers.add(l);
            }
            if (d.mLayers.isEmpty()) {
                d.mLayers.add(new Layer(1, d.mWidth, d.mHeight));
            }
            d.mCurrentLayerId = d.layer(current) != null ? current : d.mLayers.get(0).id;
            return d;
        }
    }
}
