/*
 * Lists the drafts of one scope in a staggered grid and keeps the list, adapter and recycler view
 * in step. onViewCreated configures the recycler view and picks up its
 * ExStaggeredGridLayoutManager. It then builds DraftListAdapter once, restoring entry type and
 * scope from saved state, registers a DraftDataObserver and turns off swipe refresh. Finally it
 * loads drafts through refreshDrafts into draftItems and copies them into the adapter. draftItems
 * is a reused list refilled from ViewUtils.getDraftList, while the adapter keeps its own items,
 * which getDraftCount counts. The observer is removed in onDestroyView, and an orientation change
 * triggers a relayout and full rebind.
 */
package com.talriren.pen.ui.draft;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import compat.ColorUtils;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.internal.observer.DraftDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.talriren.pen.ui.common.recyclerview.ExStaggeredGridLayoutManager;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.prefs.AppDataHelper;
import app.prefs.CollectionAccessibilityDelegate;

import app.holder.DraftViewHolder;

import app.util.Utils2;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import vellalor.recyclerview.widget.KindScrollListener;

import app.drawing.layers.StaggeredGridFragment;

import multiselect.MultiSelectListener;
import vellalor.recyclerview.widget.RecyclerViewSesl;

public class DraftListFragment extends StaggeredGridFragment<DraftViewHolder> {
    public static final int TAG_NONE;
    /**
     * Created only when null in onViewCreated, so the same adapter and its items survive the view
     * being destroyed and recreated. It is also mirrored into the base-class adapter field.
     */
    public DraftListAdapter adapter5;
    public DraftDataObserver draftObserver;
    public DraftListActivityHolder activityHolder;
    /**
     * Once it exists, the same list instance is cleared and refilled by refreshDrafts rather than
     * replaced.
     */
    public ArrayList draftItems;
    public int orientation;
    /**
     * Scope passed to ViewUtils.getDraftList, saved and restored under draft_scope.
     */
    public int draftScope;
    /**
     * Saved as its ordinal under DRAFT_ENTRY_TYPE and mapped back in onViewCreated. It is also
     * passed to the adapter's constructor.
     */
    public Enums.EntryType entryType = Enums.EntryType.NORMAL;

    static {
        TAG_NONE = 0;
    }

