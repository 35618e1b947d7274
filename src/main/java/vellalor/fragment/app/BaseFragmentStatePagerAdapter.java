package vellalor.fragment.app;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A fragment pager adapter whose members have their short names, handing on to AndroidX's
 * FragmentStatePagerAdapter.
 */
public abstract class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter implements vellalor.viewpager.widget.NotifiablePagerAdapter {

    public BaseFragmentStatePagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    /** The fragment of a page. */
    public abstract Fragment k(int position);

    /** The number of pages. */
    public abstract int d();

    /** The page of a fragment, or POSITION_UNCHANGED / POSITION_NONE. */
    public int e(Fragment fragment) {
        return super.getItemPosition(fragment);
    }

    /** Redraws the pages after the list changed. */
    @Override
    public void g() {
        notifyDataSetChanged();
    }

    public CharSequence f(int position) {
        return super.getPageTitle(position);
    }

    public Parcelable i() {
        return super.saveState();
    }

    public void b(ViewGroup container, int position, Fragment fragment) {
        super.destroyItem(container, position, fragment);
    }

    @Override
    public final Fragment getItem(int position) {
        return k(position);
    }

    @Override
    public final int getCount() {
        return d();
    }

    @Override
    public final int getItemPosition(Object object) {
        return e((Fragment) object);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return f(position);
    }

    @Override
    public final Parcelable saveState() {
        return i();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        b(container, position, (Fragment) object);
    }
}
