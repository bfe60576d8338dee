/*
 * One class whose behaviour is picked by the integer given to its constructor, serving as
 * completion listener, query function, version extractor, continuation and component factory.
 * onCompleted and create switch on that number, and the other methods ignore it. Type 2 registers
 * three report tasks, one of them a ReportCallback of type 5, whose completion falls into the
 * default branch that gathers saved error report files and uploads them.
 */
package app.settings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;

import app.analytics.AnalyticsHolder;
import app.billing.SdkInitializer;
import app.callbacks.ResultCallbackFactory;
import app.components.ComponentLookup;
import app.components.InstanceFactory;
import app.errordata.ErrorReportInfo;
import app.errorreports.ReportComparator;
import app.errorreports.ReportSendCallback;
import app.persistence.RoomQueries;
import app.executors.ComponentInstances;
import app.guard.ReflectionGuard;
import app.instrument.ReportDirectory;
import app.reports.CrashReporting;
import app.reports.DebugUtils;
import app.reports.ReportFileFilter;
import app.reports.ReportRegistry;
import app.reports.ReportTask;
import app.sdk.BaseAppState;
import app.sdk.ConnectivityUtils;
import app.info.LibraryInfo;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

public final class ReportCallback implements OnCompleteListener, CrashReporting.ReportListener, RoomQueries.Function,
        LibraryInfo.Extractor, Continuation, InstanceFactory {
    // Selects which of the merged callback behaviours this instance provides.
    public final int callbackType;

    public ReportCallback(final int callbackType) {
        this.callbackType = callbackType;
    }

    /**
     * Lists each transport context that has at least one event, with distinct removing repeats
     * when a context has several events; the cursor goes to tryWithCursor with a type 6 callback.
     */
    @Override
    public Object apply(final Object o) {
        final SQLiteDatabase db = (SQLiteDatabase) o;
        return RoomQueries.tryWithCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ResultCallbackFactory(6));
    }

    /**
     * Every branch checks the flag first, and a false value does nothing.
     */
    @Override
    public void onCompleted(final boolean b) {
        switch (this.callbackType) {
            default: {
                if (b) {
                    // Reports are gathered only with a network connection and outside debugging.
                    if (ConnectivityUtils.isNetworkAvailable() && !DebugUtils.isDebugging()) {
                        final File directory = ReportDirectory.getDirectory();
                        File[] files;
                        // A missing report directory gives an empty file list, and an empty array
                        // is still uploaded.
                        if (directory == null) {
                            files = new File[0];
                        } else {
                            files = directory.listFiles(new ReportFileFilter(2));
                            Intrinsics.checkNotNullExpressionValue(files,
                                    "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
                        }
                        final ArrayList<ErrorReportInfo> reports = new ArrayList<>();
                        for (final File file : files) {
                            final ErrorReportInfo info = new ErrorReportInfo(file);
                            // Only reports that carry both values are sent
                            if (info.message != null && info.timestamp != null) {
                                reports.add(info);
                            }
                        }
                        final ReportComparator comparator = new ReportComparator(1);
                        // Sorting is skipped for zero or one report, where the order cannot
                        // change.
                        if (reports.size() > 1) {
                            Collections.sort(reports, comparator);
                        }
                        final JSONArray jsonArray = new JSONArray();
                        int n = 0;
                        // At most the first 1000 sorted reports are sent; with 1500 valid files,
                        // 1000 go into the array while the callback still receives the full list
                        // of 1500.
                        while (n < reports.size() && n < 1000) {
                            jsonArray.put(reports.get(n));
                            ++n;
                        }
                        ReportDirectory.upload("error_reports", jsonArray, new ReportSendCallback(1, reports));
                    }
                }
                return;
            }
            case 4: {
                if (b) {
                    // Analytics start unless the guard has disabled that class; the started flag
                    // is set before start runs, so it stays true even when start throws and the
                    // failure is logged.
                    if (!ReflectionGuard.isDisabled(AnalyticsHolder.class)) {
                        try {
                            AnalyticsHolder.started = true;
                            AnalyticsHolder.INSTANCE.start();
                        }
                        catch (Throwable t) {
                            ReflectionGuard.logFailure(AnalyticsHolder.class, t);
                        }
                    }
                }
                return;
            }
            case 2: {
                // The three report features are registered only when the flag is true and a
                // network is available; the error report task uses type 5, which reaches the
                // upload branch above.
                if (b && ConnectivityUtils.isNetworkAvailable()) {
                    CrashReporting.register(new ReportTask(new ResultCallbackFactory(4), ReportRegistry.Feature.CrashReport));
                    CrashReporting.register(new ReportTask(new ReportCallback(5), ReportRegistry.Feature.ErrorReport));
                    CrashReporting.register(new ReportTask(new SdkInitializer(4), ReportRegistry.Feature.AnrReport));
                }
                return;
            }
            case 3: {
                if (b) {
                    // The flag is only ever set to true here, never cleared.
                    BaseAppState.instrumentationEnabled = true;
                }
                return;
            }
        }
    }

    /**
     * Ignores the task and always yields -1.
     */
    @Override
    public Object then(final Task task) {
        return -1;
    }

    /**
     * Type 0 returns the shared ComponentInstances instance; every other type passes the container
     * to the messaging registrar.
     */
    @Override
    public Object create(final ComponentLookup container) {
        switch (this.callbackType) {
            default: {
                return FirebaseMessagingRegistrar.a(container);
            }
            case 0: {
                return ComponentInstances.INSTANCE;
            }
        }
    }

    /**
     * Returns the target SDK level as a decimal string, for example "33" for targetSdkVersion 33,
     * and an empty string when the context has no ApplicationInfo.
     */
    @Override
    public String extract(final Context context) {
        String value = "";
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            value = String.valueOf(applicationInfo.targetSdkVersion);
        }
        return value;
    }

    @Override
    public void onComplete(final Task task) {
        // Nothing acts on the task.
    }
}