    /**
     * Counts the adapter's items, not draftItems, and returns 0 while the adapter or its list is
     * missing.
     */
    public final int getDraftCount() {
        ArrayList<?> list;
        DraftListAdapter draftListAdapter = this.adapter5;
        if (draftListAdapter != null) {
            list = draftListAdapter.items;
        } else {
            list = null;
        }
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Creates draftItems on first use. Later calls clear the existing list before adding the
     * scope's drafts, so they do not append onto old entries.
     */
    public final void refreshDrafts() {
        ArrayList arrayList = this.draftItems;
        if (arrayList == null) {
            this.draftItems = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        ArrayList arrayList2 = this.draftItems;
        Utils2.checkNotNull(arrayList2);
        arrayList2.addAll(ViewUtils.getDraftList(this.draftScope));
    }

    /**
     * Called from onViewCreated on every view creation. The field keeps only the latest observer,
     * which is the one onDestroyView unregisters.
     */
    public void registerDraftObserver() {
        this.draftObserver = new DraftRecyclerFragment$registerDraftObserver$1(this);
        ObserverHub.getInstance().registry.register(this.draftObserver);
    }

    /**
     * Replaces the adapter contents with the given list and sets go-to-top and the scroll bar by
     * whether that list is empty. It then reloads draftItems from storage, which does not change
     * what the adapter shows, and rebinds everything. It does nothing without an adapter.
     */
    public final void showDrafts(ArrayList arrayList) {
        DraftListAdapter draftListAdapter = this.adapter5;
        if (draftListAdapter != null) {
            draftListAdapter.clearItems();
            draftListAdapter.addItems(arrayList);
            if (arrayList.isEmpty()) {
                draftListAdapter.showEmptyState = true;
                setGoToTopEnabled(false);
                View view = this.recyclerView;
                if (view != null) {
                    view.setVerticalScrollBarEnabled(false);
                }
            } else {
                setGoToTopEnabled(true);
                View view2 = this.recyclerView;
                if (view2 != null) {
                    view2.setVerticalScrollBarEnabled(true);
                }
            }
            refreshDrafts();
            draftListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View view = this.recyclerView;
        if (view != null) {
            ArrayList list = this.draftItems;
            // The scroll bar is shown only when draftItems exists and holds at least one draft.
            view.setVerticalScrollBarEnabled(!(list == null || list.isEmpty()));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Utils2.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        int newOrientation = configuration.orientation;
        // Compared with the orientation recorded in onViewCreated, so other configuration changes
        // cause no relayout.
        if (newOrientation != this.orientation) {
            this.orientation = newOrientation;
            refreshLayout();
            DraftListAdapter draftListAdapter = this.adapter5;
            if (draftListAdapter != null) {
                draftListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Utils2.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.draft_layout_grid_recyclerview_view, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ObserverHub.getInstance().registry.unregister(this.draftObserver);
    }

    @Override
    public final void onListReady() {
        FragmentActivity activity = getActivity();
        DraftListActivity draftListActivity = null;
        // Edit mode is only switched on when the host is a DraftListActivity; other hosts ignore
        // the list-ready signal.
        if (activity instanceof DraftListActivity) {
            draftListActivity = (DraftListActivity) activity;
        }
        if (draftListActivity != null) {
            draftListActivity.setEditMode(true);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Utils2.checkNotNullParameter(bundle, "outState");
        bundle.putInt("DRAFT_ENTRY_TYPE", this.entryType.ordinal());
        bundle.putInt("draft_scope", this.draftScope);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Utils2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.orientation = getResources().getConfiguration().orientation;
        ExRecyclerView listView = (ExRecyclerView) view.findViewById(R.id.list);
        this.recyclerView = listView;
        int rowCount = 0;
        if (listView != null) {
            listView.setHasFixedSize(true);
            // Long presses on the list itself are off, and with no item animator, item changes
            // appear without animation.
            listView.setLongClickable(false);
            listView.setItemAnimator(null);
        }
        RecyclerView scrollTarget = this.recyclerView;
        if (scrollTarget != null) {
            scrollTarget.addOnScrollListener(new KindScrollListener(this, 2));
        }
        // Long-press multi-selection is only wired up inside DraftListActivity.
        if (getActivity() instanceof DraftListActivity) {
            RecyclerView selectionTarget = this.recyclerView;
            if (selectionTarget != null) {
                RecyclerViewSesl.seslSetLongPressMultiSelectionListener(selectionTarget, new AppDataHelper(this));
                RecyclerViewSesl.seslSetOnMultiSelectedListener(this.recyclerView, new MultiSelectListener(this));
            }
        }
        RecyclerView layoutTarget = this.recyclerView;
        // The layout manager comes from the inflated layout. A manager of another type makes this
        // cast throw, and a missing one ends setup here with no adapter, observer or drafts.
        ExStaggeredGridLayoutManager manager = (ExStaggeredGridLayoutManager) (layoutTarget != null ? layoutTarget.getLayoutManager() : null);
        this.layoutManager = manager;
        if (manager == null) {
            return;
        }
        manager.scrollListener = this;
        refreshLayout();
        if (this.adapter5 == null) {
            if (bundle != null) {
                // A missing key reads as 0, which matches whichever entry type has ordinal 0.
                int savedType = bundle.getInt("DRAFT_ENTRY_TYPE");
                Enums.EntryType restoredType = null;
                Enums.EntryType normal = Enums.EntryType.NORMAL;
                if (savedType == normal.ordinal()) {
                    restoredType = normal;
                } else {
                    Enums.EntryType challenge = Enums.EntryType.CHALLENGE;
                    if (savedType == challenge.ordinal()) {
                        restoredType = challenge;
                    } else {
                        Enums.EntryType spenActivity = Enums.EntryType.SPEN_ACTIVITY;
                        if (savedType == spenActivity.ordinal()) {
                            restoredType = spenActivity;
                        } else {
                            Enums.EntryType offline = Enums.EntryType.OFFLINE;
                            if (savedType == offline.ordinal()) {
                                restoredType = offline;
                            } else {
                                Enums.EntryType profile = Enums.EntryType.PROFILE;
                                if (savedType == profile.ordinal()) {
                                    restoredType = profile;
                                }
                            }
                        }
                    }
                }
                // an unknown saved value keeps the current entry type
                if (restoredType != null) {
                    this.entryType = restoredType;
                }
                this.draftScope = bundle.getInt("draft_scope");
            }
            this.adapter5 = new DraftListAdapter(getActivity(), this, this.entryType);
        }
        // Profile entries get the light theme color as the list background.
        if (this.entryType == Enums.EntryType.PROFILE) {
            View backgroundView = this.recyclerView;
            if (backgroundView != null) {
                Context applicationContext = PenUpApp.instance.getApplicationContext();
                Object compatField = vellalor.core.app.ThemeHelper.a;
                backgroundView.setBackgroundColor(ColorUtils.getColor(applicationContext, R.color.light_theme_color));
            }
        }
        DraftListAdapter draftListAdapter = this.adapter5;
        if (draftListAdapter != null) {
            // The adapter receives the layout manager, the recycler view and activityHolder as its
            // selection callback.
            draftListAdapter.layoutManager = this.layoutManager;
        }
        if (draftListAdapter != null) {
            ExRecyclerView exRecyclerView = this.recyclerView;
            DraftListActivityHolder holder = this.activityHolder;
            draftListAdapter.recyclerView = exRecyclerView;
            draftListAdapter.selectionCallback = holder;
        }
        RecyclerView adapterTarget = this.recyclerView;
        if (adapterTarget != null) {
            adapterTarget.setAdapter(draftListAdapter);
        }
        DraftListAdapter currentAdapter = this.adapter5;
        this.adapter = currentAdapter;
        // When the adapter is already in selection mode, the recycler view's click and long-click
        // listeners are cleared.
        if (currentAdapter != null && currentAdapter.selectionMode) {
            View clickTarget = this.recyclerView;
            if (clickTarget != null) {
                clickTarget.setOnClickListener(null);
            }
            View longClickTarget = this.recyclerView;
            if (longClickTarget != null) {
                longClickTarget.setOnLongClickListener(null);
            }
        }
        setEmptyMessage(R.string.no_drafts);
        // Registered only after the adapter is in place; onDestroyView undoes this.
        registerDraftObserver();
        disableSwipeRefresh();
        // Swipe refresh is switched off both through the base-class helper and directly on
        // swipeRefresh.
        this.swipeRefresh.setEnableRefresh(Boolean.FALSE);
        refreshDrafts();
        ArrayList arrayList = this.draftItems;
        DraftListAdapter listAdapter = this.adapter5;
        if (listAdapter != null) {
            listAdapter.clearItems();
            int spanCount;
            // An empty or missing list leaves the adapter empty with showEmptyState set, and both
            // row and span counts stay 0 for the accessibility delegate.
            if (arrayList == null || arrayList.isEmpty()) {
                listAdapter.showEmptyState = true;
                setGoToTopEnabled(false);
                View emptyView = this.recyclerView;
                if (emptyView != null) {
                    emptyView.setVerticalScrollBarEnabled(false);
                }
                spanCount = 0;
            } else {
                listAdapter.addItems(arrayList);
                setGoToTopEnabled(true);
                View filledView = this.recyclerView;
                if (filledView != null) {
                    filledView.setVerticalScrollBarEnabled(true);
                }
                spanCount = getSpanCount();
                // Rows are the draft count divided by the span count, rounded up. For example, 7
                // drafts on 3 spans gives 3.
                rowCount = (getDraftCount() + spanCount - 1) / spanCount;
            }
            // A single, partly filled row reports only as many columns as there are drafts: for
            // example, 2 drafts on 3 spans give 1 row and 2 columns.
            if (rowCount == 1 && spanCount > getDraftCount()) {
                spanCount = getDraftCount();
            }
            View accessibilityView = this.recyclerView;
            int defaultZero = ViewUtils.DEFAULT_NORMAL_ZERO;
            if (accessibilityView != null) {
                // Gives accessibility services the grid's row and column counts.
                accessibilityView.setAccessibilityDelegate(new CollectionAccessibilityDelegate(rowCount, spanCount));
            }
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewPrepared(View view) {
        CheckBox checkBox;
        // Toggles the item's selectDraft checkbox as if tapped, so its own click handling runs. A
        // view without that checkbox is ignored.
        if (view != null && (checkBox = (CheckBox) view.findViewById(R.id.selectDraft)) != null) {
            checkBox.performClick();
        }
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            // After a state restore, a DraftListRefreshRunnable with action 0 is posted with a 50
            // ms delay to invalidate item decorations and rebind the adapter. new Handler() uses
            // the calling thread's looper, which is the main one for fragment callbacks.
            new Handler().postDelayed(new DraftListRefreshRunnable(this, 0), 50);
        }
    }
}
