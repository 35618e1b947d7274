/*
 * Hands a comment push straight to the app's push receiver service while the recent activities
 * screen is open but paused, then checks the one notification posted. The notification's channel
 * and text are read from Robolectric's notification manager. The test signs a user in, and the
 * After method signs out so later tests start signed out.
 */
package com.talriren.pen.internal.fcmpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.privivik.pen.R;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.main.SignedInUser;
import com.talriren.pen.ui.notification.RecentActivitiesActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message handed to the app's push receiver while the app is in the background. */
@RunWith(RobolectricTestRunner.class)
public class PenUpFcmListenerServiceTest {
    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    @Test
    public void aCommentPushForTheSignedInArtistPostsACommentNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SignedInUser.signIn("seed-token-mina");
        // The recent activities screen, opened from the main menu and left: notifications are posted only while it is not on screen.
        MainActivity main = AppStart.mainScreen();
        shadowOf(main).clickMenuItem(R.id.activity);
        // Builds the activity for the intent the menu click started, runs it through setup, then
        // pauses it: created, but not on screen.
        Robolectric.buildActivity(RecentActivitiesActivity.class, shadowOf(main).getNextStartedActivity()).setup().pause();

        // Created through Robolectric and then called directly, the way the messaging library
        // would deliver a received message.
        PenUpFcmListenerService receiver = Robolectric.buildService(PenUpFcmListenerService.class).create().get();
        // The ty value is the comment type's number. The un, hd and ct values reappear as the
        // formatted notification text checked below.
        receiver.onMessageReceived(new RemoteMessage.Builder("pen")
                .addData("ty", String.valueOf(NotiManager.Type.COMMENT_V2.getValue()))
                .addData("ri", "100000000000101")
                .addData("id", "100000000000201")
                .addData("un", "Joon")
                .addData("hd", "Sunrise")
                .addData("ct", "Lovely colours")
                .build());
        // Lets queued work finish so the notification is posted before it is read.
        AppStart.settle();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification, on the comments channel.
        assertEquals(1, posted.size());
        assertEquals("COMMENTS_CHANNEL_ID", posted.get(0).getChannelId());
        // The comment push's text: its title, the commenter and the comment.
        assertEquals(app.getString(R.string.notification_drawing_comment_v2, "Sunrise", "Joon", "Lovely colours"),
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
