package sweet.snapface.face.filter.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.vision.CameraSource;

/**
 * One class serves as camera picture callback and as Volley success and error listener. owner
 * holds whichever activity built it.
 */
public final class PictureCallbackListener implements CameraSource.PictureCallback, Response.Listener, Response.ErrorListener {
    public final Object owner;

    public PictureCallbackListener(CameraActivity cameraActivity) {
        this.owner = cameraActivity;
    }

    /**
     * The int argument is not stored. It only separates this constructor from the CameraActivity
     * one.
     */
    public PictureCallbackListener(StartingSplashActivity startingSplashActivity, int i) {
        this.owner = startingSplashActivity;
    }

    @Override // com.google.android.gms.vision.CameraSource.PictureCallback
    public void onPictureTaken(byte[] data) {
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
    }
}
