/*
 * Opens the canvas size dialog from home's drawing tile, picks a row or types a custom size, then
 * confirms. The test then checks the width and height of the document on the drawing screen that
 * follows. The @After hook clears the brush model singleton and resets the last used option, width
 * and height to the STANDARD preset, so every test starts with row 1 offered. Within each test a
 * tap is followed by a settle before any state is read. The custom test also clears the custom
 * size keys it stored, because the hook does not reset them.
 */
package com.talriren.pen.ui.drawing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.canvassize.CanvasSizeItem;
import app.canvassize.CanvasSizeViewHolder;
import app.prefs.PreferenceStores;

/** The canvas-size choice that the main screen's draw button opens before the drawing screen. */
@RunWith(RobolectricTestRunner.class)
public class CanvasSelectDialogFragmentTest {

    private static CanvasSelectDialogFragment openFromHome(MainActivity main) throws Exception {
        // The tap goes to the home fragment's view with id ll_drawing.
        AppStart.tap(main.homeFragment.getView().findViewById(R.id.ll_drawing));
        AppStart.settle();
        // The dialog is looked up by its fragment tag. A tag that does not match returns null, and
        // the first use of the dialog then fails.
        return (CanvasSelectDialogFragment) main.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.winset.c");
    }

    @After
    public void standardCanvas() {
        // The brush model is made once per process and holds that app's brush database.
        BrushModelUtil.instance = null;
        // Here putInt takes the value first and the key second. Storing option 1 is what makes the
        // first test find row 1 selected.
        PreferenceStores.preferences.putInt(1, "KEY_LAST_USED_CANVAS_OPTION");
        // The width and height come from the STANDARD preset, not from literal numbers.
        PreferenceStores.preferences.putInt(Enums.CanvasSizePresets.STANDARD.getWidth(), "KEY_LAST_USED_CANVAS_WIDTH");
        PreferenceStores.preferences.putInt(Enums.CanvasSizePresets.STANDARD.getHeight(), "KEY_LAST_USED_CANVAS_HEIGHT");
    }

    @Test
    public void homesDrawButtonOpensTheDrawingScreenOnTheOfferedCanvas() throws Exception {
        MainActivity main = AppStart.mainScreen();
        CanvasSelectDialogFragment dialog = openFromHome(main);
        assertTrue(dialog.dialog.isShowing());
        // Row 1 is the row left selected by the @After reset.
        assertEquals(1, dialog.adapter.selectedPosition);
        AppStart.tap(dialog.positiveButton);
        AppStart.settle();
        // Confirming starts the drawing screen from the main activity, and follow returns that
        // activity.
        SpenProDrawingActivity drawing = AppStart.follow(main, SpenProDrawingActivity.class);
        SpenProPaintingDoc doc = drawing.presenter.historyModel.session.doc;
        // With the reset option, the document comes out 1080 wide and 1620 high.
        assertEquals(1080, doc.getWidth());
        assertEquals(1620, doc.getHeight());
    }

    @Test
    public void thePickedRowGivesTheCanvasItsSize() throws Exception {
        MainActivity main = AppStart.mainScreen();
        CanvasSelectDialogFragment dialog = openFromHome(main);
        RecyclerView list = dialog.dialog.findViewById(R.id.canvas_size_list);
        // The list is scrolled first so row 2 is bound. Without the scroll its holder could be
        // null.
        list.scrollToPosition(2);
        AppStart.settle();
        CanvasSizeViewHolder row = (CanvasSizeViewHolder) list.findViewHolderForAdapterPosition(2);
        AppStart.tap(row.container);
        AppStart.settle();
        assertEquals(2, dialog.adapter.selectedPosition);
        // The label is read before confirming, because it is later compared with the size of the
        // resulting document.
        String label = ((CanvasSizeItem) dialog.adapter.items.get(2)).pxName;
        AppStart.tap(dialog.positiveButton);
        AppStart.settle();
        SpenProDrawingActivity drawing = AppStart.follow(main, SpenProDrawingActivity.class);
        SpenProPaintingDoc doc = drawing.presenter.historyModel.session.doc;
        // The label must contain the document size as "W x H". For example, a width of 1620 needs
        // the text "1620 x " followed by the height. Passing the label as the message shows it
        // when the check fails.
        assertTrue(label, label.contains(doc.getWidth() + " x " + doc.getHeight()));
        assertEquals(1620, doc.getWidth());
    }

    @Test
    public void aCustomSizeStartsOnlyWithinItsBounds() throws Exception {
        MainActivity main = AppStart.mainScreen();
        CanvasSelectDialogFragment dialog = openFromHome(main);
        RecyclerView list = dialog.dialog.findViewById(R.id.canvas_size_list);
        // Row 0 is the custom size row, with its width and height fields.
        CanvasSizeViewHolder custom = (CanvasSizeViewHolder) list.findViewHolderForAdapterPosition(0);
        AppStart.tap(custom.container);
        AppStart.settle();
        // The holder is fetched again because the tap can rebind row 0, which would leave the
        // earlier holder's fields stale.
        custom = (CanvasSizeViewHolder) list.findViewHolderForAdapterPosition(0);
        custom.widthEdit.setText("127");
        custom.heightEdit.setText("500");
        // A width of 127 is outside the accepted range, so confirming stays disabled even with a
        // height of 500.
        assertFalse(dialog.positiveButton.isEnabled());
        // With the width at 2000 and the height still 500, both values fall in range and the
        // button is enabled.
        custom.widthEdit.setText("2000");
        assertTrue(dialog.positiveButton.isEnabled());
        // Above the maximum the field is set back to it.
        custom.heightEdit.setText("2401");
        assertEquals("2400", custom.heightEdit.getText().toString());
        // The adapter's stored height follows the clamped field value of 2400, not the 2401 typed.
        assertEquals(2400, dialog.adapter.defaultHeight);
        // A height of 1500 is inside the range and is the value the document must end up with.
        custom.heightEdit.setText("1500");
        assertTrue(dialog.positiveButton.isEnabled());
        AppStart.tap(dialog.positiveButton);
        AppStart.settle();

        SpenProPaintingDoc doc = AppStart.follow(main, SpenProDrawingActivity.class).presenter.historyModel.session.doc;
        assertEquals(2000, doc.getWidth());
        assertEquals(1500, doc.getHeight());
        // Confirming stored the custom width and height. They are cleared here because the @After
        // hook resets only the preset keys.
        PreferenceStores.preferences.putInt(0, "KEY_LAST_USED_CANVAS_CUSTOM_WIDTH");
        PreferenceStores.preferences.putInt(0, "KEY_LAST_USED_CANVAS_CUSTOM_HEIGHT");
    }
}
