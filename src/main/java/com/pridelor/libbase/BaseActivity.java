/*
 * Base activity that subclasses extend to get a shared runtime-permission flow, a privacy-policy
 * and app-config flow, page statistics, language handling and toolbar helpers. Permission requests
 * go through requestSinglePermission, which consults AppMonitor's record of past denials to choose
 * between three outcomes: launching the system request, showing a rationale dialog that can open
 * the app's settings page, or showing toasts. A StorageFloatingView overlay is shown while a
 * request is pending and hidden once it resolves. In onCreate the activity fetches a BaseViewModel
 * from an application-scoped provider. Subclasses that return true from usesPrivacyFlow also get
 * the privacy dialog and observers on that view model's agreement and config LiveData. Toolbar
 * helpers depend on initToolbar having been called after the layout is set.
 */
package com.pridelor.libbase;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.hjq.language.MultiLanguages;
import com.pridelor.data.DataSdk;
import com.pridelor.libbase.dialog.PrivacyPolicyDialog;
import com.pridelor.libbase.dialog.UpdateAppDialog;
import com.pridelor.libbase.exception.RequestPermissionsException;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libbase.utils.AppUtils;
import com.pridelor.libbase.utils.ScreenUtils;
import com.pridelor.libbase.utils.PermissionStatusNotifier;
import com.pridelor.libbase.utils.ToastUtils;
import com.pridelor.qlog.QLog;
import com.pridelor.qlog.report.ErrorReporter;

import java.util.List;
import java.util.Map;

