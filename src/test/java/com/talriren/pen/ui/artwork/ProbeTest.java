package com.talriren.pen.ui.artwork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.PenServer;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        PenServer.start();
    }

    @org.junit.Before
    public void agree() {
        ((com.pridelor.libbase.BaseApplication) RuntimeEnvironment.getApplication()).getBaseViewModel().privacyAccepted.setValue(true);
        for (int i = 0; i < 100 && com.privivik.android.sdk.welnetix.WelnetixApi.getInstance() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try { Thread.sleep(50); } catch (InterruptedException e) { }
        }
    }

    void probe(String cls, Intent intent) {
        try {
            intent.setClassName(RuntimeEnvironment.getApplication(), cls);
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(cls), intent).setup().get();
            settle();
            System.out.println("PROBE OK " + cls + " finishing=" + a.isFinishing());
        } catch (Throwable t) {
            System.out.println("PROBE FAIL " + cls);
            t.printStackTrace(System.out);
        }
    }

    public void search() { probe("com.talriren.pen.ui.search.SearchActivity", new Intent()); }
    @Test public void profile() { probe("com.talriren.pen.ui.artist.ProfileActivity", new Intent().putExtra("artist_id", "100000000000101")); }
    @Test public void detail() { probe("com.talriren.pen.ui.artwork.ArtworkDetailActivity", new Intent().putExtra("artworkId", "100000000000201")); }
    @Test public void tag() { probe("com.talriren.pen.ui.search.TagActivity", new Intent().putExtra("tag_id", "1").putExtra("tag_name", "sky")); }
    @Test public void remix() { probe("com.talriren.pen.ui.remix.RemixedArtworkListActivity", new Intent().putExtra("artworkId", "100000000000201")); }
    @Test public void collection() { probe("com.talriren.pen.ui.collection.CollectionActivity", new Intent()); }
    @Test public void follow() { probe("com.talriren.pen.ui.artist.FollowActivity", new Intent().putExtra("artist_id", "100000000000101")); }
    public void settings() { probe("com.talriren.pen.ui.search.SearchSettingsActivity", new Intent()); }
}
