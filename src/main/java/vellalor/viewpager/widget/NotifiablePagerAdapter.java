package vellalor.viewpager.widget;

/**
 * A pager adapter as the list controllers see it: g() tells it that its pages changed (AndroidX
 * PagerAdapter's notifyDataSetChanged).
 */
public interface NotifiablePagerAdapter {
    void g();
}
