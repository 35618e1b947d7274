package app.model;

import android.app.Activity;

/**
 * The activity that hosts an artwork's layers, as {@link LayerCallback} is handed it.
 */
public abstract class ArtworkHostActivity extends Activity {
}
