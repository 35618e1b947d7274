/*
 * Activity-scoped state shared by the welcome dialog and its child pages. It holds the list of
 * pages plus three single-use events that the children set and the dialog clears back to null.
 * loadWelcomePages builds the pages from a pair of array resources.
 */
package com.pridelor.appbase.ui.welcome;

import android.app.Application;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.appbase.R;
import com.pridelor.appbase.ui.welcome.model.WelcomePageInfo;

import java.util.ArrayList;
import java.util.List;

public class WelcomeFragmentViewModel extends AndroidViewModel {

    public MutableLiveData<List<WelcomePageInfo>> welcomePages = new MutableLiveData<>();

    // 关闭引导页事件
    public MutableLiveData<Integer> dismissCodeEvent = new MutableLiveData<>();
    public MutableLiveData<String> dismissTextEvent = new MutableLiveData<>();
    public MutableLiveData<String> buttonClickEvent = new MutableLiveData<>();

    public WelcomeFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    protected void loadWelcomePages(int backgroundColorResId, int backgroundIconResId) {
        List<WelcomePageInfo> list = new ArrayList<>();

        // Each array is read twice: as a TypedArray to get the resource ids, and as an int array
        // only to compare lengths. Unequal lengths throw.
        TypedArray colorArr = getApplication().getResources().obtainTypedArray(backgroundColorResId);
        int[] placeholder_color = getApplication().getResources().getIntArray(backgroundColorResId);

        TypedArray iconArr = getApplication().getResources().obtainTypedArray(backgroundIconResId);
        int[] placeholder_icon = getApplication().getResources().getIntArray(backgroundIconResId);
        if (placeholder_color.length != placeholder_icon.length) {
            throw new NullPointerException("Welcome 配置length不对");
        }

        for (int i = 0; i < placeholder_icon.length; ++i) {
            WelcomePageInfo pageInfo = new WelcomePageInfo();
            // The last index gets the completion text and the welcome video; every earlier index
            // gets the next text. For example, 3 entries give pages 0 and 1 "next" and page 2 the
            // completion text plus the video. An entry that is not a resource reads as id 0.
            if (i == placeholder_icon.length - 1) {
                pageInfo.setBottomBtText(getApplication().getResources().getString(R.string.welcome_complete_text));
                pageInfo.setVideoResId(R.raw.welcome_video);
            } else {
                pageInfo.setBottomBtText(getApplication().getResources().getString(R.string.welcome_next_text));
            }
            pageInfo.setBackgroundIconResId(iconArr.getResourceId(i, 0));
            pageInfo.setBackgroundColorResId(colorArr.getResourceId(i, 0));
            list.add(pageInfo);
        }
        colorArr.recycle();
        iconArr.recycle();
        // setValue must run on the main thread, and it hands the finished list to the dialog's
        // observer.
        welcomePages.setValue(list);
    }
}
