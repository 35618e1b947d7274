/*
 * Sends server requests through a RequestSender with this controller as the callback, and filters
 * each result before it reaches the registered RequestCallback. The insert, update and delete
 * methods run checkLogin first and drop the request when it returns false, while the startRequest
 * variants skip that check. onRequestComplete drops results when no listener is set or the
 * activity is finishing, turns certain account and session error codes into a dialog, a sign-out
 * or a jump to another screen, and otherwise calls onResponse2 or onError2. The last response JSON
 * and the cancel handle of the last startRequest are shared state, read by getResponse and
 * clearRequestTask.
 */
package com.talriren.pen.controller;

import com.talriren.pen.common.tools.PenUpApp;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.challenge.ChallengeActivity;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.common.dialog.SuspendedUserDialogFragment;
import com.talriren.pen.ui.notice.NoticeActivity;
import com.talriren.pen.ui.settings.SettingsActivity;
import com.talriren.pen.ui.setup.BlockedAccountActivity;
import com.talriren.pen.ui.setup.InvalidServiceCountryActivity;
import com.talriren.pen.ui.setup.OnboardingActivity;
import com.talriren.pen.ui.setup.SetupActivity;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.account.SsoAccountManager;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.task.CacheAsyncTask;
import app.task.CacheStore;
import app.task.PenAsyncTask;
import app.task.RequestData;
import app.task.RequestHandle;
import app.task.RequestSender;
import app.task.ServerResponse;
import network.RequestValueConvertible;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.slf4j.helpers.c_2;

import androidx.fragment.app.FragmentActivity;
import raltatia.jvm.internal.m_2;

/**
 * Base for controllers that send server requests through a RequestSender and pass the results to a
 * RequestCallback. The context is held weakly, so a pending request does not keep an activity
 * alive.
 */
public abstract class BaseRequestController implements app.task.RequestCallback {
    private static final String TAG = "com.talriren.pen.controller.p";

    protected WeakReference<Context> mContextWeakReference;
    /**
     * Holds the JSON of the most recent non-null response, error responses included, and is reset
     * to null when a null response arrives; getResponse wraps it.
     */
    private JSONObject mResponseObject;
    protected RequestSender mRequestTask;
    /**
     * Set only by startRequest(int, Object, Url), which makes a new handle on every call, so
     * clearRequestTask can cancel only the most recent such request.
     */
    private RequestHandle mRequestCanceler;
    /**
     * Receiver of forwarded results, set by setRequestListener and read only when a request
     * completes.
     */
    private RequestCallback mListener;
    /**
     * Changed only through setProgressLock and false until then.
     */
    private boolean mLoginProgressLock;
    private String mId;

    public BaseRequestController(Context context) {
        this(context, null, true);
    }

    /**
     * A null context leaves mRequestTask null, and the start methods that test for it then return
     * without sending or calling back; showProgress is passed straight to the RequestSender.
     */
    public BaseRequestController(Context context, String id, boolean showProgress) {
        mContextWeakReference = new WeakReference<Context>(context);
        if (context == null) {
            mRequestTask = null;
        } else {
            mRequestTask = new RequestSender(context, showProgress);
        }
        mId = id;
    }

    public final void startInsert(int requestCode, Url url, RequestValueConvertible payload) {
        startInsert(requestCode, null, url, payload);
    }

    public final void startUpdate(int requestCode, Url url, RequestValueConvertible payload) {
        startUpdate(requestCode, null, url, payload);
    }

    public final void startDelete(int requestCode, Url url) {
        startDelete(requestCode, null, url);
    }

    /**
     * Sends type 3 with no body after checkLogin; when the login check fails the request is
     * dropped and the listener gets no callback.
     */
    public final void startDelete(int requestCode, Object param, Url url) {
        if (!checkLogin()) {
            return;
        }
        mRequestTask.requestAsync(requestCode, param, url, 3, null, this, null);
    }

    public final void startRequest(int requestCode, Url url) {
        startRequest(requestCode, null, url);
    }

    public final void startInsert(int requestCode, Url url, RequestValueConvertible payload, RequestHandle handle) {
        startInsert(requestCode, null, url, payload, handle);
    }

    /**
     * Passing false for checkLogin sends even without an account, which the other async insert
     * overloads never do.
     */
    public final void startInsert(int requestCode, Object param, Url url, RequestValueConvertible payload, RequestHandle handle, boolean checkLogin) {
        if (checkLogin && !checkLogin())
            return;
        mRequestTask.requestAsync(requestCode, param, url, 1, payload, this, handle);
    }

