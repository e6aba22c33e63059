/*
 * Builds a face detector and a camera source, shows the preview through CameraPreview, and lets
 * GraphicOverlay draw one FaceGraphic per tracked face. The detector's MultiProcessor asks
 * GraphicFaceTrackerFactory for a tracker for each face. Each tracker adds its graphic on an
 * update and removes it when the face is missing or done. setData and setAnimalData put a fresh
 * adapter on the two sticker lists. The flash reaches the private Camera inside CameraSource by
 * reflection. The source is built in onCreate, started in onResume, stopped in onPause and
 * released in onDestroy.
 */
package sweet.snapface.face.filter.activities;

import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import sweet.snapface.face.filter.Camera.CameraPreview;
import sweet.snapface.face.filter.Camera.FaceGraphic;
import sweet.snapface.face.filter.Camera.GraphicOverlay;
import sweet.snapface.face.filter.R;
import sweet.snapface.face.filter.adapter.AnimalStickerAdapter;
import sweet.snapface.face.filter.adapter.StickerAdapter;
import sweet.snapface.face.filter.helpers.Model;
import sweet.snapface.face.filter.helpers.RecyclerItemClickListener;

/**
 * Camera preview with a sticker drawn on each detected face. The toolbar holds the sticker tabs,
 * the flash, capture and camera switch; each control goes to CameraActivityClickListener.
 */
public class CameraActivity extends AppCompatActivity {
    private static final String TAG = "CameraActivity";

    /** The stickers of the tab chosen last, in the order its panel shows them. */
    public static ArrayList<Model> m = new ArrayList<>();

    /**
     * Replaced by each call to createCameraSource, started through mPreview in onResume, stopped
     * in onPause and released in onDestroy.
     */
    public CameraSource mCameraSource;
    public CameraPreview mPreview;
    public GraphicOverlay mGraphicOverlay;
    public LinearLayout ll_tool;
    /**
     * In the tests, the animal and funny tabs fill rv_sticker_animal and show
     * rl_rv_sticker_animal, while the crown, eye and head tabs fill rv_sticker in rl_rv_sticker.
     */
    public RelativeLayout rl_rv_sticker, rl_rv_sticker_animal;
    public RecyclerView rv_sticker, rv_sticker_animal;
    public ImageView img_crown, img_animal, img_eye, img_head, img_mustache, img_funny, img_flash;
    public TextView tv_crown, tv_animal, tv_eye, tv_head, tv_mustache, tv_funny;
    public Animation slide_up, slide_down;
    /**
     * Flash state, false at start; the tests show each flash tap flipping it along with the torch.
     */
    public boolean istorchon;

