/*
 * Lets InterimStateHandler open screens, with or without a request code.
 */
package app.gartetix;

import android.content.Intent;

public interface ActivityStarter {
    void startActivity(Intent intent);
    void startActivityForResult(Intent intent, int requestCode);
}
