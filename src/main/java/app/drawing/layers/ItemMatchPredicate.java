/*
 * Predicate with two modes chosen by type. Mode 0 matches a list entry whose id equals the parent
 * activity id of the stored reply comment; CommentListAdapter uses it to find a reply's parent
 * among its items. Any other type matches a brush item whose original brush name equals the stored
 * enum's identify name.
 */
package app.drawing.layers;

import app.brush.BrushLibraryDatabase;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.ReplyItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushEnums;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;

import java.util.Objects;
import java.util.function.Predicate;

public final class ItemMatchPredicate implements Predicate {
    public final int type;
    public final Object value;

    public ItemMatchPredicate(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.type;
        Object obj2 = this.value;
        switch (i) {
            case 0:
                BaseItem baseItem = (BaseItem) obj;
                // Null entries, which the comment list uses for "more" rows, never match, and the
                // stored value must be a ReplyItem for the cast.
                return baseItem != null && Objects.equals(baseItem.getId(), ((ReplyItem) ((CommentItem) obj2)).getParentActivityId());
            default:
                BrushEnums brushEnums = (BrushEnums) obj2;
                BrushItem brushItem = (BrushItem) obj;
                String[] strArr = BrushLibraryDatabase.categoryNames;
                return brushItem.originalBrushName.equals(brushEnums.getIdentifyName());
        }
    }
}
