package com.talriren.pen.ui.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.pen.R;
import com.talriren.pen.model.ColoringBookItem;
import com.talriren.pen.ui.main.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page of a coloring book opens its detail. Nothing in the app lists the books (the coloring
 * tab shows one page, its page list), so the book opens as a book row's click opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ColoringBookDetailActivityTest {
    @Test
    public void pageOfTheBookOpensItsDetail() throws Exception {
        AppStart.agreed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoringBookDetailActivity.class)
                .putExtra("book_item", new ColoringBookItem("100000000000601", "Gardens"));
        ColoringBookDetailActivity book = Robolectric.buildActivity(ColoringBookDetailActivity.class, intent).setup().get();
        AppStart.settle();
        RecyclerView pages = book.getSupportFragmentManager().findFragmentById(R.id.fragment).getView().findViewById(R.id.list);
        AppStart.tap(pages.findViewHolderForAdapterPosition(0).itemView);
        AppStart.settle();

        ColoringPageDetailActivity page = AppStart.follow(book, ColoringPageDetailActivity.class);
        assertFalse(page.isFinishing());
        assertEquals("100000000000611", page.currentItem.getId());
    }
}
