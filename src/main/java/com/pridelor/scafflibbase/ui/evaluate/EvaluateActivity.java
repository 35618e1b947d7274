/*
 * Hosts the rating prompt: onCreate shows EvaluateDialogFragment, sends its feedback action to the
 * feedback web page, and finishes the activity when the dialog is dismissed.
 */
package com.pridelor.scafflibbase.ui.evaluate;

import android.os.Build;
import android.os.Bundle;

import com.pridelor.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.dialog.EvaluateDialogFragment;
import com.pridelor.scafflibbase.R;

public class EvaluateActivity extends BaseActivity {

    /**
     * Static and process-wide; it is set once the dialog is shown, and AppCommonEntryProxy reads
     * it to skip later prompts.
     */
    public static boolean evaluateShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置屏幕方向
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // The orientation request is skipped only on API level 26 (Android O).
            setRequestedOrientation(getResources().getInteger(R.integer.screen_orientation));
        }

        EvaluateDialogFragment evaluateDialogFragment =EvaluateDialogFragment.newInstance();
        evaluateDialogFragment.setFeedBackListener(new EvaluateDialogFragment.FeedBackListener(){
            @Override
            public void onFeedBack() {
                BrowserActivity.startBrowser(EvaluateActivity.this,BrowserActivity.FEEDBACK_URL);
            }
        });

        evaluateDialogFragment.setDismissListener(new EvaluateDialogFragment.DismissListener(){
            @Override
            public void onDismiss() {
                // Dismissal ends the activity, so nothing stays behind the closed dialog.
                finish();
            }
        });

        evaluateDialogFragment.show(getSupportFragmentManager(),"EvaluateDialogFragment");
        evaluateShown = true;
    }
}
