/*
 * Holds a camera source until both a start request and a live drawing surface exist, then starts
 * it on that surface. start() records the request and tries at once, and surfaceCreated tries
 * again, so callers may start before or after the surface appears. Once the source runs, its
 * preview size goes to the overlay turned to match the screen's orientation, and the overlay is
 * emptied.
 */
package sweet.snapface.face.filter.Camera;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * The surface that shows the camera's preview. A source handed to start() begins as soon as the
 * surface exists, and tells the overlay the preview size and the camera facing.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";

    private CameraSource cameraSource;
    private GraphicOverlay overlay;
    /**
     * Set by start() and cleared once the source runs, so a later surfaceCreated does not start it
     * again without a fresh start().
     */
    private boolean startRequested;
    private boolean surfaceAvailable;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        startRequested = true;
        startIfReady();
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    private void startIfReady() throws IOException {
        if (!startRequested || !surfaceAvailable) {
            return;
        }
        // Throws IOException if the camera cannot start on this holder; start() passes that to its
        // caller, while surfaceCreated logs it.
        cameraSource.start(getHolder());
        startRequested = false;
        Size size = cameraSource.getPreviewSize();
        // Example: a 640x480 preview gives width 480 and height 640 here, so portrait passes
        // 480x640 to the overlay and landscape passes 640x480.
        int width = Math.min(size.getWidth(), size.getHeight());
        int height = Math.max(size.getWidth(), size.getHeight());
        // Frames come in the sensor's landscape orientation; upright, their short side is across.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            overlay.setCameraInfo(height, width, cameraSource.getCameraFacing());
        } else {
            overlay.setCameraInfo(width, height, cameraSource.getCameraFacing());
        }
        // Drops any graphics left from before this start.
        overlay.clear();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceAvailable = true;
        try {
            startIfReady();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Could not start the camera source.", e);
            cameraSource.release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceAvailable = false;
    }
}
