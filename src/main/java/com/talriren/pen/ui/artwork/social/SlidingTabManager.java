/*
 * Keeps the list of social tabs and puts the one named by currentTag into the detail container.
 * restoreTabs links fragments the FragmentManager already holds, and it must run with tabs present
 * before showCurrentTab does anything. showCurrentTab reuses a fragment already registered under
 * the tag. Otherwise it rebuilds the tab for the synchronizer's item when needed and hands it to a
 * transaction under that tag.
 */
package com.talriren.pen.ui.artwork.social;

import android.content.Context;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.ui.common.BaseSocialFragment;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.fragment.app.FragmentManager;

public final class SlidingTabManager {

    public final Context context;
    public final FragmentManager fragmentManager;
    public final int containerId;
    public final SocialSynchronizer synchronizer;

    /**
     * Stays false until restoreTabs finds tabs; reset() clears it.
     */
    public boolean initialized;
    /**
     * Passed to each BaseSocialFragment as its socialHeader.
     */
    public SlidingBottomTabLayout owner;
    /**
     * The tab last placed in the container. showCurrentTab compares against it to avoid reloading
     * the same item, and hideTabContent sets it to null.
     */
    public TabInfo lastTab;
    public final ArrayList tabs;
    /**
     * Starts as tag_comment and is changed by SlidingBottomTabLayout.setCurrentTab.
     */
    public String currentTag;

    public SlidingTabManager(Context context, FragmentManager fragmentManager, SocialSynchronizer synchronizer) {
        tabs = new ArrayList();
        currentTag = "tag_comment";
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = R.id.detail_tab_container;
        this.synchronizer = synchronizer;
    }

    /**
     * Returns null when there is no manager or when the tagged fragment is not a
     * BaseSocialFragment.
     */
    public final BaseSocialFragment findCommentFragment() {
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag("tag_comment");
            if (fragment instanceof BaseSocialFragment) {
                return (BaseSocialFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Each tab's existing fragment gets owner as its header. Non-detached fragments are adopted,
     * and the one matching currentTag becomes lastTab.
     */
    public final void restoreTabs() {
        final ArrayList tabs = this.tabs;
        if (tabs.isEmpty()) {
            return;
        } else {
            int size = tabs.size();

            for (int i = 0; i < size; ++i) {
                TabInfo tab = (TabInfo) tabs.get(i);
                String tag = tab.tag;

                Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
                if (fragment instanceof BaseSocialFragment)
                    ((BaseSocialFragment) fragment).socialHeader = this.owner;

                if (fragment != null && !fragment.isDetached()) {
                    tab.fragment = fragment;
                    String currentTag = this.currentTag;
                    if (tag.equals(currentTag)) {
                        this.lastTab = tab;
                    }
                }
            }

            this.initialized = true;
        }
    }

    public final void showCurrentTab() {
        if (!this.initialized) {
            return;
        }

        String tag = this.currentTag;
        // A fragment already registered under the tag needs no new transaction, so pending ones
        // are simply executed.
        Fragment existingFragment = fragmentManager.findFragmentByTag(tag);
        if (existingFragment != null) {
            fragmentManager.executePendingTransactions();
            return;
        }

        ArrayList tabs = this.tabs;
        int size = tabs.size();
        TabInfo newTab = null;

        // The scan does not stop early, so with duplicate tags the last entry wins.
        for (int i = 0; i < size; ++i) {
            if (((TabInfo) tabs.get(i)).tag.equals(tag)) {
                newTab = (TabInfo) tabs.get(i);
            }
        }

        // The tag must have been added through addTab, or this throws.
        if (newTab == null) {
            throw new IllegalStateException(android.support.v4.media.a_2.z("No tab known for tag ", tag));
        }

        FragmentTransactionWrapper transaction = null;
        SocialSynchronizer synchronizer = this.synchronizer;
        // Without a synchronizer, nothing is placed.
        if (synchronizer != null) {
            TabInfo lastTab = this.lastTab;
            String lastTag = lastTab == null ? null : lastTab.tag;

            String tabTag = newTab.tag;
            boolean upToDate = false;

            // The shown tab is kept when it already holds the current item.
            if (tabTag.equals(lastTag)) {
                // args must be non-null here. A null stored item counts as up to date; otherwise
                // the ids must match.
                BaseItem item = (BaseItem) newTab.args.getParcelable("social_item");
                upToDate = item == null
                        || item.getId().equals(synchronizer.getItem() == null ? null : synchronizer.getItem().getId());
            }

            // The new args carry the synchronizer's item, but a fragment that already exists keeps
            // its own args, since resetTab only creates one when fragment is null.
            if (!upToDate) {
                Bundle args = new Bundle();
                args.putParcelable("social_item", synchronizer.getItem());
                newTab.args = args;
                this.resetTab(newTab);

                // Only a fragment implementing SocialEventListener receives the synchronizer and
                // owner and enters the container, and lastTab moves only then.
                if (newTab.fragment instanceof SocialEventListener) {
                    transaction = new FragmentTransactionWrapper(this.fragmentManager);

                    Fragment fragment = newTab.fragment;
                    ((BaseSocialFragment) fragment).socialPanel = synchronizer;
                    if (fragment instanceof BaseSocialFragment) {
                        ((BaseSocialFragment) fragment).socialHeader = this.owner;
                    }

                    transaction.f(this.containerId, fragment, tabTag);
                    this.lastTab = newTab;
                }
            }
        }

        if (transaction != null) {
            transaction.i();

            // Pending transactions run at once when the current tag is found registered.
            if (this.fragmentManager.findFragmentByTag(this.currentTag) != null) {
                this.fragmentManager.executePendingTransactions();
            }
        }
    }

    /**
     * Creates the fragment from the tab's class name and args on first use only.
     */
    private final void resetTab(TabInfo newTab) {
        if (newTab.fragment == null) {
            String name = newTab.clazz.getName();
            Bundle args = newTab.args;
            newTab.fragment = Fragment.instantiate(this.context, name, args);
        }
    }
}