    /**
     * The login check runs before the null-sender test, so a BaseActivity without an account still
     * gets the sign-in handling even when no sender exists.
     */
    public final void startInsert(int requestCode, Object param, Url url, RequestValueConvertible payload) {
        if (!checkLogin())
            return;
        if (mRequestTask == null) {
            return;
        }
        mRequestTask.requestAsync(requestCode, param, url, 1, payload, this, null);
    }

    public final void startRequest(int requestCode, Object param, Url url) {
        if (mRequestTask == null) {
            return;
        }
        // A fresh handle per call replaces the previous one, so an earlier request started here
        // can no longer be cancelled through clearRequestTask.
        mRequestCanceler = new RequestHandle();
        mRequestTask.requestAsync(requestCode, param, url, 0, null, this, mRequestCanceler);
    }

    /**
     * The caller owns this handle; it is not stored, so clearRequestTask does not cancel it.
     */
    public final void startRequest(int requestCode, Object param, Url url, RequestHandle handle) {
        if (mRequestTask == null) {
            return;
        }
        mRequestTask.requestAsync(requestCode, param, url, 0, null, this, handle);
    }

    /**
     * Builds the RequestData by hand instead of calling requestAsync, with type 4 and no
     * checkLogin, then runs a PenAsyncTask on NetworkUtils.executor with the sender's connector
     * and a CacheStore for this request.
     */
    public final void startRequestWithoutAccessToken(int requestCode, Url url) {
        if (mRequestTask == null) {
            return;
        }
        RequestSender task = mRequestTask;

        // Mode 4 sends the request without an access token
        RequestData d = new RequestData();
        d.code = requestCode;
        d.tag = null;
        d.url = url;
        // Recording the URL on the sender makes a later clearCache remove the cache entry for this
        // request.
        task.lastUrl = url;
        d.type = 4;
        d.body = null;
        d.callback = this;
        d.handle = null;
        d.useCache = task.useCache;
        CacheStore cacheStore = new CacheStore(d);
        if (d.useCache && task.useCache && d.type == 0) {
            new CacheAsyncTask(d, 1).executeOnExecutor(NetworkUtils.cacheExecutor);
        }
        AsyncTask asyncTask = new PenAsyncTask(task.connector, cacheStore).executeOnExecutor(NetworkUtils.executor, d);
        RequestHandle requestHandle = d.handle;
        if (requestHandle != null) {
            synchronized (RequestHandle.taskLock) {
                requestHandle.task = new WeakReference<>(asyncTask);
            }
        }
    }

    public final void startUpdate(int requestCode, Object param, Url url, RequestValueConvertible payload) {
        if (!checkLogin())
            return;

        mRequestTask.requestAsync(requestCode, param, url, 2, payload, this, null);
    }

    public final void startUpdate(int requestCode, Url url, RequestValueConvertible payload, RequestHandle handle) {
        startUpdate(requestCode, null, url, payload, handle);
    }

    public final void startInsert(int requestCode, Object param, Url url, RequestValueConvertible payload, RequestHandle handle) {
        if (!checkLogin()) {
            return;
        }
        mRequestTask.requestAsync(requestCode, param, url, 1, payload, this, handle);
    }

    /**
     * Skips checkLogin and hands the ServerResponse from requestSync back as the return value,
     * using type 1 like the async inserts.
     */
    public final ServerResponse startInsertSync(Url url, RequestValueConvertible payload, RequestHandle handle) {
        return mRequestTask.requestSync(1, url, payload, handle);
    }

    public final void startUpdate(int requestCode, Object param, Url url, RequestValueConvertible payload, RequestHandle handle) {
        if (!checkLogin()) {
            return;
        }
        mRequestTask.requestAsync(requestCode, param, url, 2, payload, this, handle);
    }

    /**
     * Same as startInsertSync but with type 2, matching the async updates.
     */
    public final ServerResponse startUpdateSync(Url url, RequestValueConvertible payload, RequestHandle handle) {
        return mRequestTask.requestSync(2, url, payload, handle);
    }

