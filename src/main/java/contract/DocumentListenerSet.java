package contract;

import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;

/**
 * The listeners a painting document is given: history, object and layer events.
 */
public final class DocumentListenerSet {
    public SpenProPaintingDoc.HistoryEventListener historyListener;
    public SpenProPaintingDoc.ObjectEventListener objectListener;
    public SpenProPaintingDoc.LayerEventListener layerListener;
}
