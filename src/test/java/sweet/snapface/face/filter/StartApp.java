/*
 * Follows the app's launch chain: it builds the manifest's launcher activity, waits for each
 * screen to finish, and builds whatever screen that one started. It stops at the first screen that
 * starts nothing, prints that screen's texts and asserts it is MainActivity.
 */
package sweet.snapface.face.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sweet.snapface.face.filter.activities.MainActivity;

/**
 * Starts the app as Android does: the manifest's launcher activity, then each screen that one
 * opens, and prints the screen it reached. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Collects text depth first, in child order. A TextView, including any subclass, is read and
     * not searched further.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = null;
        // The loop ends at the first screen that starts no other activity.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Started " + type.getSimpleName());
            Activity shown = screen;
            // Waits up to about 5 seconds. A screen that never finishes is still checked for a
            // started intent, so a home screen that stays open ends the loop.
            Screens.idleUntil(shown::isFinishing);
            intent = shadowOf(screen).getNextStartedActivity();
        }
        List<String> words = new ArrayList<>();
        // Reads every text in the final screen's window, starting from the decor view.
        texts(screen.getWindow().getDecorView(), words);
        System.out.println("Reached " + screen.getClass().getSimpleName() + ": " + String.join(" | ", words));
        assertEquals(MainActivity.class, screen.getClass());
    }
}