    /**
     * Setup, onboarding, settings, notice and challenge screens may send without an account. Any
     * context that is not a BaseActivity also counts as logged in. The c_2.U0 call is skipped
     * while the progress lock is set, but the sign-in request is still shown.
     */
    public boolean checkLogin() {
        boolean isLoggedIn = true;

        // A collected context fails every instanceof test below, which yields true.
        Context context = mContextWeakReference.get();
        SsoAccountManager accountManager = SsoAccountManager.getInstance(context);

        if(context instanceof SetupActivity
                || context instanceof OnboardingActivity
                || context instanceof SettingsActivity
                || context instanceof NoticeActivity
                || context instanceof ChallengeActivity) {
            return isLoggedIn;
        }

        if(context instanceof BaseActivity) {
            if (!accountManager.hasAccount()) {
                if( !mLoginProgressLock) {
                    c_2.U0((BaseActivity)context, false);
                }
                ((BaseActivity) context).handleMessage(Enums.MessageType.DEFAULT);
                // A false result makes every calling start method return without sending, so the
                // listener gets no callback for that request.
                isLoggedIn = false;
            }
        }

        return isLoggedIn;
    }

    /**
     * Reflects only the latest completion, so with several requests in flight it may belong to a
     * different request than the caller expects.
     */
    public ServerResponse getResponse() {
        return new ServerResponse(mResponseObject);
    }

    public Context getContext() {
        return mContextWeakReference.get();
    }

    public String getId() {
        return mId;
    }

