/*
 * Feeds the navigation drawer's RecyclerView a list of ItemEntry rows built once from the account
 * state, and turns a row choice into either a main tab switch or the opening of a drawing-related
 * screen on MainActivity. Selection lives on the entries themselves: selectItem flips their
 * selected flags and then posts a delayed DispatchRunnable, and onBindViewHolder reads the flags
 * to pick fonts and accessibility text. handleItemClick does nothing until listener is set,
 * because it reaches MainActivity only through that callback's activity field.
 */
package com.talriren.pen.ui.main;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.ItemEntry;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import java.util.ArrayList;

import app.account.SsoAccountManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DrawerTabAdapter extends RecyclerView.Adapter {
    public Context context;
    public MainActivityResultCallback listener;
    public ArrayList items;
    /**
     * Drawer open state, handed to each holder's updateSelection at the end of every bind;
     * changing it alone does not rebind rows.
     */
    public boolean isOpen = false;
    /**
     * Every holder made by onCreateViewHolder is appended here and nothing in this class removes
     * one, so the list can hold more holders than there are visible rows.
     */
    public final ArrayList viewHolders;


    public DrawerTabAdapter(Context context) {
        this.context = context;
        // Built only once, so the entries reflect child mode and sign-in as they were at
        // construction; a later account change is not picked up without building again.
        this.items = new ArrayList(buildItems());
        this.viewHolders = new ArrayList();
    }

    /**
     * pos is matched against list indexes, so exactly one entry ends up selected for 0 to size-1
     * and none for any other value.
     */
    public final void selectItem(int pos) {
        for (int i = 0; i < this.items.size(); i++) {
            ItemEntry item = (ItemEntry) this.items.get(i);
            if (i == pos) {
                item.selected = true;
            } else {
                item.selected = false;
            }
        }
        // Handler() binds to the calling thread's looper, so this must run on a thread that has
        // one, such as the main thread; the delay is 200 milliseconds.
        new Handler().postDelayed(new DispatchRunnable(this, 12), 200);
    }

    public final ArrayList buildItems() {
        ArrayList items = new ArrayList();
        // Child mode gets six entries, leaving out feed, challenges and post images; otherwise
        // eight, or nine when My feed is added for an account holder. The third argument stays the
        // same for a feature in both lists (coloring is 2 in each), so it differs from the list
        // index whenever entries are skipped.
        if (SsoAccountManager.getInstance(context).isChildMode()) {
            items.add(new ItemEntry(R.drawable.home_n, this.context.getString(R.string.home), 0));
            items.add(new ItemEntry(R.drawable.coloring_n, this.context.getString(R.string.coloring), 2));
            items.add(new ItemEntry(R.drawable.drawing_n, this.context.getString(R.string.live_drawing), 3));
            items.add(new ItemEntry(R.drawable.toolbar_draft, this.context.getString(R.string.winset_fab_drafts), 5));
            items.add(new ItemEntry(R.drawable.toolbar_photo_drawing, this.context.getString(R.string.winset_fab_photo_drawing), 7));
            items.add(new ItemEntry(R.drawable.toolbar_drawing, this.context.getString(R.string.drawing), 8));
        } else {
            items.add(new ItemEntry(R.drawable.home_n, this.context.getString(R.string.home), 0));
            if (SsoAccountManager.getInstance(context).hasAccount()) {
                items.add(new ItemEntry(R.drawable.myfeed_n, this.context.getString(R.string.my_feed), 1));
            }
            items.add(new ItemEntry(R.drawable.coloring_n, this.context.getString(R.string.coloring), 2));
            items.add(new ItemEntry(R.drawable.drawing_n, this.context.getString(R.string.live_drawing), 3));
            items.add(new ItemEntry(R.drawable.challenge_n, this.context.getString(R.string.challenges), 4));
            items.add(new ItemEntry(R.drawable.toolbar_draft, this.context.getString(R.string.winset_fab_drafts), 5));
            items.add(new ItemEntry(R.drawable.toolbar_from_gallery, this.context.getString(R.string.post_images), 6));
            items.add(new ItemEntry(R.drawable.toolbar_photo_drawing, this.context.getString(R.string.winset_fab_photo_drawing), 7));
            items.add(new ItemEntry(R.drawable.toolbar_drawing, this.context.getString(R.string.drawing), 8));
        }
        return items;
    }

    public final void handleItemClick(int pos) {
        if (this.listener != null) {
            int tab = 3;
            MainActivity activity = this.listener.activity;
            switch (pos) {
                case 0: // TAB_HOME
                    tab = 0;
                    break;
                case 1: // TAB_FEED
                    tab = 1;
                    break;
                case 2: // TAB_COLORING
                    // Guests have no feed tab, so tabs after home shift down by one: a guest
                    // choosing live drawing (3) lands on tab 2.
                    tab = activity.loginManager.hasAccount() ? 2 : 1;
                    break;
                case 3: // TAB_LIVE_DRAWING
                    tab = activity.loginManager.hasAccount() ? 3 : 2;
                    break;
                case 4: // TAB_CHALLENGE
                    // Without an account the starting value 3 is kept.
                    tab = activity.loginManager.hasAccount() ? 4 : tab;
                    break;
                case 5: // open drafts
                    // Cases 5 to 8 open a screen and return early, so no main tab is selected for
                    // them.
                    activity.openDrafts();
                    return;
                case 6: // post images
                    activity.openPostImages();
                    return;
                case 7: // open photo drawing
                    activity.openPhotoDrawing();
                    return;
                case 8: // open drawing
                    activity.openDrawing();
                    return;
                default:
                    activity.getClass();
                    return;
            }

            activity.selectTab(tab);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DrawerTabViewHolder view = (DrawerTabViewHolder) holder;
        ItemEntry item = (ItemEntry) this.items.get(position);
        view.item = item;
        view.focused = item.selected;

        TextView titleTextView = view.title;
        titleTextView.setText(item.label);

        String str1, str2;

        // A selected row gives the icon frame the selected string alone and the container that
        // string, a comma and the label; an unselected row uses the label for both.
        if (view.item.selected) {
            str1 = view.tabItem.getResources().getString(R.string.selected);
            str2 = view.tabItem.getResources().getString(R.string.selected) + ", " + view.item.label;
        } else {
            str1 = view.item.label;
            str2 = str1;
        }

        view.iconFrame.setContentDescription(str1);
        DrawingViewUtils.setAccessibilityLabel(view.iconFrame, str1);
        view.itemContainer.setContentDescription(str2);

        view.tabItem.setBackgroundTintList(ColorStateList.valueOf(view.getFocusedColor(1.0F)));

        if (view.focused) {
            view.title.setTextAppearance(R.style.Sec600FontStyle);
        } else {
            view.title.setTextAppearance(R.style.Sec400FontStyle);
        }

        // item.position is passed as a drawable resource id here.
        Drawable drawable = view.itemView.getContext().getDrawable(view.item.position);
        view.icon.setImageDrawable(drawable);

        // The divider shows only under the row whose label equals the drafts string read through
        // the application context, so it follows the text, not the index.
        if (PenUpApp.instance.getApplicationContext().getString(R.string.winset_fab_drafts).equals(view.item.label)) {
            view.divider.setVisibility(View.VISIBLE);
        } else {
            view.divider.setVisibility(View.GONE);
        }

        // Both listeners share the same item and differ only in their last argument, 0 for the row
        // container and 1 for the icon frame.
        view.itemContainer.setOnClickListener(new DrawerTabClickListener(this, item, 0));
        view.iconFrame.setOnClickListener(new DrawerTabClickListener(this, item, 1));

        view.updateSelection(this.isOpen);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_drawer_tab_layout, parent, false);
        DrawerTabViewHolder holder = new DrawerTabViewHolder(view);
        this.viewHolders.add(holder);

        return holder;
    }

}
