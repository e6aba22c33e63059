/*
 * Receives the still JPEG from CameraSource, draws the face overlay's current stickers on top at
 * photo scale, and writes the result as a new JPEG file in a folder chosen by platform version and
 * storage state. The same class also serves as a Volley response and error listener, and both of
 * those callbacks do nothing.
 */
package sweet.snapface.face.filter.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.vision.CameraSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sweet.snapface.face.filter.Camera.GraphicOverlay;
import sweet.snapface.face.filter.R;

public final class PictureCallbackListener implements CameraSource.PictureCallback, Response.Listener, Response.ErrorListener {
    /**
     * Holds either activity passed in. onPictureTaken casts it to CameraActivity, so an instance
     * built with StartingSplashActivity must not be used as a picture callback, or the cast throws
     * ClassCastException.
     */
    public final Object owner;

    public PictureCallbackListener(CameraActivity cameraActivity) {
        this.owner = cameraActivity;
    }

    public PictureCallbackListener(StartingSplashActivity startingSplashActivity, int i) {
        this.owner = startingSplashActivity;
    }

    /**
     * Saves the camera's JPEG, with the overlay's stickers drawn over it as they stand on screen,
     * into the folder that MyGalleryActivity lists. Bytes that do not decode save nothing.
     */
    @Override // com.google.android.gms.vision.CameraSource.PictureCallback
    public void onPictureTaken(byte[] data) {
        CameraActivity activity = (CameraActivity) owner;
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (picture == null) {
            return;
        }
        // A decoded bitmap may be immutable, and a Canvas needs a mutable one, so the picture is
        // copied with mutable set to true.
        Bitmap photo = picture.copy(Bitmap.Config.ARGB_8888, true);
        GraphicOverlay overlay = activity.mGraphicOverlay;
        // An overlay with a zero width or height is skipped so the scale never divides by zero,
        // and the photo is saved without stickers. For example, a 1920 by 1080 photo over a 960 by
        // 540 overlay gives a scale of 2.0 on each axis.
        if (overlay.getWidth() > 0 && overlay.getHeight() > 0) {
            Canvas canvas = new Canvas(photo);
            // The overlay draws in view pixels: scale them to the photo's pixels.
            canvas.scale((float) photo.getWidth() / overlay.getWidth(), (float) photo.getHeight() / overlay.getHeight());
            overlay.draw(canvas);
        }
        // The same folder as MyGalleryActivity's, created if missing.
        File destination;
        // Android 11 and later write to the first external media directory. Older versions use the
        // public storage root when storage is mounted, and otherwise fall back to a private app
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            destination = new File(activity.getExternalMediaDirs()[0].getAbsolutePath() + "/CuteSnapPage");
        } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            destination = new File(Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name));
        } else {
            destination = activity.getDir(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
        }
        // mkdirs returns false when the folder already exists, and that result is ignored.
        destination.mkdirs();
        // Names the file by the current time in milliseconds, so two captures within the same
        // millisecond get the same name.
        File file = new File(destination, "IMG_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even if the write fails. Quality 95 is on the 0 to
        // 100 JPEG scale. A failure is only logged, and nothing is shown to the user.
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Log.e("PictureCallback", "Unable to save the photo.", e);
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
    }
}
