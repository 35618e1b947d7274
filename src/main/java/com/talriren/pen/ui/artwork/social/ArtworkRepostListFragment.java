/*
 * Shows a recycler list loaded from the artwork's repost URL inside the artwork_repost layout,
 * which also holds a repost view whose listener is an AppDataHelper on this fragment. The base
 * onCreate builds controller. onViewCreated wires up the list, a repost-mode adapter and the
 * request controller. onActivityCreated registers artwork and account observers, and onDestroyView
 * unregisters them. The static repostArtwork sends the request that reposts the current artwork
 * into a chosen collection, and RepostClickListener calls it.
 */
package com.talriren.pen.ui.artwork.social;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.AppRatingUtil;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.internal.observer.AccountDataObserver;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.model.PostArtworkItem;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.ui.common.MessageCallback;
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;

import app.account.DispatchListener;
import app.account.SsoAccountManager;
import app.databinding.RepostBaseBinding;
import app.holder.RepostViewHolder;
import app.prefs.AppDataHelper;
import app.prefs.PenLog;

import androidx.databinding.DataBindingUtil;

public class ArtworkRepostListFragment extends ArtworkSocialListFragment<RepostViewHolder> {

    public AccountDataObserver accountObserver;
    public ArtworkDataObserver artworkObserver;

    public ArtworkSocialAdapter adapter;
    /**
     * Kept as a field because onViewCreated reaches repostView through it after onCreateView has
     * returned.
     */
    public RepostBaseBinding binding;

    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new artwork observer is created and registered on every call. The account observer, by
        // contrast, is created once and reused, but it is still registered on each call.
        artworkObserver = new ArtworkRepostListRecyclerFragment$2(this);
        ObserverHub.getInstance().registry.register(artworkObserver);

        if(accountObserver == null) {
            accountObserver = new ArtworkRepostListRecyclerFragment$3(this);
        }
        ObserverHub.getInstance().registry.register(accountObserver);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = (RepostBaseBinding) DataBindingUtil.inflate(inflater, R.layout.artwork_repost, container, false);
        final View contentView = inflater.inflate(R.layout.layout_list_recycler_view, container, false);
        binding.repostContainer.addView(contentView);
        return binding.c;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Undoes both registrations made in onActivityCreated, each time the view is torn down.
        ObserverHub.getInstance().registry.unregister(artworkObserver);
        ObserverHub.getInstance().registry.unregister(accountObserver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the reference set by the base class with the list inside this view.
        recyclerView = view.findViewById(R.id.list);
        // setHasFixedSize tells the RecyclerView that changes to its items do not change its own
        // size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLongClickable(true);
        ExListLayoutManager layoutManager = (ExListLayoutManager)recyclerView.getLayoutManager();
        if(layoutManager != null) {
            layoutManager.scrollListener = this;
        }
        // Here this has the static type ArtworkRepostListFragment, so the first constructor
        // overload runs and the adapter binds RepostViewHolder rows in mode 0.
        if(adapter == null) {
            adapter = new ArtworkSocialAdapter(getContext(), this);
        }
        // Uses Artwork.REPOST_URL with the artwork id taken from controller, so the base onCreate
        // must already have set controller.
        setRequestController(new TypedItemController(controller.getContext(), Url.withAppendedId(Artwork.REPOST_URL, controller.getId()),
                "artistList", 11, 0));
        recyclerView.setAdapter(adapter);
        super.adapter = adapter;
        adapter.notifyDataSetChanged();
        setEmptyMessage(R.string.empty_reposts_title);

        binding.repostView.setOnRepostListener(new AppDataHelper(this));
    }

    /**
     * Reposts the fragment's artwork into the given collection. If context is a MessageCallback
     * and no account exists, the dialog is dismissed and nothing is sent. Otherwise, when an
     * activity is attached, a FollowLoader built for the account id (or me) sends the insert. A
     * DispatchListener holding the fragment and the collection is set as its request listener.
     */
    public static void repostArtwork(ArtworkRepostListFragment listFragment,
                              final Context context, final CollectionItem collection) {
        if (context instanceof MessageCallback &&
                !SsoAccountManager.getInstance(listFragment.getContext()).hasAccount()) {
            ((MessageCallback) context).dismiss();
        }
        else if (listFragment.getActivity() != null) {
            org.slf4j.helpers.c_2.U0(listFragment.getActivity(), true);
            BaseRequestController requestController = new FollowLoader(listFragment.getActivity(), SsoAccountManager.getInstance(context).getAccountIdOrMe());
            requestController.setRequestListener(new DispatchListener(2, listFragment, collection));
            // Without an artwork there is no id to repost. In that case the error and a stack
            // trace are logged and no request is sent.
            final BaseItem artwork = listFragment.getArtworkItem();
            if(artwork == null) {
                PenLog.logError("com.talriren.pen.ui.artwork.social.h", PLog.LogCategory.UI, "ArtworkItem must not be null!!!");
                PenLog.logError("com.talriren.pen.ui.artwork.social.h", PLog.LogCategory.UI, Log.getStackTraceString(new Throwable()));
            } else {
                // The item carries the target collection id. Its origin artwork id is both stored
                // on the item and appended to REPOST_ARTWORK_URL.
                PostArtworkItem item = new PostArtworkItem.RepostArtworkItem(collection.getId());
                item.setOriginArtworkId(artwork.getId());
                requestController.startInsert(1, Url.withAppendedId(Artwork.REPOST_ARTWORK_URL, item.getOriginArtworkId()), item, null);
                // The rating broadcast is sent only after the insert has started, and never on the
                // null-artwork path.
                raltatia.reflect.AppUtils.sendRateAppBroadcast(AppRatingUtil.ActionType.REPOSTS);
            }
        }
    }
}
