/*
 * Checks the capture path from the camera screen to the gallery under Robolectric. A shadowed
 * Camera hands back whatever bytes the test has put in PictureCamera.picture, through the JPEG
 * callback. The capture button then writes the result into the gallery folder, and the gallery
 * screen lists it. Before each test the setup adds fresh external storage and opens the camera
 * screen with fake back and front cameras, so every test starts with an empty folder.
 * PictureCamera.picture is static and shared, so each test sets it before clicking capture.
 */
package sweet.snapface.face.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;

import sweet.snapface.face.filter.activities.CameraActivity;
import sweet.snapface.face.filter.activities.MyGalleryActivity;

/** The capture button saves the camera's photo into the gallery's folder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureTest.PictureCamera.class)
public class CaptureTest {

    /** A camera that takes the picture it is given, as the device's camera would hand it back. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Static because Robolectric builds the shadow instance itself. It is read on every
         * takePicture call, so a test must set it before the capture click.
         */
        static byte[] picture;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            // The JPEG callback runs at once and with no Camera, so the save happens inside
            // performClick and the assertions can follow straight away. The shutter, raw and
            // postview callbacks are never called.
            jpeg.onPictureTaken(picture, null);
        }
    }

    private File folder;
    private CameraActivity camera;

    @Before
    public void openCamera() {
        // With invalid image data refused, BitmapFactory gives null for bytes that are not a real
        // image, which the second test relies on.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        folder = Screens.galleryFolder();
        camera = Screens.openCamera(true);
    }

    @Test
    public void captureSavesThePhotoThatTheGalleryThenLists() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 64 by 48 image gives a width to check after decoding, which shows the saved file holds
        // the camera's bytes and not some other image.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        PictureCamera.picture = jpeg.toByteArray();
        camera.img_crown.performClick();
        camera.findViewById(R.id.tv_capture).performClick();

        File[] saved = folder.listFiles();
        // Exactly one file, so one capture click writes one photo.
        assertEquals(1, saved.length);
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        assertNotNull(photo);
        assertEquals(64, photo.getWidth());

        MyGalleryActivity gallery = Robolectric.setupActivity(MyGalleryActivity.class);
        RecyclerView grid = gallery.findViewById(R.id.recycler_gallery);
        assertEquals(1, grid.getAdapter().getItemCount());
        // The gallery's path array holds the saved file's absolute path as its first entry.
        assertEquals(saved[0].getAbsolutePath(), gallery.FilePathStrings[0]);
    }

    @Test
    public void bytesThatDoNotDecodeSaveNothing() {
        PictureCamera.picture = new byte[]{1, 2, 3, 4};
        camera.findViewById(R.id.tv_capture).performClick();
        // Passes when the folder was never created or is empty; folder.list() is only reached once
        // the folder exists.
        assertFalse(folder.exists() && folder.list().length > 0);
        // After the bad bytes the screen stays open and switching cameras still leaves a preview
        // size, so the failed decode did not break the camera.
        assertFalse(camera.isFinishing());
        camera.findViewById(R.id.tv_switch_camera).performClick();
        assertTrue(camera.mCameraSource.getPreviewSize() != null);
    }
}
