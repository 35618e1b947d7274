package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The player's control bar; the player finds its buttons by their exo_ ids.
 */
public abstract class ExoPlayerControlBaseBinding extends vellalor.databinding.ViewDataBinding {

    public final LinearLayout controlLayout;

    public ExoPlayerControlBaseBinding(Object bindingComponent, View root, LinearLayout controlLayout) {
        super(bindingComponent, root, 0);
        this.controlLayout = controlLayout;
    }
}
