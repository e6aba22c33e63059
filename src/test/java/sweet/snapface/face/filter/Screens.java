package sweet.snapface.face.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import java.util.function.BooleanSupplier;

import sweet.snapface.face.filter.activities.CameraActivity;
import sweet.snapface.face.filter.activities.MainActivity;

/** Drives the app as Android would: the main looper, the next screen, the camera's surface. */
final class Screens {
    private Screens() {
    }

    /** Runs the main looper until done, giving the app's other threads time; bounded. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Opens the screen that from started last, which must be of the given type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs action and gives the status it passed to System.exit, or null when it did not exit. */
    @SuppressWarnings("removal")
    static Integer exitStatus(Runnable action) {
        Integer[] status = {null};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
            // the exit was stopped
        } finally {
            System.setSecurityManager(null);
        }
        return status[0];
    }

    /** Gives the device a shared storage, and returns the folder that the gallery lists. */
    static File galleryFolder() {
        ShadowEnvironment.addExternalDir("storage" + System.nanoTime());
        return new File(RuntimeEnvironment.getApplication().getExternalMediaDirs()[0], "CuteSnapPage");
    }

    /** Opens the camera screen from home, with the permission granted and front and back cameras. */
    static CameraActivity openCamera(boolean withCameras) {
        if (withCameras) {
            for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                info.facing = facing;
                ShadowCamera.addCameraInfo(facing, info);
            }
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.ll_camera.performClick();
        CameraActivity camera = next(main, CameraActivity.class);
        // The system creates the preview's surface once the screen shows.
        for (SurfaceHolder.Callback callback : shadowOf(camera.mPreview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(camera.mPreview.getHolder());
        }
        return camera;
    }
}
