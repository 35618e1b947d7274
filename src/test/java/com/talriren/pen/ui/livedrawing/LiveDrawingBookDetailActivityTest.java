package com.talriren.pen.ui.livedrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.pen.R;
import com.talriren.pen.model.LiveDrawingBookItem;
import com.talriren.pen.ui.main.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page of a live-drawing book's page list opens its detail. Nothing in the app lists the books
 * (the live drawing tab shows one page, its page list), so the book opens as a book row's click
 * opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDrawingBookDetailActivityTest {
    @Test
    public void pageOfTheBookOpensItsDetail() throws Exception {
        AppStart.agreed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDrawingBookDetailActivity.class)
                .putExtra("book_item", new LiveDrawingBookItem("100000000000701", "Waves"));
        LiveDrawingBookDetailActivity book = Robolectric.buildActivity(LiveDrawingBookDetailActivity.class, intent).setup().get();
        AppStart.settle();
        RecyclerView pages = book.getSupportFragmentManager().findFragmentById(R.id.fragment).getView().findViewById(R.id.list);
        AppStart.tap(pages.findViewHolderForAdapterPosition(0).itemView);

        LiveDrawingPageDetailActivity page = AppStart.follow(book, LiveDrawingPageDetailActivity.class);
        assertFalse(page.isFinishing());
        assertEquals("100000000000711", page.currentPage.getId());
    }
}
