/*
 * Base save request that settles at construction whether a draft is an auto save and which save
 * type it gets. It also carries a handler built on the main looper, through which save tasks
 * report back. postResult turns a result code into a message on that handler, so tasks running on
 * other threads deliver their outcome on the main thread.
 */
package save;

import android.os.Looper;
import android.os.Message;

import com.talriren.pen.model.LiveDrawingOptions;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.util.Utils2;

import vellalor.core.view.KindHandler;

import raltatia.text.r_2;

public class DraftSaveRequest {
    public static final String TAG = DraftSaveRequest.class.getCanonicalName();
    public boolean autoSave;
    public final DraftItem draftItem;
    public final KindHandler handler;
    public final SaveCallback listener;
    public final int mode;
    public boolean pending;
    public final int saveType;
    public int state;

    public static DraftItem copyDraft(DraftItem draftItem, String parentObjectId, LiveDrawingOptions fragment) {
        Utils2.checkNotNullParameter(draftItem, "draftItem");
        return DrawingViewUtils.saveDraft(draftItem.getId(), draftItem.getTimeStamp(), draftItem.getDrawingMode(), draftItem.getDraftPath(), draftItem.getWidth(), draftItem.getHeight(), fragment, parentObjectId, draftItem.getCanvasSizeOption(), draftItem.getToolMode());
    }

    public DraftSaveRequest(int i, DraftItem draftItem, SaveCallback saveCallback) {
        Utils2.checkNotNullParameter(draftItem, "mDraftItem");
        this.mode = i;
        this.draftItem = draftItem;
        this.listener = saveCallback;
        // Drawing modes other than 3 and 6 always get save type 2 and no auto save. For those two
        // modes, a request mode other than 3 marks an auto save, while request mode 3 decides by
        // r_2.l1 on the id and "auto_save_". Example: drawing mode 6, request mode 3 and l1 false
        // give save type 3 with autoSave false.
        if (draftItem.getDrawingMode() != 3 && draftItem.getDrawingMode() != 6) {
            this.saveType = 2;
        } else if (i != 3) {
            this.autoSave = true;
            this.saveType = 2;
        } else {
            String id = draftItem.getId();
            Utils2.requireNotNullMessage(id, "getId(...)");
            if (r_2.l1(id, "auto_save_")) {
                this.autoSave = true;
                this.saveType = 2;
            } else {
                this.saveType = 3;
            }
        }
        this.handler = new KindHandler(this, Looper.getMainLooper(), 3);
    }

    public DraftItem copyItem(DraftItem draftItem) {
        Utils2.checkNotNullParameter(draftItem, "draftItem");
        return copyDraft(draftItem, null, null);
    }

    public final void postResult(int i) {
        Message objObtainMessage = this.handler.obtainMessage(i, null);
        Utils2.requireNotNullMessage(objObtainMessage, "obtainMessage(...)");
        objObtainMessage.sendToTarget();
    }
}
