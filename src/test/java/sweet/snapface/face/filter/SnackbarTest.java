/*
 * Tests SnackbarUtils.show: the message and action text, the order of callback events, dismissal
 * on timeout, replacement of a bar that is showing, and refusal of a view with no suitable parent.
 * Each test sets up a plain Activity whose content frame holds a LinearLayout containing the
 * label. A shown bar becomes the content frame's second child, so the child count tells whether a
 * bar is on screen.
 */
package sweet.snapface.face.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.listener.SnackbarUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** SnackbarUtils shows a bar with its action and callback through the Material stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SnackbarTest {
    /**
     * Callback events in the order they arrive; a dismissal is logged with its event code.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Shared by every show call in a test, so events also records the bar that gets replaced.
     */
    private final BaseTransientBottomBar.BaseCallback<Snackbar> callback = new BaseTransientBottomBar.BaseCallback<Snackbar>() {
        @Override
        public void onShown(Snackbar snackbar) {
            events.add("shown");
        }

        @Override
        public void onDismissed(Snackbar snackbar, int event) {
            events.add("dismissed " + event);
        }
    };
    private ViewGroup content;
    private TextView label;

    @Before
    public void openScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout root = new LinearLayout(activity);
        label = new TextView(activity);
        root.addView(label);
        activity.setContentView(root);
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * Content child 1 is the bar's layout, and its first child holds the message and action views.
     * This is only valid while a bar is showing.
     */
    private SnackbarContentLayout bar() {
        return (SnackbarContentLayout) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void showPutsTheTextOnScreenAndItsActionDismissesIt() {
        List<View> clicked = new ArrayList<>();
        // With duration 0 the bar stays until something dismisses it.
        SnackbarUtils.show(label, "Photo saved", 0, "Undo", clicked::add, callback);
        assertEquals("Photo saved", bar().getMessageView().getText().toString());
        assertEquals("Undo", bar().getActionView().getText().toString());
        assertEquals(List.of("shown"), events);

        // The action click calls the listener once, removes the bar so only the root is left, and
        // reports DISMISS_EVENT_ACTION.
        bar().getActionView().performClick();
        assertEquals(1, clicked.size());
        assertEquals(1, content.getChildCount());
        assertEquals(List.of("shown", "dismissed " + BaseTransientBottomBar.DISMISS_EVENT_ACTION), events);
    }

    @Test
    public void theBarGoesWhenItsDurationIsOver() {
        SnackbarUtils.show(label, "Photo saved", 3000, null, null, callback);
        // At 2900 ms, before the 3000 ms duration ends, the bar is still there. A further 200 ms,
        // 3100 ms in all, passes the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(2, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, content.getChildCount());
        assertEquals(List.of("shown", "dismissed " + BaseTransientBottomBar.DISMISS_EVENT_TIMEOUT), events);
    }

    @Test
    public void aNewBarReplacesTheOneShowing() {
        SnackbarUtils.show(label, "First", 0, null, null, callback);
        SnackbarUtils.show(label, "Second", 0, null, null, callback);
        assertEquals(2, content.getChildCount());
        assertEquals("Second", bar().getMessageView().getText().toString());
        // The second show dismisses the first bar with event 4 and then shows its own, so the
        // content frame still has two children.
        assertEquals(List.of("shown", "dismissed 4", "shown"), events);
    }

    @Test
    public void aViewWithNoSuitableParentIsRefused() {
        // Both a TextView with no parent and a null view throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () ->
                SnackbarUtils.show(new TextView(label.getContext()), "Photo saved", 0, null, null, null));
        assertThrows(IllegalArgumentException.class, () ->
                SnackbarUtils.show(null, "Photo saved", 0, null, null, null));
    }
}
