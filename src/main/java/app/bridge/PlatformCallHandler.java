/*
 * Handles platform method calls for three channels, chosen by caseId when the handler is built.
 * Case 0 returns the activity's initial link once. Case 1 runs backup-file import: it opens a file
 * picker, hands a pending shared file to a background import, and clears imported paths. Any other
 * caseId answers biometric availability, biometric login and app version queries. Each branch
 * either replies on the MethodResult directly or passes it to an object that replies later (the
 * activity, an ImportTask or a BiometricAuthCallback). Unknown or null method names get
 * notImplemented.
 */
package app.bridge;

import platform.MethodCallHandler;

import platform.MethodCall;

import compat.ExecutorCompat;

import biometric.AuthProvider;

import biometric.ContextHolder;

import compat.HandlerExecutor;

import dart.StartupTask;

import platform.MethodResult;

import embedding.HostManager;
import biometric.PromptSession;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.example.final_listofer.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Executor;

import biometric.AuthTypes;

import kotlin.text.StringsKt;

import support.ImportTask;

import biometric.PromptInfo;
import biometric.PromptViewModel;

public final class PlatformCallHandler implements MethodCallHandler {
    /**
     * Selects the method set: 0 is the initial-link channel, 1 is the file-import channel, and
     * every other value is the biometrics and version channel.
     */
    public final int caseId;
    public final MainActivity activity;

    public PlatformCallHandler(MainActivity mainActivity, int caseId) {
        this.caseId = caseId;
        this.activity = mainActivity;
    }

