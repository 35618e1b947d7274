/*
 * Shows a drawing next to a list of art filters and previews the chosen filter on it.
 * onViewCreated reads the drawing URI and mode from the intent in the arguments and attaches
 * DalmeViaAdapter. It then either restores the saved items and selection or requests the filter
 * list. Picking a row leads to loadFilter, which shows the plain drawing for position 0 or reuses
 * a stored preview URL. Otherwise loadFilter asks DalmeViaApplyController to apply the filter and
 * turns off the activity's Next button, which ImageLoadListener turns back on once a preview
 * loads. applyItem, currentPosition and the item list survive recreation through
 * onSaveInstanceState.
 */
package app.dalmevia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;
import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.DalmeViaApplyController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.model.DalmeViaApplyItem;
import com.talriren.pen.model.DalmeViaItem;
import com.talriren.pen.model.content.dalmevia.DalmeVia;
import com.talriren.pen.ui.dalmevia.DalmeViaActivity;
import com.talriren.pen.ui.common.recyclerview.CustomLinearLayoutManager;
import com.talriren.pen.ui.widget.LoadingImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.callback.CallbackDispatcher;
import app.databinding.RecyclerLoadingBaseBinding;
import app.drawing.layers.StaggeredGridFragment;
import app.prefs.PenLog;

