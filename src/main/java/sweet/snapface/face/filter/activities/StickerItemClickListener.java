/*
 * Records the tapped sticker's name, drawable and type into static AppHelper fields. It looks them
 * up by position in CameraActivity.m, which the camera screen's tab clicks rebuild. A long click
 * does nothing.
 */
package sweet.snapface.face.filter.activities;

import android.view.View;

import sweet.snapface.face.filter.helpers.AppHelper;
import sweet.snapface.face.filter.helpers.RecyclerItemClickListener;

public class StickerItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    public StickerItemClickListener(CameraActivity cameraActivity) {
    }

    @Override // sweet.snapface.face.filter.helpers.RecyclerItemClickListener.OnItemClickListener
    public void onItemClick(View view, int position) {
        // The position must be a valid index into the current CameraActivity.m, or get throws.
        AppHelper.selected_sticker_name = CameraActivity.m.get(position).getName();
        // Each field reads the same list entry again, so all three values come from one Model as
        // long as the list is not replaced during the call.
        AppHelper.selected_sticker_drawable = CameraActivity.m.get(position).getImage();
        AppHelper.selected_sticker_type = CameraActivity.m.get(position).getType();
    }

    @Override // sweet.snapface.face.filter.helpers.RecyclerItemClickListener.OnItemClickListener
    public void onItemLongClick(View view, int position) {
    }
}