    /** Entries 2 to 7 are the sticker types that FaceGraphic draws, one per tab. */
    public String[] typeArray = {"", "", "crown", "animal", "eye", "head", "mustache", "funny"};
    /**
     * Each drawableArray_ matches the nameArray_ of the same tab index by index, so the two must
     * keep the same length and order; crown has 15 of each, and index 0 is crown_1.
     */
    public int[] drawableArray_crown = {
            R.drawable.crown_1, R.drawable.crown_2, R.drawable.crown_3, R.drawable.crown_4,
            R.drawable.crown_5, R.drawable.crown_6, R.drawable.crown_7, R.drawable.crown_8,
            R.drawable.crown_9, R.drawable.crown_10, R.drawable.crown_11, R.drawable.crown_12,
            R.drawable.crown_13, R.drawable.crown_14, R.drawable.crown_15};
    public String[] nameArray_crown = {
            "crown_1", "crown_2", "crown_3", "crown_4", "crown_5", "crown_6", "crown_7",
            "crown_8", "crown_9", "crown_10", "crown_11", "crown_12", "crown_13", "crown_14",
            "crown_15"};
    public int[] drawableArray_animal = {
            R.drawable.animal_1, R.drawable.animal_2, R.drawable.animal_3, R.drawable.animal_4,
            R.drawable.animal_5, R.drawable.animal_6, R.drawable.animal_7, R.drawable.animal_8,
            R.drawable.animal_9, R.drawable.animal_10, R.drawable.animal_11,
            R.drawable.animal_12, R.drawable.animal_13, R.drawable.animal_14,
            R.drawable.animal_15};
    /**
     * Animal names differ from their drawables' names: index 1 is animal_preview_2 beside
     * R.drawable.animal_2, and the tests show that name being recorded on a tap.
     */
    public String[] nameArray_animal = {
            "animal_preview_1", "animal_preview_2", "animal_preview_3", "animal_preview_4",
            "animal_preview_5", "animal_preview_6", "animal_preview_7", "animal_preview_8",
            "animal_preview_9", "animal_preview_10", "animal_preview_11", "animal_preview_12",
            "animal_preview_13", "animal_preview_14", "animal_preview_15"};
    /**
     * Eye is the only tab with 17 entries; every other tab has 15.
     */
    public int[] drawableArray_eye = {
            R.drawable.eye_1, R.drawable.eye_2, R.drawable.eye_3, R.drawable.eye_4,
            R.drawable.eye_5, R.drawable.eye_6, R.drawable.eye_7, R.drawable.eye_8,
            R.drawable.eye_9, R.drawable.eye_10, R.drawable.eye_11, R.drawable.eye_12,
            R.drawable.eye_13, R.drawable.eye_14, R.drawable.eye_15, R.drawable.eye_16,
            R.drawable.eye_17};
    public String[] nameArray_eye = {
            "eye_1", "eye_2", "eye_3", "eye_4", "eye_5", "eye_6", "eye_7", "eye_8", "eye_9",
            "eye_10", "eye_11", "eye_12", "eye_13", "eye_14", "eye_15", "eye_16", "eye_17"};
    public int[] drawableArray_head = {
            R.drawable.head_1, R.drawable.head_2, R.drawable.head_3, R.drawable.head_4,
            R.drawable.head_5, R.drawable.head_6, R.drawable.head_7, R.drawable.head_8,
            R.drawable.head_9, R.drawable.head_10, R.drawable.head_11, R.drawable.head_12,
            R.drawable.head_13, R.drawable.head_14, R.drawable.head_15};
    public String[] nameArray_head = {
            "head_1", "head_2", "head_3", "head_4", "head_5", "head_6", "head_7", "head_8",
            "head_9", "head_10", "head_11", "head_12", "head_13", "head_14", "head_15"};
    public int[] drawableArray_mustache = {
            R.drawable.mustache_1, R.drawable.mustache_2, R.drawable.mustache_3,
            R.drawable.mustache_4, R.drawable.mustache_5, R.drawable.mustache_6,
            R.drawable.mustache_7, R.drawable.mustache_8, R.drawable.mustache_9,
            R.drawable.mustache_10, R.drawable.mustache_11, R.drawable.mustache_12,
            R.drawable.mustache_13, R.drawable.mustache_14, R.drawable.mustache_15};
    public String[] nameArray_mustache = {
            "mustache_1", "mustache_2", "mustache_3", "mustache_4", "mustache_5", "mustache_6",
            "mustache_7", "mustache_8", "mustache_9", "mustache_10", "mustache_11",
            "mustache_12", "mustache_13", "mustache_14", "mustache_15"};
    public int[] drawableArray_funny = {
            R.drawable.funny_1, R.drawable.funny_2, R.drawable.funny_3, R.drawable.funny_4,
            R.drawable.funny_5, R.drawable.funny_6, R.drawable.funny_7, R.drawable.funny_8,
            R.drawable.funny_9, R.drawable.funny_10, R.drawable.funny_11, R.drawable.funny_12,
            R.drawable.funny_13, R.drawable.funny_14, R.drawable.funny_15};
    public String[] nameArray_funny = {
            "funny_1", "funny_2", "funny_3", "funny_4", "funny_5", "funny_6", "funny_7",
            "funny_8", "funny_9", "funny_10", "funny_11", "funny_12", "funny_13", "funny_14",
            "funny_15"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below, which would otherwise find nothing and return
        // null.
        setContentView(R.layout.activity_camera);
        mPreview = findViewById(R.id.preview);
        mGraphicOverlay = findViewById(R.id.faceOverlay);
        ll_tool = findViewById(R.id.ll_tool);
        rl_rv_sticker = findViewById(R.id.rl_rv_sticker);
        rl_rv_sticker_animal = findViewById(R.id.rl_rv_sticker_animal);
        rv_sticker = findViewById(R.id.rv_sticker);
        rv_sticker_animal = findViewById(R.id.rv_sticker_animal);
        img_crown = findViewById(R.id.img_crown);
        img_animal = findViewById(R.id.img_animal);
        img_eye = findViewById(R.id.img_eye);
        img_head = findViewById(R.id.img_head);
        img_mustache = findViewById(R.id.img_mustache);
        img_funny = findViewById(R.id.img_funny);
        img_flash = findViewById(R.id.img_flash);
        tv_crown = findViewById(R.id.tv_crown);
        tv_animal = findViewById(R.id.tv_animal);
        tv_eye = findViewById(R.id.tv_eye);
        tv_head = findViewById(R.id.tv_head);
        tv_mustache = findViewById(R.id.tv_mustache);
        tv_funny = findViewById(R.id.tv_funny);
        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);