    @Override // platform.MethodCallHandler
    public final void onMethodCall(MethodCall call, MethodResult result) {
        switch (this.caseId) {
            case 0: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(call, "call");
                if (!Intrinsics.areEqual(call.method, "getInitialUri")) {
                    result.notImplemented();
                    return;
                } else {
                    // The link is handed out once and then cleared, so a second getInitialUri call
                    // receives null.
                    result.success(mainActivity.initialLink);
                    mainActivity.initialLink = null;
                    return;
                }
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(call, "call");
                String method = call.method;
                if (method != null) {
                    // The hash code is a quick filter and equals() confirms the name. A hash match
                    // with a different name falls through to notImplemented below.
                    int hashCode = method.hashCode();
                    if (hashCode != -1292222682) {
                        if (hashCode != 472618621) {
                            if (hashCode == 422483295 && method.equals("pickBackupFile")) {
                                // Only one picker may be open at a time. A second request gets
                                // PICKER_BUSY instead of overwriting the stored result, which
                                // would leave the first caller without a reply.
                                if (mainActivity.pendingFileResult != null) {
                                    result.error("PICKER_BUSY", "یک انتخاب فایل دیگر در حال انجام است.", null);
                                    return;
                                }
                                // The result is stored before the picker launches so the activity
                                // can answer it when the picker returns; it is not answered here
                                // on success.
                                mainActivity.pendingFileResult = result;
                                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                                intent.addCategory("android.intent.category.OPENABLE");
                                intent.setType("*/*");
                                try {
                                    mainActivity.startActivityForResult(intent, MainActivity.REQUEST_IMPORT_FILE);
                                    return;
                                } catch (Exception e) {
                                    // Clearing the pending result on launch failure keeps later
                                    // pickBackupFile calls from being rejected as busy.
                                    mainActivity.pendingFileResult = null;
                                    String message = e.getMessage();
                                    // An exception without a message falls back to a fixed
                                    // localized text, so the error always carries a message.
                                    if (message == null) {
                                        message = "باز کردن انتخابگر فایل انجام نشد.";
                                    }
                                    result.error("PICKER_ERROR", message, null);
                                    return;
                                }
                            }
                        } else if (method.equals("getPendingFile")) {
                            // With no pending uri the reply is null at once. Otherwise ImportTask
                            // runs on the activity's executor and receives the result, so the
                            // reply arrives from that background work.
                            Uri uri = mainActivity.initialUri;
                            if (uri == null) {
                                result.success(null);
                                return;
                            } else {
                                mainActivity.executor.execute(new ImportTask(mainActivity, uri, result, 5));
                                return;
                            }
                        }
                    } else if (method.equals("clearPendingFile")) {
                        mainActivity.initialUri = null;
                        Collection pathsToDelete = null;
                        // A snapshot is copied and the list emptied inside one lock on
                        // importedPaths, so paths added concurrently are neither lost nor deleted
                        // twice. The deletion task then works on the copy outside the lock.
                        synchronized (mainActivity.importedPaths) {
                            pathsToDelete = CollectionsKt.toList(mainActivity.importedPaths);
                            mainActivity.importedPaths.clear();
                        }
                        // No background task is queued when nothing was imported. The caller gets
                        // success right away, without waiting for deletion to finish.
                        if (!pathsToDelete.isEmpty()) {
                            mainActivity.executor.execute(new StartupTask(9, pathsToDelete));
                        }
                        result.success(null);
                        return;
                    }
                }
                result.notImplemented();
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(call, "call");
                String method = call.method;
                if (method != null) {
                    switch (method.hashCode()) {
                        case -939683406:
                            // Reports true only when canAuthenticate(BIOMETRIC_STRONG) returns
                            // BIOMETRIC_SUCCESS. Any exception while checking is swallowed and
                            // reported as false, never as an error.
                            if (method.equals("canUseBiometrics")) {
                                boolean ok = false;
                                try {
                                    ContextHolder contextHolder = new ContextHolder(mainActivity);
                                    if (new AuthProvider(contextHolder).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
                                        ok = true;
                                    }
                                } catch (Exception ignored) {
                                }
                                result.success(ok);
                                return;
                            }
                            result.notImplemented();
                            return;
                        case 1186364269:
                            if (method.equals("getAppVersion")) {
                                Map versionInfo;
                                try {
                                    PackageInfo packageInfo = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
                                    String versionName = packageInfo.versionName;
                                    // A null, empty or whitespace-only versionName becomes a fixed
                                    // localized placeholder; for example " 1.2.0 " is trimmed to
                                    // "1.2.0".
                                    String version = versionName != null ? StringsKt.trim(versionName).toString() : "";
                                    if (version.length() <= 0) {
                                        version = "نامشخص";
                                    }
                                    // API 28 (P) and later read getLongVersionCode; older releases
                                    // read the int versionCode. For example, version "1.2.0" with
                                    // code 7 gives display "1.2.0 (7)".
                                    String versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? String.valueOf(packageInfo.getLongVersionCode()) : String.valueOf(packageInfo.versionCode);
                                    versionInfo = MapsKt.mapOf(new Pair("version", version), new Pair("build", versionCode), new Pair("display", version + " (" + versionCode + ")"));
                                } catch (Exception e) {
                                    // If the package lookup fails, all three keys hold the same
                                    // placeholder, so the caller always receives version, build
                                    // and display.
                                    versionInfo = MapsKt.mapOf(new Pair("version", "نامشخص"), new Pair("build", "نامشخص"), new Pair("display", "نامشخص"));
                                }
                                result.success(versionInfo);
                                return;
                            }
                            result.notImplemented();
                            return;
                        case 1721116373:
                            if (method.equals("authenticate")) {
                                // The optional reason argument is trimmed. Null, empty or blank
                                // input uses the default text; for example "  " trims to "",
                                // becomes null and is replaced.
                                String reason = (String) call.argument("reason");
                                if (reason != null) {
                                    reason = StringsKt.trim(reason).toString();
                                    if (reason.length() <= 0) {
                                        reason = null;
                                    }
                                    if (reason == null) {
                                        reason = "برای ورود به رهپیمان هویت خود را تأیید کنید.";
                                    }
                                } else {
                                    reason = "برای ورود به رهپیمان هویت خود را تأیید کنید.";
                                }
                                // Availability is checked again right before prompting. When the
                                // check fails or throws, the reply is false rather than an error.
                                boolean canAuth = false;
                                try {
                                    ContextHolder contextHolder = new ContextHolder(mainActivity);
                                    if (new AuthProvider(contextHolder).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
                                        canAuth = true;
                                    }
                                } catch (Exception ignored) {
                                }
                                if (!canAuth) {
                                    result.success(Boolean.FALSE);
                                    return;
                                }
                                // Prompt callbacks must run on the main thread. API 28+ takes the
                                // activity's main executor; older releases wrap a Handler on the
                                // main looper.
                                Executor executor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? ExecutorCompat.mainExecutor(mainActivity) : new HandlerExecutor(new Handler(mainActivity.getMainLooper()), 0);
                                Intrinsics.checkNotNullExpressionValue(executor, "getMainExecutor(...)");
                                // The callback owns the reply from here on, so this branch returns
                                // without answering result when the prompt launches.
                                BiometricAuthCallback callback = new BiometricAuthCallback(result);
                                PromptSession prompt = new PromptSession();
                                HostManager fragmentManager = mainActivity.getSupportFragmentManager();
                                AuthProvider authProvider = new AuthProvider(mainActivity);
                                // The view model must receive the executor and callback, and the
                                // prompt its owner, before authenticate is called.
                                PromptViewModel viewModel = authProvider.get(PromptViewModel.class);
                                prompt.owner = fragmentManager;
                                viewModel.executor = executor;
                                viewModel.callback = callback;
                                // These checks enforce the prompt-info rules: the title must be
                                // non-empty, and negative text is required unless device
                                // credentials are allowed, in which case it is forbidden. The
                                // title and cancel text are constants, so only
                                // allowsDeviceCredential can decide the outcome.
                                if (TextUtils.isEmpty("ورود به رهپیمان")) {
                                    throw new IllegalArgumentException("Title must be set and non-empty.");
                                }
                                boolean allowsDeviceCredential = AuthTypes.allowsDeviceCredential(BiometricManager.Authenticators.BIOMETRIC_STRONG);
                                if (TextUtils.isEmpty("انصراف") && !allowsDeviceCredential) {
                                    throw new IllegalArgumentException("Negative text must be set and non-empty.");
                                }
                                if (!TextUtils.isEmpty("انصراف") && allowsDeviceCredential) {
                                    throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
                                }
                                PromptInfo promptInfo = new PromptInfo("ورود به رهپیمان", reason, "انصراف", 0);
                                try {
                                    prompt.authenticate(promptInfo);
                                    return;
                                } catch (Exception e) {
                                    result.success(Boolean.FALSE);
                                    return;
                                }
                            }
                            result.notImplemented();
                            return;
                        default:
                            result.notImplemented();
                            return;
                    }
                }
                // Reached when call.method is null.
                result.notImplemented();
                return;
            }
        }
    }
}
