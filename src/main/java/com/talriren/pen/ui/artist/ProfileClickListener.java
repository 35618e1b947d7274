/*
 * Click handler shared by several profile-screen views; the action code given at construction
 * picks what a click does. It can open the follower or following list, show a confirm dialog, show
 * the avatar or cover image full screen, open the artist's homepage in a browser, follow, or open
 * the profile editor. Each branch reads state from the profile activity it holds, such as
 * artistId, artistItem, the image URLs and homepageUrl, and starts activities from it.
 */
package com.talriren.pen.ui.artist;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtistSimpleItem;

import app.prefs.NetworkUtils;
import app.util.Utils2;

import java.util.Locale;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileBaseActivity activity;

    public ProfileClickListener(ProfileBaseActivity profileBaseActivity, int action) {
        this.action = action;
        this.activity = profileBaseActivity;
    }

    @Override
    public final void onClick(View v) {
        String url;
        switch (this.action) {
            case 0:
                int defaultFlag = ProfileBaseActivity.DEFAULT_FLAG;
                ProfileBaseActivity profileBaseActivity = this.activity;
                Utils2.checkNotNullParameter(profileBaseActivity, "this$0");
                Utils2.checkNotNullParameter(v, "v");
                int id = v.getId();
                // Action 0 reacts only to the two follow-list titles; clicks on any other view id
                // do nothing.
                if (id == R.id.title_followings || id == R.id.title_followers) {
                    Context applicationContext = profileBaseActivity.getApplicationContext();
                    Intent intent = new Intent(applicationContext, (Class<?>) FollowActivity.class);
                    // The feed_type extra tells FollowActivity which list to show: "follower" for
                    // the followers title, "following" for the followings title.
                    if (id != R.id.title_followers) {
                        if (id == R.id.title_followings) {
                            intent.putExtra("feed_type", "following");
                        }
                    } else {
                        intent.putExtra("feed_type", "follower");
                    }
                    String str = null;
                    intent.putExtra("artist_id", profileBaseActivity.artistId);
                    // When the artist item has not loaded yet, the name extra is an empty string
                    // rather than null.
                    ArtistSimpleItem artistSimpleItem = profileBaseActivity.artistItem;
                    if (artistSimpleItem != null) {
                        str = artistSimpleItem.getName();
                    } else {
                        str = "";
                    }
                    intent.putExtra("artist_name", str);
                    profileBaseActivity.startActivity(intent);
                    return;
                }
                return;
            case 1:
                int defaultFlag2 = ProfileBaseActivity.DEFAULT_FLAG;
                ProfileBaseActivity profileBaseActivity2 = this.activity;
                Utils2.checkNotNullParameter(profileBaseActivity2, "this$0");
                // Only asks for confirmation; the work happens when the dialog's positive button
                // is handled.
                profileBaseActivity2.showConfirmDialog(2);
                return;
            case 2:
                int defaultFlag3 = ProfileBaseActivity.DEFAULT_FLAG;
                ProfileBaseActivity profileBaseActivity3 = this.activity;
                Utils2.checkNotNullParameter(profileBaseActivity3, "this$0");
                // Actions 2 and 3 both open the avatar thumbnail.
                profileBaseActivity3.openFullScreenImage(profileBaseActivity3.avatarThumbnailUrl);
                return;
            case 3:
                int defaultFlag4 = ProfileBaseActivity.DEFAULT_FLAG;
                ProfileBaseActivity profileBaseActivity4 = this.activity;
                Utils2.checkNotNullParameter(profileBaseActivity4, "this$0");
                profileBaseActivity4.openFullScreenImage(profileBaseActivity4.avatarThumbnailUrl);
                return;
            case 4:
                int defaultFlag5 = ProfileBaseActivity.DEFAULT_FLAG;
                ProfileBaseActivity profileBaseActivity5 = this.activity;
                Utils2.checkNotNullParameter(profileBaseActivity5, "this$0");
                profileBaseActivity5.openFullScreenImage(profileBaseActivity5.coverImageUrl);
                return;
            case 5:
                int defaultFlag6 = ProfileBaseActivity.DEFAULT_FLAG;
                ProfileBaseActivity profileBaseActivity6 = this.activity;
                Utils2.checkNotNullParameter(profileBaseActivity6, "this$0");
                // With no homepage URL the click is ignored.
                if (profileBaseActivity6.homepageUrl != null) {
                    // sb keeps the URL's original case, while a lowercase copy is used only to
                    // detect the scheme. This makes the scheme check case-insensitive and leaves
                    // the rest of the URL untouched.
                    StringBuilder sb = new StringBuilder(profileBaseActivity6.homepageUrl);
                    String str2 = profileBaseActivity6.homepageUrl;
                    if (str2 != null) {
                        Locale locale = profileBaseActivity6.getResources().getConfiguration().locale;
                        Utils2.requireNotNullMessage(locale, "locale");
                        url = str2.toLowerCase(locale);
                        Utils2.requireNotNullMessage(url, "toLowerCase(...)");
                    } else {
                        url = null;
                    }
                    StringBuilder sb3 = new StringBuilder(url);
                    if (sb3.indexOf("http://") == 0) {
                        sb.delete(0, 7);
                        sb.insert(0, "http://");
                    } else if (sb3.indexOf("https://") == 0) {
                        sb.delete(0, 8);
                        sb.insert(0, "https://");
                    } else {
                        sb.insert(0, "http://");
                    }
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    // NEW_TASK lets the viewing app run in its own task.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.setData(Uri.parse(sb.toString()));
                    try {
                        profileBaseActivity6.startActivity(intent2);
                    } catch (ActivityNotFoundException e) {
                        // If no activity handles the intent directly, it retries through a chooser
                        // titled with the URL.
                        profileBaseActivity6.startActivity(Intent.createChooser(intent2, sb));
                    }
                }
                return;
            case 6:
                int defaultFlag7 = ProfileBaseActivity.DEFAULT_FLAG;
                ProfileBaseActivity profileBaseActivity7 = this.activity;
                Utils2.checkNotNullParameter(profileBaseActivity7, "this$0");
                profileBaseActivity7.onFollowClicked();
                return;
            default:
                int defaultFlag8 = ProfileBaseActivity.DEFAULT_FLAG;
                ProfileBaseActivity profileBaseActivity8 = this.activity;
                Utils2.checkNotNullParameter(profileBaseActivity8, "this$0");
                // When offline, the editor is not opened; the activity's offline mode is started
                // for a result instead.
                if (NetworkUtils.isNetworkConnected()) {
                    Intent intent3 = new Intent(profileBaseActivity8, (Class<?>) ProfileEditorActivity.class);
                    intent3.addFlags(603979776);
                    intent3.putExtra("artist_id", profileBaseActivity8.artistId);
                    // The editor's result comes back to the profile activity under request code
                    // 4202, and the artist id tells the editor which profile to load.
                    profileBaseActivity8.startActivityForResult(intent3, 4202);
                    return;
                }
                profileBaseActivity8.startOfflineModeForResult(6204);
                return;
        }
    }
}
