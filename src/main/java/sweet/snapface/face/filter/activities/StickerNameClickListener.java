package sweet.snapface.face.filter.activities;

import android.view.View;

import sweet.snapface.face.filter.helpers.AppHelper;
import sweet.snapface.face.filter.helpers.RecyclerItemClickListener;

/**
 * Unlike StickerItemClickListener, this updates only name and type. selected_sticker_drawable
 * keeps whatever an earlier selection set.
 */
public class StickerNameClickListener implements RecyclerItemClickListener.OnItemClickListener {
    public StickerNameClickListener(CameraActivity cameraActivity) {
    }

    @Override // sweet.snapface.face.filter.helpers.RecyclerItemClickListener.OnItemClickListener
    public void onItemClick(View view, int position) {
        // The position must be a valid index into CameraActivity.m, the list the active tab last
        // built.
        AppHelper.selected_sticker_name = CameraActivity.m.get(position).getName();
        AppHelper.selected_sticker_type = CameraActivity.m.get(position).getType();
    }

    @Override // sweet.snapface.face.filter.helpers.RecyclerItemClickListener.OnItemClickListener
    public void onItemLongClick(View view, int position) {
    }
}
