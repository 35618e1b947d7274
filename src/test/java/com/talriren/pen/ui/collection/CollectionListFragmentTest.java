package com.talriren.pen.ui.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.artist.ProfileActivityTest;
import com.talriren.pen.ui.common.dialog.CollectionNameDialogFragment;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Collections on one's own profile: the collection tab's create row asks for a name and the new
 * collection is listed; a listed collection opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionListFragmentTest {

    @Before
    public void agree() throws Exception {
        AppStart.agreed();
    }

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    private static CollectionItem find(ArrayList<?> items, String name) {
        for (Object item : items) {
            if (item instanceof CollectionItem && name.equals(((CollectionItem) item).getName())) {
                return (CollectionItem) item;
            }
        }
        return null;
    }

    @Test
    public void createdCollectionIsListedAndOpens() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ProfileActivity profile = ProfileActivityTest.open("100000000000101");
        CollectionListFragment list = profile.collectionFragment;
        ((app.holder.CreateCollectionViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0)).createButton.performClick();
        AppStart.settle();

        CollectionNameDialogFragment dialog = (CollectionNameDialogFragment) profile.getSupportFragmentManager()
                .findFragmentByTag(CollectionNameDialogFragment.className);
        assertNotNull(dialog);
        dialog.nameLayout.setText("Blue things");
        dialog.onClick(dialog.getDialog(), DialogInterface.BUTTON_POSITIVE);
        for (int i = 0; i < 3; i++) {
            AppStart.settle();
        }

        CollectionItem created = find(list.loadedItems, "Blue things");
        assertNotNull(created);

        // Its row opens the collection.
        // The row's container carries the item's index as its tag, as the adapter binds it.
        android.view.View row = new android.view.View(profile);
        row.setTag(list.loadedItems.indexOf(created));
        ((CollectionListAdapter) list.adapter).getItemClickListener().onClick(row);
        Intent next = org.robolectric.Shadows.shadowOf(profile).getNextStartedActivity();
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class, next).setup().get();
        AppStart.settle();
        assertEquals(created.getId(), collection.collectionItem.getId());
        assertEquals("Blue things", collection.collectionItem.getName());
    }
}
