/*
 * Exercises BrushLibraryDatabase under Robolectric. One test inserts the built-in brushes and
 * checks their order values within a category. The other inserts a custom brush, renumbers its row
 * and checks that its file paths follow the new id. setUp marks privacy as accepted, drains the
 * main looper and sets the one-time-initialised flag before it opens the database.
 */
package app.brush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import app.prefs.PreferenceStores;

import com.pridelor.libbase.AppMonitor;
import com.pridelor.libbase.BaseApplication;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The brush library's SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class BrushLibraryDatabaseTest {

    private BrushLibraryDatabase database;

    @Before
    public void setUp() throws InterruptedException {
        AppMonitor.getInstance().setPrivacyConfirmed(true);
        ((BaseApplication) RuntimeEnvironment.getApplication()).getBaseViewModel().privacyAccepted.setValue(true);
        // Sleeping before the idle means anything other threads post to the main looper during the
        // wait gets run by that idle.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        // Seeded by the tests themselves, not by onCreate's background thread.
        PreferenceStores.settingPreferences.putBoolean("KEY_BRUSH_LIBRARY_ONCE_INITIALIZED", true);
        database = new BrushLibraryDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void builtInBrushesAreOrderedInThousandsWithinTheirCategory() {
        database.insertBuiltInBrushes();
        BrushItem first = database.getBrushById(1);
        ArrayList brushes = database.getBrushesByCategory(first.categoryName);
        assertTrue(brushes.size() > 1);
        for (int i = 0; i < brushes.size(); i++) {
            // Position i must hold order 1000*(i+1): the first brush in the category has 1000, the
            // second 2000, and so on.
            assertEquals(1000 * (i + 1), ((BrushItem) brushes.get(i)).order);
        }
    }

    @Test
    public void aCustomBrushGetsAFreshIdAndItsFilesFollowANewId() {
        BrushItem custom = new BrushItem();
        custom.name = "My pencil";
        custom.categoryName = "Custom";
        custom.isCustom = true;
        custom.jsonPath = "/files/CustomBrushes/12/brush.json";
        custom.shapeBitmapPath = "/files/CustomBrushes/12/shape.png";
        custom.grainBitmapPath = "/files/CustomBrushes/12/grain.png";
        ArrayList list = new ArrayList();
        list.add(custom);
        // insertBrushes returns the new row ids in list order, and the custom brush's paths still
        // name directory 12, not its row id.
        long id = (Long) database.insertBrushes(list, false).get(0);
        assertTrue(id > 0);

        ContentValues newId = new ContentValues();
        newId.put("id", 345L);
        // The SQL update moves only the row's id; updateBrushIdInPaths(12, 345) must then turn the
        // paths naming 12 into ones naming 345 for the lookup by 345 to show them.
        database.getWritableDatabase().update("brushes", newId, "id = ?", new String[]{String.valueOf(id)});
        database.updateBrushIdInPaths(12, 345);

        BrushItem moved = database.getBrushById(345);
        assertEquals("My pencil", moved.name);
        assertEquals("/files/CustomBrushes/345/brush.json", moved.jsonPath);
        assertEquals("/files/CustomBrushes/345/grain.png", moved.grainBitmapPath);
    }
}
