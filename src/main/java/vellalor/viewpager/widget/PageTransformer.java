package vellalor.viewpager.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A page transformer whose callback has its short name a.
 */
public interface PageTransformer extends ViewPager.PageTransformer {

    void a(View page, float position);

    @Override
    default void transformPage(View page, float position) {
        a(page, position);
    }
}
