/*
 * Holds the entry list and the layout values that the grid screen binds to. loadEntries builds
 * entry beans from a title string array and an icon array, then posts them to entries. The ready
 * flag is not set here; the fragment posts it once the app config arrives.
 */
package com.pridelor.appbase.ui.list;

import android.app.Application;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.appbase.R;
import com.pridelor.appbase.bean.BaseEntryBean;

import java.util.ArrayList;
import java.util.List;

public class GridEntryViewModel extends AndroidViewModel {
    public MutableLiveData<List<BaseEntryBean>> entries = new MutableLiveData<>();
    /**
     * Grid column count, three unless changed.
     */
    public MutableLiveData<Integer> columns = new MutableLiveData<>(3);
    public final MutableLiveData<Boolean> ready = new MutableLiveData<>();

    public final MutableLiveData<Float> topMargin = new MutableLiveData<>();
    /**
     * Field initializers run after super(application), so getApplication() already returns the
     * application here. Both margins start from the same dimension, while topMargin and
     * itemSpacing start with no value.
     */
    public final MutableLiveData<Float> gridMarginTopBottom = new MutableLiveData(getApplication().getResources().getDimension(R.dimen.base_grid_entry_margin_top_and_bottom));
    public final MutableLiveData<Float> itemSpacing = new MutableLiveData<>();
    public final MutableLiveData<Float> gridMarginBottom = new MutableLiveData(getApplication().getResources().getDimension(R.dimen.base_grid_entry_margin_top_and_bottom));

    public GridEntryViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadEntries(int titleArrayRid, int iconArrayRid) {
        if (titleArrayRid == 0){
            titleArrayRid = R.array.array_set_item_title;
        }
        if (iconArrayRid == 0){
            iconArrayRid = R.array.array_set_item_icon;
        }
        // The TypedArray yields each icon's resource id by position and is recycled once the list
        // has been posted.
        TypedArray typedArray = getApplication().getResources().obtainTypedArray(iconArrayRid);
        int[] imageRes = getApplication().getResources().getIntArray(iconArrayRid);
        final String[] allTextArray = getApplication().getResources().getStringArray(titleArrayRid);
        List<BaseEntryBean> entryList = new ArrayList<>();
        if (allTextArray != null && allTextArray.length > 0) {
            // Builds one entry per icon position, paired with the title at the same index. An
            // empty title array posts an empty list.
            for (int i = 0; i < imageRes.length; i++) {
                String text = allTextArray[i];
                BaseEntryBean entry = new BaseEntryBean();
                entry.setIconRes(typedArray.getResourceId(i, 0));
                entry.setTitle(text);
                entryList.add(entry);
            }
        }
        // postValue allows this method to be called off the main thread; observers receive the
        // list on the main thread.
        entries.postValue(entryList);
        typedArray.recycle();
    }

}