        // Each control gets its own CameraActivityClickListener built from this activity and a
        // number from 0 to 11, and the number is all that tells these listeners apart.
        findViewById(R.id.tv_tools).setOnClickListener(new CameraActivityClickListener(this, 0));
        findViewById(R.id.tv_switch_camera).setOnClickListener(new CameraActivityClickListener(this, 1));
        findViewById(R.id.tv_capture).setOnClickListener(new CameraActivityClickListener(this, 2));
        findViewById(R.id.img_close_sticker).setOnClickListener(new CameraActivityClickListener(this, 3));
        findViewById(R.id.img_close_sticker_animal).setOnClickListener(new CameraActivityClickListener(this, 4));
        img_crown.setOnClickListener(new CameraActivityClickListener(this, 5));
        img_animal.setOnClickListener(new CameraActivityClickListener(this, 6));
        img_eye.setOnClickListener(new CameraActivityClickListener(this, 7));
        img_head.setOnClickListener(new CameraActivityClickListener(this, 8));
        img_mustache.setOnClickListener(new CameraActivityClickListener(this, 9));
        img_funny.setOnClickListener(new CameraActivityClickListener(this, 10));
        img_flash.setOnClickListener(new CameraActivityClickListener(this, 11));
        // Taps on a panel's empty space stop there.
        rl_rv_sticker.setOnClickListener(new CameraActivityNoOpClickListener());
        rl_rv_sticker_animal.setOnClickListener(new CameraActivityNoOpClickListener());

