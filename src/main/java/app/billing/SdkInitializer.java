/*
 * Multi-purpose callback whose kind, fixed at construction, selects what onCompleted starts after
 * a successful load. Kind 1 registers a ProtocolListener and loads settings, 2 queues a
 * BackgroundTask, 3 turns on FeatureToggle, and any other value starts MonitorStarter and the
 * PeriodicChecker schedule once. A feature runs only if ReflectionGuard does not report its class
 * disabled, and its failures go to ReflectionGuard.handleThrowable for that class. The other
 * interface methods ignore kind: they log consent failures, test a cursor for a row, read
 * minSdkVersion, or ignore state changes.
 */
package app.billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import app.background.BackgroundFeature;
import app.background.BackgroundTask;
import app.consent.ConsentError;
import app.consent.ConsentInfo;
import app.sdk.BaseAppState;
import app.sdk.ConnectivityUtils;
import app.reports.CrashReporting;
import app.features.SettingsLoader;
import app.guard.ReflectionGuard;
import app.info.LibraryInfo;
import app.monitor.MonitorStarter;
import app.monitor.PeriodicChecker;
import app.persistence.RoomQueries;
import app.protocol.ProtocolFeature;
import app.protocol.ProtocolListener;
import app.state.State;
import app.state.StateStore;
import app.toggle.FeatureToggle;

import java.util.concurrent.TimeUnit;

public final class SdkInitializer implements ConsentInfo.FailureListener, CrashReporting.ReportListener, RoomQueries.Function, LibraryInfo.Extractor, StateStore.StateListener {
    
    /**
     * Values outside 1 to 3, such as the 0 and 7 used elsewhere, take the default branch of
     * onCompleted.
     */
    public final int kind;
    
    public SdkInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCompleted(boolean loadedSuccessfully) {

        switch (kind) {

            case 1: {
                // A false result does nothing in every branch.
                if (loadedSuccessfully) {
                    if (!ReflectionGuard.isDisabled(ProtocolFeature.class)) {

                        try {
                            ProtocolListener listener;

                            listener = new ProtocolListener();
                            // The listener is added before load runs, so it is already in the list
                            // during that load.
                            SettingsLoader.listeners.add(listener);
                            SettingsLoader.load();
                        } catch (Throwable th) {
                            ReflectionGuard.handleThrowable(ProtocolFeature.class, th);
                        }
                    }
                }

                break;
            }

            case 2: {

                if (loadedSuccessfully) {
                    if (!ReflectionGuard.isDisabled(BackgroundFeature.class)) {

                        try {

                            // The inner catch swallows any Exception from getting the executor or
                            // queuing the task, so only Errors reach handleThrowable.
                            try {
                                BaseAppState.getExecutor().execute(new BackgroundTask(0));
                            } catch (Exception e) {
                            }

                        } catch (Throwable th) {
                            ReflectionGuard.handleThrowable(BackgroundFeature.class, th);
                        }
                    }
                }

                break;
            }

            case 3: {

                if (loadedSuccessfully) {
                    if (!ReflectionGuard.isDisabled(FeatureToggle.class)) {

                        try {
                            FeatureToggle.enabled.set(true);
                            FeatureToggle.start();
                        } catch (Throwable th) {
                            ReflectionGuard.handleThrowable(FeatureToggle.class, th);
                        }
                    }
                }

                break;
            }

            default: {

                if (loadedSuccessfully) {
                    // The class lock plus getAndSet lets only the first successful default-branch
                    // call start monitoring; later calls skip the whole block.
                    synchronized (MonitorStarter.class) {

                        if (!ReflectionGuard.isDisabled(MonitorStarter.class)) {

                            try {

                                if (!MonitorStarter.started.getAndSet(true)) {

                                    // started is already true even when no network is available
                                    // now, so a later call does not retry enable.
                                    if (ConnectivityUtils.isNetworkAvailable())
                                        MonitorStarter.enable();

                                    if (!ReflectionGuard.isDisabled(PeriodicChecker.class)) {
                                        try {
                                            // Runs checkTask right away and then every 500 ms on
                                            // PeriodicChecker's scheduler.
                                            PeriodicChecker.scheduler
                                                    .scheduleAtFixedRate(
                                                            PeriodicChecker.checkTask,
                                                            0L,
                                                            500,
                                                            TimeUnit.MILLISECONDS
                                                    );
                                        } catch (Throwable th) {
                                            ReflectionGuard.handleThrowable(PeriodicChecker.class, th);
                                        }
                                    }
                                }
                            } catch (Throwable th2) {
                                ReflectionGuard.handleThrowable(MonitorStarter.class, th2);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(ConsentError error) {
        // Logs as "code: message" under SessionManager's class name; error must not be null.
        Log.w(SessionManager.class.getName(), String.format("%s: %s",
                error.code, error.message
        ));
    }

    @Override
    public Object apply(Object cursor) {
        // Returns true when the cursor has another row; on a fresh cursor, such as the LIMIT 1
        // query's, that means the query matched something.
        return ((Cursor) cursor).moveToNext();
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo appInfo;

        appInfo = context.getApplicationInfo();

        // ApplicationInfo.minSdkVersion exists from API 24 (N), so older devices or a null info
        // give an empty string; otherwise a value of 21, for example, becomes "21".
        if (appInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            return "";

        return String.valueOf(appInfo.minSdkVersion);
    }

    @Override
    public void onStateChanged(State newState) {}

}
