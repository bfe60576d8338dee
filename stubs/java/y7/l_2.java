// Stand-in for Play Core's review-flow request (shrunk name): answers with a ReviewInfo whose
// PendingIntent opens the app's Play Store page.
package y7;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class l_2 implements Runnable {
    public final x7.f_2 service;
    public final TaskCompletionSource<?> pending;
    public final TaskCompletionSource<Object> result;

    @SuppressWarnings("unchecked")
    public l_2(x7.f_2 service, TaskCompletionSource<?> pending, TaskCompletionSource<?> result) {
        this.service = service;
        this.pending = pending;
        this.result = (TaskCompletionSource<Object>) result;
    }

    @Override
    public void run() {
        try {
            // Made locally; Play Core asks the Play Store service instead.
            Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + service.b));
            PendingIntent pendingIntent = PendingIntent.getActivity(service.context, 0, page, PendingIntent.FLAG_IMMUTABLE);
            result.trySetResult(new x7.a_2(pendingIntent, false));
        } catch (RuntimeException e) {
            result.trySetException(e);
        }
    }
}
