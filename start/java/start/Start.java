package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrilix.yantra.AppTestBase;
import com.solrilix.yantra.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;

/**
 * The start command: the backend stand-in on its port, then MainActivity in Robolectric with the device's part
 * done (AppTestBase), following each screen the app starts and printing it with its visible texts.
 */
public class Start extends AppTestBase {

    public static void main(String[] args) {
        JUnitCore.runClasses(Start.class);
        // Ends the JVM even if threads started during the run are still alive.
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At most 10 screens are followed, so a redirect loop cannot run forever.
        for (int step = 0; step < 10 && screen != null; step++) {
            Intent next = null;
            // Each screen gets up to 5 seconds to start the next; idling runs work posted to the
            // main looper.
            long end = System.currentTimeMillis() + 5000;
            while (next == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(app).getNextStartedActivity();
                Thread.sleep(20);
            }
            // A screen that finished itself while handing over is not printed.
            if (!screen.isFinishing()) {
                print(screen);
            }
            if (next == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks every ancestor, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
