/*
 * Drives the coloring detail screen under Robolectric: a signed-in session opens the main screen's
 * coloring tab, taps the first page and favourites it from the menu. The favourite is then checked
 * by a fresh controller that reads the page again; its listener, Answer, records the reply and is
 * polled with AppStart.settle until a callback arrives. The comment steps type into the comments
 * tab's field, send it, wait for the list to fill, then edit the first row through its popup menu
 * and editor dialog. The @After hook signs out so the session does not carry into other tests.
 */
package com.talriren.pen.ui.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.ColoringPageController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.coloring.social.ColoringPageCommentListFragment;
import com.talriren.pen.ui.comment.CommentView;
import com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.main.SignedInUser;

import app.holder.CommentViewHolder;
import app.task.ServerResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A signed-in user favourites a coloring page from its detail screen and comments on it, then edits the comment. */
@RunWith(RobolectricTestRunner.class)
public class ColoringPageDetailActivityTest {
    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    /** What a controller's listener was told. */
    private static final class Answer implements RequestCallback {
        /**
         * Only onResponse2 sets url and response, so both stay null when the request ends in an
         * error.
         */
        Url url;
        ServerResponse response;
        /**
         * Either callback sets done, so await stops on success and on error alike.
         */
        boolean done;

        @Override
        public void onError2(int requestCode, Object tag, BaseController.Error error, String code) {
            done = true;
        }

        @Override
        public void onResponse2(int requestCode, Object tag, Url url, ServerResponse response) {
            this.url = url;
            this.response = response;
            done = true;
        }

        /**
         * Gives up after 100 settle rounds even if no callback came, returning with done still
         * false and the fields possibly null.
         */
        Answer await() throws Exception {
            for (int i = 0; i < 100 && !done; i++) {
                AppStart.settle();
            }
            return this;
        }
    }

    /** The signed-in main screen's coloring tab (its third), then the first page of its list. */
    public static ColoringPageDetailActivity openFromTheColoringTab() throws Exception {
        MainActivity main = AppStart.mainScreen();
        // Index 2 is the third tab; the settle after the tap lets that tab's list load before its
        // recycler is read.
        AppStart.tap(main.tabLayout.getTabAt(2).view);
        AppStart.settle();
        RecyclerView pages = main.coloringFragment.newestFragment.recyclerView;
        // findViewHolderForAdapterPosition returns null when position 0 is not laid out, so the
        // list must already show at least one page here.
        AppStart.tap(pages.findViewHolderForAdapterPosition(0).itemView);
        return AppStart.follow(main, ColoringPageDetailActivity.class);
    }

    @Test
    public void pageIsFavouritedFromItsDetailAndTakesComments() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ColoringPageDetailActivity page = openFromTheColoringTab();
        // The id asserted here is passed unchanged to the controller below, so the read-back
        // concerns the same page.
        assertEquals("100000000000611", page.currentItem.getId());

        shadowOf(page).clickMenuItem(R.id.favorite_artwork);
        AppStart.settle();
        // A separate controller reads the page's detail again, so the favourite is checked from
        // the reply rather than from what the screen shows.
        ColoringPageController detail = new ColoringPageController(page, "100000000000611");
        Answer read = new Answer();
        detail.setRequestListener(read);
        detail.requestDetail(7);
        // If the request ended in an error, response is still null and this line throws before the
        // assertions run.
        JSONObject result = read.await().response.result;
        ColoringPageItem favourited = new ColoringPageItem(result);
        assertTrue(favourited.isFavorite());
        // A count of exactly 1 holds only if the page had no favourites before the menu click.
        assertEquals(1, favourited.getFavoriteCount());

        // A comment written in the comments tab's field and sent by its button is listed there.
        AppStart.tapTab(page, page.binding.detailTabLayout.commentTab.bottomTabLayout);
        ColoringPageCommentListFragment comments = page.binding.detailTabLayout.getCommentRecyclerFragment();
        CommentView input = comments.commentView.binding.commentView;
        input.getEditText().setText("Lovely greens");
        AppStart.tap(input.positiveButton);
        // Waits up to 100 settle rounds for the sent comment to appear; loadedItems can be null
        // before the first load, so both null and empty keep the loop going.
        for (int i = 0; i < 100 && (comments.loadedItems == null || comments.loadedItems.isEmpty()); i++) {
            AppStart.settle();
        }
        assertEquals(1, comments.loadedItems.size());
        assertEquals("Lovely greens", ((CommentItem) comments.loadedItems.get(0)).getText());

        // Edited through its row's more menu, the row shows the new text.
        AppStart.tap(row(comments).commentMore);
        // The more button opens a popup window whose content view is cast to a ListView of menu
        // items; the loop clicks each row whose item id is R.id.edit.
        android.widget.ListView items = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == R.id.edit) {
                // A null view with the row's position is enough for performItemClick to reach the
                // list's item click listener; the loop keeps going after a match.
                items.performItemClick(null, i, 0);
            }
        }
        AppStart.settle();
        CommentEditorAlertDialogFragment editor = (CommentEditorAlertDialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag("com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment");
        editor.editLayout.editText.setText("Deep greens");
        AppStart.tap(((AlertDialog) editor.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppStart.settle();
        // The row is looked up again after the edit, since the holder at position 0 may have been
        // rebound with the edited item.
        assertEquals("Deep greens", row(comments).secondLineText.getText().toString());
    }

    /** The comment list's first row, scrolled into the user's view. */
    private static CommentViewHolder row(ColoringPageCommentListFragment comments) throws Exception {
        CommentViewHolder row = (CommentViewHolder) comments.recyclerView.findViewHolderForAdapterPosition(0);
        // Requesting the row's whole rectangle on screen makes the list scroll it into view; the
        // settle after it lets scrolling and layout finish before the caller taps or reads the
        // row.
        row.itemView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.itemView.getWidth(), row.itemView.getHeight()), true);
        AppStart.settle();
        return row;
    }
}
