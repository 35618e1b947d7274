/*
 * Drives the comment tab of an artwork's detail screen under Robolectric, reaching it as a user
 * does: a tap on home's new-artworks card, then the comment tab, through the detail screen's test
 * helpers. The private helpers build on one another: comments opens the tab; texts and find read
 * the comments it has loaded; shownInput and shownRow scroll a view into sight before it is
 * tapped; send and menu combine these to post a comment or pick from a row's popup menu. Tests use
 * the local test server both through the app and directly, through postAs, as another artist. They
 * check that a change was kept by calling comments again, which opens a fresh detail and loads it
 * from the server.
 */
package com.talriren.pen.ui.artwork.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.privivik.pen.R;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.artwork.ArtworkDetailActivityTest;
import com.talriren.pen.ui.comment.CommentView;
import com.talriren.pen.ui.common.dialog.CommentDeleteDialogFragment;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comment tab of an artwork's detail: list, write, edit and delete comments. */
@RunWith(RobolectricTestRunner.class)
public class ArtworkCommentListRecyclerFragmentTest {
    /**
     * Joon's artist id. A picked mention must carry it in the stored comment text, and a tap on
     * the mention must pass it to the profile screen as artist_id.
     */
    private static final String JOON = "100000000000102";

    /**
     * JUnit runs this before each test, so every test starts from the same agreed state as the
     * detail screen's own tests.
     */
    @Before
    public void agree() throws Exception {
        AppStart.agreed();
    }

    /**
     * Runs after each test, so a token signed in by one test never carries into the next. A test
     * that needs a user signs in before it opens the tab.
     */
    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    /** The comment tab of the artwork the user taps on home's new-artworks card. */
    private static ArtworkCommentListRecyclerFragment comments(String artworkId) throws Exception {
        // Every call opens a new detail screen. Calling it again therefore shows what the server
        // now holds, not what the previous screen kept in memory.
        ArtworkDetailActivity activity = ArtworkDetailActivityTest.fromHome(artworkId);
        return ArtworkDetailActivityTest.shownTab(activity, activity.binding.tabLayout.commentTab.bottomTabLayout,
                ArtworkCommentListRecyclerFragment.class);
    }

    /** The comment texts the list shows, in order. */
    private static String texts(ArtworkCommentListRecyclerFragment list) {
        // With comments "A" and "B" the result is "A;B;". A check such as contains("Last light;")
        // can then find a whole text that ends where its ';' stands.
        StringBuilder texts = new StringBuilder();
        // A list with nothing loaded yet gives "" rather than throwing, so callers can compare
        // before the first page arrives.
        for (Object item : list.loadedItems == null ? new java.util.ArrayList<>() : list.loadedItems) {
            texts.append(((CommentItem) item).getText()).append(';');
        }
        return texts.toString();
    }

    /**
     * Matches the whole text exactly and returns the first match. Unlike texts, it needs
     * loadedItems to be loaded. When nothing matches, it fails with every shown text in the
     * message.
     */
    private static CommentItem find(ArtworkCommentListRecyclerFragment list, String text) {
        for (Object item : list.loadedItems) {
            if (text.equals(((CommentItem) item).getText())) {
                return (CommentItem) item;
            }
        }
        throw new AssertionError("no comment " + text + " in " + texts(list));
    }

    private static void send(ArtworkCommentListRecyclerFragment list, String text) throws Exception {
        // Sets the text directly and scrolls the field into view before the tap, as a user would
        // have to. The settle afterwards lets the post's answer and the list's update land before
        // the caller reads the list.
        CommentView input = list.commentPresenter.binding.commentView;
        input.getEditText().setText(text);
        shownInput(list);
        AppStart.tap(input.positiveButton);
        AppStart.settle();
    }

    /** The input box under the comments, scrolled into view as the user scrolls to it. */
    private static void shownInput(ArtworkCommentListRecyclerFragment list) throws Exception {
        CommentView input = list.commentPresenter.binding.commentView;
        // Asks the field's parents to scroll its own bounds, given in its own coordinates, on
        // screen. Passing true asks for the scroll at once, without animation, so the settle that
        // follows sees the final position.
        input.requestRectangleOnScreen(new android.graphics.Rect(0, 0, input.getWidth(), input.getHeight()), true);
        AppStart.settle();
    }

