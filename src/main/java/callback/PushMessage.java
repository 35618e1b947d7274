package callback;

import android.os.Bundle;

import com.talriren.pen.internal.fcmpush.NotiManager$Type;

import app.callback.NotiTypeLookup;

/**
 * One push message, read from the short keys of its data payload: ty type, ri the account it is
 * addressed to, ui the sender's image, id, un the sender's name, ct the comment, hd the title,
 * oi the artwork image, ai the activity id, pn the detail line, tp the target type ("0" for a
 * coloring page comment).
 */
public final class PushMessage {
    public NotiManager$Type type;
    public final String targetUserId;
    public final String userImage;
    public final String id;
    public final String userName;
    public final String comment;
    public final String title;
    public final String imageUrl;
    public final String activityId;
    public final String detail;
    public final String targetType;

    public PushMessage(Bundle bundle) {
        String typeValue = bundle.getString("ty");
        NotiManager$Type parsed = null;
        if (typeValue != null) {
            try {
                parsed = NotiTypeLookup.fromValue(Integer.parseInt(typeValue.trim()));
            } catch (NumberFormatException e) {
                parsed = null;
            }
        }
        this.type = parsed;
        this.targetUserId = bundle.getString("ri");
        this.userImage = bundle.getString("ui");
        this.id = bundle.getString("id");
        this.userName = bundle.getString("un");
        this.comment = bundle.getString("ct");
        this.title = bundle.getString("hd");
        this.imageUrl = bundle.getString("oi");
        this.activityId = bundle.getString("ai");
        this.detail = bundle.getString("pn");
        this.targetType = bundle.getString("tp");
    }

    @Override
    public String toString() {
        return "PushMessage(type=" + type + ", targetUserId=" + targetUserId + ", id=" + id + ", userName=" + userName
                + ", targetType=" + targetType + ", activityId=" + activityId + ")";
    }
}
