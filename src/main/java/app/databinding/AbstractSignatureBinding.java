/*
 * Holds final references to a signature screen's views. These are a scroll container, an info
 * layout with a description, the editor inside a card, a delete button and a bottom navigation
 * bar. A subclass looks them up and passes them in once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talriren.pen.ui.common.SignatureEditor;
import com.talriren.pen.winset.WinsetDescription;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public abstract class AbstractSignatureBinding extends ViewDataBinding {

    public final BottomNavigationView bottomNavigation;
    public final WinsetDescription description;

    public final CardView editorCard;

    public final Button deleteButton;
    public final ScrollView scrollView;
    public final SignatureEditor signatureEditor;

    public final LinearLayout infoLayout;

    /**
     * SignatureBinding casts its lookup slots in exactly this parameter order, so reordering the
     * parameters here must be mirrored there.
     */
    public AbstractSignatureBinding(Object obj, View view, BottomNavigationView bottomNavigationView, Button button, WinsetDescription winsetDescription, SignatureEditor signatureEditor, CardView cardView, LinearLayout linearLayout, ScrollView scrollView) {
        super(obj, view, 0);

        bottomNavigation = bottomNavigationView;
        description = winsetDescription;

        infoLayout = linearLayout;
        editorCard = cardView;

        deleteButton = button;
        this.scrollView = scrollView;
        this.signatureEditor = signatureEditor;
    }
}
