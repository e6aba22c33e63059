/*
 * Handles every button on the camera screen through one listener whose integer action code, fixed
 * at construction, picks a branch of onClick. Each branch reads and changes CameraActivity's
 * fields directly: the toolbar and sticker panels, the camera source, the tab icons and labels,
 * and the flash state. The six tab actions (5 to 10) highlight one tab, show one of the two
 * sticker panels and hide the other. They then rebuild the static list CameraActivity.m from the
 * tab's parallel drawable and name arrays and hand it to setData or setAnimalData.
 * StickerItemClickListener later reads that same list by the tapped position, so it only matches
 * what the active tab last built.
 */
package sweet.snapface.face.filter.activities;

import android.view.View;

import com.google.android.gms.vision.CameraSource;

import java.util.ArrayList;

import sweet.snapface.face.filter.R;
import sweet.snapface.face.filter.helpers.Model;

public final class CameraActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0 to 10 each have their own case, and any other value toggles
     * the flash.
     */
    public final int action;

    /**
     * The screen whose views, camera source and static sticker list each click changes.
     */
    public final CameraActivity activity;

    public CameraActivityClickListener(CameraActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Runs exactly one case per click and returns, so nothing is shared between clicks apart from
     * the activity's own fields.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Serves as the counter for the while loops of tabs 5, 7, 8 and 9. It starts at 0 on every
        // click because only one case runs. Tabs 6 and 10 use their own loop variable instead.
        int index = 0;
        switch (action) {
            case 0:
                // Toggles the bottom toolbar, sliding it down as it hides and up as it appears.
                CameraActivity cameraActivity = this.activity;
                // A toolbar left INVISIBLE matches neither branch and stays as it is.
                if (cameraActivity.ll_tool.getVisibility() == View.VISIBLE) {
                    cameraActivity.ll_tool.setVisibility(View.GONE);
                    cameraActivity.ll_tool.startAnimation(cameraActivity.slide_down);
                    return;
                } else if (cameraActivity.ll_tool.getVisibility() == View.GONE) {
                    cameraActivity.ll_tool.setVisibility(View.VISIBLE);
                    cameraActivity.ll_tool.startAnimation(cameraActivity.slide_up);
                    return;
                } else {
                    return;
                }
            case 1:
                // Swaps the camera between front and back by rebuilding the camera source, then
                // starts the new one.
                CameraActivity cameraActivity2 = this.activity;
                CameraSource cameraSource = cameraActivity2.mCameraSource;
                // From the front camera the back camera is chosen. Any other facing switches to
                // the front camera.
                if (cameraSource.getCameraFacing() == CameraSource.CAMERA_FACING_FRONT) {
                    // The current source is released before the replacement is created, so the old
                    // and new sources do not hold the camera at the same time.
                    cameraSource.release();
                    cameraActivity2.createCameraSource(CameraSource.CAMERA_FACING_BACK);
                } else {
                    cameraSource.release();
                    cameraActivity2.createCameraSource(CameraSource.CAMERA_FACING_FRONT);
                }
                // Runs after either branch, because createCameraSource only builds the source and
                // does not start it.
                cameraActivity2.startCameraSource();
                return;
            case 2:
                // Captures a still picture. The null argument means no shutter callback is set,
                // and the JPEG bytes go to PictureCallbackListener.onPictureTaken, which saves
                // them.
                CameraActivity cameraActivity3 = this.activity;
                cameraActivity3.mCameraSource.takePicture(null, new PictureCallbackListener(cameraActivity3));
                return;
            case 3:
                // Only closes the main sticker panel. A panel that is already GONE or INVISIBLE is
                // left alone, so this never opens it.
                CameraActivity cameraActivity4 = this.activity;
                if (cameraActivity4.rl_rv_sticker.getVisibility() == View.VISIBLE) {
                    cameraActivity4.rl_rv_sticker.setVisibility(View.GONE);
                    cameraActivity4.rl_rv_sticker.startAnimation(cameraActivity4.slide_down);
                    return;
                }
                return;
            case 4:
                // Closes the animal sticker panel in the same way, and only when it is VISIBLE.
                CameraActivity cameraActivity5 = this.activity;
                if (cameraActivity5.rl_rv_sticker_animal.getVisibility() == View.VISIBLE) {
                    cameraActivity5.rl_rv_sticker_animal.setVisibility(View.GONE);
                    cameraActivity5.rl_rv_sticker_animal.startAnimation(cameraActivity5.slide_down);
                    return;
                }
                return;
            case 5:
                // Selects the crown tab. Its icon and label are set to the selected drawable and
                // colorPrimary, and the other five tabs are set to their unselected looks.
                CameraActivity cameraActivity6 = this.activity;
                cameraActivity6.img_crown.setBackgroundResource(R.drawable.ic_crown_selected);
                cameraActivity6.img_animal.setBackgroundResource(R.drawable.ic_animal_unselected);
                cameraActivity6.img_eye.setBackgroundResource(R.drawable.ic_eye_unselected);
                cameraActivity6.img_head.setBackgroundResource(R.drawable.ic_head_unselected);
                cameraActivity6.img_mustache.setBackgroundResource(R.drawable.ic_much_unselected);
                cameraActivity6.img_funny.setBackgroundResource(R.drawable.ic_funny_unselected);
                cameraActivity6.tv_crown.setTextColor(cameraActivity6.getResources().getColor(R.color.colorPrimary));
                cameraActivity6.tv_animal.setTextColor(cameraActivity6.getResources().getColor(R.color.unselected));
                cameraActivity6.tv_eye.setTextColor(cameraActivity6.getResources().getColor(R.color.unselected));
                cameraActivity6.tv_head.setTextColor(cameraActivity6.getResources().getColor(R.color.unselected));
                cameraActivity6.tv_mustache.setTextColor(cameraActivity6.getResources().getColor(R.color.unselected));
                cameraActivity6.tv_funny.setTextColor(cameraActivity6.getResources().getColor(R.color.unselected));
                // Hides the animal panel before opening the main one, so at most one sticker panel
                // is left showing. An INVISIBLE panel matches neither check and keeps its state.
                if (cameraActivity6.rl_rv_sticker_animal.getVisibility() == View.VISIBLE) {
                    cameraActivity6.rl_rv_sticker_animal.setVisibility(View.GONE);
                    cameraActivity6.rl_rv_sticker_animal.startAnimation(cameraActivity6.slide_down);
                }
                if (cameraActivity6.rl_rv_sticker.getVisibility() == View.GONE) {
                    cameraActivity6.rl_rv_sticker.setVisibility(View.VISIBLE);
                    cameraActivity6.rl_rv_sticker.startAnimation(cameraActivity6.slide_up);
                }
                // Replaces the shared static list rather than clearing it, so any code still
                // holding the old list keeps the old contents.
                CameraActivity.m = new ArrayList<>();
                // Builds one Model per crown drawable. nameArray_crown must be at least as long as
                // drawableArray_crown, or indexing it throws. Every item gets the tab's type,
                // typeArray[2]. For example, 12 drawables give a list of 12 entries, each with the
                // same type.
                while (index < cameraActivity6.drawableArray_crown.length) {
                    CameraActivity.m.add(new Model(cameraActivity6.drawableArray_crown[index], cameraActivity6.nameArray_crown[index], cameraActivity6.typeArray[2]));
                    index++;
                }
                // The main panel is fed through setData, while the animal and funny tabs use
                // setAnimalData.
                cameraActivity6.setData(CameraActivity.m);
                return;
            case 6:
                // Selects the animal tab with the same icon and label pattern, but this tab uses
                // the second panel.
                CameraActivity cameraActivity7 = this.activity;
                cameraActivity7.img_crown.setBackgroundResource(R.drawable.ic_crown_unselected);
                cameraActivity7.img_animal.setBackgroundResource(R.drawable.ic_animal_selected);
                cameraActivity7.img_eye.setBackgroundResource(R.drawable.ic_eye_unselected);
                cameraActivity7.img_head.setBackgroundResource(R.drawable.ic_head_unselected);
                cameraActivity7.img_mustache.setBackgroundResource(R.drawable.ic_much_unselected);
                cameraActivity7.img_funny.setBackgroundResource(R.drawable.ic_funny_unselected);
                cameraActivity7.tv_crown.setTextColor(cameraActivity7.getResources().getColor(R.color.unselected));
                cameraActivity7.tv_animal.setTextColor(cameraActivity7.getResources().getColor(R.color.colorPrimary));
                cameraActivity7.tv_eye.setTextColor(cameraActivity7.getResources().getColor(R.color.unselected));
                cameraActivity7.tv_head.setTextColor(cameraActivity7.getResources().getColor(R.color.unselected));
                cameraActivity7.tv_mustache.setTextColor(cameraActivity7.getResources().getColor(R.color.unselected));
                cameraActivity7.tv_funny.setTextColor(cameraActivity7.getResources().getColor(R.color.unselected));
                // Here the order is mirrored: the main panel is closed and the animal panel is
                // opened.
                if (cameraActivity7.rl_rv_sticker.getVisibility() == View.VISIBLE) {
                    cameraActivity7.rl_rv_sticker.setVisibility(View.GONE);
                    cameraActivity7.rl_rv_sticker.startAnimation(cameraActivity7.slide_down);
                }
                if (cameraActivity7.rl_rv_sticker_animal.getVisibility() == View.GONE) {
                    cameraActivity7.rl_rv_sticker_animal.setVisibility(View.VISIBLE);
                    cameraActivity7.rl_rv_sticker_animal.startAnimation(cameraActivity7.slide_up);
                }
                CameraActivity.m = new ArrayList<>();
                // Pairs drawableArray_animal[i] with nameArray_animal[i], tagging each item with
                // typeArray[3].
                for (int i = 0; i < cameraActivity7.drawableArray_animal.length; i++) {
                    CameraActivity.m.add(new Model(cameraActivity7.drawableArray_animal[i], cameraActivity7.nameArray_animal[i], cameraActivity7.typeArray[3]));
                }
                cameraActivity7.setAnimalData(CameraActivity.m);
                return;
            case 7:
                // Selects the eye tab, which opens the main panel and fills it with items of type
                // typeArray[4].
                CameraActivity cameraActivity8 = this.activity;
                cameraActivity8.img_crown.setBackgroundResource(R.drawable.ic_crown_unselected);
                cameraActivity8.img_animal.setBackgroundResource(R.drawable.ic_animal_unselected);
                cameraActivity8.img_eye.setBackgroundResource(R.drawable.ic_eye_selected);
                cameraActivity8.img_head.setBackgroundResource(R.drawable.ic_head_unselected);
                cameraActivity8.img_mustache.setBackgroundResource(R.drawable.ic_much_unselected);
                cameraActivity8.img_funny.setBackgroundResource(R.drawable.ic_funny_unselected);
                cameraActivity8.tv_crown.setTextColor(cameraActivity8.getResources().getColor(R.color.unselected));
                cameraActivity8.tv_animal.setTextColor(cameraActivity8.getResources().getColor(R.color.unselected));
                cameraActivity8.tv_eye.setTextColor(cameraActivity8.getResources().getColor(R.color.colorPrimary));
                cameraActivity8.tv_head.setTextColor(cameraActivity8.getResources().getColor(R.color.unselected));
                cameraActivity8.tv_mustache.setTextColor(cameraActivity8.getResources().getColor(R.color.unselected));
                cameraActivity8.tv_funny.setTextColor(cameraActivity8.getResources().getColor(R.color.unselected));
                if (cameraActivity8.rl_rv_sticker_animal.getVisibility() == View.VISIBLE) {
                    cameraActivity8.rl_rv_sticker_animal.setVisibility(View.GONE);
                    cameraActivity8.rl_rv_sticker_animal.startAnimation(cameraActivity8.slide_down);
                }
                if (cameraActivity8.rl_rv_sticker.getVisibility() == View.GONE) {
                    cameraActivity8.rl_rv_sticker.setVisibility(View.VISIBLE);
                    cameraActivity8.rl_rv_sticker.startAnimation(cameraActivity8.slide_up);
                }
                CameraActivity.m = new ArrayList<>();
                // Same loop as the crown tab, over the eye arrays; the name array must be no
                // shorter than the drawable array.
                while (index < cameraActivity8.drawableArray_eye.length) {
                    CameraActivity.m.add(new Model(cameraActivity8.drawableArray_eye[index], cameraActivity8.nameArray_eye[index], cameraActivity8.typeArray[4]));
                    index++;
                }
                cameraActivity8.setData(CameraActivity.m);
                return;
            case 8:
                // Selects the head tab: main panel, items of type typeArray[5].
                CameraActivity cameraActivity9 = this.activity;
                cameraActivity9.img_crown.setBackgroundResource(R.drawable.ic_crown_unselected);
                cameraActivity9.img_animal.setBackgroundResource(R.drawable.ic_animal_unselected);
                cameraActivity9.img_eye.setBackgroundResource(R.drawable.ic_eye_unselected);
                cameraActivity9.img_head.setBackgroundResource(R.drawable.ic_head_selected);
                cameraActivity9.img_mustache.setBackgroundResource(R.drawable.ic_much_unselected);
                cameraActivity9.img_funny.setBackgroundResource(R.drawable.ic_funny_unselected);
                cameraActivity9.tv_crown.setTextColor(cameraActivity9.getResources().getColor(R.color.unselected));
                cameraActivity9.tv_animal.setTextColor(cameraActivity9.getResources().getColor(R.color.unselected));
                cameraActivity9.tv_eye.setTextColor(cameraActivity9.getResources().getColor(R.color.unselected));
                cameraActivity9.tv_head.setTextColor(cameraActivity9.getResources().getColor(R.color.colorPrimary));
                cameraActivity9.tv_mustache.setTextColor(cameraActivity9.getResources().getColor(R.color.unselected));
                cameraActivity9.tv_funny.setTextColor(cameraActivity9.getResources().getColor(R.color.unselected));
                if (cameraActivity9.rl_rv_sticker_animal.getVisibility() == View.VISIBLE) {
                    cameraActivity9.rl_rv_sticker_animal.setVisibility(View.GONE);
                    cameraActivity9.rl_rv_sticker_animal.startAnimation(cameraActivity9.slide_down);
                }
                if (cameraActivity9.rl_rv_sticker.getVisibility() == View.GONE) {
                    cameraActivity9.rl_rv_sticker.setVisibility(View.VISIBLE);
                    cameraActivity9.rl_rv_sticker.startAnimation(cameraActivity9.slide_up);
                }
                CameraActivity.m = new ArrayList<>();
                while (index < cameraActivity9.drawableArray_head.length) {
                    CameraActivity.m.add(new Model(cameraActivity9.drawableArray_head[index], cameraActivity9.nameArray_head[index], cameraActivity9.typeArray[5]));
                    index++;
                }
                cameraActivity9.setData(CameraActivity.m);
                return;
            case 9:
                // Selects the mustache tab: main panel, items of type typeArray[6].
                CameraActivity cameraActivity10 = this.activity;
                cameraActivity10.img_crown.setBackgroundResource(R.drawable.ic_crown_unselected);
                cameraActivity10.img_animal.setBackgroundResource(R.drawable.ic_animal_unselected);
                cameraActivity10.img_eye.setBackgroundResource(R.drawable.ic_eye_unselected);
                cameraActivity10.img_head.setBackgroundResource(R.drawable.ic_head_unselected);
                cameraActivity10.img_mustache.setBackgroundResource(R.drawable.ic_much_selected);
                cameraActivity10.img_funny.setBackgroundResource(R.drawable.ic_funny_unselected);
                cameraActivity10.tv_crown.setTextColor(cameraActivity10.getResources().getColor(R.color.unselected));
                cameraActivity10.tv_animal.setTextColor(cameraActivity10.getResources().getColor(R.color.unselected));
                cameraActivity10.tv_eye.setTextColor(cameraActivity10.getResources().getColor(R.color.unselected));
                cameraActivity10.tv_head.setTextColor(cameraActivity10.getResources().getColor(R.color.unselected));
                cameraActivity10.tv_mustache.setTextColor(cameraActivity10.getResources().getColor(R.color.colorPrimary));
                cameraActivity10.tv_funny.setTextColor(cameraActivity10.getResources().getColor(R.color.unselected));
                if (cameraActivity10.rl_rv_sticker_animal.getVisibility() == View.VISIBLE) {
                    cameraActivity10.rl_rv_sticker_animal.setVisibility(View.GONE);
                    cameraActivity10.rl_rv_sticker_animal.startAnimation(cameraActivity10.slide_down);
                }
                if (cameraActivity10.rl_rv_sticker.getVisibility() == View.GONE) {
                    cameraActivity10.rl_rv_sticker.setVisibility(View.VISIBLE);
                    cameraActivity10.rl_rv_sticker.startAnimation(cameraActivity10.slide_up);
                }
                CameraActivity.m = new ArrayList<>();
                while (index < cameraActivity10.drawableArray_mustache.length) {
                    CameraActivity.m.add(new Model(cameraActivity10.drawableArray_mustache[index], cameraActivity10.nameArray_mustache[index], cameraActivity10.typeArray[6]));
                    index++;
                }
                cameraActivity10.setData(CameraActivity.m);
                return;
            case 10:
                // Selects the funny tab. Like the animal tab, it opens the second panel and passes
                // its list to setAnimalData. Tab action 10 maps to typeArray[7].
                CameraActivity cameraActivity11 = this.activity;
                cameraActivity11.img_crown.setBackgroundResource(R.drawable.ic_crown_unselected);
                cameraActivity11.img_animal.setBackgroundResource(R.drawable.ic_animal_unselected);
                cameraActivity11.img_eye.setBackgroundResource(R.drawable.ic_eye_unselected);
                cameraActivity11.img_head.setBackgroundResource(R.drawable.ic_head_unselected);
                cameraActivity11.img_mustache.setBackgroundResource(R.drawable.ic_much_unselected);
                cameraActivity11.img_funny.setBackgroundResource(R.drawable.ic_funny_selected);
                cameraActivity11.tv_crown.setTextColor(cameraActivity11.getResources().getColor(R.color.unselected));
                cameraActivity11.tv_animal.setTextColor(cameraActivity11.getResources().getColor(R.color.unselected));
                cameraActivity11.tv_eye.setTextColor(cameraActivity11.getResources().getColor(R.color.unselected));
                cameraActivity11.tv_head.setTextColor(cameraActivity11.getResources().getColor(R.color.unselected));
                cameraActivity11.tv_mustache.setTextColor(cameraActivity11.getResources().getColor(R.color.unselected));
                cameraActivity11.tv_funny.setTextColor(cameraActivity11.getResources().getColor(R.color.colorPrimary));
                if (cameraActivity11.rl_rv_sticker.getVisibility() == View.VISIBLE) {
                    cameraActivity11.rl_rv_sticker.setVisibility(View.GONE);
                    cameraActivity11.rl_rv_sticker.startAnimation(cameraActivity11.slide_down);
                }
                if (cameraActivity11.rl_rv_sticker_animal.getVisibility() == View.GONE) {
                    cameraActivity11.rl_rv_sticker_animal.setVisibility(View.VISIBLE);
                    cameraActivity11.rl_rv_sticker_animal.startAnimation(cameraActivity11.slide_up);
                }
                CameraActivity.m = new ArrayList<>();
                for (int i = 0; i < cameraActivity11.drawableArray_funny.length; i++) {
                    CameraActivity.m.add(new Model(cameraActivity11.drawableArray_funny[i], cameraActivity11.nameArray_funny[i], cameraActivity11.typeArray[7]));
                }
                cameraActivity11.setAnimalData(CameraActivity.m);
                return;
            default:
                // Reached by any action outside 0 to 10, and toggles the flash. istorchon is the
                // only record of the flash state, so it must be kept in step with each turnOn and
                // turnOff call.
                CameraActivity cameraActivity12 = this.activity;
                if (cameraActivity12.istorchon) {
                    cameraActivity12.turnOffFlashLight();
                    cameraActivity12.istorchon = false;
                    // The icon is updated after the flag, so the icon shows the state the flag now
                    // holds.
                    cameraActivity12.img_flash.setImageResource(R.drawable.ic_flash_off);
                    return;
                }
                cameraActivity12.turnOnFlashLight();
                cameraActivity12.istorchon = true;
                cameraActivity12.img_flash.setImageResource(R.drawable.ic_flash_on);
                return;
        }
    }
}
