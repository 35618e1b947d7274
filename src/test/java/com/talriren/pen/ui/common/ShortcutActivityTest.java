/*
 * Reads the app's static shortcuts the way a launcher does: it resolves the launcher activity,
 * opens the XML named by its android.app.shortcuts meta-data and collects each shortcut's id,
 * short label and intent. launch checks that an intent resolves to an exported ShortcutActivity
 * and starts it. One test checks the ids, the labels and the drawing shortcut's forwarded intent;
 * the other two clear the active network and follow the coloring shortcut to the offline screen,
 * then either back online to the coloring list or on to the drafts list and its canvas-size
 * dialog. @Before marks the start as passed before every test.
 */
package com.talriren.pen.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Xml;
import android.widget.ListPopupWindow;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.ArtworkDetailActivityTest;
import com.talriren.pen.ui.coloring.ColoringListActivity;
import com.talriren.pen.ui.draft.DraftListActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.dialog.CanvasSelectDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity;
import com.talriren.pen.ui.main.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's static shortcuts as a launcher reads and starts them, after the user has once passed
 * the start; offline, the coloring shortcut's offline screen and its drafts.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutActivityTest {
    /**
     * Namespace under which the shortcut XML's attributes are read; looking them up under another
     * namespace would return null.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled as a side effect of shortcuts(), in document order; each test has a new instance, so
     * one call per test leaves one label per shortcut.
     */
    private final List<String> labels = new ArrayList<>();

    @Before
    public void agree() throws Exception {
        AppStart.agreed();
    }

    /** The launcher's part: the shortcuts that the launcher activity's meta-data names, with their intents. */
    private Map<String, Intent> shortcuts() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // GET_META_DATA is needed here, otherwise the resolved ActivityInfo's metaData is null and
        // the next line fails.
        ActivityInfo launcher = app.getPackageManager().resolveActivity(main, PackageManager.GET_META_DATA).activityInfo;
        XmlResourceParser parser = app.getResources().getXml(launcher.metaData.getInt("android.app.shortcuts"));
        // A LinkedHashMap keeps the shortcuts in document order, which the first test's key-set
        // comparison relies on.
        Map<String, Intent> shortcuts = new LinkedHashMap<>();
        // The id carries over from a shortcut tag to the intent tags under it; if a shortcut had
        // several intents, the later one would replace the earlier in the map, while labels still
        // gets one entry per shortcut tag.
        String id = null;
        for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type == XmlPullParser.START_TAG && "shortcut".equals(parser.getName())) {
                id = parser.getAttributeValue(ANDROID, "shortcutId");
                // A missing shortcutShortLabel yields resource id 0, and getString(0) throws
                // Resources.NotFoundException.
                labels.add(app.getString(parser.getAttributeResourceValue(ANDROID, "shortcutShortLabel", 0)));
            } else if (type == XmlPullParser.START_TAG && "intent".equals(parser.getName())) {
                // Intent.parseIntent builds the intent from the element at the parser's current
                // position, using its attributes as an AttributeSet.
                shortcuts.put(id, Intent.parseIntent(app.getResources(), parser, Xml.asAttributeSet(parser)));
            }
        }
        return shortcuts;
    }

    /** The shortcut's intent, resolved to the exported activity that the launcher starts. */
    private ShortcutActivity launch(Intent intent) throws Exception {
        // Flags 0 resolve the intent as an outside caller would; the target has to be
        // ShortcutActivity and exported, because a launcher starts it from outside the app.
        ActivityInfo target = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(ShortcutActivity.class.getName(), target.name);
        assertTrue(target.exported);
        ShortcutActivity activity = Robolectric.buildActivity(ShortcutActivity.class, intent).setup().get();
        AppStart.settle();
        return activity;
    }

    @Test
    public void theDrawingShortcutOpensTheDrawingScreenWithItsShortcutId() throws Exception {
        Map<String, Intent> shortcuts = shortcuts();
        assertEquals(Arrays.asList("START_DRAWING", "START_PHOTO_DRAWING", "START_COLORING"), new ArrayList<>(shortcuts.keySet()));
        assertEquals(Arrays.asList(app.getString(R.string.drawing), app.getString(R.string.winset_fab_photo_drawing),
                app.getString(R.string.coloring)), labels);

        ShortcutActivity shortcut = launch(shortcuts.get("START_DRAWING"));

        Intent drawing = shadowOf(shortcut).getNextStartedActivity();
        // The expected target follows ViewUtils.shouldShowFirstRunTips: the tips screen while it
        // returns true, the drawing screen otherwise, so the test holds either way.
        Class<?> screen = ViewUtils.shouldShowFirstRunTips() ? DrawingTipsActivity.class : SpenProDrawingActivity.class;
        assertEquals(screen.getName(), drawing.getComponent().getClassName());
        assertEquals("START_DRAWING", drawing.getStringExtra("SHORTCUT_ID"));
        // The shortcut activity only forwards: once the next screen is started it finishes itself.
        assertTrue(shortcut.isFinishing());
    }

    @Test
    public void offlineTheColoringShortcutOpensTheOfflineScreenWhoseTryAgainGoesOnOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before Try again; with null set as the
        // active network, the app sees no connection.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.setActiveNetworkInfo(null);

        OfflineModeActivity offline = AppStart.follow(launch(shortcuts().get("START_COLORING")), OfflineModeActivity.class);
        // Restoring the network before the tap is what lets Try again move on to the coloring list
        // instead of staying offline.
        network.setActiveNetworkInfo(online);
        AppStart.tap(offline.findViewById(R.id.try_again_btn));

        AppStart.follow(offline, ColoringListActivity.class);
        assertTrue(offline.isFinishing());
    }

    @Test
    public void offlineTheDraftListsAddMenuDrawingRowAsksTheCanvasSize() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unlike the previous test, the network stays off throughout, so the drafts list's add
        // menu is the offline one.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        OfflineModeActivity offline = AppStart.follow(launch(shortcuts().get("START_COLORING")), OfflineModeActivity.class);
        AppStart.tap(offline.findViewById(R.id.go_to_drafts_btn));
        DraftListActivity drafts = AppStart.follow(offline, DraftListActivity.class);

        // Offline the add button's menu holds photo drawing and drawing; its second row is drawing.
        AppStart.tap(drafts.mBinding.floatingButton);
        // Position 1 is the second row of the popup's list, the drawing row named in the comment
        // above.
        ArtworkDetailActivityTest.tapRow(((ListPopupWindow) drafts.popupMenu.a).getListView(), 1);
        AppStart.settle();
        // The canvas-size question is expected as a CanvasSelectDialogFragment under the tag
        // shown.
        assertTrue(drafts.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.winset.c") instanceof CanvasSelectDialogFragment);
    }
}
