/*
 * Drives CameraActivity under Robolectric with real clicks and synthetic touches. It then checks
 * the views, the adapters, the static sticker choice in AppHelper and what the overlay draws.
 * Helpers read drawable resource ids from Robolectric shadows, tap a list item with a down and up
 * pair, and record the bitmaps drawn on a canvas. Another helper reaches the CameraSource's
 * private Camera by the same lookup the activity's flash code uses. Each test opens its own screen
 * through Screens.openCamera, with false used by the test of a screen without a camera.
 */
package sweet.snapface.face.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Contour;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import sweet.snapface.face.filter.activities.CameraActivity;
import sweet.snapface.face.filter.adapter.AnimalStickerAdapter;
import sweet.snapface.face.filter.adapter.StickerAdapter;
import sweet.snapface.face.filter.helpers.AppHelper;

/** The camera screen, its stickers, controls and exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /**
     * background chooses the view's background over its image; the shadow gives the resource id
     * the drawable was loaded from.
     */
    private static int resId(ImageView view, boolean background) {
        return shadowOf(background ? view.getBackground() : view.getDrawable()).getCreatedFromResId();
    }

    /** Taps the sticker at position in the list, as a finger would. */
    private static void tap(RecyclerView list, int position) {
        // Runs pending main-thread work first so the list has laid out its children; before that,
        // getChildAt can return null.
        shadowOf(Looper.getMainLooper()).idle();
        // This is a child index, which equals the adapter position only while the list is not
        // scrolled.
        View item = list.getChildAt(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, well under the long-press timeout, so the
        // GestureDetector sees a single tap and RecyclerItemClickListener reports a click on the
        // up.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A canvas that keeps each sticker bitmap drawn on it and the place it went. */
    private static Canvas recording(List<Bitmap> bitmaps, List<Rect> places) {
        // Only the Rect-to-Rect drawBitmap is recorded; other drawing falls through to the plain
        // Canvas.
        return new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                bitmaps.add(bitmap);
                places.add(dst);
            }
        };
    }

    private static Camera openCamera(CameraSource source) throws IllegalAccessException {
        // Same lookup by type as CameraActivity.setFlashMode, returning the first Camera field, or
        // null if there is none.
        for (Field field : CameraSource.class.getDeclaredFields()) {
            if (field.getType() == Camera.class) {
                field.setAccessible(true);
                return (Camera) field.get(source);
            }
        }
        return null;
    }

    @Test
    public void tabsMarkThemselvesAndFillTheirPanel() {
        CameraActivity camera = Screens.openCamera(true);
        camera.img_crown.performClick();
        assertEquals(R.drawable.ic_crown_selected, resId(camera.img_crown, true));
        assertEquals(R.drawable.ic_funny_unselected, resId(camera.img_funny, true));
        assertEquals(camera.getColor(R.color.colorPrimary), camera.tv_crown.getCurrentTextColor());
        assertEquals(View.VISIBLE, camera.rl_rv_sticker.getVisibility());
        assertTrue(camera.rv_sticker.getAdapter() instanceof StickerAdapter);
        // Fifteen crown stickers, and m holds them in order, with index 0 being crown_1 along with
        // its drawable and type.
        assertEquals(15, camera.rv_sticker.getAdapter().getItemCount());
        assertEquals("crown_1", CameraActivity.m.get(0).getName());
        assertEquals(R.drawable.crown_1, CameraActivity.m.get(0).getImage());
        assertEquals("crown", CameraActivity.m.get(0).getType());

        // Choosing funny unmarks crown, hides the first panel and fills the second list; index 14
        // is the last of the 15 funny entries.
        camera.img_funny.performClick();
        assertEquals(R.drawable.ic_funny_selected, resId(camera.img_funny, true));
        assertEquals(R.drawable.ic_crown_unselected, resId(camera.img_crown, true));
        assertEquals(View.GONE, camera.rl_rv_sticker.getVisibility());
        assertEquals(View.VISIBLE, camera.rl_rv_sticker_animal.getVisibility());
        assertTrue(camera.rv_sticker_animal.getAdapter() instanceof AnimalStickerAdapter);
        assertEquals("funny", CameraActivity.m.get(14).getType());

        // The panel's own close button hides it.
        camera.findViewById(R.id.img_close_sticker_animal).performClick();
        assertEquals(View.GONE, camera.rl_rv_sticker_animal.getVisibility());
    }

    @Test
    public void tappingAStickerChoosesIt() {
        CameraActivity camera = Screens.openCamera(true);
        camera.img_eye.performClick();
        // Position 2 is the third sticker, so the name and drawable are eye_3 and the type is the
        // tab's eye.
        tap(camera.rv_sticker, 2);
        assertEquals("eye_3", AppHelper.selected_sticker_name);
        assertEquals(R.drawable.eye_3, AppHelper.selected_sticker_drawable);
        assertEquals("eye", AppHelper.selected_sticker_type);

        camera.img_animal.performClick();
        // In the second list the recorded name is the preview name, animal_preview_2 for position
        // 1.
        tap(camera.rv_sticker_animal, 1);
        assertEquals("animal_preview_2", AppHelper.selected_sticker_name);
        assertEquals("animal", AppHelper.selected_sticker_type);
    }

    @Test
    public void aTrackedFaceWearsTheStickerMirroredUntilItIsGone() {
        CameraActivity camera = Screens.openCamera(true);
        camera.img_crown.performClick();
        tap(camera.rv_sticker, 0);
        // Face id 1, whose box starts at (100, 200) and is 200 wide and 300 high.
        Face face = new Face(1, new PointF(100, 200), 200, 300, 0, 0, 0, new Landmark[0], new Contour[0], 1, 1, 1, 1);
        Tracker<Face> tracker = camera.new GraphicFaceTrackerFactory().create(face);
        // Same order the MultiProcessor uses: a new item, then an update that puts the graphic on
        // the overlay.
        tracker.onNewItem(1, face);
        tracker.onUpdate(null, face);

        List<Bitmap> bitmaps = new ArrayList<>();
        List<Rect> places = new ArrayList<>();
        Canvas canvas = recording(bitmaps, places);
        camera.mGraphicOverlay.draw(canvas);
        // One face gives one sticker, crown_1, from the tapped position 0.
        assertEquals(1, bitmaps.size());
        assertEquals(R.drawable.crown_1, shadowOf(bitmaps.get(0)).getCreatedFromResId());
        // The front camera's 640x480 preview stands upright as 480 wide, mirrored on screen.
        float centre = face.getPosition().x + face.getWidth() / 2;
        // Worked: the centre x is 100 + 200 / 2 = 200, so the expected centre is the overlay width
        // times 1 − 200/480, about 0.583 of it; the 1.5 tolerance absorbs rounding to whole pixels
        // in the Rect.
        float mirroredCentre = camera.mGraphicOverlay.getWidth() * (1 - centre / 480f);
        assertEquals(mirroredCentre, places.get(0).exactCenterX(), 1.5);

        // Missing removes the graphic, so the next draw records no bitmap.
        tracker.onMissing(null);
        bitmaps.clear();
        camera.mGraphicOverlay.draw(canvas);
        assertTrue(bitmaps.isEmpty());
    }

    @Test
    public void aFaceLostWhileItIsDrawnStillFinishesThatFrame() {
        CameraActivity camera = Screens.openCamera(true);
        camera.img_crown.performClick();
        tap(camera.rv_sticker, 0);
        // The factory ignores its argument, so null is enough here.
        Tracker<Face> tracker = camera.new GraphicFaceTrackerFactory().create(null);
        // The detector reports the face gone while the frame is being drawn.
        Face face = new Face(1, new PointF(100, 200), 200, 300, 0, 0, 0, new Landmark[0], new Contour[0], 1, 1, 1, 1) {
            // getHeight calls back into the tracker in the middle of drawing: onUpdate(null, null)
            // re-adds the graphic and hands it a null face.
            @Override
            public float getHeight() {
                tracker.onUpdate(null, null);
                return super.getHeight();
            }
        };
        tracker.onUpdate(null, face);
        List<Bitmap> bitmaps = new ArrayList<>();
        // The nested add runs on the drawing thread inside onDraw's synchronized block. Java locks
        // are reentrant, and re-adding a graphic already held leaves the set unchanged, so the
        // loop keeps going and the frame still gets its one bitmap.
        camera.mGraphicOverlay.draw(recording(bitmaps, new ArrayList<>()));
        assertEquals(1, bitmaps.size());
    }

    @Test
    public void toolbarHidesAndShows() {
        CameraActivity camera = Screens.openCamera(true);
        View tools = camera.findViewById(R.id.tv_tools);
        // Each tap flips the toolbar: gone, then visible again.
        tools.performClick();
        assertEquals(View.GONE, camera.ll_tool.getVisibility());
        tools.performClick();
        assertEquals(View.VISIBLE, camera.ll_tool.getVisibility());
    }

    @Test
    public void switchTurnsToTheOtherCamera() {
        CameraActivity camera = Screens.openCamera(true);
        // onCreate starts with the front camera.
        assertEquals(CameraSource.CAMERA_FACING_FRONT, camera.mCameraSource.getCameraFacing());
        View change = camera.findViewById(R.id.tv_switch_camera);
        change.performClick();
        assertEquals(CameraSource.CAMERA_FACING_BACK, camera.mCameraSource.getCameraFacing());
        // The rebuilt source is running with the requested 640-wide preview.
        assertEquals(640, camera.mCameraSource.getPreviewSize().getWidth());
        change.performClick();
        assertEquals(CameraSource.CAMERA_FACING_FRONT, camera.mCameraSource.getCameraFacing());
    }

    @Test
    public void flashTurnsTheTorchOnAndOff() throws IllegalAccessException {
        CameraActivity camera = Screens.openCamera(true);
        camera.img_flash.performClick();
        assertTrue(camera.istorchon);
        assertEquals(R.drawable.ic_flash_on, resId(camera.img_flash, false));
        // The mode is read back from the camera itself rather than from istorchon, to show it
        // reached the device.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, openCamera(camera.mCameraSource).getParameters().getFlashMode());

        camera.img_flash.performClick();
        assertFalse(camera.istorchon);
        assertEquals(R.drawable.ic_flash_off, resId(camera.img_flash, false));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, openCamera(camera.mCameraSource).getParameters().getFlashMode());
    }

    @Test
    public void backAsksWhetherToCloseTheCameraOrTheApp() {
        CameraActivity camera = Screens.openCamera(true);
        camera.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button closes only the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.isFinishing());

        CameraActivity again = Screens.openCamera(true);
        again.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // The negative button ends the app, and the test expects exit status 0.
        assertEquals(Integer.valueOf(0), Screens.exitStatus(() -> {
            ((AlertDialog) exit).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }));
        assertTrue(again.isFinishing());
    }

    @Test
    public void withoutACameraTheScreenStillOpens() {
        CameraActivity camera = Screens.openCamera(false);
        // Without a camera the source never starts, so it has no preview size, yet the screen
        // stays up and the head tab still fills 15 stickers.
        assertNull(camera.mCameraSource.getPreviewSize());
        assertFalse(camera.isFinishing());
        camera.img_head.performClick();
        assertEquals(15, camera.rv_sticker.getAdapter().getItemCount());
    }
}
