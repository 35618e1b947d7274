/*
 * Static entry points that open shared screens: settings, about, the feedback web page, the
 * app-market rating page, a VIP view inside a given container, and the rating prompt shown on back
 * press.
 */
package com.pridelor.scafflibbase.eventproxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.pridelor.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.cache.NoTipsCache;
import com.pridelor.libbase.utils.AppMarketHelper;
import com.pridelor.paylibrary.PayManager;
import com.pridelor.scafflibbase.ui.about.AboutActivity;
import com.pridelor.scafflibbase.ui.evaluate.EvaluateActivity;
import com.pridelor.scafflibbase.ui.set.SetActivity;

public class AppCommonEntryProxy {

    public static void toSetActivity(Context context) {
        SetActivity.start(context);
    }

    public static void toAboutActivity(Context context) {
        AboutActivity.start(context);
    }

    public static void toFeedbackActivity(Context context) {
        BrowserActivity.startBrowser(BrowserActivity.FEEDBACK_URL,context);
    }

    /**
     * An Activity context opens the market comment page, and any other context falls back to the
     * app detail page.
     */
    public static void toEvaluate(Context context) {
        if (context instanceof Activity) {
            AppMarketHelper.getInstance().openCommentPage((Activity) context);
        } else {
            AppMarketHelper.getInstance().openAppDetail(context);
        }

    }

    public static void addVip(ViewGroup viewGroup) {
        new PayManager().addVipView(viewGroup);
    }

    //退出时提示好评
    public static boolean mainBackPressedShowEvaluateDialog(Context context) {
        // Returns false after launching EvaluateActivity, so the caller should not exit yet; true
        // means exit may go ahead. EvaluateActivity sets evaluateShown when it opens, so once the
        // prompt has shown in this process, this always returns true.
        if (EvaluateActivity.evaluateShown == false && NoTipsCache.getInstance().canShowEvaluate()) {
            context.startActivity(new Intent(context, EvaluateActivity.class));
            return false;
        }
        return true;
    }

}