/**
 * Subclasses turn features on by overriding hooks such as usesPrivacyFlow, isPhoneStateRequired,
 * getToolbarMenuRes, getPageTag and getToastMessage. Each of these five defaults to false, 0 or an
 * empty string, which leaves its feature off.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String className = BaseActivity.class.getName();

    protected Toolbar toolbar;
    /**
     * Read in onPause to decide whether to show getToastMessage. dispatchKeyEvent clears it on a
     * back or home key press, and nothing in this class sets it back to true.
     */
    public boolean shouldNotify = true;
    protected LinearLayout toolbarLayout;
    protected View statusBarView;
    private View toolbarDivider;
    private com.pridelor.libbase.view.LoadingDialog progressDialog;
    /**
     * Set when the privacy dialog is closed and cleared by consumePrivacyConfirmed, so a caller
     * sees true at most once per close.
     */
    private boolean privacyConfirmed;

    private PrivacyPolicyDialog privacyPolicyDialog;
    /**
     * Comes from the application-scoped provider in onCreate, so activities that keep the default
     * createViewModelProvider share this one instance and its LiveData. It is null before
     * onCreate.
     */
    private BaseViewModel viewModel;
    private ViewModelProvider viewModelProvider;
    private ViewModelProvider.Factory viewModelFactory;
    /**
     * The overlay shown while a permission request is pending. Each setupPermissionHelper call
     * replaces it, and dismissPermissionHelper or showPermissionDeniedTip hide it.
     */
    private com.pridelor.libbase.view.StorageFloatingView permissionHelper;
    /**
     * Static, so one value is shared by every activity in the process. This class only stores it
     * and does not persist it.
     */
    private static boolean privacyAgreed;

    public BaseViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Registered in a field initializer, which runs before onCreate, since the Activity Result API
     * requires registration before the activity is started.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> o) {
                    handleResult(o);
                }

                public void handleResult(Map<String, Boolean> map) {
                    // The result map is keyed by the permissions that were asked for, so a storage
                    // request yields both READ and WRITE here.
                    String[] permissions = map.keySet().toArray(new String[0]);
                    // An empty result map counts as all granted and so only hides the overlay.
                    boolean allGranted = !map.containsValue(false);
                    PermissionStatusNotifier.onPermissionResult(permissions, allGranted, BaseActivity.this);
                    // Example: {CAMERA=false} goes to the denied tip with resume false, while
                    // {READ=true, WRITE=true} hides the overlay.
                    if (map.containsValue(false)) {
                        showPermissionDeniedTip(false, permissions);
                    } else {
                        dismissPermissionHelper(permissions);
                    }
                }
            });

    // Opens the app's system settings page and carries the requested permission through to the result
    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContract<Intent, ActivityResult>() {
        // Holds the permission between createIntent and parseResult so it can be re-attached to
        // whatever result comes back. Each launch overwrites it.
        private String savedPermission;

        @Override
        public Intent createIntent(Context context, Intent input) {
            return buildSettingsIntent(context, input);
        }

        @Override
        public ActivityResult parseResult(int resultCode, Intent intent) {
            return parseSettingsResult(resultCode, intent);
        }

        public Intent buildSettingsIntent(Context context, Intent input) {
            // Expects the caller to put the permission under permissionExtraKey, as
            // showPermissionRationaleDialog does. A missing extra leaves savedPermission null.
            savedPermission = input.getStringExtra(permissionExtraKey);
            // Opens this app's details page in system settings, identified by a package URI built
            // from the running package name.
            Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            settingsIntent.setData(uri);
            settingsIntent.putExtra(permissionExtraKey, savedPermission);
            return settingsIntent;
        }

        public ActivityResult parseSettingsResult(int resultCode, Intent intent) {
            // A null result intent is replaced by an empty one, so the callback always receives
            // data carrying the saved permission.
            Intent result = intent;
            if (intent == null) {
                result = new Intent();
            }
            result.putExtra(permissionExtraKey, savedPermission);
            return new ActivityResult(resultCode, result);
        }
    }, new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            handleSettingsResult(result);
        }

        public void handleSettingsResult(ActivityResult r) {
            Intent data = r.getData();
            if (data != null) {
                String permission = data.getStringExtra(permissionExtraKey);
                // Re-checks the permission once the user comes back from settings.
                // handlePermissionResult shows toasts if it is still denied or hides the overlay
                // if it was granted.
                handlePermissionResult(permission);
            }
        }
    });

    /**
     * Used by both the settings contract and its callback. The literal key passed in
     * showPermissionRationaleDialog must stay equal to this value.
     */
    private static final String permissionExtraKey = "EXTRA_PERMISSION";

    /**
     * Reached after the settings page returns and from the rationale dialog's cancel button.
     * Storage is treated as one unit: WRITE_EXTERNAL_STORAGE goes through hasPermission, which
     * also requires READ, and a denial tips both. Other permissions are tipped alone. Passing
     * resume as true makes showPermissionDeniedTip show toasts only, so this path never reopens
     * the rationale dialog.
     */
    private void handlePermissionResult(String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            if (!hasPermission(permission)) {
                showPermissionDeniedTip(true,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                );
                return;
            }
            dismissPermissionHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        }
        if (!hasPermission(permission)) {
            showPermissionDeniedTip(true, permission);
            return;
        }
        dismissPermissionHelper(permission);
    }

    /**
     * Replaces any existing overlay with a fresh StorageFloatingView and shows one view per
     * recognised permission. READ_EXTERNAL_STORAGE and unlisted permissions show nothing, so the
     * storage view appears only when WRITE_EXTERNAL_STORAGE is in the list.
     */
    public void setupPermissionHelper(String... permissions) {
        if (permissionHelper != null) {
            permissionHelper.hide(this);
        }
        permissionHelper = new com.pridelor.libbase.view.StorageFloatingView();
        String[] array = permissions;
        for (String permission : array) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    permissionHelper.showCameraView(this);
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    permissionHelper.showPhoneStateView(this);
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    permissionHelper.showAudioView(this);
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    permissionHelper.showStorageView(this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The permission list is not consulted. Whatever overlay is currently held gets hidden, and
     * the field keeps its reference.
     */
    public void dismissPermissionHelper(String... permissions) {
        if (permissionHelper != null) {
            permissionHelper.hide(this);
        }
    }

    /**
     * permissions must hold at least one entry, since permissions[0] is read without a check. With
     * resume false, a permission that AppMonitor reports as denied gets the rationale dialog
     * instead of toasts; otherwise one toast is shown per permission. The resume path, used after
     * settings or the dialog, only shows toasts.
     */
    private void showPermissionDeniedTip(boolean resume, String... permissions) {
        if (permissionHelper != null) {
            permissionHelper.hide(this);
        }
        // READ and WRITE storage are folded into WRITE so AppMonitor records and looks up storage
        // denials under a single key.
        String primary = permissions[0];
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(primary) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(primary)) {
            primary = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        AppMonitor.getInstance().recordPermission(primary);
        if (!resume) {
            if (AppMonitor.getInstance().isPermissionDenied(primary)) {
                showPermissionRationaleDialog(primary);
                return;
            }
            // In this branch READ_EXTERNAL_STORAGE falls to the generic add_permission toast,
            // unlike the resume branch below. A storage result holding both READ and WRITE
            // therefore shows the storage toast and the generic one.
            for (String permission : permissions) {
                if (permission.equals(Manifest.permission.CAMERA)) {
                    ToastUtils.showToast(this, R.string.permission_not_camera);
                } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.showToast(this, R.string.permission_not_read_write_external_storage);
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.add_permission));
                }
            }
        } else {
            for (String permission : permissions) {
                if (permission.equals(Manifest.permission.CAMERA)) {
                    ToastUtils.showToast(this, R.string.permission_not_camera);
                } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ToastUtils.showToast(this, R.string.permission_not_read_write_external_storage);
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.add_permission));
                }
            }
        }
    }

    /**
     * Launches the multi-permission contract directly, without the AppMonitor checks and overlay
     * that requestSinglePermission adds. Results still go through the shared handler in
     * permissionLauncher.
     */
    public void requestPermissions(String... permissions) {
        permissionLauncher.launch(permissions);
    }

    public boolean hasPermission(String permission) {
        // Storage counts as granted only when both READ and WRITE are granted.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasPhoneStatePermission() {
        return hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    public boolean hasRecordAudioPermission() {
        return hasPermission(Manifest.permission.RECORD_AUDIO);
    }

    public boolean hasStoragePermission() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Deprecated
    public boolean hasStoragePermissionLegacy() {
        return hasStoragePermission();
    }

    public boolean hasCameraPermission() {
        return hasPermission(Manifest.permission.CAMERA);
    }

    /**
     * Returns true only when phone state is required, not yet granted and AppMonitor allows
     * prompting, after handing the permission to requestSinglePermission. Every other case returns
     * false. The overlay is hidden only when phone state is not required or is already granted.
     */
    public boolean ensurePhoneStatePermission() {
        if (isPhoneStateRequired() && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (!AppMonitor.getInstance().shouldShowPhonePrompt()) {
                return false;
            }
            requestSinglePermission(Manifest.permission.READ_PHONE_STATE);
            return true;
        }
        dismissPermissionHelper(Manifest.permission.READ_PHONE_STATE);
        return false;
    }

    public void requestPhoneStatePermission() {
        requestSinglePermission(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Requests only when READ or WRITE is missing. requestSinglePermission looks at WRITE alone,
     * so with WRITE granted and READ missing it hides the overlay without asking.
     */
    public void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            dismissPermissionHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            requestSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Deprecated
    public void requestStoragePermissionLegacy() {
        requestStoragePermission();
    }

    public void requestAudioPermission() {
        requestSinglePermission(Manifest.permission.RECORD_AUDIO);
    }

    public void requestCameraPermission() {
        requestSinglePermission(Manifest.permission.CAMERA);
    }

    /**
     * Central request path. A granted permission just hides the overlay. A permission AppMonitor
     * has not marked as denied gets the overlay and a system request, with storage asking for READ
     * and WRITE together. A denied one goes to showPermissionDeniedTip after 200 ms with resume
     * false, which opens the rationale dialog while AppMonitor still reports the denial.
     */
    private void requestSinglePermission(String permission) {
        try {
            int status = ContextCompat.checkSelfPermission(this, permission);
            if (status == PackageManager.PERMISSION_GRANTED) {
                dismissPermissionHelper(permission);
                return;
            }
            if (!AppMonitor.getInstance().isPermissionDenied(permission)) {
                setupPermissionHelper(permission);
                // Phone state also needs AppMonitor's prompt check. When that is refused, the
                // method returns without launching a request, and clearPendingState runs only when
                // a request follows.
                if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    if (!AppMonitor.getInstance().shouldShowPhonePrompt()) {
                        return;
                    }
                    AppMonitor.getInstance().clearPendingState();
                }
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    permissionLauncher.launch(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    });
                } else {
                    permissionLauncher.launch(new String[]{permission});
                }
                return;
            }
            // new Handler() binds to the calling thread's Looper, so this path must run on a
            // thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPermissionDeniedTip(false, new String[]{permission});
                }
            }, 200L);
        } catch (Exception e) {
            // Any exception, for example from the launcher, is reported as a
            // RequestPermissionsException carrying only its message and is then swallowed, so
            // callers see no failure.
            ErrorReporter.report(new RequestPermissionsException(e.getMessage()));
            e.printStackTrace();
        }
    }

    private void showPermissionRationaleDialog(String permission) {
        String[] texts = getPermissionTexts(permission);
        String title = "";
        String message = "";
        // getPermissionTexts always returns two entries, so the title and message here are always
        // filled from it.
        if (texts.length > 1) {
            title = texts[0];
            message = texts[1];
        }
        // Cancel re-checks through handlePermissionResult, which shows the toasts while the
        // permission is still denied. OK sends the user to the settings page, and
        // settingsLauncher's callback re-checks on return.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.text_permisson_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        handlePermissionResult(permission);
                    }
                })
                .setPositiveButton(R.string.text_permission_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        Intent intent = new Intent();
                        // This key must equal permissionExtraKey, which buildSettingsIntent reads.
                        intent.putExtra("EXTRA_PERMISSION", permission);
                        settingsLauncher.launch(intent);
                    }
                })
                .create().show();
    }

    /**
     * Returns {title, description}. Any permission other than camera, phone state and record
     * audio, null included, gets the storage texts.
     */
    private String[] getPermissionTexts(String permission) {
        String title;
        String desc;
        if (Manifest.permission.CAMERA.equals(permission)) {
            title = getString(R.string.text_permission_camera);
            desc = getString(R.string.text_permission_camera_desc);
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            title = getString(R.string.text_permission_phone_state);
            desc = getString(R.string.text_permission_phone_state_desc);
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            title = getString(R.string.text_permission_record_audio);
            desc = getString(R.string.text_permission_record_audio_desc);
        } else {
            title = getString(R.string.text_permission_storage_use);
            desc = getString(R.string.text_permission_storage_desc);
        }
        return new String[]{title, desc};
    }

    /**
     * Read-and-clear: returns true once after each privacy dialog close, then false until the next
     * close.
     */
    public boolean consumePrivacyConfirmed() {
        boolean result = privacyConfirmed;
        privacyConfirmed = false;
        return result;
    }

    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public static void setPrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
    }

    /**
     * Wraps the base context with MultiLanguages before the activity uses it, so resources resolve
     * in the language MultiLanguages selects.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QLog.log(getClass().getSimpleName(), "onCreate()");
        // The provider is owned by the application, so this BaseViewModel outlives the activity
        // and is shared with other activities. It has to exist before the privacy flow below
        // observes it.
        viewModel = createViewModelProvider().get(BaseViewModel.class);
        // onStartupReady runs once the privacy policy has been agreed to. showPrivacyDialog
        // returns early in that same state.
        if (AppMonitor.getInstance().hasAgreedPrivacy()) {
            onStartupReady();
        }
        // The observers use this activity as their lifecycle owner, so they are removed on
        // destroy. LiveData also delivers the shared view model's current value to each new
        // observer.
        if (usesPrivacyFlow()) {
            showInitialPrivacy();
            observeAgreementState();
            observeAppConfig();
        }
    }

    /**
     * Hook for subclasses. This class calls it only from onCreate, and only when AppMonitor
     * already reports agreement.
     */
    public void onStartupReady() {
    }

    protected void observeAgreementState() {
        getViewModel().agreementState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                handleAgreement(o);
            }

            public void handleAgreement(Boolean state) {
                // state is unboxed here, so a null posted to agreementState would throw a
                // NullPointerException.
                if (state) {
                    getViewModel().showAgreement(BaseActivity.this);
                }
            }
        });
    }

    protected void observeAppConfig() {
        getViewModel().appConfig.observe(this, new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity o) {
                handleConfig(o);
            }

            public void handleConfig(AppConfigEntity config) {
                // isUnFlow marks a config that has already been handled. The view model is shared
                // and LiveData replays its last value to new observers, so setting the flag below
                // keeps later activities from handling the same object again.
                if (config == null || config.isUnFlow()) {
                    return;
                }
                // The intervals reach AppMonitor before the version check, so they apply whether
                // or not an update is offered.
                AppMonitor.getInstance().setIntervals(config.getIntervals());
                AppMonitor.getInstance().setTwoStageInterval(config.getTwoStageInterval());
                AppMonitor.getInstance().setSaveInterval(config.getSaveInterval());
                String lastVersion = config.getLastVersion();
                // An empty or null lastVersion becomes 0, which no installed version code is
                // below, and a non-numeric value throws NumberFormatException. Example: with
                // installed version code 12, lastVersion "15" opens UpdateAppDialog, while "12" or
                // "" calls onConfigReady.
                int lastVersionCode = Integer.parseInt(TextUtils.isEmpty(lastVersion) ? "0" : lastVersion);
                if (AppUtils.getVersionCode(BaseActivity.this) < lastVersionCode) {
                    UpdateAppDialog dialog = UpdateAppDialog.newInstance();
                    dialog.setArgument("arguments_update_content", config.getUpdateDesc());
                    dialog.setArgument("arguments_update_focus", config.isForceUpdate());
                    dialog.show(getSupportFragmentManager(), "UpdateAppDialog");
                } else {
                    // onConfigReady runs only when no update dialog is shown.
                    getViewModel().onConfigReady();
                }
                config.setUnFlow(true);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QLog.log(getClass().getSimpleName(), "onConfigurationChanged()");
        // When the app does not follow the system language, the chosen language is applied again
        // after each configuration change.
        if (!MultiLanguages.isSystemLanguage()) {
            MultiLanguages.setAppLanguage(this, MultiLanguages.getAppLanguage());
        }
        if (usesPrivacyFlow()) {
            // Passing the new configuration makes showPrivacyDialog replace a dialog that is on
            // screen with a fresh instance.
            showPrivacyDialog(newConfig);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QLog.log(getClass().getSimpleName(), "onRestart()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        QLog.log(getClass().getSimpleName(), "onStart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        QLog.log(getClass().getSimpleName(), "onResume()");
        beginPageStatistics();
    }

    /**
     * Must pair with endPageStatistics in onPause. Both compute getPageKey, so overrides of
     * getPageTag and getPageSuffix should return the same value across a resume–pause cycle.
     */
    protected void beginPageStatistics() {
        DataSdk.pageStart(this, getPageKey());
    }

    public String getPageTag() {
        return "";
    }

    // Page name for statistics: "<tag>_<suffix>", "<tag>_<class>" or just the class name
    private String getPageKey() {
        String pageTag = getPageTag();
        // Example: tag "home" with an empty suffix in MainActivity gives "home_MainActivity", and
        // with suffix "list" it gives "home_list".
        if (!TextUtils.isEmpty(pageTag)) {
            String suffix = getPageSuffix();
            if (!TextUtils.isEmpty(suffix)) {
                return pageTag + "_" + suffix;
            }
            return pageTag + "_" + getClass().getSimpleName();
        }
        return getClass().getSimpleName();
    }

    @Override
    protected void onPause() {
        super.onPause();
        QLog.log(getClass().getSimpleName(), "onPause()");
        endPageStatistics();
        // getToastMessage is called twice, so an override should return the same text each time.
        if (shouldNotify && !TextUtils.isEmpty(getToastMessage())) {
            Context applicationContext = getApplicationContext();
            if (null != applicationContext) {
                ToastUtils.showToast(applicationContext, getToastMessage());
            }
        }
    }

    protected void endPageStatistics() {
        DataSdk.pageEnd(this, getPageKey());
    }

    public String getPageSuffix() {
        return "";
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first event of a press (repeat count 0) clears the flag. The event is still
        // passed on unchanged.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            shouldNotify = false;
        }
        return super.dispatchKeyEvent(event);
    }

    public String getToastMessage() {
        return "";
    }

    @Override
    protected void onStop() {
        super.onStop();
        QLog.log(getClass().getSimpleName(), "onStop()");
    }

    protected boolean isStatusBarImmersive() {
        return true;
    }

    protected int getToolbarMenuRes() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QLog.log(getClass().getSimpleName(), "onDestroy()");
        // Dismisses the loading dialog so it is not left showing for a destroyed activity.
        dismissProgress();
    }

    protected boolean usesPrivacyFlow() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QLog.log(getClass().getSimpleName(), "onActivityResult -> requestCode = " + requestCode + ",resultCode = " + resultCode + ",Intent data = " + data);
        // Forwards the result to each fragment held by this activity's support fragment manager.
        // Child fragments nested inside them are not reached from here.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        QLog.log(getClass().getSimpleName(), "onBackPressed()");
        super.onBackPressed();
    }

    /**
     * Does nothing once AppMonitor reports agreement. With a non-null configuration and the dialog
     * on screen, that dialog is dismissed and dropped so a new instance is shown; otherwise any
     * existing instance is reused. Closing the dialog sets both confirmation flags, calls
     * onPrivacyAccepted, then posts true to privacyAccepted.
     */
    protected void showPrivacyDialog(Configuration newConfig) {
        if (AppMonitor.getInstance().hasAgreedPrivacy()) {
            return;
        }
        if (newConfig != null && privacyPolicyDialog != null) {
            if (privacyPolicyDialog.getDialog() != null && privacyPolicyDialog.getDialog().isShowing()) {
                privacyPolicyDialog.dismiss();
                privacyPolicyDialog = null;
            }
        }
        if (privacyPolicyDialog == null) {
            privacyPolicyDialog = PrivacyPolicyDialog.newInstance();
        }
        privacyPolicyDialog.setCloseListener(new PrivacyPolicyDialog.CloseListener() {
            @Override
            public void onClose() {
                privacyConfirmed = true;
                AppMonitor.getInstance().setPrivacyConfirmed(true);
                onPrivacyAccepted();
                // LiveData.setValue must be called on the main thread.
                getViewModel().privacyAccepted.setValue(true);
            }
        });
        privacyPolicyDialog.show(getSupportFragmentManager(), "PrivacyPolicyDialog");
    }

    protected void showInitialPrivacy() {
        showPrivacyDialog((Configuration) null);
    }

    protected void onPrivacyAccepted() {
    }

    protected boolean isPhoneStateRequired() {
        return false;
    }

    /**
     * The deprecated alias checks storage the same way as hasStoragePermission, so READ and WRITE
     * must both be granted.
     */
    public boolean needsPermissionPrompt() {
        return !hasPhoneStatePermission() || !hasStoragePermissionLegacy();
    }

    private void onPrivacyAgreed() {
        AppMonitor.getInstance().clearPendingState();
        requestPhoneStatePermission();
    }

    public void onHomeKeyPressed() {
    }

    protected void setImmersiveMode(View view) {
        view.setSystemUiVisibility(4871);
    }

    protected void clearImmersiveMode(View view) {
        view.setSystemUiVisibility(1536);
    }

    /**
     * Activity-scoped, unlike viewModel: models come from this activity's own store through a
     * provider built on first use.
     */
    protected <T extends ViewModel> T provideViewModel(Class<T> modelClass) {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(modelClass);
    }

    /**
     * Casts the application context to BaseApplication, which serves as the ViewModelStoreOwner.
     * An application of any other class throws ClassCastException here.
     */
    protected ViewModelProvider createViewModelProvider() {
        return new ViewModelProvider((BaseApplication) getApplicationContext(), getViewModelFactory(this));
    }

    /**
     * The factory is cached after the first call, but requireApplication still runs on every call
     * and throws if the activity is not yet attached.
     */
    private ViewModelProvider.Factory getViewModelFactory(Activity activity) {
        Application application = requireApplication(activity);
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return viewModelFactory;
    }

    private Application requireApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application != null) {
            return application;
        }
        throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        QLog.log(getClass().getSimpleName(), "onWindowFocusChanged:" + hasFocus);
        if (hasFocus) {
            // Resizes the status bar placeholder on every focus gain so it matches the status bar
            // height reported by ScreenUtils.
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            if (statusBarView != null) {
                ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
                params.height = statusBarHeight;
                statusBarView.setLayoutParams(params);
            }
        }
    }

    public void scanMediaFile(String path) {
        BaseActivity activity = this;
        // A null MIME type array lets the scanner infer types from the file extension. The
        // callback only logs.
        MediaScannerConnection.scanFile(
                this,
                new String[]{path},
                null,
                (s, uri) -> activity.onMediaScanned(path, s, uri));
    }

    private void onMediaScanned(String path, String scanPath, Uri data) {
        QLog.log(getClass().getSimpleName(), "保存到相册成功 scan : " + path);
    }

    public void setStatusBarDarkFont() {
        com.gyf.immersionbar.ImmersionBarHelper.with(this)
                .statusBarDarkFont(true).init();
    }

    public void clearStatusBarDarkFont() {
        com.gyf.immersionbar.ImmersionBarHelper.with(this)
                .statusBarDarkFont(false).init();
    }

    private void registerHomeKeyReceiver() {
        if (null != homeKeyReceiver) {
            registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    private void unregisterHomeKeyReceiver() {
        if (null != homeKeyReceiver) {
            unregisterReceiver(homeKeyReceiver);
        }
    }

    /**
     * Reacts to ACTION_CLOSE_SYSTEM_DIALOGS by reading its reason extra. Only the homekey reason
     * reaches onHomeKeyPressed.
     */
    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        final String SYSTEM_REASON = "reason";
        final String SYSTEM_HOME_KEY = "homekey";
        final String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    onHomeKeyPressed();
                } else if (TextUtils.equals(reason, SYSTEM_RECENT_APPS)) {
                    // 长按Home键 或者 activity切换键
                }
            }
        }
    };

    /**
     * One LoadingDialog is created lazily and reused by every later call.
     */
    public void showProgress() {
        if (null == progressDialog) {
            progressDialog = new com.pridelor.libbase.view.LoadingDialog(this);
        }
        progressDialog.show();
    }

    public void dismissProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Must run after the content view is set, since it looks views up by id. A layout without
     * R.id.toolbar leaves every toolbar field untouched, and the other ids are optional.
     * Exceptions are printed and swallowed.
     */
    protected void initToolbar() {
        try {
            Toolbar pageToolbar = findViewById(R.id.toolbar);
            if (pageToolbar != null) {
                toolbarLayout = findViewById(R.id.layout_toolbar);
                toolbar = pageToolbar;
                toolbarDivider = findViewById(R.id.toolbar_view_divider);
                toolbar.setNavigationOnClickListener(v -> onNavigationBack());
                int menuRes = getToolbarMenuRes();
                // A menu resource of 0, the default from getToolbarMenuRes, means no menu is
                // inflated.
                if (menuRes > 0) {
                    pageToolbar.inflateMenu(menuRes);
                    onCreateToolbarMenu(pageToolbar.getMenu());
                    BaseActivity activity = this;
                    pageToolbar.setOnMenuItemClickListener(item -> activity.onToolbarMenuClick(item));
                }
                statusBarView = findViewById(R.id.status_bar_view);
                if (isStatusBarImmersive()) {
                    applyStatusBarSpacing();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onCreateToolbarMenu(Menu menu) {
    }

    /**
     * Returns false, so the click is reported as not consumed.
     */
    private boolean onToolbarMenuClick(MenuItem item) {
        onToolbarItemSelected(item);
        return false;
    }

    protected void onToolbarItemSelected(MenuItem item) {
    }

    /**
     * Prefers the dedicated status bar view and falls back to the toolbar only when the layout has
     * none.
     */
    protected void applyStatusBarSpacing() {
        View view = statusBarView;
        if (view != null) {
            com.gyf.immersionbar.ImmersionBarHelper.setStatusBarView(this, view);
        } else if (toolbar != null) {
            com.gyf.immersionbar.ImmersionBarHelper.setTitleBar(this, toolbar);
        }
    }

    protected void setStatusBarColor(int color) {
        View view = statusBarView;
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    private void onNavigationBack() {
        onBackPressed();
    }

    protected void setToolbarBackgroundColor(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
        if (toolbarLayout != null) {
            toolbarLayout.setBackgroundColor(color);
        }
    }

    protected void setToolbarBackground(Drawable drawable) {
        if (toolbar != null) {
            toolbar.setBackground(drawable);
        }
        if (toolbarLayout != null) {
            toolbarLayout.setBackground(drawable);
        }
    }

    /**
     * Affects the whole toolbar container, while resetToolbarElevation affects only the Toolbar
     * view.
     */
    protected void resetLayoutElevation() {
        if (toolbarLayout != null) {
            toolbarLayout.setElevation(0.0F);
        }
    }

    protected void setLayoutElevation(float elevation) {
        if (toolbarLayout != null) {
            toolbarLayout.setElevation(elevation);
        }
    }

    protected void setToolbarNavIcon(Drawable drawable) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(drawable);
        }
    }

    protected void setToolbarLogo(int res) {
        if (toolbar != null) {
            toolbar.setLogo(res);
        }
    }

    protected void setToolbarLogo(Drawable drawable) {
        if (toolbar != null) {
            toolbar.setLogo(drawable);
        }
    }

    protected void setToolbarTitle(int res) {
        setToolbarTitle(getText(res));
    }

    protected void setToolbarTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    protected void setToolbarTitleColor(int color) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
    }

    protected void setToolbarSubtitle(int res) {
        setToolbarSubtitle(getText(res));
    }

    protected void setToolbarSubtitle(CharSequence subtitle) {
        // An empty subtitle is ignored, so this cannot clear a subtitle that is already set.
        if (!TextUtils.isEmpty(subtitle) && toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    protected void setToolbarSubtitleColor(int color) {
        if (toolbar != null) {
            toolbar.setSubtitleTextColor(color);
        }
    }

    protected void resetToolbarElevation() {
        if (toolbar != null) {
            toolbar.setElevation(0.0F);
        }
    }

    protected void showToolbarDivider() {
        if (toolbarDivider != null) {
            toolbarDivider.setVisibility(View.VISIBLE);
        }
    }

    protected void hideToolbarDivider() {
        if (toolbarDivider != null) {
            toolbarDivider.setVisibility(View.GONE);
        }
    }

    protected void setToolbarDividerColor(int color) {
        if (toolbarDivider != null) {
            toolbarDivider.setBackgroundColor(color);
        }
    }
}
