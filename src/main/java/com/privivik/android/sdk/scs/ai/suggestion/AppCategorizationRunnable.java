/*
 * Asks a content provider for categories of the package names gathered by setPackageNames, through
 * ContentResolver.call with method "methodSuggestAppCategory". It then hands either the returned
 * string list or a ResultException to mSource. execute sends whatever names mPackageNames holds
 * when it runs.
 */
package com.privivik.android.sdk.scs.ai.suggestion;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.a_2;
import android.util.Log;

import com.privivik.android.sdk.scs.base.ResultException;
import com.privivik.android.sdk.scs.base.tasks.TaskRunnable;

import java.util.ArrayList;
import java.util.List;

public class AppCategorizationRunnable extends TaskRunnable<List<String>> {
    private static final String TAG = "AppCategorizationRunnable";
    private  Context mContext;
    private ArrayList<String> mPackageNames;

    public AppCategorizationRunnable(Context context) {
        mContext = context;
        // Starts empty, so running execute before any setPackageNames call sends an empty list.
        mPackageNames = new ArrayList<String>();
    }

    @Override
    public void execute() {
        ContentResolver resolver = this.mContext.getContentResolver();
        Bundle queryResult;
        Bundle queryArgs = new Bundle();

        queryArgs.putStringArrayList("packageNames", mPackageNames);
        queryResult = resolver.call(Uri.parse("content://com.privivik.android.scs.ai.suggestion"), "methodSuggestAppCategory", null, queryArgs);
        // A null Bundle is reported as ResultException code 5, and execution stops without setting
        // a result.
        if(queryResult == null) {
            Log.e(TAG, "getAppCategories ContentResolver result is null!!");
            this.mSource.setException(new ResultException(5, "ContentResolver is null"));
            return;
        }


        int resultCode = queryResult.getInt("resultCode");

        // Only resultCode 1 goes on. Code 500 maps to ResultException(500), and any other code
        // maps to 2000 with the code as text, so 404 gives (2000, "404"). A Bundle without
        // "resultCode" reads as 0 and lands in the 2000 branch.
        switch (resultCode) {
            case 1:
                break;
            default:
                a_2.C("unexpected resultCode!!! resultCode: ", resultCode, TAG);
                if(resultCode == 500) {
                    this.mSource.setException(new ResultException(500));
                } else {
                    this.mSource.setException(new ResultException(2000, Integer.toString(resultCode)));
                }
                return;
        }

        ArrayList<String> result = queryResult.getStringArrayList("resultSuggestAppCategories");
        // A success code whose Bundle lacks the category list still fails, with code 2000.
        if(result == null) {
            Log.e(TAG, "null!!" + " result: " + result);
            this.mSource.setException(new ResultException(2000, "bundle content is null"));
            return;
        }
        this.mSource.setResult(result);
    }

    @Override
    public String getFeatureName() {
        return "FEATURE_SUGGESTION_SUGGEST_APP_CATEGORY";
    }

    public void setPackageNames(List<String> packageNames) {
        // Appends rather than replaces, so repeated calls pile up names and keep duplicates.
        this.mPackageNames.addAll(packageNames);
    }
}