    @Override
    public void onRequestComplete(int requestCode, Object param, Url url, ServerResponse response) {
        // Checked first: without a listener even the error-code handling below is skipped.
        if(this.mListener == null) {
            PenLog.logDebug(TAG, PLog.LogCategory.COMMON,"onRequestComplete() > listener is null !!!");
            return;
        }

        Context context = mContextWeakReference.get();
        if (context instanceof Activity) {
            // A finishing activity ends handling before the response is stored, so getResponse
            // keeps the previous value.
            if (((Activity) context).isFinishing()) {
                PenLog.logDebug(TAG, PLog.LogCategory.COMMON,"Activity is finishing, there's no activity to call back");
                return;
            }
        }

        if (response == null) {
            this.mResponseObject = null;
            PenLog.logDebug(TAG, PLog.LogCategory.COMMON,"Response is null !!!");
            // Offline, a null response produces no callback at all; online it is reported as
            // INVALID_RESPONSE with a null code.
            if(NetworkUtils.isNetworkConnected()) {
                this.mListener.onError2(requestCode, param, BaseController.Error.INVALID_RESPONSE, null);
            }
            return;
        }

        // Stored before the code checks, so getResponse also returns error responses.
        this.mResponseObject = response.toJson();

        // Error codes for session, account or country problems are handled here and end the callback
        Context currentContext = mContextWeakReference.get();
        String code = response.code;
        boolean isRedirected = false;
        if (currentContext instanceof Activity) {
            Activity activity = (Activity) currentContext;
            // These four codes show the session-expired error dialog only on a live activity;
            // isRedirected stays false here, so the response still reaches the listener below, as
            // onError2 unless isSuccess is true.
            if ("LIC_4102".equals(code) || "SCOM_6201".equals(code) || "SCOM_6301".equals(code)
                    || "SCOM_6401".equals(code)) {
                if (!activity.isFinishing()) {
                    PenLog.logError("kotlin.jvm.internal.n", PLog.LogCategory.COMMON,
                            "Access token is expired!!! showing an error dialog ... ");
                    WinsetDialogFragment.showFragment((FragmentActivity) currentContext,
                            ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.SESSION_EXPIRED, 0,
                            new ContextDialogListener(currentContext, 0), null));
                } else {
                    PenLog.logError("kotlin.jvm.internal.n", PLog.LogCategory.COMMON,
                            "Access token is expired, but activity is finishing ... ");
                }
            } else if ("SCOM_5002".equals(code)) {
                // On a finishing activity this code is not handled here and falls through to the
                // listener.
                if (!activity.isFinishing()) {
                    PenLog.logDebug("kotlin.jvm.internal.n", PLog.LogCategory.COMMON, "Account has been blocked");
                    SsoAccountManager.getInstance(currentContext).blocked = true;
                    // The blocked flag is set on the account manager first; finishAffinity then
                    // closes this activity and those below it in the task with the same affinity
                    // before BlockedAccountActivity starts.
                    activity.finishAffinity();
                    currentContext.startActivity(new Intent(currentContext, BlockedAccountActivity.class));
                    isRedirected = true;
                }
            } else if ("ACC_2001".equals(code) && !activity.isFinishing()) {
                PenLog.logDebug("kotlin.jvm.internal.n", PLog.LogCategory.COMMON, "Account has been suspended");
                // The last "##" separated part of the message is the suspension end time in milliseconds
                String[] expireDate = null;
                String message = response.message;
                if (!TextUtils.isEmpty(message)) {
                    String[] parts = message.split("##");
                    if (parts.length > 0) {
                        String timestamp = parts[parts.length - 1];
                        if (!TextUtils.isEmpty(timestamp)) {
                            // A non-numeric last part makes Long.valueOf throw
                            // NumberFormatException, which nothing here catches.
                            Date date = new Date(Long.valueOf(timestamp).longValue());
                            DateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
                            dayFormat.setTimeZone(TimeZone.getDefault());
                            // The dialog receives two strings, the two-digit month then the
                            // two-digit day, both from the default locale and time zone.
                            expireDate = new String[]{new SimpleDateFormat("MM", Locale.getDefault())
                                    .format(date), dayFormat.format(date)};
                        }
                    }
                }
                if (expireDate != null && !TextUtils.isEmpty(expireDate[0]) && !TextUtils.isEmpty(expireDate[1])) {
                    SuspendedUserDialogFragment dialog = new SuspendedUserDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("expire_date", expireDate);
                    dialog.setArguments(bundle);
                    WinsetDialogFragment.showFragment((FragmentActivity) currentContext, dialog);
                } else {
                    PenLog.logWarn("kotlin.jvm.internal.n", PLog.LogCategory.COMMON,
                            "showSuspendedUserDialog(), invalid parameter");
                }
                // Set even when the message could not be parsed, so on a live activity an ACC_2001
                // response never reaches the listener, dialog or not.
                isRedirected = true;
            } else if ("SCOM_1012".equals(code) && !activity.isFinishing()) {
                PenLog.logDebug("kotlin.jvm.internal.n", PLog.LogCategory.COMMON, "Invalid service country");
                // Same finishAffinity-then-start order as the blocked case, here leading to
                // InvalidServiceCountryActivity.
                activity.finishAffinity();
                currentContext.startActivity(new Intent(currentContext, InvalidServiceCountryActivity.class));
                isRedirected = true;
            }
        }
        // Checked for any context, non-activity ones included, but only when no earlier branch
        // redirected; the sign-out uses the application context, so it does not depend on the weak
        // reference.
        if (!isRedirected && "SCOM_6202".equals(code)) {
            PenLog.logError("j2.l", PLog.LogCategory.NETWORK, "Token is Invalid!! Code : " + code);
            PenLog.logError("kotlin.jvm.internal.n", PLog.LogCategory.COMMON, "AppId is invalid, signing out ...");
            SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).signOutAndRedirect();
            isRedirected = true;
        }

        if(isRedirected) {
            return;
        }

        // A SCOM_1401 response to the profile-me path, compared by path only, or one arriving
        // without an account, is not treated as a sign-out and goes on to onError2 unless
        // isSuccess is true.
        if ("SCOM_1401".equals(response.code) && url != null) {
            if (!url.getPath().equals(Artist.PROFILE_ME_URL.getPath()) && SsoAccountManager.getInstance(context).hasAccount()) {
                SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).signOutAndRedirect();
                return;
            }
        }

        // Failures carry INVALID_RESPONSE plus the server code, so listeners tell error cases
        // apart by that code.
        if(response.isSuccess()) {
            this.mListener.onResponse2(requestCode, param, url, response);
        }
        else {
            this.mListener.onError2(requestCode, param, BaseController.Error.INVALID_RESPONSE, response.code);
        }

    }

    /**
     * The listener is read at completion time, so replacing it redirects the results of requests
     * already in flight.
     */
    public void setRequestListener(RequestCallback listener) {
        this.mListener = listener;
    }

    public RequestCallback getRequestListener() {
        return mListener;
    }

    public RequestSender getRequestTask() {
        return mRequestTask;
    }

    /**
     * Cancels the handle from the latest startRequest(int, Object, Url) and drops the sender;
     * afterwards the start methods that test for a null sender send nothing, and only a subclass,
     * through the protected field, can restore it.
     */
    public void clearRequestTask() {
        if (mRequestTask != null) {
            if (mRequestCanceler != null) {
                mRequestCanceler.cancel();
            }
            mRequestTask = null;
        }
    }

    /**
     * Removes the cache entry for the sender's lastUrl; does nothing once clearRequestTask has
     * dropped the sender.
     */
    public final void clearCache() {
        if (this.mRequestTask != null) {
            CacheStore.removeCache(this.mRequestTask.lastUrl);
        }
    }

    public void setProgressLock(boolean lock) {
        mLoginProgressLock = lock;
    }

    /**
     * Only the weak reference changes; the RequestSender keeps the context it was built with, and
     * a controller built without a context still has no sender.
     */
    public void setContext(Context context) {
        mContextWeakReference = new WeakReference<>(context);
    }

    public void setId(String id) {
        mId = id;
    }
}