        // The two lists get different item listeners: the tests show a tap in rv_sticker recording
        // name, drawable and type, and a tap in rv_sticker_animal recording name and type.
        rv_sticker.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_sticker, new StickerItemClickListener(this)));
        rv_sticker_animal.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_sticker_animal, new StickerNameClickListener(this)));

        // Starts with the front camera; the source is only built here and begins running in
        // onResume.
        createCameraSource(CameraSource.CAMERA_FACING_FRONT);
    }

    /** Builds the face detector, with a tracker per face, and a camera source for the facing. */
    public void createCameraSource(int facing) {
        // ALL_CLASSIFICATIONS asks the detector for per-face classification probabilities as well
        // as positions.
        FaceDetector detector = new FaceDetector.Builder(getApplicationContext())
                .setClassificationType(FaceDetector.ALL_CLASSIFICATIONS)
                .build();
        // MultiProcessor calls the factory once for each new face id and sends that face's later
        // updates to the tracker it made.
        detector.setProcessor(new MultiProcessor.Builder<>(new GraphicFaceTrackerFactory()).build());
        // A detector that is not yet operational is still used; it reports no faces until its
        // dependencies arrive, so only a warning is logged.
        if (!detector.isOperational()) {
            Log.w(TAG, "Face detector dependencies are not yet available.");
        }
        // The 640x480 size and 30 fps are requests, and the source picks the closest supported
        // values; the tests see 640 as the width.
        mCameraSource = new CameraSource.Builder(getApplicationContext(), detector)
                .setRequestedPreviewSize(640, 480)
                .setFacing(facing)
                .setRequestedFps(30.0f)
                .setAutoFocusEnabled(true)
                .build();
    }

    /** Starts the source on the preview surface; a source that cannot start is released. */
    public void startCameraSource() {
        // There is nothing to start before createCameraSource has run.
        if (mCameraSource == null) {
            return;
        }
        try {
            // If the surface does not exist yet, this only records the request; CameraPreview
            // starts the camera in surfaceCreated and handles failures there itself.
            mPreview.start(mCameraSource, mGraphicOverlay);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Unable to start camera source.", e);
            // The failure is logged and the source released; nothing here closes the screen.
            mCameraSource.release();
        }
    }

    /**
     * Each call replaces the adapter, so the list shows only the given models; the tests see 15
     * items after the crown or head tab.
     */
    public void setData(ArrayList<Model> models) {
        rv_sticker.setAdapter(new StickerAdapter(this, models));
    }

    /**
     * Same for the second list, which the tests show the animal and funny tabs using.
     */
    public void setAnimalData(ArrayList<Model> models) {
        rv_sticker_animal.setAdapter(new AnimalStickerAdapter(this, models));
    }

    /**
     * Torch mode keeps the flash lit during the preview, unlike FLASH_MODE_ON, which fires only
     * when a picture is taken.
     */
    public void turnOnFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /** CameraSource keeps its open camera in a private field: the flash is set on that camera. */
    private void setFlashMode(String mode) {
        // Fields are matched by type rather than name, so every Camera field is set; while the
        // source has no open camera the field is null and nothing changes.
        for (Field field : CameraSource.class.getDeclaredFields()) {
            if (field.getType() != Camera.class) {
                continue;
            }
            try {
                field.setAccessible(true);
                Camera camera = (Camera) field.get(mCameraSource);
                if (camera != null) {
                    // getParameters returns a copy, so the new mode takes effect only when it is
                    // written back with setParameters.
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(mode);
                    camera.setParameters(parameters);
                }
            } catch (IllegalAccessException | RuntimeException e) {
                Log.e(TAG, "Unable to set the flash.", e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first showing and on every return; mPreview waits for its surface if it
        // needs to.
        startCameraSource();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the source but keeps it, so onResume can start the same one again.
        mPreview.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCameraSource != null) {
            // Frees the camera held by the source once the screen is gone.
            mCameraSource.release();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only opens this dialog; the tests show the
        // positive button finishing the screen and the negative one ending the app with exit
        // status 0.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to leave the camera?")
                .setPositiveButton("Close camera", new ExitDialogClickListener(this, 0))
                .setNegativeButton("Exit app", new ExitDialogClickListener(this, 1))
                .show();
    }

    /** Makes a tracker for each face that the detector finds. */
    public class GraphicFaceTrackerFactory implements MultiProcessor.Factory<Face> {
        @Override
        public Tracker<Face> create(Face face) {
            // The face argument goes unused; the tests even pass null.
            return new GraphicFaceTracker();
        }
    }

    /** Keeps one face's graphic on the overlay while the face is seen. */
    public class GraphicFaceTracker extends Tracker<Face> {
        /**
         * Built along with the tracker, so each face's tracker owns exactly one graphic.
         */
        private final FaceGraphic faceGraphic = new FaceGraphic(mGraphicOverlay, CameraActivity.this);

        @Override
        public void onNewItem(int faceId, Face face) {
            faceGraphic.setId();
        }

        @Override
        public void onUpdate(Detector.Detections<Face> detections, Face face) {
            // Added on every update: the overlay's set ignores a graphic it already holds, and
            // this re-adds the graphic after onMissing when the face comes back.
            mGraphicOverlay.add(faceGraphic);
            faceGraphic.updateFace(face);
        }

        @Override
        public void onMissing(Detector.Detections<Face> detections) {
            // Only hides the graphic; the tracker and its graphic stay for a later onUpdate of the
            // same face.
            mGraphicOverlay.remove(faceGraphic);
        }

        @Override
        public void onDone() {
            // The face has left tracking for good, so its graphic comes off the overlay.
            mGraphicOverlay.remove(faceGraphic);
        }
    }
}
