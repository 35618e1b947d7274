// Stand-in for the fork's MenuProvider under its short member names (c fills, a handles).
package vellalor.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProviderAdapter extends MenuProvider {

    void c(Menu menu, MenuInflater menuInflater);

    boolean a(MenuItem menuItem);

    @Override
    default void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        c(menu, menuInflater);
    }

    @Override
    default boolean onMenuItemSelected(MenuItem menuItem) {
        return a(menuItem);
    }
}
