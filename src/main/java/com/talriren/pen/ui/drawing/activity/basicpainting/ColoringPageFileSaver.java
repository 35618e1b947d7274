/*
 * Supplies the target folders and file names for copying a coloring page image, then hands the
 * result to SpenColoringActivity. The primary location uses an auto_save_ marker and the secondary
 * one the plain name. A non-null result is applied, while null triggers the download-failed
 * action.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import java.io.File;

import app.drawing.export.FileCopyTask;
import app.util.Utils2;

public final class ColoringPageFileSaver extends FileCopyTask {

    public final SpenColoringActivity activity;

    public ColoringPageFileSaver(SpenColoringActivity spenColoringActivity, File file, String str) {
        super(file, str);
        this.activity = spenColoringActivity;
    }

    @Override // app.drawing.export.FileCopyTask
    public final File getPrimaryDir() {
        String str = this.fileName;
        // When r_2.l1 holds for the name and auto_save_, the name is used as is; otherwise the
        // prefix is added, so abc yields the folder auto_save_abc.
        return (raltatia.text.r_2.l1(str, "auto_save_") ? Utils2.ensureDirectory(this.activity.accountId, "coloring", str) :
                Utils2.ensureDirectory(activity.accountId, "coloring", "auto_save_" + str));
    }

    @Override // app.drawing.export.FileCopyTask
    public final String buildPrimaryName(String pageId) {
        // Uses the same r_2.l1 test as getPrimaryDir to choose between coloring_page_ and
        // coloring_page_auto_save_, then passes that builder, pageId and .jpg to a_2.m.
        return android.support.v4.media.a_2.m(raltatia.text.r_2.l1(pageId, "auto_save_")
                ? new StringBuilder("coloring_page_") : new StringBuilder("coloring_page_auto_save_"), pageId, ".jpg");
    }

    @Override // app.drawing.export.FileCopyTask
    public final File getSecondaryDir() {
        return Utils2.ensureDirectory(this.activity.accountId, "coloring", this.fileName);
    }

    @Override // app.drawing.export.FileCopyTask
    public final String buildSecondaryName(String pageId) {
        // For pageId 17 this gives coloring_page_17.jpg.
        return "coloring_page_" + pageId + ".jpg";
    }

    @Override
    public final void onPostExecute(File obj) {
        File file = (File) obj;
        // Once the activity is destroyed the result is dropped, so neither success nor failure
        // handling touches it.
        if (this.activity.isDestroyed()) {
            return;
        }
        if (file != null) {
            // The path must be stored before applyColoringPage and requestDrawingStart run. A null result
            // takes the failure path instead.
            this.activity.coloringFilePath = file.getAbsolutePath();
            this.activity.applyColoringPage();
            this.activity.requestDrawingStart();
            return;
        }
        new ColoringPageDownloadFailedAction(this.activity).invoke();
    }
}
