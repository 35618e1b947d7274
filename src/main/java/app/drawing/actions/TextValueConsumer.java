/*
 * Applies a captured string to the value passed to accept, choosing among nine uses by the action
 * index. These uses are opening the save-as-image screen for a path, handing the text to a
 * DraftSaver, storing it as a remix extra or a title, and posting a DeepLinkRunnable with the path
 * to the activity's UI thread.
 */
package app.drawing.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushLibraryController;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.drawing.activity.saveasimage.SaveAsImageActivity;
import com.talriren.pen.ui.setup.DeepLinkRunnable;

import contract.ViewEvent;

import java.util.function.Consumer;

/**
 * Runs one of several actions, chosen by {@code action}, with a text value.
 */
public final class TextValueConsumer implements Consumer {

    /**
     * Selects the case; any value other than 0 to 7 runs the default, which builds the
     * DeepLinkRunnable with code 2.
     */
    public final int action;
    /**
     * String argument whose role depends on action; only case 0 checks it for null or empty.
     */
    public final String text;

    public TextValueConsumer(String text, int action) {
        this.action = action;
        this.text = text;
    }

    @Override
    public final void accept(Object value) {
        switch (action) {
            case 0: {
                final String textValue = text;
                BaseActivity activity = (BaseActivity) value;
                int i = org.slf4j.helpers.c_2.s;
                // A null or empty path shows the could-not-save toast with duration 0 and launches
                // nothing.
                if (TextUtils.isEmpty(textValue)) {
                    int noDuration = 0;
                    int resId = R.string.could_not_save_the_image;
                    ViewUtils.showToastWithDuration(activity, noDuration, activity.getString(resId));
                    return;
                }
                // Otherwise the path travels as the image_path extra, launched with request code
                // 6009.
                android.content.Intent intent = new android.content.Intent(activity, SaveAsImageActivity.class);
                intent.addFlags(536870912);
                intent.putExtra("image_path", textValue);
                activity.launchActivityForResult(intent, 6009, false);
                return;
            }
            case 1: {
                final String paletteName = text;
                DraftSaver saver = (DraftSaver) value;
                // The text is passed unchanged to cleanAutoSaved.
                saver.cleanAutoSaved(paletteName);
                return;
            }
            case 2: {
                final String pageSessionId = text;
                DraftSaver saver = (DraftSaver) value;
                // Overwrites any page session id the saver held before.
                saver.pageSessionId = pageSessionId;
                return;
            }
            case 3: {
                final String remixPageId = text;
                ViewEvent viewEvent = (ViewEvent) value;
                SpenProDrawingActivity activity = (SpenProDrawingActivity) viewEvent;
                android.content.Intent intent = activity.getIntent();
                // Without a current intent the remix page id is dropped silently.
                if (intent != null) {
                    intent.putExtra("REMIX_PAGE_ID", remixPageId);
                    return;
                }
                return;
            }
            case 4: {
                final String section = text;
                BrushLibraryController controller = (BrushLibraryController) value;
                controller.binding.titleText.setText(section);
                return;
            }
            case 5: {
                final String filePath = text;
                Activity activity = (Activity) value;
                // Cases 5 to 8 and the default differ only in the code passed to DeepLinkRunnable:
                // 4, 0, 3, 1 and 2. runOnUiThread runs it at once when already on the UI thread
                // and posts it otherwise.
                Runnable runnable = new DeepLinkRunnable(activity, filePath, 4);
                activity.runOnUiThread(runnable);
                return;
            }
            case 6: {
                final String filePath = text;
                Activity activity = (Activity) value;
                Runnable runnable = new DeepLinkRunnable(activity, filePath, 0);
                activity.runOnUiThread(runnable);
                return;
            }
            case 7: {
                final String filePath = text;
                Activity activity = (Activity) value;
                Runnable runnable = new DeepLinkRunnable(activity, filePath, 3);
                activity.runOnUiThread(runnable);
                return;
            }
            case 8: {
                final String filePath = text;
                Activity activity = (Activity) value;
                Runnable runnable = new DeepLinkRunnable(activity, filePath, 1);
                activity.runOnUiThread(runnable);
                return;
            }
            default: {
                final String filePath = text;
                Activity activity = (Activity) value;
                Runnable runnable = new DeepLinkRunnable(activity, filePath, 2);
                activity.runOnUiThread(runnable);
                return;
            }
        }
    }
}
