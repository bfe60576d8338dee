/*
 * Serves several unrelated callback interfaces from one class by storing a target and an argument
 * whose types depend on which method is called. Each method casts both to the types it needs, so
 * whoever creates an instance must pair them with the interface it will be called through. For
 * billing, BillingManager passes itself and an activity class, and d() turns a consume result into
 * onBillingReady() or a toast plus navigation. The other methods remove a purchase token from a
 * shared map, store a file and configuration before running a pending task, forward a cause to two
 * handlers, or submit a one-time background job.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.solrilix.yantra.R;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import i3.q_2;
import i3.z;

import java.io.File;
import java.util.Map;

import k9.y_2;

import kotlin.jvm.internal.Intrinsics;

import t2.p0_2;
import t2.v_2;

import y3.s_2;

// Shared callback; kind selects the behaviour of c(), the other methods ignore it.
public final class TaskCallback implements x2.g_2.a_2, c3.h_2.a_2,
        z.a_2, g4.b_2.a_2, d9.a_2.a_3, Continuation, com.android.billingclient.api.ConsumeResponseListener
{
    public final Object target, argument;
    public final int kind;

    public TaskCallback(int kind, Object target, Object argument)
    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object c()
    {
        //noinspection SwitchIntDef
        switch( kind )
        {
            //@formatter:off
            case 4: return ((e4.j_2) target).c.G( (s_2) argument);

            // Every kind other than 4 treats argument as a map from key to Integer and reports
            // each entry with status INVALID_PAYLOD. For example, {"A"=3} leads to i.e(3,
            // INVALID_PAYLOD, "A"), and a null value fails when it is unboxed to long.
            default: final Map droppedCounts = (Map) argument;

                e4.j_2 uploader = (e4.j_2) target;
                Map.Entry<String, Integer> mapEntry;
                for(Object o: droppedCounts.entrySet())
                {
                    mapEntry = (Map.Entry<String, Integer>) o;
                    long count = mapEntry.getValue();
                    b4.c_2.a_2 status = b4.c_2.a_2.INVALID_PAYLOD;
                    String logSource = mapEntry.getKey();
                    uploader.i.e( count, status, logSource);
                }
                //@formatter:on
        }
        return null;
    }

    /**
     * Expects target to be a BillingManager and argument a Class or null, as built in
     * consumePurchase. A null class means a failed result only shows the toast, with no
     * navigation.
     */
    public void d(com.android.billingclient.api.c_2 billingResult)
    {
        BillingManager manager = (BillingManager) target;
        Class targetClass = (Class) argument;

        if( billingResult.a == 0)
            manager.onBillingReady();
        else
        {
            Context context = manager.context;
            Toast.makeText(context, context.getString(R.string.payment_not_consumed), Toast.LENGTH_LONG).show();
            if(targetClass != null)
                context.startActivity(new Intent(context, targetClass));
        }
    }

    public void e()
    {
        q_2 serverConfig = (q_2) target;
        String appId = (String) argument;

        x2.b_2 instance = x2.b_2.a;

        // Returns at once when n3.a_2.b reports true for x2.b_2. After that point every Throwable,
        // including one from the null check on appId, goes to n3.a_2.a instead of propagating.
        if( n3.a_2.b( x2.b_2.class) ) return;

        try
        {
            Intrinsics.checkNotNullParameter(appId, "$appId");

            boolean checkInitialize = false,
                    initialized = false;

            if(serverConfig != null && serverConfig.h)
                checkInitialize = true;

            if(!n3.a_2.b(p0_2.class))
            {
                try
                {
                    p0_2.a.d();
                    initialized = p0_2.h.a();
                }
                catch(Throwable t)
                {
                    n3.a_2.a(p0_2.class, t);
                }
            }

            // The job is submitted only when serverConfig is non-null with h set and p0_2.h.a()
            // returned true; an exception inside the p0_2 block leaves initialized false.
            if(checkInitialize && initialized)
            {
                x2.b_2 logger = x2.b_2.a;
                if(!n3.a_2.b(logger))
                {
                    try
                    {
                        boolean notVerified = !x2.b_2.h;
                        if(notVerified)
                        {
                            // The static flag is set before the job is submitted, so once it is
                            // true, later calls skip submitting it.
                            x2.b_2.h = true;
                            v_2.c().execute(new androidx.activity.g_2(appId, 10));
                        }
                    }
                    catch(Throwable t)
                    {
                        n3.a_2.a(logger, t);
                    }
                }
            }
        }
        catch(Throwable t)
        {
            n3.a_2.a( x2.b_2.class, t);
        }
    }

    @Override
    public Object then(Task task)
    {
         y_2 map = (y_2) target;
         String purchaseToken = (String) argument;

        // The token is removed while holding the map's lock, and the same task is returned, so the
        // continuation passes the original task on unchanged.
        synchronized (map)
        {
            map.b.remove(purchaseToken);
        }
        return task;
    }

    @Override
    public void a(File file)
    {
        d3.c_2.b_2 evaluator = (d3.c_2.b_2) target;
        d3.b_2 configuration =
                (d3.b_2) argument;
        Intrinsics.checkNotNullParameter(evaluator, "$slave");
        Intrinsics.checkNotNullParameter(file, "file");
        // Both fields are assigned before h runs, so the runnable sees this file and
        // configuration; when h is null, they are only stored.
        evaluator.g = configuration;
        evaluator.f = file;
        java.lang.Runnable runnable = evaluator.h;
        if (runnable != null)
            runnable.run();
    }

    @Override
    public void b(d9.b_2 cause)
    {
        d9.a_2.a_3 handler = (d9.a_2.a_3) target;
        d9.a_2.a_3 promise = (d9.a_2.a_3) argument;
        // The cause goes to the handler first and then to the promise.
        handler.b(cause);
        promise.b(cause);
    }
}
