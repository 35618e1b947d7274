/*
 * Draft save request whose copyItem also records where the copy came from: one constructor keeps a
 * LiveDrawingOptions, the other an original artwork id.
 */
package save;

import com.talriren.pen.model.LiveDrawingOptions;
import com.talriren.pen.model.DraftItem;

import app.util.Utils2;

public final class DraftCopyRequest extends DraftSaveRequest {
    // 0: source is a fragment, 1: source is the original artwork id
    public final int kind;
    /**
     * Stored as Object and cast in copyItem according to kind, so a fragment request passes it as
     * the third argument of copyDraft and an id request passes it as the second.
     */
    public final Object source;

    public DraftCopyRequest(int mode, DraftItem draftItem, SaveCallback listener, LiveDrawingOptions fragment) {
        super(mode, draftItem, listener);
        this.kind = 0;
        Utils2.checkNotNullParameter(draftItem, "draftItem");
        // Unlike the id, the fragment is not null-checked, so copyDraft may receive null for both
        // the id and the fragment.
        this.source = fragment;
    }

    public DraftCopyRequest(int mode, DraftItem draftItem, SaveCallback listener, String str) {
        super(mode, draftItem, listener);
        this.kind = 1;
        Utils2.checkNotNullParameter(str, "originalArtworkId");
        this.source = str;
    }

    @Override
    public final DraftItem copyItem(DraftItem draftItem) {
        switch (this.kind) {
            case 0:
                Utils2.checkNotNullParameter(draftItem, "draftItem");
                return DraftSaveRequest.copyDraft(draftItem, null, (LiveDrawingOptions) this.source);
            default:
                Utils2.checkNotNullParameter(draftItem, "draftItem");
                return DraftSaveRequest.copyDraft(draftItem, (String) this.source, null);
        }
    }
}
