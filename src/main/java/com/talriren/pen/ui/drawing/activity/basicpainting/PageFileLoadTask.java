/*
 * Works out where a page file lives and passes the result back to its host in onPostExecute. The
 * mode picks the host type and file kind. Mode 0 casts the host to SpenLiveDrawingActivity and
 * uses live drawing .spp pages under the account's livedrawing directory. Any other mode casts it
 * to g_2 and uses .jpg original pages. Each directory/name pair gives a primary location carrying
 * the auto_save_ prefix and a secondary one using the plain id. onPageFileLoaded then loads the
 * file into the host, or finishes the host when the file is null; a destroyed host is left alone.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import app.drawing.export.FileCopyTask;
import java.io.File;
import app.prefs.PenLog;
import app.util.Utils2;

/**
 * {@link FileCopyTask} that fetches a page file on startup.
 *
 * <ul>
 *   <li>Mode 0 loads the live drawing page ({@code .spp}) for {@link SpenLiveDrawingActivity}.</li>
 *   <li>Any other mode loads the original page image ({@code .jpg}) for a
 *       {@link vellalor.fragment.app.g_2} host.</li>
 * </ul>
 */
public final class PageFileLoadTask extends FileCopyTask {

  /**
   * 0 selects the live drawing branch in every switch; any other value, negative ones included,
   * takes the default branch.
   */
  public final int mode;
  /**
   * The host is cast per mode inside each method, so a host of the wrong type for the mode fails
   * with ClassCastException at the first call that uses it.
   */
  public final Object host;

  public PageFileLoadTask(
      Object host,
      File file,
      String fileName,
      int mode) {
    super(file, fileName);
    this.mode = mode;
    this.host = host;
  }

  @Override
  public final File getPrimaryDir() {
    switch (mode) {
      case 0: {
        SpenLiveDrawingActivity activity = (SpenLiveDrawingActivity) host;
        // The prefix is added only when the page id does not already contain it, so id p1 gives
        // auto_save_p1 and auto_save_p1 stays as it is.
        String filename = activity.livePageItem.getPageId().contains("auto_save_")
                ? activity.livePageItem.getPageId()
                : "auto_save_" + activity.livePageItem.getPageId();
        return Utils2.ensureDirectory(
                activity.accountId,
                "livedrawing",
                filename);
      }
      default: {
        String name = this.fileName;
        return vellalor.fragment.app.g_2.b(!name.contains("auto_save_") ? "auto_save_".concat(name) : name);
      }
    }
  }

  @Override
  public final String buildPrimaryName(String id) {
    switch (mode) {
      case 0:
        // The same prefix rule applies to the id argument: p1 gives
        // livedrawing_page_auto_save_p1.spp, and auto_save_p1 gives that same name, so both ids
        // map to one primary file.
        return "livedrawing_page_"
                + (id.contains("auto_save_") ? "" : "auto_save_")
                + id
                + ".spp";
      default:
        return "original_page_"
                + (id.contains("auto_save_") ? "" : "auto_save_")
                + id
                + ".jpg";
    }
  }

  @Override
  public final File getSecondaryDir() {
    switch (mode) {
      case 0: {
        SpenLiveDrawingActivity activity = (SpenLiveDrawingActivity) host;
        // The secondary directory uses the raw page id, with no auto_save_ prefix.
        return Utils2.ensureDirectory(
                activity.accountId,
                "livedrawing",
                activity.livePageItem.getPageId()
        );
      }
      default:
        return vellalor.fragment.app.g_2.b(fileName);
    }
  }

  @Override
  public final String buildSecondaryName(String id) {
    switch (mode) {
      case 0:
        // The secondary name keeps the id as given, so p1 gives livedrawing_page_p1.spp.
        return "livedrawing_page_"
                + id
                + ".spp";
      default:
        return "original_page_"
                + id
                + ".jpg";
    }
  }

  public final void onPageFileLoaded(File file) {
    switch (mode) {
      case 0: {
        SpenLiveDrawingActivity activity = (SpenLiveDrawingActivity) host;
        // A destroyed activity is neither loaded nor finished.
        if (!activity.isDestroyed()) {
          if (file != null) {
            activity.liveDrawingFilePath = file.getAbsolutePath();
            activity.initReplayPage();
            org.slf4j.helpers.c_2.V0(activity, false, ViewUtils.isTabletWidth600(activity));
          } else {
            // A null file means no page was obtained, so the activity logs the failure and closes.
            PenLog.logError(
                    "com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity",
                    PLog.LogCategory.COMMON,
                    "Failed to download the live drawing page.");
            activity.finish();
          }
        }
        return;
      }
      default: {
        vellalor.fragment.app.g_2 loader = (vellalor.fragment.app.g_2) host;
        if (loader.a() != null && !loader.a().isDestroyed()) {
          if (file != null) {
            loader.c();
            ((ProDrawingPresenter) loader.b).loadImageLayer(file.getAbsolutePath());
            org.slf4j.helpers.c_2.V0(loader.a(), false, ViewUtils.isTabletWidth600(loader.a()));
          } else {
            // Unlike mode 0, this branch finishes the host's activity without logging.
            loader.a().finish();
          }
        }
        return;
      }
    }
  }

  @Override
  public final void onPostExecute(File o) {
    // Both cases make the same call because onPageFileLoaded switches on the mode itself; a null o
    // takes its finish branch.
    switch (mode) {
      case 0:
        onPageFileLoaded((File) o);
        return;
      default:
        onPageFileLoaded((File) o);
        return;
    }
  }
}
