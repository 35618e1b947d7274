package push;

import android.os.Bundle;

import com.talriren.pen.internal.fcmpush.NotiManager;

import app.callback.NotiTypeLookup;

/**
 * One push payload, read from the bundle the push receiver fills with the message's two-letter
 * keys. type stays null when "ty" is missing or is no known type code.
 */
public final class PushMessage {
    public NotiManager.Type type;
    public final String id;
    public final String targetUserId;
    public final String userImage;
    public final String userName;
    public final String comment;
    public final String title;
    public final String detail;
    public final String imageUrl;
    public final String targetType;

    public PushMessage(Bundle bundle) {
        String typeCode = bundle.getString("ty");
        this.type = typeCode == null ? null : NotiTypeLookup.fromValue(Integer.parseInt(typeCode));
        this.id = bundle.getString("id");
        this.targetUserId = bundle.getString("ri");
        this.userImage = bundle.getString("ui");
        this.userName = bundle.getString("un");
        this.comment = bundle.getString("ct");
        this.title = bundle.getString("hd");
        // The comment push's text (PushNotificationManager shows it as the detail after the title and
        // the commenter's name) travels under "ct", as the v1 comment's does.
        this.detail = bundle.getString("ct");
        this.imageUrl = bundle.getString("ai");
        this.targetType = bundle.getString("tp");
    }

    @Override
    public String toString() {
        return "PushMessage{type=" + type + ", id=" + id + ", userName=" + userName + ", targetType=" + targetType + "}";
    }
}
