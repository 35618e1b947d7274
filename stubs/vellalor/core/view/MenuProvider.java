// Stand-in for AndroidX's MenuProvider (newer than the served androidx.core): fills and handles a menu.
package vellalor.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {

    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    boolean onMenuItemSelected(MenuItem menuItem);
}
