/*
 * Covers launch and the home screen: the splash finishing into MainActivity online and offline,
 * the home buttons starting the camera, gallery and settings screens, and the dialogs a back press
 * can bring up. The back-press tests cannot choose which dialog appears, so they press back again
 * until the wanted dialog shows. goOffline clears the active network before the activity under
 * test is set up, so that screen sees no connection.
 */
package sweet.snapface.face.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sweet.snapface.face.filter.activities.CameraActivity;
import sweet.snapface.face.filter.activities.MainActivity;
import sweet.snapface.face.filter.activities.MyGalleryActivity;
import sweet.snapface.face.filter.activities.SettingsActivity;
import sweet.snapface.face.filter.activities.StartingSplashActivity;

/** Launch through the splash, the home buttons and the home back press. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Leaves no active network info, so connectivity checks made after this point see no network.
     * It must run before the activity is created.
     */
    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static void launchReachesHomeOnce() throws InterruptedException {
        StartingSplashActivity splash = Robolectric.setupActivity(StartingSplashActivity.class);
        // The splash finishes on its own. idleUntil runs the main looper up to 200 times with a 25
        // ms sleep each time, which is about 5 seconds, until it is finishing.
        Screens.idleUntil(splash::isFinishing);
        assertTrue(splash.isFinishing());
        Screens.next(splash, MainActivity.class);
        // next() has already taken the MainActivity intent, so a null here shows the splash
        // started only that one screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The static interstitial field is still null, so no ad was kept on the way to home.
        assertNull(StartingSplashActivity.mInterstitialAd);
    }

    @Test
    public void launchOnlinePostsThenReachesHomeWithoutAnAd() throws InterruptedException {
        launchReachesHomeOnce();
    }

    @Test
    public void launchOfflineReachesHomeWithoutAnAd() throws InterruptedException {
        goOffline();
        launchReachesHomeOnce();
    }

    @Test
    public void cameraOpensOnlyOnceThePermissionIsGranted() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.ll_camera.performClick();
        assertNull(shadowOf(main).getNextStartedActivity().getComponent()); // the permission request, no screen
        // The click asked for the CAMERA permission first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // Once the permission is granted, the same click starts CameraActivity instead of asking
        // again.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.ll_camera.performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryAndSettingsOpenTheirScreens() {
        // Adds external storage so the gallery screen has a media folder when it opens.
        Screens.galleryFolder();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.ll_my_work.performClick();
        Screens.next(main, MyGalleryActivity.class);
        main.lout_settings.performClick();
        Screens.next(main, SettingsActivity.class);
    }

    @Test
    public void backPressSometimesAsksForARating() throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Dialog rating = null;
        // Each press may show a different dialog. Up to 300 presses are tried, and any dialog
        // without txt_may_be_later is dismissed so the next press can show a new one.
        for (int i = 0; i < 300 && rating == null; i++) {
            main.onBackPressed();
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown.findViewById(R.id.txt_may_be_later) != null) {
                rating = shown;
            } else {
                shown.dismiss();
            }
        }
        assertNotNull(rating);
        ImageView star = rating.findViewById(R.id.img_gif);
        // The star image is filled later, so the looper is run until it has a drawable.
        Screens.idleUntil(() -> star.getDrawable() != null);
        assertNotNull(star.getDrawable());

        rating.findViewById(R.id.lout_rate_us).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        // Rate us opens the store page for the app's package.
        assertEquals("market://details?id=sweet.snapface.face.filter", store.getData().toString());

        rating.findViewById(R.id.txt_may_be_later).performClick();
        // Maybe later ends the home screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backPressOnlineOffersTheExitSheetWhoseExitEndsTheApp() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Dialog sheet;
        // There is no bound here: the loop keeps pressing back until the latest dialog is a
        // BottomSheetDialog.
        do {
            main.onBackPressed();
            sheet = ShadowDialog.getLatestDialog();
        } while (!(sheet instanceof BottomSheetDialog));
        FrameLayout banner = sheet.findViewById(R.id.ad_layout_banner);
        // The sheet's banner frame holds an AdView as its first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        Dialog exitSheet = sheet;
        // exitStatus stops System.exit and returns its code, so Exit must end the process with
        // status 0.
        assertEquals(Integer.valueOf(0), Screens.exitStatus(() -> exitSheet.findViewById(R.id.lout_exit).performClick()));
    }

    @Test
    public void backPressOfflineConfirmsBeforeClosing() {
        goOffline();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Dialog confirm = confirmDialog(main);
        // The offline back press shows the confirm dialog with this exact message.
        assertEquals("Are you sure want to exit?", ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        confirm.findViewById(R.id.rl_no).performClick();
        // Runs pending main-thread work so the dismissal has taken effect before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertFalse(main.isFinishing());

        // A second confirm dialog is brought up, and Yes finishes the home screen.
        confirmDialog(main).findViewById(R.id.rl_yes).performClick();
        assertTrue(main.isFinishing());
    }

    /**
     * Presses back until the latest dialog has a tv_msg view, which marks the confirm dialog. The
     * loop has no bound.
     */
    private static Dialog confirmDialog(MainActivity main) {
        Dialog shown;
        do {
            main.onBackPressed();
            shown = ShadowDialog.getLatestDialog();
        } while (shown.findViewById(R.id.tv_msg) == null);
        return shown;
    }
}
