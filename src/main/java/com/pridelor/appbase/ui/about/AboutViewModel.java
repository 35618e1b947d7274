/*
 * Builds the About page's entry list from a string array resource and leaves out the ICP row
 * unless told that an ICP code exists. It also records whether the screen is taller than it is
 * wide.
 */
package com.pridelor.appbase.ui.about;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.adlibrary.utils.DisplayUtils;
import com.pridelor.appbase.R;

import java.util.ArrayList;
import java.util.List;

public class AboutViewModel extends AndroidViewModel {

    public AboutViewModel(@NonNull Application application) {
        super(application);
        // Field initialisers run before this constructor body, so the live data fields already
        // exist here even though they are declared below.
        loadEntries(false);
        // True when the screen width is less than its height; for example, a 1080 by 2340 screen
        // gives true.
        isCompactLayout.setValue(
                DisplayUtils.getScreenWidth(getApplication()) <
                        DisplayUtils.getScreenHeight(getApplication()));
    }

    public MutableLiveData<Boolean> isLoaded = new MutableLiveData<>(true);
    public MutableLiveData<List<String>> entryList = new MutableLiveData<>();

    public MutableLiveData<Boolean> configReady = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> isCompactLayout = new MutableLiveData<>(true);


    public void loadEntries(boolean hasIcpCode) {
        String[] entries = getApplication().getResources().getStringArray(R.array.array_about_fragment_entry_list);
        List<String> entriesList = new ArrayList<>();
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                String entry = entries[i];
                // For example, entries [About, ICP, Version] with hasIcpCode false give [About,
                // Version], and with true all three are kept.
                if (getApplication().getResources().getString(R.string.about_fragment_text_icp).equals(entry) && !hasIcpCode) {
                    continue;
                }
                entriesList.add(entry);
            }
        }
        // postValue lets callers run off the main thread, and each call replaces the whole list.
        entryList.postValue(entriesList);
    }
}