    /** The comment row whose text starts with the given text, scrolled into the user's view. */
    private static app.holder.CommentViewHolder shownRow(ArtworkCommentListRecyclerFragment list, String text) throws Exception {
        androidx.recyclerview.widget.RecyclerView rows = list.recyclerView;
        // Walks every adapter position and scrolls to each one first, because
        // findViewHolderForAdapterPosition only returns a holder for a position that has been laid
        // out.
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            rows.scrollToPosition(position);
            AppStart.settle();
            Object holder = rows.findViewHolderForAdapterPosition(position);
            // Skips holders of other row types. The match is made against the text the row
            // displays, so a mention shows as the plain name, for example "Thanks Joon".
            if (holder instanceof app.holder.CommentViewHolder
                    && ((app.holder.CommentViewHolder) holder).secondLineText.getText().toString().startsWith(text)) {
                // The tab scrolls as one page when its comments outgrow it: the user scrolls to the row.
                android.view.View row = ((app.holder.CommentViewHolder) holder).itemView;
                row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
                AppStart.settle();
                return (app.holder.CommentViewHolder) holder;
            }
        }
        // No row matched. Callers assert that the result is not null.
        return null;
    }

    /** Taps the comment row's more button and picks the item from the popup menu it shows. */
    private static void menu(ArtworkCommentListRecyclerFragment list, CommentItem comment, int itemId) throws Exception {
        // The row is found by the comment's text, so the comment must be one the list shows.
        app.holder.CommentViewHolder row = shownRow(list, comment.getText());
        assertNotNull(row);
        AppStart.tap(row.commentMore);
        // Robolectric keeps the last popup window the app showed. Its content is read as a
        // ListView whose entries are the menu's MenuItems.
        android.widget.ListView items = (android.widget.ListView) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                // Clicks the entry whose item id equals itemId. No row view is passed, only its
                // position.
                items.performItemClick(null, i, 0);
            }
        }
        AppStart.settle();
    }

    @Test
    public void commentTabListsTheArtworksComments() throws Exception {
        ArtworkCommentListRecyclerFragment list = comments("100000000000201");

        // The artwork's existing comments load with the tab, so no user needs to be signed in
        // here.
        assertTrue(texts(list).contains("Lovely colours;"));
        assertEquals("Joon", find(list, "Lovely colours").getArtist().getName());
    }

    @Test
    public void writtenCommentIsListed() throws Exception {
        // Signs in before the tab opens, so the comment box belongs to Mina.
        SignedInUser.signIn("seed-token-mina");
        ArtworkCommentListRecyclerFragment list = comments("100000000000202");

        send(list, "Listen to the waves");
        send(list, "And the gulls");

        assertTrue(texts(list).contains("Listen to the waves;"));
        assertEquals("Mina", find(list, "Listen to the waves").getArtist().getName());
        // After a comment is sent, the input box is emptied.
        assertEquals("", list.commentPresenter.binding.commentView.getText());
        // The comment tab counts both.
        assertEquals("2", ((ArtworkDetailActivity) list.getActivity()).binding.tabLayout.commentTab.label.getText().toString());
    }

    @Test
    public void replyIsListedUnderItsComment() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ArtworkCommentListRecyclerFragment list = comments("100000000000201");
        // Kept so that the reply can be looked up by its place right after this comment in the
        // adapter's rows.
        CommentItem comment = find(list, "Lovely colours");

        AppStart.tap(shownRow(list, "Lovely colours").replyButton);
        // The input starts with a mention of the comment's author; the user types after it.
        list.commentPresenter.binding.commentView.getEditText().append("Thank you");
        shownInput(list);
        AppStart.tap(list.commentPresenter.binding.commentView.positiveButton);
        AppStart.settle();

        java.util.ArrayList<?> rows = list.commentPresenter.getCommentAdapter().items;
        // The reply is expected directly below its comment in the adapter's own list of rows.
        CommentItem reply = (CommentItem) rows.get(rows.indexOf(comment) + 1);
        assertTrue(reply.isReply());
        assertTrue(reply.getText(), reply.getText().endsWith("Thank you"));
        assertEquals("Mina", reply.getArtist().getName());
        // The displayed reply begins with the author's name that the reply button inserted,
        // followed by the typed text.
        assertNotNull(shownRow(list, "Joon Thank you"));
        // The server keeps it: the comment tab opened again shows it under the comment, counted.
        list = comments("100000000000201");
        rows = list.commentPresenter.getCommentAdapter().items;
        assertEquals(reply.getId(), ((CommentItem) rows.get(rows.indexOf(comment) + 1)).getId());
        assertEquals(1, find(list, "Lovely colours").getReplyCount());
    }

    /** What another artist writes through the server, as their own app would: the result's id. */
    private static String postAs(String token, String path, String json) throws Exception {
        // Posts straight to the test server's base address plus its PATH and the given path. The
        // token goes in the x-pen-authToken header and the JSON body is sent as UTF-8.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
                server.PenServer.start().base() + server.PenServer.PATH + path).openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("x-pen-authToken", token);
        http.setDoOutput(true);
        http.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // HttpURLConnection throws from getInputStream on an error status, so a refused post fails
        // the test at this line. Otherwise the whole answer is read and its result.activityId is
        // returned.
        String answer = new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        return new org.json.JSONObject(answer).getJSONObject("result").getString("activityId");
    }

    @Test
    public void moreRepliesRowShowsTheOtherReplies() throws Exception {
        // The new comment's id becomes the target of the reply path. The artwork's id and link
        // type go in the query.
        String comment = postAs("seed-token-joon", "/artwork/100000000000205/comment", "{\"comment\":\"Soft hills\"}");
        for (String words : new String[] {"One", "Two", "Three"}) {
            // Ara posts three replies, so the list shows one of them at first and holds the other
            // two back.
            postAs("seed-token-ara", "/reply/" + comment + "?linkId=100000000000205&linkType=AW", "{\"reply\":\"" + words + "\"}");
        }
        ArtworkCommentListRecyclerFragment list = comments("100000000000205");
        java.util.ArrayList<?> rows = list.commentPresenter.getCommentAdapter().items;
        // The comment, its first reply, then the row for the two replies not shown yet.
        assertEquals(3, rows.size());
        androidx.recyclerview.widget.RecyclerView recycler = list.recyclerView;
        recycler.scrollToPosition(2);
        AppStart.settle();
        // Position 2 is the row for the held-back replies. It is scrolled on screen before its
        // button is tapped.
        app.holder.MoreCommentsViewHolder more = (app.holder.MoreCommentsViewHolder) recycler.findViewHolderForAdapterPosition(2);
        more.itemView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, more.itemView.getWidth(), more.itemView.getHeight()), true);
        AppStart.settle();
        AppStart.tap(more.moreButton);
        AppStart.settle();

        StringBuilder shown = new StringBuilder();
        // This reads the same list object taken before the tap, so the check holds only if the
        // adapter changes that list in place. A null entry is written as "more". The expected
        // string has no "more", so the held-back row must be gone and all three replies shown in
        // order.
        for (Object row : rows) {
            shown.append(row == null ? "more" : ((CommentItem) row).getText()).append(';');
        }
        assertEquals("Soft hills;One;Two;Three;", shown.toString());
    }

    /** Mina, signed in, on Sea's comments with the comment field's draw button tapped. */
    private static ArtworkCommentListRecyclerFragment drawingPanelOpened() throws Exception {
        // Mina signs in, the tab for the artwork with id 100000000000202 opens, and the input is
        // scrolled into view so that its draw button can be tapped.
        SignedInUser.signIn("seed-token-mina");
        ArtworkCommentListRecyclerFragment list = comments("100000000000202");
        shownInput(list);
        AppStart.tap(list.commentPresenter.binding.commentView.drawButton);
        return list;
    }

    @Test
    public void drawingPanelsCloseGivesBackTheTextField() throws Exception {
        ArtworkCommentListRecyclerFragment list = drawingPanelOpened();
        // The drawing panel the draw button opened has to be showing before it is closed.
        com.talriren.pen.ui.comment.drawing.DrawingCommentView drawing = list.commentPresenter.binding.drawingComment;
        assertTrue(drawing.isShown());

        // The panel's Close (its close_button, which the binding holds as titleText).
        AppStart.tap(drawing.binding.titleText);

        assertFalse(drawing.isShown());
        // Once the panel is closed, the text field can be typed in again.
        assertTrue(list.commentPresenter.binding.commentView.getEditText().isEnabled());
    }

    /** A finger drawn across the middle of the drawing panel's canvas, scrolled into view; the colour left there. */
    private static int strokeAcross(com.talriren.pen.ui.comment.drawing.DrawingCommentCanvasView canvas) throws Exception {
        // The canvas is scrolled into view first, because it sits below the comments.
        canvas.requestRectangleOnScreen(new android.graphics.Rect(0, 0, canvas.getWidth(), canvas.getHeight()), true);
        AppStart.settle();
        int w = canvas.getWidth();
        float y = canvas.getHeight() / 2f;
        // Synthetic touches along the vertical middle: down at x = 10, a move every 10 px from 20
        // up to w - 10, and up at w - 10. With w = 100 that is down at 10, moves at 20 to 80, and
        // up at 90. Each event's time is its x.
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 20; x < w - 10; x += 10) {
            canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(0, x, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(0, w, android.view.MotionEvent.ACTION_UP, w - 10, y, 0));
        AppStart.settle();
        // The pixel at the canvas's horizontal centre lies on that path, so it shows the colour
        // the stroke left.
        return canvas.getCanvasBitmap().getPixel(w / 2, (int) y);
    }

    @Test
    public void drawingPanelsEraserWipesBackToTheCanvasWhite() throws Exception {
        com.talriren.pen.ui.comment.drawing.DrawingCommentView drawing = drawingPanelOpened().commentPresenter.binding.drawingComment;
        // A first stroke with the default tool must change the white canvas.
        assertTrue(strokeAcross(drawing.binding.canvasView) != android.graphics.Color.WHITE);

        // The eraser tool (the eraser button, which the binding holds as closeButton), then the same stroke.
        android.view.View eraser = drawing.binding.closeButton;
        eraser.requestRectangleOnScreen(new android.graphics.Rect(0, 0, eraser.getWidth(), eraser.getHeight()), true);
        AppStart.tap(eraser);

        // Compared as hex strings, so a failure shows both colours readably. White is "ffffffff".
        assertEquals(Integer.toHexString(android.graphics.Color.WHITE), Integer.toHexString(strokeAcross(drawing.binding.canvasView)));
    }

    @Test
    public void blankCommentCannotBeSent() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        CommentView input = comments("100000000000203").commentPresenter.binding.commentView;

        // Only spaces keep the send button disabled. Letters with spaces around them enable it.
        input.getEditText().setText("   ");
        assertFalse(input.positiveButton.isEnabled());
        input.getEditText().setText(" Pines ");
        assertTrue(input.positiveButton.isEnabled());
    }

    @Test
    public void ownCommentIsEditedThenDeleted() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        ArtworkCommentListRecyclerFragment list = comments("100000000000203");
        // Joon writes the comment himself, so its row menu offers edit and delete.
        send(list, "First light");

        menu(list, find(list, "First light"), R.id.edit);
        com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment editor = (com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment)
                list.childFragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment");
        assertNotNull(editor);
        editor.editLayout.editText.setText("Last light");
        AppStart.tap(((AlertDialog) editor.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppStart.settle();
        // A fresh tab from the server must show the edited text.
        assertTrue(texts(comments("100000000000203")).contains("Last light;"));

        // The delete works on rows loaded fresh from the server, which hold the edited text.
        list = comments("100000000000203");
        menu(list, find(list, "Last light"), R.id.delete);
        CommentDeleteDialogFragment confirm = (CommentDeleteDialogFragment)
                list.childFragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.c0");
        assertNotNull(confirm);
        AppStart.tap(((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppStart.settle();

        // The deleted comment must be gone both from the list it was deleted from and from a fresh
        // tab.
        assertFalse(texts(list).contains("Last light;"));
        assertFalse(texts(comments("100000000000203")).contains("Last light;"));
    }

    @Test
    public void theShownMentionSuggestionsStayUntilTheNextLettersSuggestionsArrive() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ArtworkCommentListRecyclerFragment list = comments("100000000000201");
        com.talriren.pen.winset.WinsetMentionEditText input = list.commentPresenter.binding.commentView.getEditText();
        // The field takes focus and the cursor moves to the end of the text, so appended letters
        // count as typing in the word being entered.
        input.requestFocus();
        input.setText("Thanks @J");
        input.setSelection(input.length());
        // The user types on at the cursor: Joon has commented here, so "@Jo" offers him.
        input.append("o");
        // Settles the main looper up to 20 times until suggestions for "@Jo" arrive.
        for (int wait = 0; wait < 20 && input.adapter.getCount() == 0; wait++) {
            AppStart.settle();
        }
        int shown = input.adapter.getCount();
        assertTrue(shown > 0);
        // A letter no commenter's name goes on with. The suggestions are filtered off the UI thread;
        // until their result reaches it, the rows it reads stay the ones it shows.
        input.append("x");
        // Only sleeps and never settles the main looper. It stops early if the count moves,
        // otherwise after 40 × 50 ms = 2 s.
        for (int wait = 0; wait < 40 && input.adapter.getCount() == shown; wait++) {
            Thread.sleep(50);
        }
        assertEquals(shown, input.adapter.getCount());
    }

    @Test
    public void mentionPickedFromTheCommentersLinksToTheArtist() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ArtworkCommentListRecyclerFragment list = comments("100000000000201");
        com.talriren.pen.winset.WinsetMentionEditText input = list.commentPresenter.binding.commentView.getEditText();
        // Joon has commented here, so typing "@Jo" offers him among the mention suggestions.
        input.requestFocus();
        input.setText("Thanks @Jo");
        input.setSelection(input.length());
        // The field filters its suggestions by the word being typed, as the widget does on a key press.
        int end = input.length();
        // Filters as a key press would, from the start of the mention token the tokenizer finds up
        // to the end of the text.
        input.performFiltering(input.getText(), new com.talriren.pen.winset.WinsetMentionTokenizer().findTokenStart(input.getText(), end), end, 0);
        int joon = -1;
        for (int wait = 0; wait < 20 && joon < 0; wait++) {
            AppStart.settle();
            // The adapter may not exist yet, so it is checked for null on every pass. Each
            // suggestion is a Map whose "MentionUserName" entry holds the artist's name.
            for (int i = 0; input.adapter != null && i < input.adapter.getCount(); i++) {
                if ("Joon".equals(((java.util.Map<?, ?>) input.adapter.getItem(i)).get("MentionUserName"))) {
                    joon = i;
                }
            }
        }
        assertTrue(joon >= 0);
        // Calls the field's item-click listener with no views, as a pick from the suggestion list,
        // passing Joon's position as both position and id.
        input.getOnItemClickListener().onItemClick(null, null, joon, joon);
        shownInput(list);
        AppStart.tap(list.commentPresenter.binding.commentView.positiveButton);
        AppStart.settle();

        CommentItem comment = null;
        for (Object item : list.loadedItems) {
            // The stored text carries the mention as markup holding the name and Joon's artist id.
            if (((CommentItem) item).getText().startsWith("Thanks @[Joon|" + JOON + "]")) {
                comment = (CommentItem) item;
            }
        }
        assertNotNull(texts(list), comment);
        // The comment's row shows the name as a link to Joon's profile.
        app.holder.CommentViewHolder mentioned = shownRow(list, "Thanks Joon");
        assertNotNull(mentioned);
        com.talriren.pen.ui.widget.MentionTextView shown = mentioned.secondLineText;
        android.text.Spanned text = (android.text.Spanned) shown.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("Joon", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // The user taps the name: a touch at its place in the shown text.
        android.text.Layout layout = shown.getLayout();
        // Aims one character into the linked name. x adds the total left padding to that
        // character's horizontal position. y is 2 px above the baseline of its line, so the touch
        // falls inside the glyphs.
        int at = text.getSpanStart(links[0]) + 1;
        float x = shown.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        float y = shown.getTotalPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(at)) - 2;
        assertTrue(shown.isShown());
        // A down and an up at the same point, 10 ms apart, make a tap on the linked name.
        shown.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shown.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // The tap must start the profile screen for Joon.
        Intent profile = org.robolectric.Shadows.shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(com.talriren.pen.ui.artist.ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(JOON, profile.getStringExtra("artist_id"));
    }
}