import java.util.ArrayList;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public class DalmeViaFragment extends StaggeredGridFragment<RecyclerView.ViewHolder> {
    /**
     * Position of the original entry and the fallback for a restored position. It is also passed
     * as the mode of SpacingItemDecoration, which selects the filter-list branch.
     */
    public static final int DEFAULT_MODE = 0;
    private static final String KEY_ART_FILTER_APPLY_ITEM = "key_art_filter_apply_item";
    private static final String KEY_ART_FILTER_LIST = "key_art_filter_list";
    private static final String KEY_CURRENT_ART_FILTER_POSITION = "key_current_art_filter_position";
    private static final String KEY_DRAWING_MODE = "DRAWING_MODE";
    private static final String KEY_DRAWING_URI = "drawing_uri";
    public DalmeViaAdapter filterAdapter;
    public DalmeViaApplyController applyController;
    public DalmeViaApplyItem applyItem;
    public RecyclerLoadingBaseBinding binding;
    /**
     * Row whose preview is shown; 0 means the unfiltered drawing.
     */
    public int currentPosition;
    public String draftId;
    public int drawingMode;
    public String drawingUri;
    public Intent intent;
    public String pendingUri;
    public String selectedFilterId;

    public final void loadFilter(int position, String id) {
        this.currentPosition = position;
        this.selectedFilterId = id;
        // Position 0 shows the drawing itself with disk caching off, and negative positions do
        // nothing.
        if (position == 0) {
            showPreview(this.drawingUri, false, true);
        } else if (position > 0) {
            // The controller is created once and then reused, and its responses go to
            // CallbackDispatcher type 5 on this fragment.
            if (this.applyController == null) {
                this.applyController = new DalmeViaApplyController(getActivity(), this.drawingUri);
                this.applyController.setRequestListener(new CallbackDispatcher(this, 5));
            }
            DalmeViaItem item = this.filterAdapter.getItem(this.currentPosition);
            // A preview URL already stored on the item by showPreview with setPreviewUrl skips the
            // network request.
            if (item == null || item.getPreviewUrl() == null) {
                DalmeViaApplyItem dalmeViaApplyItem = this.applyItem;
                // Without an applyItem, makeDalmeViaItem is called. Otherwise the existing item
                // has its file uri cleared and is sent to the apply URL with the filter id
                // appended.
                if (dalmeViaApplyItem == null) {
                    this.applyController.makeDalmeViaItem(this.drawingMode, id);
                } else {
                    DalmeViaApplyController dalmeViaApplyController = this.applyController;
                    int i = this.drawingMode;
                    dalmeViaApplyItem.setFileUri(null);
                    dalmeViaApplyItem.setServerArtworkType(i);
                    dalmeViaApplyController.startInsert(11, Url.withAppendedId(DalmeVia.APPLY_ART_FILTER_URL, id), dalmeViaApplyItem);
                }
                // Called with true before the request. ImageLoadListener calls it with false when
                // the preview load ends, whether it succeeds or fails.
                org.slf4j.helpers.c_2.U0(getActivity(), true);
                FragmentActivity activity = getActivity();
                if (activity instanceof DalmeViaActivity) {
                    ((DalmeViaActivity) activity).setNextEnabled(false);
                    return;
                }
                return;
            }
            showPreview(item.getPreviewUrl(), false, false);
        }
    }

    public final void loadFilterList() {
        // The list controller is built only once, so later calls while it exists do not request
        // the list again.
        if (this.requestController == null) {
            FragmentActivity activity = getActivity();
            BaseListController typedItemController = new TypedItemController(activity, Url.appendParameters(DalmeVia.GET_ART_FILTER_LIST_URL), "filterList", 1, 0);
            this.requestController = typedItemController;
            setRequestController(typedItemController);
        }
    }

    /**
     * With setPreviewUrl, the URL is stored on the current item so loadFilter can show it later
     * without a new request. With skipCache, disk caching is disabled; otherwise null is passed.
     */
    public final void showPreview(String url, boolean setPreviewUrl, boolean skipCache) {
        DiskCacheStrategy diskCacheStrategy;
        LoadingImageView imageView = this.binding.loadingLayout.getImageView();
        FragmentActivity activity = getActivity();
        // Kind 0 makes load results come back to this fragment.
        ImageLoadListener listener = new ImageLoadListener(this, 0);
        ImageView.ScaleType fitCenter = ImageView.ScaleType.FIT_CENTER;
        if (skipCache) {
            diskCacheStrategy = DiskCacheStrategy.NONE;
        } else {
            diskCacheStrategy = null;
        }
        imageView.loadImage(activity, url, listener, fitCenter, skipCache, diskCacheStrategy);
        if (setPreviewUrl) {
            DalmeViaAdapter dalmeViaAdapter = this.filterAdapter;
            int position = this.currentPosition;
            if (dalmeViaAdapter != null) {
                DalmeViaItem item = dalmeViaAdapter.getItem(position);
                if (item != null) {
                    item.setPreviewUrl(url);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle arg2) {
        RecyclerLoadingBaseBinding inflate = (RecyclerLoadingBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.art_filter_fragment, container, false);
        this.binding = inflate;
        return inflate.c;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view's hold on the adapter is dropped. filterAdapter is kept, and onViewCreated
        // reattaches it, building a new one only if it is null.
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_ART_FILTER_APPLY_ITEM, this.applyItem);
        outState.putInt(KEY_CURRENT_ART_FILTER_POSITION, this.currentPosition);
        // The saved list includes the prepended original entry, so on restore it is still at index
        // 0.
        outState.putParcelableArrayList(KEY_ART_FILTER_LIST, this.filterAdapter.filterItems);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing is set up, including the list and the preview.
        if (getArguments() != null) {
            this.intent = (Intent) getArguments().getParcelable("intent");
            Intent intent2 = this.intent;
            if (intent2 != null) {
                // The drawing mode defaults to 1 when the intent lacks it.
                this.drawingMode = intent2.getIntExtra(KEY_DRAWING_MODE, 1);
                this.drawingUri = this.intent.getStringExtra(KEY_DRAWING_URI);
                this.draftId = this.intent.getStringExtra("key_draft_id");
                // A non-empty draft id starts a background thread that runs DispatchRunnable type
                // 5 with this fragment.
                if (!TextUtils.isEmpty(this.draftId)) {
                    new Thread(new DispatchRunnable(this, 5)).start();
                }
            }
            this.recyclerView = this.binding.recyclerView;
            disableSwipeRefresh();
            updateSwipeEnabled(false);
            getActivity();
            CustomLinearLayoutManager manager = new CustomLinearLayoutManager();
            this.recyclerView.setLayoutManager(manager);
            manager.scrollListener = this;
            if (this.filterAdapter == null) {
                DalmeViaAdapter dalmeViaAdapter = new DalmeViaAdapter(getActivity(), this);
                this.filterAdapter = dalmeViaAdapter;
            }
            this.recyclerView.setAdapter(this.filterAdapter);
            this.adapter = this.filterAdapter;
            this.recyclerView.addItemDecoration(new SpacingItemDecoration(this, this.recyclerView.getContext(), manager.getOrientation(), DEFAULT_MODE));
            // A saved, non-empty list is reused together with its apply item and position. An
            // empty or missing list falls back to a fresh request.
            if (savedInstanceState != null) {
                ArrayList itemList = savedInstanceState.getParcelableArrayList(KEY_ART_FILTER_LIST);
                if (itemList == null || itemList.size() <= 0) {
                    PenLog.logDebug("e3.c", PLog.LogCategory.COMMON, "Art filter list size is 0.");
                    loadFilterList();
                } else {
                    this.applyItem = (DalmeViaApplyItem) savedInstanceState.getParcelable(KEY_ART_FILTER_APPLY_ITEM);
                    this.currentPosition = savedInstanceState.getInt(KEY_CURRENT_ART_FILTER_POSITION, DEFAULT_MODE);
                    this.filterAdapter.addItems(itemList);
                    // selectItem returns early when the saved position equals the adapter's
                    // selectedPosition, for example 0 on a new adapter, and it only shows a toast
                    // when offline. In those cases no filter load happens here.
                    this.filterAdapter.selectItem(this.currentPosition);
                }
            } else {
                loadFilterList();
            }
            // Covers a fresh start and a restored position 0, neither of which goes through
            // loadFilter, so the plain drawing is shown directly.
            if (this.currentPosition == 0) {
                showPreview(this.drawingUri, false, true);
            }
        }
    }
}
